/*
 * Flattens culture items into rows for one RecyclerView. setData builds the rows, each row's view
 * type is its layout id, and onCreateViewHolder inflates that id directly. onBindViewHolder pushes
 * the item, the view model and the adapter itself into whatever binding that layout produced.
 */
package com.brilarix.culture.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.culture.BindingVariables;
import com.brilarix.culture.R2;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.viewmodel.CultureAdapterTitleViewModel;
import com.brilarix.culture.viewmodel.CultureAdapterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 文化墙列表：轮播、栏目标题、视频和文章，按 showType 选择绑定的布局
 */
public class CultureAdapter extends RecyclerView.Adapter<CultureAdapter.BindingHolder> {
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_VIDEO = "video";

    /**
     * Index 0 is the layout id and view type, index 1 is the bound item, and index 2 is the view
     * model or null.
     */
    private final List<Object[]> rows = new ArrayList<>();
    private final CultureAdapterViewModel viewModel = new CultureAdapterViewModel();

    /**
     * 视频栏目展开为标题加每个视频一行；图片多于一张的文章用多图布局
     */
    public void setData(List<ItemResponse> items) {
        // Rows are rebuilt from scratch on every call, so an empty input leaves no rows at all.
        rows.clear();
        for (ItemResponse item : items) {
            if (TYPE_BANNER.equals(item.getType())) {
                rows.add(new Object[]{R2.Layouts.culture_banner, item, null});
            } else if (TYPE_VIDEO.equals(item.getType())) {
                // A video section becomes a title row plus one row per video, so a section with
                // three videos adds four rows.
                rows.add(new Object[]{R2.Layouts.cultureTitle, item, new CultureAdapterTitleViewModel(item)});
                for (ItemResponse video : item.getVideos()) {
                    rows.add(new Object[]{R2.Layouts.itemVideo, video, null});
                }
            } else {
                // Display flags are written onto the item before it is bound. The image shows only
                // for a non-empty iconUrl, the content only when it is non-empty, and the top mark
                // only when stick is "1".
                item.getImageUrlLive().setValue(item.getIconUrl());
                item.getImageVisible().setValue(!item.getIconUrl().isEmpty());
                item.getContentVisible().setValue(!item.getContent().isEmpty());
                item.getToppingMarkVisible().setValue("1".equals(item.getStick()));
                // Two or more images select culture_item_detail; zero or one selects culture_item.
                // Every article row shares the single viewModel instance.
                rows.add(new Object[]{item.getImgs().size() > 1 ? R2.Layouts.culture_item_detail : R2.Layouts.culture_item, item, viewModel});
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return (int) rows.get(position)[0];
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        Object[] row = rows.get(position);
        // setVariable ignores variables a layout does not declare. That lets every row receive a
        // null view model and the adapter without errors.
        holder.binding.setVariable(BindingVariables.item, row[1]);
        holder.binding.setVariable(BindingVariables.viewModel, row[2]);
        holder.binding.setVariable(BindingVariables.adapter, this);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
