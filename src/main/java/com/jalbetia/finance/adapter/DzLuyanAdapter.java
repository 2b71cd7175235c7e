/*
 * RecyclerView adapter for DzLuyanItem rows inflated from item_dxzfluyansignup. Binding loads the
 * city image with a default drawable and fills the city and date. It toggles three parts of each
 * row: the disclaimer shows only for an item flagged isLast, the top spacer only at position 0,
 * and either the sign-up text or the signed-up panel, chosen by baomingAvaliable. Tapping the
 * sign-up text calls the listener's onItemLongClick with the row view and the bound position.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.luyan.DzLuyanItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DzLuyanAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<DzLuyanItem> items;
    private InterfaceOnItemClickListener listener;

    public DzLuyanAdapter(Context context, List<DzLuyanItem> items) {
        this.context = context;
        // The cast needs an ArrayList or null; any other List implementation throws
        // ClassCastException here.
        this.items = (ArrayList<DzLuyanItem>) items;
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the parent's layout params and lets
        // RecyclerView add the view.
        View v = LayoutInflater.from(context).inflate(R.layout.item_dxzfluyansignup, parent, false);
        ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        DzLuyanItem item = items.get(position);

        // The URL and a default drawable id go to HttpApi.loadImageWithDefault.
        HttpApi.loadImageWithDefault(holder.ivPic, item.cityImage,
                R.mipmap.img_news_default);
        holder.tvLocation.setText(item.city);
        holder.tvDate.setText(item.date);

        // Every branch sets visibility both ways because recycled holders keep the previous row's
        // state.
        if (item.isLast) {
            Util.setVisible(holder.tvDisclaimer);
            ViewUtil.setDisclaimer(holder.tvDisclaimer);
        } else {
            Util.setGone(holder.tvDisclaimer);
        }

        //最顶部的topMargin
        if (position == 0) {
            Util.setVisible(holder.vTopMargin);
        } else {
            Util.setGone(holder.vTopMargin);
        }

        // Only 0 shows the signed-up panel; any other value, negatives included, shows the sign-up
        // text instead.
        if (item.baomingAvaliable == 0) {
            Util.setGone(holder.tvLuyanSignUp);
            Util.setVisible(holder.llHasSignedUp);
        } else {
            Util.setVisible(holder.tvLuyanSignUp);
            Util.setGone(holder.llHasSignedUp);
        }

        // When no listener is set at bind time, no click handler is attached to the sign-up text.
        if (listener != null) {
            holder.tvLuyanSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final value captured at bind time, not read from the holder
                    // when the click happens.
                    listener.onItemLongClick(holder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivPic)
        ImageView ivPic;
        @Bind(R.id.tvLocation)
        TextView tvLocation;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvLuyanSignUp)
        TextView tvLuyanSignUp;
        @Bind(R.id.tvDisclaimer)
        TextView tvDisclaimer;
        @Bind(R.id.vTopMargin)
        View vTopMargin;
        @Bind(R.id.llHasSignedUp)
        LinearLayout llHasSignedUp;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
