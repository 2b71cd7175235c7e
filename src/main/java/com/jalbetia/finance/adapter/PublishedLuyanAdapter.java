/*
 * Fills each row of a swipe-menu list of published items from a LuyanItem list. The base class
 * inflates the row through onCreateContentView and wraps it through onCompatCreateViewHolder and
 * createHolder. onBindViewHolder then routes to bindItem, which sets every view from the item's
 * type, status, expiry, edit and cancel flags and auditor flag. The caller shares the list and the
 * context with the adapter; the context is also used to start the review screen. Row taps go to
 * the listener set through setItemClickListener, and button taps open LuyanCheckListActivity.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.luyan.LuyanCheckListActivity;
import com.jalbetia.finance.listener.OnItemClickListener;
import com.jalbetia.finance.model.luyan.LuyanItem;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;

/**
 * List adapter for the user's published items in a swipe-menu RecyclerView. The base class asks
 * for the row content through onCreateContentView and onCompatCreateViewHolder instead of
 * onCreateViewHolder.
 */
public class PublishedLuyanAdapter extends SwipeMenuAdapter {

    /**
     * The caller's list is kept as given, not copied, so later changes to it show up on the next
     * bind.
     */
    private ArrayList<LuyanItem> items;
    /**
     * Used in the review button's click handler to start the review list activity.
     */
    private Context context;

    public PublishedLuyanAdapter(Context context, ArrayList<LuyanItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luyan_publish, parent, false);
    }

    /**
     * The view type is ignored, so every type gets the same holder class.
     */
    public ViewHolder createHolder(View realContentView, int viewType) {
        return new ViewHolder(realContentView);
    }

    /**
     * Handed to each holder on every bind, so a listener set later reaches rows as they are
     * rebound.
     */
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(final ViewHolder holder, int position) {
        // The listener is set again on every bind because holders are recycled across positions.
        holder.setClickListener(itemClickListener);
        final LuyanItem item = items.get(position);
        // Type 3 shows the item's own name with no code. Other types show the listed company name
        // with its code in brackets, so code 600000 reads "[600000]".
        if (item.type == 3) {
            holder.tvListcoName.setText(item.name);
            Util.setGone(holder.tvListcoCode);
        } else {
            Util.setVisible(new View[]{holder.tvListcoCode});
            holder.tvListcoName.setText(item.listcoName);

            holder.tvListcoCode.setText("[" + item.listcoCode + "]");
        }
        UtilMethod.setReviewResultTag(holder.rtStatusTag, item.status, "");
        // City, xyAddress and roadshowAddress are joined with no separator, and either of the last
        // two is skipped when empty.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(item.city);
        stringBuilder.append(UtilString.isEmpty(item.xyAddress) ? "" : item.xyAddress);
        stringBuilder.append(UtilString.isEmpty(item.roadshowAddress) ? "" : item.roadshowAddress);
        holder.tvLuyanAddress.setText(stringBuilder.toString());
        // A range is shown only when endDate is set, as the start date, the word for "to" and the
        // end date.
        StringBuilder dateB = new StringBuilder(item.date);
        if (!UtilString.isEmpty(item.endDate)) {
            dateB.append("  至  " + item.endDate);
        }
        holder.tvLuyanTime.setText(dateB);
        holder.tvLuyanLastDate.setText("报名截止日期：" + item.limitDate);
        holder.tvPublishDate.setText("发布时间：" + item.publishTime);

        // Each status case sets the visibility of the reason text, the review button, the
        // applicant count and the expired label. A status outside "1" to "5" leaves those views as
        // the recycled holder last had them. The expiry and auditor blocks further down run
        // afterwards and can override what the case chose.
        switch (item.status) {
            case "1":
                Util.setGone(holder.tvCancelReason, holder.tvCheck, holder.llNumberContainer, holder.tvIsExpired);
                break;
            case "2":
                Util.setGone(holder.tvCancelReason, holder.tvIsExpired, holder.tvCheck);
                // tvCheck is hidden on the line above and shown again here. Its final state is
                // decided by the auditor block after the switch.
                Util.setVisible(new View[]{holder.llNumberContainer, holder.tvCheck});
                // Shows the number of applicants still awaiting review, so 4 becomes "4人".
                holder.tvNumber.setText(String.valueOf(item.needShenhePersonCount) + "人");
                // The listener captures this position's item, so a recycled row opens the review
                // list for the item it was last bound to.
                holder.tvCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //审核申请名单
                        MobEvent.trackEventById(205);
                        // Passes the item's id and type as the "id" and "type" extras.
                        context.startActivity(new Intent(context, LuyanCheckListActivity.class)
                                .putExtra("id", item.id)
                                .putExtra("type", item.type));
                    }
                });
                break;
            case "3":
                Util.setGone(holder.tvCheck, holder.llNumberContainer, holder.tvIsExpired);
                Util.setVisible(new View[]{holder.tvCancelReason});
                // Rejected items always show the reason behind a label. Statuses 4 and 5 below
                // show the bare reason, and only when it is non-empty.
                holder.tvCancelReason.setText("拒绝原因: " + item.roadshowReason);
                break;
            case "4":
                Util.setGone(holder.tvCheck, holder.llNumberContainer, holder.tvIsExpired);
                if (!UtilString.isEmpty(item.roadshowReason)) {
                    Util.setVisible(new View[]{holder.tvCancelReason});
                    holder.tvCancelReason.setText(item.roadshowReason);
                } else {
                    Util.setGone(holder.tvCancelReason);
                }
                break;
            case "5":
                Util.setGone(holder.tvCheck, holder.llNumberContainer, holder.tvIsExpired);
                if (!UtilString.isEmpty(item.roadshowReason)) {
                    Util.setVisible(new View[]{holder.tvCancelReason});
                    holder.tvCancelReason.setText(item.roadshowReason);
                } else {
                    Util.setGone(holder.tvCancelReason);
                }
                break;
        }
        // This block runs after the switch, so an expired item shows the expired label even though
        // every case hid it. Expired items get grey count text and a disabled grey review button;
        // others get blue count text and an enabled blue button.
        if (item.isExpired == 1) {
            Util.setVisible(new View[]{holder.tvIsExpired});
            holder.tvNumber.setTextColor(Color.parseColor("#7d8695"));
            holder.tvCheck.setEnabled(false);
            holder.tvCheck.setTextColor(Color.parseColor("#bcc2cc"));
            holder.tvCheck.setBackgroundResource(R.drawable.shape_grey_2dp_btn_bg);
        } else {
            Util.setGone(holder.tvIsExpired);
            holder.tvNumber.setTextColor(Color.parseColor("#38a2ff"));
            holder.tvCheck.setEnabled(true);
            holder.tvCheck.setTextColor(Color.parseColor("#ffffff"));
            holder.tvCheck.setBackgroundResource(R.drawable.shape_bluebg_2dp_btn_normal_solid);
        }
        // This block and the next decide the edit or cancel label together. With both flags set,
        // the second block overwrites the text with the cancelled label. With neither set, the
        // label is hidden.
        if (item.updateTag == 1) {
            Util.setVisible(new View[]{holder.tvModifyStatus});
            holder.tvModifyStatus.setText("已修改");
        } else {
            Util.setGone(holder.tvModifyStatus);
        }
        if (item.cancleTag == 1) {
            Util.setVisible(new View[]{holder.tvModifyStatus});
            holder.tvModifyStatus.setText("已取消");
        } else if (item.updateTag != 1) {
            // keep the "modified" label visible when the item was updated but not cancelled
            Util.setGone(holder.tvModifyStatus);
        }
        // Non-auditors never see the review button. Auditors see it shown here only for status
        // "2"; for other statuses its visibility comes from the switch, which hides it in statuses
        // 1, 3, 4 and 5.
        if (item.isAuditor == 1) {
            if ("2".equals(item.status)) {
                Util.setVisible(new View[]{holder.tvCheck});
            }
        } else {
            Util.setGone(holder.tvCheck);
        }
        // Type 1 and type 2 get their own address and time captions; any other type, including 3,
        // gets the meeting captions.
        holder.tvLuyanAddressTip.setText(item.type == 1 ? "路演地点" : item.type == 2 ? "调研地点" : "会议地点");
        holder.tvLuyanTimeTip.setText(item.type == 1 ? "路演时间" : item.type == 2 ? "调研时间" : "会议时间");
        // Only the item flagged isLast shows the closing line and the end-of-list view.
        if (item.isLast) {
            Util.setVisible(new View[]{holder.lastLineView, holder.noMoreProjView});
        } else {
            Util.setGone(holder.lastLineView, holder.noMoreProjView);
        }
        if (UtilString.isEmpty(item.remarks)) {
            Util.setGone(holder.llRemark);
        } else {
            Util.setVisible(new View[]{holder.llRemark});
            holder.tvRemark.setText(item.remarks);
        }

        // Lets the base class finish binding after the row content is set.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to 2, which also covers a position past the end of the list. An unexpired item
        // whose status is contained in "23" gets 1, so status "2" gives 1, status "4" gives 2, and
        // an expired status "3" gives 2. Neither onCreateContentView nor createHolder here uses
        // the type, so any effect it has lies with the base class.
        int type = 2;
        if (items != null && items.size() > position) {
            String s = items.get(position).status;
            if (items.get(position).isExpired == 1) {
                type = 2;
            } else {
                if ("23".contains(s)) {
                    type = 1;
                }
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createHolder(realContentView, viewType);
    }


    /**
     * Holds one row's views; the bound fields are filled by ButterKnife.bind through the matching
     * ViewBinder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.tvModifyStatus)
        TextView tvModifyStatus;
        @Bind(R.id.rtStatusTag)
        RoadshowTag rtStatusTag;
        @Bind(R.id.tvLuyanAddressTip)
        TextView tvLuyanAddressTip;
        @Bind(R.id.tvLuyanAddress)
        TextView tvLuyanAddress;
        @Bind(R.id.tvLuyanTimeTip)
        TextView tvLuyanTimeTip;
        @Bind(R.id.tvLuyanTime)
        TextView tvLuyanTime;
        @Bind(R.id.tvLuyanLastDate)
        TextView tvLuyanLastDate;
        @Bind(R.id.tvCancelReason)
        TextView tvCancelReason;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.llNumberContainer)
        LinearLayout llNumberContainer;
        @Bind(R.id.tvIsExpired)
        TextView tvIsExpired;
        @Bind(R.id.tvPublishDate)
        TextView tvPublishDate;
        @Bind(R.id.llRemark)
        LinearLayout llRemark;
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        /**
         * These two are looked up directly rather than bound, and bindItem only toggles their
         * visibility.
         */
        View lastLineView;
        View noMoreProjView;
        OnItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target; onClick forwards it to the adapter's listener.
            itemView.setOnClickListener(this);
            noMoreProjView = itemView.findViewById(R.id.v_nomoreproj);
            lastLineView = itemView.findViewById(R.id.vLastLine);
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Reports the holder's current adapter position rather than the position it was
                // bound at, so it follows later insertions and removals.
                clickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
