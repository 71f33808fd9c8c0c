/*
 * Shows global search results as a vertical list of sections, one per SearchBean. Each section
 * shows its title, a nested vertical list built by SearchListDataAdapter, and a "more" link that
 * opens SearchMoreActivity with the keyword and that section. Call setKeyword before setData or a
 * rebind, because the keyword is read as each section binds and is handed to the nested adapter
 * then.
 */
package com.brilarix.app.addressbook.culture.adapter;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.global.search.SearchMoreActivity;
import com.brilarix.app.addressbook.global.search.data.SearchBean;
import com.brilarix.app.addressbook.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;
    private String keyword;
    /**
     * A separate list from the caller's: setData copies the entries in, so later changes to the
     * caller's list only show after the next setData.
     */
    private List<SearchBean> items = new ArrayList<>();
    public GlobalSearchAdapter(Activity activity) {
        this.activity = activity;
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    /**
     * The redraw is skipped when the list is already empty, so clearing twice costs nothing.
     */
    public void clear() {
        if (items != null && !items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonItemViewHolder itemViewHolder = (CommonItemViewHolder) holder;
        if (items != null && items.size() > 0) {
            SearchBean searchBean = items.get(position);
            itemViewHolder.tvName.setText(searchBean.getTitle());
            // A new layout manager and nested adapter are built on every bind, so the inner list
            // always uses the current keyword and this position's SearchBean. The override blocks
            // horizontal scrolling in the inner list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemViewHolder.recyclerView.setLayoutManager(layoutManager);
            SearchListDataAdapter adapter = new SearchListDataAdapter(keyword, searchBean);
            itemViewHolder.recyclerView.setAdapter(adapter);
            itemViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // The position is re-read at click time instead of being taken from the bind,
                    // so after inserts or removals the link opens the section now shown.
                    // NO_POSITION, for a row not laid out or being removed, makes the click do
                    // nothing.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    UiUtil.startActivity(SearchMoreActivity.class, new Pair<>(keyword, items.get(pos)));
                }
            });
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_culture_square_common_list, parent, false);
        return new CommonItemViewHolder(view);
    }
    public void setData(List<SearchBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }
    static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvMore;
        RecyclerView recyclerView;
        CommonItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.etSearch);
            tvMore = itemView.findViewById(R.id.tvMore);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
