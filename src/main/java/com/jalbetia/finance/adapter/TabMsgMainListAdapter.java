/*
 * Lists message categories from MessageMainList: one item_msg_mainlist row per DataEntity, showing
 * its type name, latest message title and time. bindItemViewHolder first hides both unread
 * markers. messageType then picks the icon and which marker, if any, to show again, and the row's
 * position picks one of two bottom lines. The entries list belongs to the caller and is read by
 * position only. A listener set through setOnItemClickListener is attached during binding and
 * receives the holder's layout position.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.MessageMainList;
import com.jalbetia.finance.util.Util;

import java.util.List;

public class TabMsgMainListAdapter extends RecyclerView.Adapter<TabMsgMainListAdapter.ViewHolder> {

    private Context context;
    private List<MessageMainList.DataEntity> entries;
    private InterfaceOnItemClickListener itemClickListener;

    public TabMsgMainListAdapter(Context context, List<MessageMainList.DataEntity> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_mainlist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public void bindItemViewHolder(final ViewHolder holder, int position) {
        MessageMainList.DataEntity item = entries.get(position);

        // set default gone
        Util.setGone(holder.ivMsgRedPoint, holder.tvMsgPointNumber);

        holder.tvMsgTitle.setText(item.messageTypeName);
        holder.tvMsgContent.setText(item.lastMessageTitle);
        holder.tvMsgTime.setText(item.lastMessageTime);

        // 底下两条线
        if (position == entries.size() - 1) {
            Util.setGone(holder.vBottomLine);
            Util.setVisible(holder.vBottomLineExpand);
        } else {
            Util.setVisible(holder.vBottomLine);
            Util.setGone(holder.vBottomLineExpand);
        }

        // hide or set point number and icon
        switch (item.messageType) {
            case 1:
                if (item.isUnread){
                    Util.setVisible(holder.ivMsgRedPoint);
                }
                holder.ivMsgTypeIcon.setImageResource(R.mipmap.icon_systemmsg_system);
                break;
            case 2:
                if (item.isUnread) {
                    Util.setVisible(holder.ivMsgRedPoint);
                }
                holder.ivMsgTypeIcon.setImageResource(R.mipmap.icon_systemmsg_projprogress);
                break;
            case 3:
                if (item.unreadCount > 0) {
                    Util.setVisible(holder.tvMsgPointNumber);
                    holder.tvMsgPointNumber.setText(String.valueOf(item.unreadCount));
                }
                holder.ivMsgTypeIcon.setImageResource(R.mipmap.icon_systemmsg_neworder);
                break;
            case 4:
                if (item.isUnread) {
                    Util.setVisible(holder.ivMsgRedPoint);
                }
                holder.ivMsgTypeIcon.setImageResource(R.mipmap.icon_proj_newsproj);
                break;
        }

        // add listener
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * ButterKnife.bind in the constructor fills every field and fails if the row lacks any of the
     * ids.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivMsgTypeIcon)
        ImageView ivMsgTypeIcon;

        @Bind(R.id.ivMsgRedPoint)
        ImageView ivMsgRedPoint;

        @Bind(R.id.tvMsgPointNumber)
        TextView tvMsgPointNumber;

        @Bind(R.id.tvMsgTitle)
        TextView tvMsgTitle;

        @Bind(R.id.tvMsgContent)
        TextView tvMsgContent;

        @Bind(R.id.tvMsgTime)
        TextView tvMsgTime;

        @Bind(R.id.vBottomLine)
        View vBottomLine;

        @Bind(R.id.vBottomLineExpand)
        View vBottomLineExpand;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
