/*
 * Shows a list of DxzfListItem records in a RecyclerView, one item_dxzf_published row per record.
 * RecyclerView calls onCreateViewHolder, which inflates the row and lets ButterKnife fill the
 * ViewHolder fields. It then calls onBindViewHolder, which hands off to bindItem to copy name,
 * code, tags, industry, three value columns, progress and sales agency onto the row. Status and
 * progress codes pick the status tag's label and colour, and statuses 10 and 40 grey out the
 * values. The click listener only reaches rows bound after it is set.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.RoadshowTag;
import com.jalbetia.finance.view.RoadshowTagsLL;

import java.util.List;

public class DxzfPublishedListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list is used as given, not copied; RecyclerView positions index straight into
     * it, so the caller changes it and then notifies the adapter.
     */
    private List<DxzfListItem> items;
    private final UtilMethod util;
    /**
     * Stays null until setOnItemClickListener is called; bindItem checks it on every bind.
     */
    private InterfaceOnItemClickListener itemClickListener;

    public DxzfPublishedListAdapter(Context context, List<DxzfListItem> items) {
        this.util = new UtilMethod(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so RecyclerView asks for no rows and bindItem
        // never runs against a null list.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params for the row's root.
        View v = LayoutInflater.from(context).inflate(R.layout.item_dxzf_published, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Holders are reused for other items, so every view whose look depends on the item is set on
     * each bind; anything skipped would keep the previous item's value.
     */
    public void bindItem(final ViewHolder holder, int position) {
        final DxzfListItem item = items.get(position);

        holder.tvItemName.setText(item.listcoName);
        // The code is wrapped in brackets, e.g. a code of 600000 is shown as [600000].
        holder.tvItemCode.setText("[" + item.listcoCode + "]");

        holder.rtlTags.setData(item.dxzfTagList);
        setStatusTag(holder.rtStatusTag, item.status, item.progress);

        // Cancelled projects (status 10 or 40) are shown greyed out
        if(item.status != 10 && item.status != 40) {
            // Both branches set all six value and unit colours, so a reused row that last showed a
            // cancelled item turns back from grey; the three label views keep their layout colour.
            holder.tvCol1Value.setTextColor(context.getResources().getColor(R.color.color_price_orange));
            holder.tvCol1Unit.setTextColor(context.getResources().getColor(R.color.color_price_orange));
            holder.tvCol2Value.setTextColor(context.getResources().getColor(R.color.company_name_color));
            holder.tvCol2Unit.setTextColor(context.getResources().getColor(R.color.company_name_color));
            holder.tvCol3Value.setTextColor(context.getResources().getColor(R.color.company_name_color));
            holder.tvCol3Unit.setTextColor(context.getResources().getColor(R.color.company_name_color));
        } else {
            holder.tvCol1Value.setTextColor(context.getResources().getColor(R.color.color_item_tip));
            holder.tvCol1Unit.setTextColor(context.getResources().getColor(R.color.color_item_tip));
            holder.tvCol2Value.setTextColor(context.getResources().getColor(R.color.color_item_tip));
            holder.tvCol2Unit.setTextColor(context.getResources().getColor(R.color.color_item_tip));
            holder.tvCol3Value.setTextColor(context.getResources().getColor(R.color.color_item_tip));
            holder.tvCol3Unit.setTextColor(context.getResources().getColor(R.color.color_item_tip));
        }

        // Plain string concatenation writes a null name as the text null, so a missing level-3
        // name shows as the level-1 name followed by -null.
        holder.tvIndustry.setText(item.listcoIndustry1Name + "-" + item.listcoIndustry3Name);

        holder.tvCol1Display.setText(item.col1Display);
        holder.tvCol1Value.setText(item.col1ValDisplay);
        holder.tvCol1Unit.setText(item.col1UnitDisplay);

        holder.tvCol2Display.setText(item.col2Display);
        holder.tvCol2Value.setText(item.col2ValDisplay);
        holder.tvCol2Unit.setText(item.col2UnitDisplay);

        holder.tvCol3Display.setText(item.col3Display);
        holder.tvCol3Value.setText(item.col3ValDisplay);

        holder.tvProjProgress.setText(item.lastDxzfFlowName);
        holder.tvProjSaleAgency.setText(item.salesAgency);

        // Shows the no-more-data footer only inside the item flagged isLast; GONE rather than
        // INVISIBLE frees its space on every other row.
        if(item.isLast) {
            holder.tvNoMoreData.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoMoreData.setVisibility(View.GONE);
        }

        // The listener is attached only if one exists at bind time, so rows bound before
        // setOnItemClickListener get it only on their next bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind, so a row
                    // that has moved since binding still reports where it now sits.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Picks the tag's label and colour from status first, then progress: 10 or 40 grey, 20 and 30
     * orange with the label chosen by progress, 50 green. For example, status 30 with progress 30
     * takes the second of its orange labels, and status 30 with progress 12 falls through to the
     * third. Any other status makes no setState call, so the tag keeps whatever state it last
     * showed.
     */
    private void setStatusTag(RoadshowTag tag, int status, int progress) {
        if (status == 10 || status == 40) {
            tag.setState("已取消", RoadshowTag.StateType.grey);
        } else if (status == 20) {
            if (progress == 12) {
                tag.setState("发布项目被拒绝", RoadshowTag.StateType.orange);
            } else {
                tag.setState("发布项目审核中", RoadshowTag.StateType.orange);
            }

        } else if (status == 30) {
            if (progress == 20) {
                tag.setState("取消项目审核中", RoadshowTag.StateType.orange);
            } else if (progress == 30) {
                tag.setState("完成项目审核中", RoadshowTag.StateType.orange);
            } else {
                tag.setState("项目在线", RoadshowTag.StateType.orange);
            }

        } else if (status == 50) {
            tag.setState("已完成", RoadshowTag.StateType.green);
        }
    }

    /**
     * Only stores the listener; rows already on screen are not rebound here.
     */
    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Holds one row's views; the constructor binds them at once, so every field is set before
     * bindItem first runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.viewItemTopBorder)
        View viewItemTopBorder;
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvItemCode)
        TextView tvItemCode;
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

        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.rtlTags)
        RoadshowTagsLL rtlTags;
        @Bind(R.id.rtStatusTag)
        RoadshowTag rtStatusTag;
        @Bind(R.id.tvProjProgress)
        TextView tvProjProgress;
        @Bind(R.id.tvProjSaleAgency)
        TextView tvProjSaleAgency;

        @Bind(R.id.tvNoMoreData)
        TextView tvNoMoreData;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
