/*
 * Lists system messages in a RecyclerView, inflating one row per entry and filling it with the
 * title, content and time. Unlike the progress-message list, content is set as plain text, so any
 * markup appears literally. ButterKnife fills each holder's fields at construction, and an
 * optional click listener receives the row view and the bound position.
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
import com.jalbetia.finance.model.NewSystemMessageListResult;

import java.util.List;

public class NewSystemMsgListAdapter extends RecyclerView.Adapter<NewSystemMsgListAdapter.ViewHolder> {

    private Context context;
    private List<NewSystemMessageListResult.DataEntity.MessageListEntity> messages;
    private InterfaceOnItemClickListener itemClickListener;

    public NewSystemMsgListAdapter(Context context, List<NewSystemMessageListResult.DataEntity.MessageListEntity> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created and messages.get is never reached.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching, leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_msglist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        NewSystemMessageListResult.DataEntity.MessageListEntity messageListEntity = messages.get(position);

        holder.tvTitle.setText(messageListEntity.title);
        holder.tvContent.setText(messageListEntity.content);
        holder.tvTime.setText(messageListEntity.time);

        // The handler is attached only if a listener exists when the row is bound; registering one
        // later affects only rows bound afterwards.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at this bind, not the holder's current
                    // adapter position.
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    public void setOnItemClickListener(InterfaceOnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.vBottomLine)
        View vBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
