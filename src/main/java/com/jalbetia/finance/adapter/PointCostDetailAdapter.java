/*
 * Shows a list of PointCostDetailItem entries, one item_point_cost_detail row per item, with its
 * title, creation time and score; the score's leading sign picks its text color. The list passed
 * in is kept by reference, and a null list yields zero rows.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.point.PointCostDetailItem;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;

public class PointCostDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<PointCostDetailItem> items;

    public PointCostDetailAdapter(Context context, ArrayList<PointCostDetailItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_point_cost_detail, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    /**
     * items.get(position) relies on getItemCount, so the list must not shrink without notifying
     * the adapter.
     */
    public void bindHolder(ViewHolder holder, int position) {
        final PointCostDetailItem item = items.get(position);
        holder.tvTitle.setText(item.title);

        holder.tvSubTitle.setText(item.createTime);

        holder.tvPoint.setText(item.score);
        // An empty score leaves the text color as it was. A score starting with "+", such as
        // "+20", gets #ff801a; anything else, such as "-5", gets #38bd7f.
        if (!UtilString.isEmpty(item.score)){
            holder.tvPoint.setTextColor(item.score.startsWith("+") ? Color.parseColor("#ff801a") : Color.parseColor("#38bd7f"));
        }

    }


    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; ButterKnife fills
     * its fields from the inflated row in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvSubTitle)
        TextView tvSubTitle;
        @Bind(R.id.tvPoint)
        TextView tvPoint;
        @Bind(R.id.vBottomLine)
        View vBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
