/*
 * Shows the signed-up roadshow, research and meeting entries (`LuyanItem`) as swipe-menu rows in a
 * `RecyclerView`. The swipe base class inflates a row through `onCreateContentView`, wraps it
 * through `onCompatCreateViewHolder` and `createHolder`, and binds it through `onBindViewHolder`,
 * which passes to `bindItem`. `bindItem` derives each view's text, icon, visibility and click
 * handler from the item's type, `attendStatus`, `showAttendBarType`, `isExpired`, `updateTag`,
 * `cancleTag` and remarks. The GPS and sign-up listeners are stored through setters and read only
 * when a click happens. Rows are reused, so each bind has to reset every state it may have changed
 * for an earlier item.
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
import com.jalbetia.finance.listener.OnItemClickListener;
import com.jalbetia.finance.listener.OnLuyanSignUpClickListener;
import com.jalbetia.finance.model.luyan.LuyanItem;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTag;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;

public class SignedUpLuyanAdapter extends SwipeMenuAdapter {
    private Context context;
    /**
     * Kept by reference; `getItemCount` and `bindItem` read the caller's list directly on each
     * call.
     */
    private ArrayList<LuyanItem> items;
    /**
     * Called through `onItemLongClick` when the GPS icon of an approved, unexpired row is tapped.
     */
    private InterfaceOnItemClickListener gpsClickListener;
    /**
     * Receives the row position plus `true` for sign up or `false` for cancel.
     */
    private OnLuyanSignUpClickListener signUpClickListener;
    /**
     * Handed to each holder on every bind; the holder calls it when the whole row is tapped.
     */
    private OnItemClickListener itemClickListener;

    public SignedUpLuyanAdapter(Context context, ArrayList<LuyanItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Expects the container's first two children to be `LinearLayout`s, with the GPS icon inside
     * the first. When approved, the two blocks stack vertically at full width and the GPS icon
     * shows. Otherwise they sit side by side as equal halves (width 0, weight 1) and the icon is
     * hidden. Both branches write every parameter, so a reused row never keeps the previous
     * layout.
     */
    private void switchOrientation(boolean approved, LinearLayout llApprovaled) {
        LinearLayout llStat1 = (LinearLayout) llApprovaled.getChildAt(0);
        LinearLayout llStat2 = (LinearLayout) llApprovaled.getChildAt(1);

        ImageView ivGps = (ImageView) llStat1.findViewById(R.id.ivLuyanGps);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llStat1.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) llStat2.getLayoutParams();

        if (approved) {
            llApprovaled.setOrientation(LinearLayout.VERTICAL);
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params1.weight = 0;
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.weight = 0;
            // The params objects were changed in place; setting them again makes the views lay out
            // with the new values.
            llStat1.setLayoutParams(params1);
            llStat2.setLayoutParams(params2);

            Util.setVisible(ivGps);
        } else {
            llApprovaled.setOrientation(LinearLayout.HORIZONTAL);
            params1.width = 0;
            params1.weight = 1;
            params2.width = 0;
            params2.weight = 1;
            llStat1.setLayoutParams(params1);
            llStat2.setLayoutParams(params2);

            Util.setGone(ivGps);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because `RecyclerView` attaches the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luyan_signup, parent, false);
    }

    public ViewHolder createHolder(View contentView, int viewType) {
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from `createHolder` through
        // `onCompatCreateViewHolder`.
        bindItem((ViewHolder) holder, position);
    }

    /**
     * `attendStatus` is compared with `equals` and used in a string switch, so a null status
     * throws here.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        holder.setItemClickListener(itemClickListener);
        LuyanItem item = items.get(position);
        // `tip` is the word for the item's kind: type 1, type 2, and one shared word for every
        // other type. It is used later in the participation text.
        String tip = "";
        if (item.type == 1) {
            tip = "路演";
        } else if (item.type == 2) {
            tip = "调研";
        } else {
            tip = "会议";
        }

        // Only type 3 shows its own name without a code. Every other type shows the listed
        // company's name and its code in brackets, for example `listcoCode` 600000 gives
        // "[600000]".
        if (item.type == 3) {//如果是会议
            Util.setGone(holder.tvListcoCode);
            holder.tvListcoName.setText(item.name);
        } else {
            Util.setVisible(holder.tvListcoCode);
            holder.tvListcoName.setText(item.listcoName);
            holder.tvListcoCode.setText("[" + item.listcoCode + "]");
        }

        UtilMethod.setReviewResultTag(holder.rtStatusTag, item.attendStatus, "");
        switchOrientation(item.attendStatus.equals("2"), holder.llApprovaledContainer);

        StringBuilder luyanMessage = new StringBuilder(item.date);
        // For approved items the time text grows from the date. A type-2 item with date D, time T
        // and end date E shows "D T 至 E"; with an empty time it shows "D 至 E". Other items show
        // only the date and the time.
        if (item.attendStatus.equals("2")) {//如果是已批准,显示日期,时间,地点
            if (item.type == 2) {//如果是调研
                luyanMessage.append(UtilString.isEmpty(item.time) ? "" : " " + item.time);
                luyanMessage.append(UtilString.isEmpty(item.endDate) ? "" : " 至 " + item.endDate);
            } else {
                luyanMessage.append(UtilString.isEmpty(item.time) ? "" : " " + item.time);
            }

            // `city` is added as is, and each address part is appended only when it is not empty,
            // with no separator between parts.
            holder.tvLuyanAddress.setText(item.city + (UtilString.isEmpty(item.xyAddress) ? "" : item.xyAddress) + (UtilString.isEmpty(item.roadshowAddress) ? "" : item.roadshowAddress));
        } else {
            holder.tvLuyanAddress.setText(item.city);
        }
        holder.tvLuyanTime.setText(luyanMessage);
        //判断状态
        switch (item.attendStatus) {
            case "1":
            case "4":
                Util.setGone(holder.tvCancelReason,
                        holder.tvRejectReason, holder.llSignContainer,
                        holder.llSignStatusContainer,
                        holder.tvIsExpired, holder.vBottomLine,
                        holder.tvModifyStatus);
                break;
            case "2":
                Util.setGone(holder.tvCancelReason, holder.tvRejectReason, holder.tvIsExpired);
                Util.setGone(holder.tvModifyStatus);
                Util.setVisible(holder.vBottomLine);
                // A bar type outside 0–3 changes neither container, so the previous visibility
                // remains.
                switch (item.showAttendBarType) {
                    case 0:
                        Util.setGone(holder.llSignContainer, holder.llSignStatusContainer);
                        break;
                    case 1://可报名
                        Util.setVisible(holder.llSignContainer);
                        Util.setGone(holder.llSignStatusContainer);
                        break;
                    case 2://确定参加
                        Util.setVisible(holder.llSignStatusContainer);
                        Util.setGone(holder.llSignContainer);
                        holder.ivPartResult.setImageResource(R.mipmap.icon_luyan_part_clicked);
                        holder.tvPartResult.setText("是否参加该" + tip + ": 确定参加");
                        break;
                    case 3://不参加
                        Util.setVisible(holder.llSignStatusContainer);
                        Util.setGone(holder.llSignContainer);
                        holder.ivPartResult.setImageResource(R.mipmap.icon_luyan_notpart_clicked);
                        holder.tvPartResult.setText("是否参加该" + tip + ": 不参加");
                        break;
                }

                // Handlers are attached only when the sign-up bar is visible. Otherwise the old
                // handler stays on a hidden view. `position` is the value captured at this bind.
                if (holder.llSignContainer.getVisibility() == View.VISIBLE) {
                    holder.ivSignUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (signUpClickListener != null) {
                                MobEvent.trackEventById(207);
                                signUpClickListener.onLuyanSignUpClick(position, true);
                            }
                        }
                    });
                }
                if (holder.llSignContainer.getVisibility() == View.VISIBLE) {
                    holder.ivCancelSignUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (signUpClickListener != null) {
                                MobEvent.trackEventById(208);
                                signUpClickListener.onLuyanSignUpClick(position, false);
                            }
                        }
                    });
                }
                break;
            case "3":
                Util.setGone(holder.tvCancelReason, holder.tvModifyStatus, holder.llSignContainer, holder.llSignStatusContainer, holder
                        .tvIsExpired);
                Util.setVisible(holder.tvRejectReason, holder.vBottomLine);
                holder.tvRejectReason.setText("拒绝原因：" + item.memberReason);
                break;
            // `tvModifyStatus` is made visible here, but the tag checks further down set it again
            // for every row.
            case "5":
                Util.setGone(holder.tvRejectReason, holder.llSignContainer, holder.llSignStatusContainer, holder.tvIsExpired);
                Util.setVisible(holder.vBottomLine, holder.tvModifyStatus, holder.tvCancelReason);
                holder.tvCancelReason.setText("取消原因：" + item.memberReason);
                break;
            default:
                break;
        }

        // Runs after the status switch and overrides it: an expired row hides both sign containers
        // and disables the GPS icon whatever its status.
        if (item.isExpired == 1) {//已经过期
            Util.setVisible(holder.tvIsExpired);
            holder.ivLuyanGps.setImageResource(R.mipmap.icon_luyanlist_gps_expired);
            holder.ivLuyanGps.setEnabled(false);
            Util.setGone(holder.llSignStatusContainer, holder.llSignContainer);

            if (item.attendStatus.equals("2")) {//已批准
                holder.ivPartResult.setImageResource(R.mipmap.icon_luyan_part_expired);
            } else {
                holder.ivPartResult.setImageResource(R.mipmap.icon_luyan_notpart_expired);
            }
        } else {
            Util.setGone(holder.tvIsExpired);
            holder.ivLuyanGps.setImageResource(R.mipmap.icon_luyanlist_gps);
            holder.ivLuyanGps.setEnabled(true);
            if (item.attendStatus.equals("2")) {//已批准
                holder.ivPartResult.setImageResource(R.mipmap.icon_luyan_part_clicked);
            } else {
                holder.ivPartResult.setImageResource(R.mipmap.icon_luyan_notpart_clicked);
            }
        }

        // The cancleTag check below runs after this one: a cancelled row shows "已取消", and the
        // view is hidden only when the row is neither cancelled nor modified.
        if (item.updateTag == 1) {//如果已修改
            Util.setVisible(holder.tvModifyStatus);
            holder.tvModifyStatus.setText("已修改");
        } else {
            Util.setGone(holder.tvModifyStatus);
        }

        // Together with the check above, the final state of `tvModifyStatus` depends only on the
        // two tags. For example, `updateTag` 1 with `cancleTag` 1 shows the cancelled text.
        if (item.cancleTag == 1) {//如果已取消
            Util.setVisible(holder.tvModifyStatus);
            holder.tvModifyStatus.setText("已取消");
        } else if (item.updateTag != 1) {
            Util.setGone(holder.tvModifyStatus);
        }


        // A click handler exists only for approved, unexpired rows when a GPS listener is set.
        // Every other case clears it, so a reused row cannot fire a handler left from an earlier
        // item.
        if (item.attendStatus.equals("2") && item.isExpired == 0) {
            if (gpsClickListener != null) {
                holder.ivLuyanGps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobEvent.trackEventById(206);
                        gpsClickListener.onItemLongClick(holder.itemView, position);
                    }
                });
            } else {
                holder.ivLuyanGps.setOnClickListener(null);
            }
        } else {
            holder.ivLuyanGps.setOnClickListener(null);
        }

        // Uses the same three-way split on type as `tip`: 1, 2, and everything else.
        holder.tvLuyanAddressTip.setText(item.type == 1 ? "路演地点" : (item.type == 2) ? "调研地点" : "会议地点");

        holder.tvLuyanTimeTip.setText(item.type == 1 ? "路演时间" : (item.type == 2) ? "调研时间" : "会议时间");

        if (item.isLast) {//如果是最后一项 显示已全部加载
            Util.setVisible(holder.lastLineView, holder.noMoreProjView);
        } else {
            Util.setGone(holder.lastLineView, holder.noMoreProjView);
        }

        // Remarks show only for approved items with non-empty text.
        if (UtilString.isEmpty(item.remarks) || !item.attendStatus.equals("2")) {
            Util.setGone(holder.llRemark);
        } else {
            Util.setVisible(holder.llRemark);
            holder.tvRemark.setText(item.remarks);
        }

        // Recomputed from the final visibility of the four views, so it overrides the divider
        // settings in the switch. For example, an expired item with status "2" has both sign
        // containers hidden and no reason shown, so the line is hidden.
        if (holder.llSignStatusContainer.getVisibility() == View.GONE &&
                holder.llSignContainer.getVisibility() == View.GONE &&
                holder.tvCancelReason.getVisibility() == View.GONE &&
                holder.tvRejectReason.getVisibility() == View.GONE) {
            Util.setGone(holder.vBottomLine);
        } else {
            Util.setVisible(holder.vBottomLine);
        }

        // Called last, after all row state is set, so the swipe base class binds a fully prepared
        // holder.
        super.onBindViewHolder(holder, position);
    }

    public void setGpsClickListener(InterfaceOnItemClickListener gpsClickListener) {
        this.gpsClickListener = gpsClickListener;
    }

    public void setSignUpClickListener(OnLuyanSignUpClickListener signUpClickListener) {
        this.signUpClickListener = signUpClickListener;
    }

    /**
     * Expired items are always type 1. Otherwise status "1" or "2" gives 2 and other statuses give
     * 1. For example, "2" unexpired gives 2, "3" gives 1, and "2" expired gives 1. An index past
     * the list end also gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (items != null && items.size() > position) {
            String status = items.get(position).attendStatus;
            return items.get(position).isExpired == 1 ? 1 : "12".contains(status) ? 2 : 1;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View contentView, int viewType) {
        return createHolder(contentView, viewType);
    }

    /**
     * Fields are filled by `ButterKnife.bind` in the constructor. A tap anywhere on the row
     * reports the holder's current adapter position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.rtStatusTag)
        RoadshowTag rtStatusTag;
        @Bind(R.id.tvLuyanAddressTip)
        TextView tvLuyanAddressTip;
        @Bind(R.id.tvLuyanAddress)
        TextView tvLuyanAddress;
        @Bind(R.id.ivLuyanGps)
        ImageView ivLuyanGps;
        @Bind(R.id.tvLuyanTimeTip)
        TextView tvLuyanTimeTip;
        @Bind(R.id.tvLuyanTime)
        TextView tvLuyanTime;
        @Bind(R.id.llApprovaledContainer)
        LinearLayout llApprovaledContainer;
        @Bind(R.id.tvCancelReason)
        TextView tvCancelReason;
        @Bind(R.id.tvRejectReason)
        TextView tvRejectReason;
        @Bind(R.id.ivCancelSignUp)
        ImageView ivCancelSignUp;
        @Bind(R.id.ivSignUp)
        ImageView ivSignUp;
        @Bind(R.id.llSignContainer)
        LinearLayout llSignContainer;
        @Bind(R.id.tvPartResult)
        TextView tvPartResult;
        @Bind(R.id.ivPartResult)
        ImageView ivPartResult;
        @Bind(R.id.llSignStatusContainer)
        LinearLayout llSignStatusContainer;
        @Bind(R.id.tvIsExpired)
        TextView tvIsExpired;
        @Bind(R.id.vBottomLine)
        View vBottomLine;
        /**
         * Not annotated; the constructor looks these up with `findViewById`.
         */
        View noMoreProjView, lastLineView;
        @Bind(R.id.tvModifyStatus)
        TextView tvModifyStatus;
        @Bind(R.id.llRemark)
        LinearLayout llRemark;
        @Bind(R.id.tvRemark)
        TextView tvRemark;

        OnItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the adapter reads any field; `bindItem` relies on all annotated
            // views being present.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            noMoreProjView = itemView.findViewById(R.id.v_nomoreproj);
            lastLineView = itemView.findViewById(R.id.vLastLine);
        }

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // `getAdapterPosition` is read at click time, so it reflects moves since the bind.
                // It is `RecyclerView.NO_POSITION` when the item is gone.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
