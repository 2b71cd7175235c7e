/*
 * Shows a list of BestBigDealListItem rows in a RecyclerView, one row per item, and reports row
 * clicks to an OnButtonClickedListener. RecyclerView calls onCreateViewHolder, which inflates
 * item_home_best_proj into a ViewHolder whose fields ButterKnife fills, and then onBindViewHolder,
 * which writes one item's texts into that holder. The item's isLast flag switches the row between
 * showing a bottom divider and showing a no-more footer.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.listener.OnButtonClickedListener;
import com.jalbetia.finance.model.bigdeal.BestBigDealListItem;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;

public class BestBigDealProjAdapter extends android.support.v7.widget.RecyclerView.Adapter {


    /**
     * Held as passed in, not copied; it may be null, which getItemCount treats as an empty list.
     */
    private ArrayList<BestBigDealListItem> items;
    private Context context;

    public BestBigDealProjAdapter(Context context, ArrayList<BestBigDealListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    /////创建每一个Item并包装为Holder
    public ViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the adding of the row to RecyclerView.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_best_proj, viewGroup, false));
    }


    /////绑定Item的状态
    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItem((ViewHolder) viewHolder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final BestBigDealListItem item = items.get(position);
        holder.tvMain.setText(item.projectTypeShort); //项目类型短
        holder.tvProjName.setText(item.projectName);    //项目名称
        holder.tvProjDesc.setText(item.projectSubName); //子项目描
        holder.tvDate.setText(item.publishDateStr);//发布时间

        //是否是最后一条
        if(item.isLast){
            // Both branches set both views because holders are reused: a row bound earlier as the
            // last one would otherwise keep its footer.
            Util.setVisible(holder.llNomore); //设置没有更多了可见
            Util.setGone(holder.vBottomLine); //设置底部线不可见
        }else{
            Util.setGone(holder.llNomore); //设置没有更多不可见
            Util.setVisible(holder.vBottomLine); //设置底部线可见
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks;
                // it receives code 2 and the position captured when the row was bound.
                if(listener != null){
                    listener.onButtonClicked(2, position);
                }
            }
        });
    }


    public static class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder{

        @Bind(R.id.tvMain)
        TextView tvMain;

        @Bind(R.id.tvProjName)
        TextView tvProjName;

        @Bind(R.id.tvDate)
        TextView tvDate;

        @Bind(R.id.tvProjDesc)
        TextView tvProjDesc;

        @Bind(R.id.vBottomLine)
        View vBottomLine;

        @Bind(R.id.llNoMore)
        LinearLayout llNomore;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    //----监听-----------------------------------------------
    private OnButtonClickedListener listener;
    public void setListener(OnButtonClickedListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }
}
