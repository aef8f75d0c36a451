/*
 * Binds the first match of each row into a title_item view. The texts come straight from the Items
 * getters, Glide loads the first image link, and a tap starts VideoViewActivity with the first
 * stream link as the live_url extra. The adapter does no loading of its own: the caller fills the
 * public list and sets the adapter. Rows whose item list is empty collapse to GONE.
 */
package com.zendelio.crack.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendelio.crack.R;
import com.zendelio.crack.VideoViewActivity;
import com.zendelio.crack.models.Items;
import com.zendelio.crack.models.PlayList;

import java.util.ArrayList;

/**
 * The match list. Each PlayList holds one match, except the last, which holds none and shows
 * nothing. A tap plays the match's first link.
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.ViewHolder> {
    /**
     * Filled directly by the caller, and nothing in this class calls a notify method, so later
     * edits need the caller to refresh the view.
     */
    public ArrayList<PlayList> list = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArrayList<Items> items = list.get(position).getItems();
        // Visibility is set both ways because holders are recycled: a holder that showed a match
        // may be rebound to the empty last row and must hide again.
        holder.itemView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        if (items.isEmpty()) {
            return;
        }
        // Only the first entry is read, and getImageList and getUrlList must each hold at least
        // one element, or get(0) throws.
        Items item = items.get(0);
        holder.txtTitle.setText(item.getTitle2());
        holder.txtSubtitle.setText(item.getTitle());
        holder.txtTimer.setText(item.getTimer());
        holder.txtStatus.setText(item.getStatus());
        holder.txtStatus2.setText(item.getStatus2());
        Glide.with(holder.itemView.getContext()).load(item.getImageList().get(0)).into(holder.imgIcon);
        // The listener captures this item, so a rebound holder gets a fresh listener on every
        // bind, and the link read here is the one VideoViewActivity receives as live_url.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), VideoViewActivity.class).putExtra("live_url", item.getUrlList().get(0))));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle;
        final TextView txtSubtitle;
        final TextView txtTimer;
        final TextView txtStatus;
        final TextView txtStatus2;
        final ImageView imgIcon;

        ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtSubtitle = itemView.findViewById(R.id.txtSubtitle);
            txtTimer = itemView.findViewById(R.id.txtTimer);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtStatus2 = itemView.findViewById(R.id.txtStatus2);
            imgIcon = itemView.findViewById(R.id.img_icon);
        }
    }
}
