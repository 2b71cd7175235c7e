/*
 * Feeds a RecyclerView with sign-up entries (HomeLuyanItem), optionally preceded by one banner
 * row. The banner exists only when bannerUrl is non-empty, and getHeaderCount, getItemViewType and
 * getItemCount all read that field, so an item index is always the adapter position minus the
 * header count. onCreateViewHolder picks a layout by view type, ViewHolder looks up only that
 * layout's views, and bindItemView fills them and wires taps to the optional item and share
 * listeners. The sign-up button's handler is attached only if an item listener is already set when
 * the row is bound.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.luyan.HomeLuyanItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;

public class HomeLuyanSignupAdapter extends RecyclerView.Adapter {

    private InterfaceOnItemClickListener itemClickListener;
    /**
     * Held by reference, as passed to the constructor; a null list yields only the header row, if
     * any.
     */
    private ArrayList<HomeLuyanItem> items;
    private Context context;
    /**
     * Empty or null means no header row; a non-empty value adds one row at position 0 and shifts
     * every entry down by one.
     */
    private String bannerUrl;
    private OnShareClickListener shareClickListener;

    public HomeLuyanSignupAdapter(Context context, ArrayList<HomeLuyanItem> items, String bannerUrl) {
        this.context = context;
        this.items = items;
        this.bannerUrl = bannerUrl;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items and a banner URL give 6 rows; a null list with no banner gives 0.
        return items != null ? items.size() + getHeaderCount() : getHeaderCount();
    }

    /**
     * View type 1 inflates the banner layout and any other value the entry layout; the same value
     * goes to ViewHolder so it looks up the views of the layout it got.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_signluyan_headerimage, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_signupluyan, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(itemView, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindItemView((ViewHolder) holder, position);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.shareClickListener = listener;
    }

    /**
     * Header rows only load the banner. Entry rows map the position to an index in items by
     * subtracting getHeaderCount, e.g. position 3 with a banner reads items.get(2). Holders are
     * recycled, so visibility is set in both directions in most branches to clear what a previous
     * entry left behind.
     */
    public void bindItemView(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            HttpApi.loadImageWithDefault(holder.bannerImage, bannerUrl, 0);
        } else {
            final HomeLuyanItem item = items.get(position - getHeaderCount());
            holder.time.setText(item.date);
            // Type 3 shows the plain name and hides code, industry and content block; every other
            // type shows the listed company name with its code in brackets, e.g. code X becomes
            // "[X]".
            if (item.type == 3) {
                holder.listcoName.setText(item.name);
                Util.setGone(holder.listcoCode, holder.industry, holder.content);
            } else {
                holder.listcoCode.setText("[" + item.listcoCode + "]");
                holder.listcoName.setText(item.listcoName);
                Util.setVisible(holder.listcoCode, holder.industry, holder.content);
                if (item.type == 2) {
                    // Type 2 replaces the time set above with a start-to-end range split over two
                    // lines.
                    holder.time.setText(item.date + " 至 \n" + item.endDate);
                }
            }
            // Industry text is set for every type, even type 3, where that view was just hidden.
            holder.industry.setText(item.industryName);
            holder.col1Value.setText(item.feeExpect);
            holder.col2Value.setText(item.feeItemSubscribe);
            holder.col3Value.setText(item.lastDxzfFlowName);
            holder.address.setText(item.city);
            holder.publishTime.setText("发布时间 " + item.publishTime);
            // These three labels each pick wording by type: 1, 2, or any other value, so type 3
            // and unknown types share the third wording.
            holder.addressTip.setText(item.type == 1 ? "路演地点" : (item.type == 2 ? "调研地点" : "会议地点"));
            holder.timeTip.setText(item.type == 1 ? "路演时间" : (item.type == 2 ? "调研时间" : "会议时间"));
            holder.signUp.setText(item.type == 1 ? "路演报名" : (item.type == 2 ? "调研报名" : "会议报名"));
            // Past entries hide all sign-up and share controls and show only the history icon; the
            // row click listener is cleared in this branch.
            if (item.historyRoadshow) {
                Util.setGone(holder.wechatShare, holder.hasSignedUpLayout, holder.signUp, holder.remainDays);
                Util.setVisible(holder.historyIcon);
                holder.itemView.setOnClickListener(null);
            } else {
                Util.setGone(holder.historyIcon);
                // isExpired equal to 1 shows the sign-up button disabled, grey and relabelled as
                // closed, and hides the countdown, share and signed-up views; any other value is
                // treated as open.
                if (item.isExpired == 1) {
                    Util.setGone(holder.remainDays);
                    Util.setVisible(holder.signUp);
                    holder.signUp.setEnabled(false);
                    holder.signUp.setText("报名截止");
                    holder.signUp.setBackgroundResource(R.drawable.shape_grey_2dp_btn_bg);
                    Util.setGone(holder.remainDays, holder.wechatShare, holder.hasSignedUpLayout);
                } else {
                    holder.signUp.setEnabled(true);
                    holder.signUp.setBackgroundResource(R.drawable.shape_bluebg_2dp_btn_normal_solid);
                    Util.setVisible(holder.remainDays, holder.signUp, holder.wechatShare);
                    // Builds the countdown as HTML with only the day count in a highlight colour;
                    // e.g. remaindDays 3 renders grey text, then 3, then the grey unit.
                    holder.remainDays.setText(Html.fromHtml("<font color=\"#bdc3cd\">距报名时间截止还剩</font>" +
                            "<font color=\"#ff720b\">" + String.valueOf(item.remaindDays)
                            + "</font>" + "<font color=\"#bdc3cd\">天</font>"));
                    // baomingAvaliable 0 swaps the sign-up button for the signed-up layout; any
                    // nonzero value keeps the button.
                    if (item.baomingAvaliable == 0) {
                        Util.setGone(holder.signUp);
                        Util.setVisible(holder.hasSignedUpLayout);
                    } else {
                        Util.setVisible(holder.signUp);
                        Util.setGone(holder.hasSignedUpLayout);
                    }
                }
                // The button reports through onItemLongClick, while a row tap uses onItemClick, so
                // the caller receives the two taps on separate callbacks.
                if (itemClickListener != null) {
                    holder.signUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.onItemLongClick(holder.itemView, position - getHeaderCount());
                        }
                    });
                }
                // The listener is checked at tap time, so one set after binding still gets row
                // taps.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.itemView, position - getHeaderCount());
                        }
                    }
                });

                // Share type 1 is sent from both the wechat icon and its text, type 2 from both
                // wechatFriend views. The index is the captured bind position minus the header
                // count as it is at tap time.
                View.OnClickListener weChatListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shareClickListener != null)
                            shareClickListener.onShareClick(position - getHeaderCount(), 1);
                    }
                };
                View.OnClickListener weChatFriendListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shareClickListener != null)
                            shareClickListener.onShareClick(position - getHeaderCount(), 2);
                    }
                };
                holder.wechatIcon.setOnClickListener(weChatListener);
                holder.wechat.setOnClickListener(weChatListener);
                holder.wechatFriendIcon.setOnClickListener(weChatFriendListener);
                holder.wechatFriend.setOnClickListener(weChatFriendListener);
            }
            // isLast shows the separator and end marker under this entry; all other entries hide
            // them, which matters since holders are reused.
            if (item.isLast) {
                Util.setVisible(holder.lastLine, holder.noMoreProject);
                holder.noMoreProject.setBackgroundColor(Color.parseColor("#2ec8fd"));
            } else {
                Util.setGone(holder.lastLine, holder.noMoreProject);
            }
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds the views of either layout. For view type 1 only bannerImage is set and every other
     * field stays null, so entry fields must not be used on a header holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView listcoName;
        TextView listcoCode;
        TextView industry;
        TextView col1Value;
        TextView col1Unit;
        TextView col1Display;
        TextView col2Value;
        TextView col2Unit;
        TextView col2Display;
        TextView col3Value;
        TextView col3Unit;
        TextView col3Display;
        LinearLayout content;
        TextView addressTip;
        TextView address;
        TextView timeTip;
        TextView time;
        LinearLayout approvedContainer;
        TextView signUp;
        TextView hasSignedUp;
        LinearLayout hasSignedUpLayout;
        TextView remainDays;
        View lastLine;
        ImageView bannerImage;
        View noMoreProject;
        TextView wechat;
        TextView wechatFriend;
        ImageView wechatIcon;
        ImageView wechatFriendIcon;
        LinearLayout wechatShare;
        ImageView historyIcon;
        TextView publishTime;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                bannerImage = (ImageView) itemView.findViewById(R.id.ivBanner);
            } else {
                listcoName = (TextView) itemView.findViewById(R.id.tvListcoName);
                listcoCode = (TextView) itemView.findViewById(R.id.tvListcoCode);
                industry = (TextView) itemView.findViewById(R.id.tvIndustry);
                col1Value = (TextView) itemView.findViewById(R.id.tvCol1Value);
                col1Unit = (TextView) itemView.findViewById(R.id.tvCol1Unit);
                col1Display = (TextView) itemView.findViewById(R.id.tvCol1Display);
                col2Value = (TextView) itemView.findViewById(R.id.tvCol2Value);
                col2Unit = (TextView) itemView.findViewById(R.id.tvCol2Unit);
                col2Display = (TextView) itemView.findViewById(R.id.tvCol2Display);
                col3Value = (TextView) itemView.findViewById(R.id.tvCol3Value);
                col3Unit = (TextView) itemView.findViewById(R.id.tvCol3Unit);
                col3Display = (TextView) itemView.findViewById(R.id.tvCol3Display);
                content = (LinearLayout) itemView.findViewById(R.id.llContent);
                addressTip = (TextView) itemView.findViewById(R.id.tvLuyanAddressTip);
                address = (TextView) itemView.findViewById(R.id.tvLuyanAddress);
                timeTip = (TextView) itemView.findViewById(R.id.tvLuyanTimeTip);
                time = (TextView) itemView.findViewById(R.id.tvLuyanTime);
                approvedContainer = (LinearLayout) itemView.findViewById(R.id.llApprovaledContainer);
                signUp = (TextView) itemView.findViewById(R.id.tvSignUp);
                hasSignedUp = (TextView) itemView.findViewById(R.id.tvHasSignedUp);
                hasSignedUpLayout = (LinearLayout) itemView.findViewById(R.id.llHasSignedUp);
                remainDays = (TextView) itemView.findViewById(R.id.tvRemainDays);
                noMoreProject = itemView.findViewById(R.id.v_nomoreproj);
                lastLine = itemView.findViewById(R.id.vLastLine);
                wechat = (TextView) itemView.findViewById(R.id.tvWechat);
                wechatFriend = (TextView) itemView.findViewById(R.id.tvWechatFriend);
                wechatIcon = (ImageView) itemView.findViewById(R.id.ivWechat);
                wechatFriendIcon = (ImageView) itemView.findViewById(R.id.ivWechatFriend);
                wechatShare = (LinearLayout) itemView.findViewById(R.id.llWechatShare);
                historyIcon = (ImageView) itemView.findViewById(R.id.ivHistory);
                publishTime = (TextView) itemView.findViewById(R.id.tvPublishTime);
            }
        }
    }

    /**
     * Does not notify the RecyclerView; header count, view types and item indices all derive from
     * bannerUrl, so the list has to be refreshed after a change.
     */
    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    // One banner header row when a banner URL is set
    public int getHeaderCount() {
        return UtilString.isEmpty(bannerUrl) ? 0 : 1;
    }

    // View type 1 is the banner header, 2 a list item
    @Override
    public int getItemViewType(int position) {
        return UtilString.isEmpty(bannerUrl) ? 2 : position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * position is already an item index with the header removed; type is 1 or 2 as sent by the two
     * share handlers in bindItemView.
     */
    public interface OnShareClickListener {
        void onShareClick(int position, int type);
    }
}
