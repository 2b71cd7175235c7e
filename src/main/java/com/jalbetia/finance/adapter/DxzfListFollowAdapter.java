/*
 * Fills a RecyclerView with DxzfHistoryFollowItem rows, using one layout in two modes chosen by
 * the constructor's itemType: 2 selects the history mode and any other value selects the follow
 * mode. onCreateViewHolder inflates item_dxzf_detail_home into a ViewHolder whose views
 * ButterKnife binds. onBindViewHolder hands each row to bindViewHolder, which fills it through
 * bindItem and then attaches click handlers. Listeners are read from fields at bind time, so
 * setItemClickListener and setOtherButtonClickListener only affect rows bound after the call.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.DxzfHistoryFollowItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;

import java.util.List;

public class DxzfListFollowAdapter extends RecyclerView.Adapter {
    /**
     * Built from the constructor's context. bindItem uses it to choose the follow icon from
     * item.followed.
     */
    private final UtilMethod utilMethod;
    private InterfaceOnItemClickListener itemClickListener;
    /**
     * Stored as passed. getItemCount treats null as zero rows, and bindViewHolder indexes into it
     * with the position RecyclerView supplies.
     */
    private List<DxzfHistoryFollowItem> items;
    private Context context;
    /**
     * Compared only with 2, in bindViewHolder, to pass isHistory to bindItem.
     */
    private int itemType;
    private OnOtherButtonClickListener otherButtonClickListener;

    public DxzfListFollowAdapter(Context context, List<DxzfHistoryFollowItem> items, int itemType) {
        utilMethod = new UtilMethod(context);
        this.context = context;
        this.items = items;
        this.itemType = itemType;
    }

    /**
     * Sets the text fields shared by both modes, then branches. History rows show dxzfType and
     * date, a status icon and the add-to button. Follow rows show lastDxzfFlowName and salesAgency
     * with project icons and tag views. The ivAddTo handler captures position at bind time, while
     * the row handlers read getLayoutPosition when clicked.
     */
    private void bindItem(final ViewHolder holder, DxzfHistoryFollowItem item, final boolean isHistory, final int position) {
        Util.setGone(holder.llHistoryLabel);

        holder.tvItemName.setText(item.listcoName);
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
        holder.tvCol3Unit.setText(item.col3UnitDisplay);
        // Both branches set visibility because a recycled holder still carries the previous row's
        // footer state.
        if (item.isLast) {
            holder.tvNoMoreData.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoMoreData.setVisibility(View.GONE);
        }

        // Resets the follow area on each bind: hides tvMyProject and the capital-B progress bar
        // and shows ivFollow. setFollowIcon then picks the icon.
        holder.tvMyProject.setVisibility(View.GONE);
        holder.ivFollow.setVisibility(View.VISIBLE);
        holder.progressBarFollow.setVisibility(View.GONE);
        utilMethod.setFollowIcon(holder.ivFollow, item.followed);

        if (isHistory) {
            holder.tvProjProgress.setText(item.dxzfType);
            holder.tvProjSaleAgency.setText(item.date);

            // Clears status icons from an earlier bind before adding the one for isJiejin. Without
            // this, a recycled row would stack icons.
            holder.llTags.removeAllViews();
            Util.setVisible(holder.llTags);
            UtilMethod.addHistoryStatusIcon(context, holder.llTags, item.isJiejin);

            holder.ivProjProgress.setImageResource(R.mipmap.icon_dxzf_history_type);
            // Example: isJiejin true puts icon_date_jiejin beside the date; false puts
            // icon_history_dxzf_publishdate.
            holder.ivSaleAgency.setImageResource(item.isJiejin
                    ? R.mipmap.icon_date_jiejin : R.mipmap.icon_history_dxzf_publishdate);

            Util.setVisible(holder.ivAddTo);
            holder.ivAddTo.setImageResource(item.joinedInvest
                    ? R.mipmap.icon_hasaddin : R.mipmap.icon_addinto);
            // The other-button listener receives 0, the bind-time position and ivAddTo.
            if (otherButtonClickListener != null) {
                holder.ivAddTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        otherButtonClickListener.onOtherButtonClick(0, position, holder.ivAddTo);
                    }
                });
            }

            // Passing 0 for ALIGN_PARENT_RIGHT removes that rule, so rlFollow is no longer pinned
            // to the right edge. setLayoutParams applies the change. The cast requires rlFollow's
            // parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlFollow.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            holder.rlFollow.setLayoutParams(layoutParams);
        } else {
            holder.tvProjProgress.setText(item.lastDxzfFlowName);
            holder.tvProjSaleAgency.setText(
                    UtilString.isEmpty(item.salesAgency) ? "" : item.salesAgency.trim());

            holder.ivProjProgress.setImageResource(R.mipmap.icon_proj_progress);
            holder.ivSaleAgency.setImageResource(R.mipmap.icon_sale_agency);
            UtilMethod.addTagViews(context, item.tags, holder.llTags);
        }
        // A row tap goes to onItemClick. A tap on rlFollow goes to onItemLongClick with ivFollow
        // as the view. Both read holder.getLayoutPosition() when the click happens.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });

            holder.rlFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemLongClick(holder.ivFollow, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With a null list RecyclerView sees zero rows and never calls onBindViewHolder.
        return items == null ? 0 : items.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                            .inflate(R.layout.item_dxzf_detail_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        // A null entry skips bindItem, so the row keeps whatever a previous bind left in its
        // views. The handlers below are still attached.
        DxzfHistoryFollowItem item = items.get(position);
        if (item != null) {
            bindItem(holder, item, itemType == 2, position);
        }

        // Replaces the row handler that bindItem set and adds one on ivFollow, so taps on ivFollow
        // and on rlFollow both report onItemLongClick with ivFollow. Reading getLayoutPosition at
        // click time keeps the index current after items move.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });

            holder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemLongClick(holder.ivFollow, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOtherButtonClickListener(OnOtherButtonClickListener otherButtonClickListener) {
        this.otherButtonClickListener = otherButtonClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    /**
     * Fields are package-private so the binder class in this package can assign them. The
     * constructor binds them at once, so each field is set before onBindViewHolder runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvHistoryLabel)
        TextView tvHistoryLabel;
        @Bind(R.id.vGreyRectangle)
        View vGreyRectangle;
        @Bind(R.id.llHistoryLabel)
        LinearLayout llHistoryLabel;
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
        @Bind(R.id.viewBottomTopLine)
        View viewBottomTopLine;
        @Bind(R.id.ivProjProgress)
        ImageView ivProjProgress;
        @Bind(R.id.tvProjProgress)
        TextView tvProjProgress;
        @Bind(R.id.ivSaleAgency)
        ImageView ivSaleAgency;
        @Bind(R.id.tvProjSaleAgency)
        TextView tvProjSaleAgency;
        @Bind(R.id.llBottomContainer)
        LinearLayout llBottomContainer;
        @Bind(R.id.llItemBottom)
        LinearLayout llItemBottom;
        @Bind(R.id.viewBottomBottomLine)
        View viewBottomBottomLine;
        /**
         * This bar and progressBarFollow below have ids that differ only in letter case.
         */
        @Bind(R.id.progressbar_follow)
        ProgressBar progressbarFollow;
        @Bind(R.id.ivFollow)
        ImageView ivFollow;
        @Bind(R.id.progressBar_follow)
        ProgressBar progressBarFollow;
        @Bind(R.id.rl_transfer_detail_follow)
        RelativeLayout rlTransferDetailFollow;
        @Bind(R.id.tv_my_project)
        TextView tvMyProject;
        @Bind(R.id.tvDxzfState)
        TextView tvDxzfState;
        @Bind(R.id.rlFollow)
        RelativeLayout rlFollow;
        @Bind(R.id.tvNoMoreData)
        TextView tvNoMoreData;
        @Bind(R.id.ivAddTo)
        ImageView ivAddTo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the binder's bind with itemView as the source. A required id missing from the
            // layout makes this constructor fail.
            ButterKnife.bind(this, itemView);
        }
    }
}
