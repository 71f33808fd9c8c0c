/*
 * Binds a list of videos owned by the caller, one item_video row each, using the activity's layout
 * inflater. The list is kept by reference, so the caller's changes appear only after the caller
 * notifies this adapter.
 */
package com.brilarix.culture.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.databinding.ItemVideoBinding;

import java.util.ArrayList;

/**
 * 视频列表，每行一个视频
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {
    private final Activity activity;
    private final ArrayList<ItemResponse> videos;

    public VideoListAdapter(Activity activity, ArrayList<ItemResponse> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(ItemVideoBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        // Binding runs now rather than on the next frame, so a recycled row never draws with the
        // previous video.
        holder.binding.setItem(videos.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Keeps the typed binding so rebinding needs no view lookups.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        final ItemVideoBinding binding;

        VideoHolder(ItemVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
