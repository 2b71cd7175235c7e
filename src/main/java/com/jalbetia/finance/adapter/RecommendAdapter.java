/*
 * Shows recommended items as selectable cards in a RecyclerView. Each card shows the item's
 * listcoName and a background image chosen from the item's isSelected flag. A tap tracks an
 * analytics event, flips that flag on the shared item object and swaps the image in place. Because
 * the flag lives on the item in the caller's list, a selection survives recycling and can be read
 * back from the list. The adapter never calls notifyItemChanged after a tap.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.homeindex.RecommendDxzfItem;
import com.jalbetia.finance.util.MobEvent;

import java.util.ArrayList;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    private Context context;

    /**
     * The caller's list is used directly, and taps change the isSelected field of its elements.
     */
    private ArrayList<RecommendDxzfItem> items;

    public RecommendAdapter(Context context, ArrayList<RecommendDxzfItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recommend, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivbg)
        ImageView ivbg;
        @Bind(R.id.tvName)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Chooses the background image from isSelected, so a recycled holder shows the state of the
     * item it is now bound to.
     */
    public void bindItem(final ViewHolder holder, int position) {

        final RecommendDxzfItem item = items.get(position);
        holder.tvName.setText(item.listcoName);
        if (item.isSelected) {
            holder.ivbg.setImageResource(R.mipmap.bg_concept_select);
        } else {
            holder.ivbg.setImageResource(R.mipmap.bg_concept_notselect);
        }

        // A new listener is attached on every bind, capturing this holder and item. The toggle
        // changes only the image and the flag, so nothing is rebound when a card is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEvent.trackUmengEvent(context, "ydlc_tjxm_xmmc_click");
                if (item.isSelected) {
                    holder.ivbg.setImageResource(R.mipmap.bg_concept_notselect);
                    item.isSelected = false;
                } else {
                    holder.ivbg.setImageResource(R.mipmap.bg_concept_select);
                    item.isSelected = true;
                }
            }
        });
    }

}
