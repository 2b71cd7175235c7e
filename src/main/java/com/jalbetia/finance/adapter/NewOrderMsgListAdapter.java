/*
 * Shows a RecyclerView list of order messages. Each row shows a title, a time, two optional
 * content lines, the first data group of the message drawn by an OrderPageGroupView, and a bottom
 * view shown only on the entry flagged last. The message list is kept by reference and read on
 * each count and bind. onBindViewHolder casts the holder and passes it to bindItem. The ViewHolder
 * gets its fields from ButterKnife.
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
import com.jalbetia.finance.model.NewOrderMessageListResult;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.OrderPageGroupView;

import java.util.List;

/**
 * 新订单消息list
 */

public class NewOrderMsgListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NewOrderMessageListResult.DataEntity.MessageListEntity> messages;
    /**
     * Optional. It reaches only the rows bound after it is set.
     */
    private InterfaceOnItemClickListener itemClickListener;


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (messages == null)
            return 0;
        return messages.size();
    }

    public NewOrderMsgListAdapter(Context context, List<NewOrderMessageListResult.DataEntity.MessageListEntity> messages) {
        this.context = context;
        this.messages = messages;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_projprogress_msglist, parent, false);
        ViewHolder itemViewHolder = new ViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemViewHolder = (ViewHolder) holder;
        bindItem(itemViewHolder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        NewOrderMessageListResult.DataEntity.MessageListEntity messageListEntity = messages.get(position);
        holder.tvTitle.setText(messageListEntity.title);
        holder.tvTime.setText(messageListEntity.time);
        // Each content line is hidden when its text is empty and shown otherwise. Both branches
        // are needed because a recycled holder may still have the opposite state.
        if (UtilString.isEmpty(messageListEntity.content)) {
            Util.setGone(holder.tvContent);
        } else {
            Util.setVisible(new View[]{holder.tvContent});
            holder.tvContent.setText(messageListEntity.content);
        }
        if (UtilString.isEmpty(messageListEntity.dxzfOrderContent)) {
            Util.setGone(holder.tvContentBottom);
        } else {
            Util.setVisible(new View[]{holder.tvContentBottom});
            holder.tvContentBottom.setText(messageListEntity.dxzfOrderContent);
        }
        // The container is always made visible and then emptied. When dataGroup is null or empty,
        // the row keeps a visible but empty container.
        Util.setVisible(new View[]{holder.llGroupContainer});
        // Clearing first keeps a reused holder from stacking a second group view on top of the old
        // one.
        UtilMethod.clearLayouts(new LinearLayout[]{holder.llGroupContainer});//防止重复操作
        if (messageListEntity.dataGroup != null && messageListEntity.dataGroup.size() > 0) {
            //只显示第一组数据
            holder.llGroupContainer.addView(new OrderPageGroupView(context, messageListEntity.dataGroup.get(0), false, true));
        }
        //最后一项显示底部视图
        if (messageListEntity.isLast) {
            // The last-row marker comes from the isLast flag in the data, not from the position.
            Util.setVisible(new View[]{holder.vBottom});
        } else {
            Util.setGone(holder.vBottom);
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when the row was bound. It stays fixed
                    // until the row is bound again, even if items move in the meantime.
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder { //非静态内部类持有外部类的引用，如果它的生命周期更长，就很容易造成内存泄漏

        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.llCheckDetail)
        LinearLayout llCheckDetail;
        @Bind(R.id.llGroupContainer)
        LinearLayout llGroupContainer;
        @Bind(R.id.vBottom)
        View vBottom;
        @Bind(R.id.tvContentBottom)
        TextView tvContentBottom;

        public ViewHolder(View itemView) {//自定义viewholder的时候，一定要将viewholder的itemView传给父类的构造函数
            super(itemView);
            // Fills the @Bind fields through NewOrderMsgListAdapter$ViewHolder$$ViewBinder. Every
            // listed id must exist in itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every row uses the same holder and layout, whatever the viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
