/*
 * Shows a RecyclerView list of system messages, with one row per entry in a list held by
 * reference. The adapter reads that list again on every count and bind. onCreateViewHolder hands
 * off to createItemViewHolder. onBindViewHolder casts the holder and passes it to bindItem, which
 * fills in the title, the content, the formatted time and the unread badge, and sets the divider
 * indent.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.SystemMessages;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilTime;

import java.util.List;

/**
 * 消息-系统消息列表adapter
 */

public class MsgSystemListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SystemMessages.DataEntity.MessageListEntity> messages;
    /**
     * Optional. Rows are given a click handler only if this is set before they are bound.
     */
    private InterfaceOnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (messages == null)
            return 0;
        return messages.size();
    }

    public MsgSystemListAdapter(Context context, List<SystemMessages.DataEntity.MessageListEntity> messages) {
        // Built from the same context that is later used for inflation. The final utilMethod field
        // is assigned only here.
        this.utilMethod = new UtilMethod(context);
        this.context = context;
        this.messages = messages;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_msg_system, parent, false);
        ViewHolder itemViewHolder = new ViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemViewHolder = (ViewHolder) holder;
        bindItem(itemViewHolder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        SystemMessages.DataEntity.MessageListEntity systemMsgInfo = messages.get(position);
        // Any non-zero unread value shows the badge with the text "1", and 0 passes an empty
        // string. For example, unread 3 still shows "1".
        utilMethod.setUnreadBadge(holder.unreadView, systemMsgInfo.unread == 0 ? "" : "1");
        holder.titleView.setText(systemMsgInfo.title);
        holder.contentView.setText(systemMsgInfo.content);
        String timeStr = UtilTime.formatChineseDate(systemMsgInfo.createTime);
        holder.timeView.setText(timeStr);
        //底部线条设置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.bottomLine.getLayoutParams();
        // The last row's divider runs edge to edge, and every other row's divider starts 15dp in.
        // Both branches set the margin because a recycled holder may carry the margin from an
        // earlier position.
        if (position == getItemCount() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(Util.dp2px(15f), 0, 0, 0);
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it follows items inserted or removed since binding.
                    itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder { //非静态内部类持有外部类的引用，如果它的生命周期更长，就很容易造成内存泄漏
        TextView titleView, contentView, timeView, unreadView;
        View bottomLine;
        public ViewHolder(View itemView) {//自定义viewholder的时候，一定要将viewholder的itemView传给父类的构造函数
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_msg_system_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_msg_system_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_msg_system_tip);
            unreadView = (TextView) itemView.findViewById(R.id.tv_msg_system_num);
            bottomLine = itemView.findViewById(R.id.view_msg_bottom_line);
        }
    }

    /**
     * Used only by bindItem to draw the unread badge.
     */
    private final UtilMethod utilMethod;

    @Override
    public int getItemViewType(int position) {
        // Row 0 reports type 0 and every other row type 1. createItemViewHolder inflates the same
        // layout whatever the type.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
