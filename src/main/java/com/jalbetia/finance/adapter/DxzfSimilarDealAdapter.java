/*
 * Shows a list of DxzfHistoryListEntity records in a RecyclerView, one item_dxzf_similar_proj row
 * per record. onCreateViewHolder inflates the row and ButterKnife fills the ViewHolder fields;
 * onBindViewHolder then passes to bindItem, which writes name, code, industry and three value
 * columns. Only the final row shows the trailing margin view. The list must be an ArrayList or
 * null, and a click listener takes effect only on rows bound after it is set.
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
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.dxzf.DxzfHistoryListEntity;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;
import java.util.List;

public class DxzfSimilarDealAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Typed as ArrayList, so the constructor has to cast the incoming List.
     */
    private ArrayList<DxzfHistoryListEntity> items;
    private InterfaceOnItemClickListener itemClickListener;

    public DxzfSimilarDealAdapter(Context context, List<DxzfHistoryListEntity> items) {
        this.context = context;
        // Casts rather than copies: any List that is not an ArrayList throws ClassCastException
        // here, and later changes to the caller's list show up in the adapter.
        this.items = (ArrayList<DxzfHistoryListEntity>) items;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so bindItem is never reached without a list.
        return items == null ? 0 : items.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row, while parent still supplies its
        // layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_dxzf_similar_proj, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Reused holders keep old content, so every per-item view is set on each bind.
     */
    public void bindItem(final ViewHolder holder, int position) {
        DxzfHistoryListEntity item = items.get(position);

        holder.tvItemName.setText(item.listcoName);
        // The code is shown as given, without the brackets the published-list adapter adds.
        holder.tvItemCode.setText(item.listcoCode);

        holder.tvIndustry.setText(item.industry);

        holder.tvCol1Display.setText(item.col1Display);
        holder.tvCol1Value.setText(item.col1ValDisplay);
        holder.tvCol1Unit.setText(item.col1UnitDisplay);

        holder.tvCol2Display.setText(item.col2Display);
        holder.tvCol2Value.setText(item.col2ValDisplay);
        holder.tvCol2Unit.setText(item.col2UnitDisplay);

        holder.tvCol3Display.setText(item.col3Display);
        holder.tvCol3Value.setText(item.col3ValDisplay);

        // With 5 items, position 4 shows vLastMargin and positions 0 to 3 hide it; both branches
        // are needed because a reused row keeps its earlier visibility. The size is read at bind
        // time, so a row that was last before items were appended keeps its margin until it is
        // rebound.
        if (position == items.size() - 1) {
            Util.setVisible(new View[]{holder.vLastMargin});
        } else {
            Util.setGone(holder.vLastMargin);
        }


        // The listener is attached only if one is set at bind time; rows bound earlier get it on
        // their next bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row that moved since binding still
                    // reports its current place.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Holds one row's views, all bound by ButterKnife in the constructor before any bindItem call.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.viewItemTopBorder)
        View viewItemTopBorder;
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvItemCode)
        TextView tvItemCode;
        @Bind(R.id.llTags)
        LinearLayout llTags;
        @Bind(R.id.llNameCodeTags)
        LinearLayout llNameCodeTags;

        @Bind(R.id.tvIndustry)
        TextView tvIndustry;

        @Bind(R.id.tvCol1Value)
        TextView tvCol1Value;
        @Bind(R.id.tvCol1Unit)
        TextView tvCol1Unit;
        @Bind(R.id.tvCol1Display)
        TextView tvCol1Display;

        @Bind(R.id.tvCol2Value)
        TextView tvCol2Value;
        @Bind(R.id.tvCol2Unit)
        TextView tvCol2Unit;
        @Bind(R.id.tvCol2Display)
        TextView tvCol2Display;

        @Bind(R.id.tvCol3Value)
        TextView tvCol3Value;
        @Bind(R.id.tvCol3Unit)
        TextView tvCol3Unit;
        @Bind(R.id.tvCol3Display)
        TextView tvCol3Display;


        @Bind(R.id.llContent)
        LinearLayout llContent;
        @Bind(R.id.viewBottomBottomLine)
        View viewBottomBottomLine;
        @Bind(R.id.vLastMargin)
        View vLastMargin;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
