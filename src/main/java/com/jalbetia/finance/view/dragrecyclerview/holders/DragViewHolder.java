/*
 * Row holder that finds the title and icon views and starts with the icon hidden. Icon calls from
 * the adapter change visibility only while iconEnabled is true; when it is false the icon stays
 * gone. The selected and cleared callbacks do nothing here.
 */
package com.jalbetia.finance.view.dragrecyclerview.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.finance.R;

public class DragViewHolder extends BaseDragViewHolder {
    public TextView titleView;
    public ImageView iconView;
    /**
     * Set by the two-argument constructor and checked on each icon call.
     */
    public boolean iconEnabled = true;
    private Context context;

    public DragViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.tv_item);
        iconView = (ImageView) itemView.findViewById(R.id.iv_item);
        // Stays hidden until a status-driven bind shows it.
        iconView.setVisibility(View.GONE);
    }

    public DragViewHolder(View itemView, boolean enableDrag) {
        super(itemView);
        context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.tv_item);
        iconView = (ImageView) itemView.findViewById(R.id.iv_item);
        iconView.setVisibility(View.GONE);
        this.iconEnabled = enableDrag;
    }

    @Override
    public void showLongPressIcon() {
        if (iconEnabled) {
            iconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNormalIcon() {
        if (iconEnabled) {
            iconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideIcon() {
        if (iconEnabled) {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * The drag start reported by the touch helper needs no visual change here.
     */
    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemCleared() {
    }
}
