/*
 * Has the same shape as the match list, but each title_item_channel row shows only an image. Glide
 * loads the first image link, and a tap opens VideoViewActivity with the first stream link under
 * live_url. The caller fills the public list, and empty rows collapse to GONE.
 */
package com.zendelio.crack.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendelio.crack.R;
import com.zendelio.crack.VideoViewActivity;
import com.zendelio.crack.models.ItemsChannel;
import com.zendelio.crack.models.PlayListChannel;

import java.util.ArrayList;

/**
 * The channel list. Each PlayListChannel holds one channel, except the last, which holds none and
 * shows nothing. A tap plays the channel's first link.
 */
public class PlayListAdapterChannel extends RecyclerView.Adapter<PlayListAdapterChannel.ViewHolder> {
    /**
     * Filled by the caller; no change notification is sent from this class.
     */
    public ArrayList<PlayListChannel> list = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArrayList<ItemsChannel> items = list.get(position).getItems();
        // Set on every bind, since a recycled holder may move between an empty row and a channel
        // row.
        holder.itemView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        if (items.isEmpty()) {
            return;
        }
        // Both lists of the first channel need an element at index 0, or get(0) throws
        // IndexOutOfBoundsException.
        ItemsChannel item = items.get(0);
        Glide.with(holder.itemView.getContext()).load(item.getImageList().get(0)).into(holder.imgView);
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), VideoViewActivity.class).putExtra("live_url", item.getUrlList().get(0))));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgView;

        ViewHolder(View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.img_view);
        }
    }
}
