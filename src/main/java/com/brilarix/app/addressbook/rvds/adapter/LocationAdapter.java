/*
 * RecyclerView adapter for a list of nearby POIs, each row showing the POI title and its snippet
 * as the address. setData swaps the whole list and refreshes all rows. Row clicks go to an
 * optional listener with the row's current adapter position.
 */
package com.brilarix.app.addressbook.rvds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.brilarix.app.addressbook.R;

import java.util.ArrayList;

/**
 * 附近地址列表: 名称和地址
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    /**
     * Receives the clicked row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private final Context context;
    /**
     * Starts as an empty list, so the count is 0 until setData is called.
     */
    private ArrayList<PoiItem> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public LocationAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<PoiItem> data) {
        // Stores the caller's list reference and refreshes all rows; changes made to that list
        // later only show after another notify.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItem poiItem = data.get(position);
        holder.titleText.setText(poiItem.getTitle());
        holder.addressText.setText(poiItem.getSnippet());
        // The listener is read when the click happens, so it can be set after binding.
        // getAdapterPosition gives the row's current index, which can be RecyclerView.NO_POSITION
        // (-1) while the item is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView addressText;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            addressText = itemView.findViewById(R.id.tv_address);
        }
    }
}
