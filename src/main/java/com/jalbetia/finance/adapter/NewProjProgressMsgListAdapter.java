/*
 * Shows project-progress messages in a RecyclerView, inflating one row per list entry and filling
 * it with the title, the HTML-rendered content and the time. The list passed to the constructor is
 * kept by reference and read on each bind. ButterKnife fills each holder's fields when the holder
 * is created. A click listener, if registered before binding, reports the row view and its
 * position.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.NewProjProgressMessageListResult;
import com.jalbetia.finance.util.Util;

import java.util.List;

public class NewProjProgressMsgListAdapter extends RecyclerView.Adapter<NewProjProgressMsgListAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder never reads it.
     */
    private List<NewProjProgressMessageListResult.DataEntity.MessageListEntity> messages;
    private InterfaceOnItemClickListener itemClickListener;

    public NewProjProgressMsgListAdapter(Context context, List<NewProjProgressMessageListResult.DataEntity.MessageListEntity> messages) {
        this.context = context;
        this.messages = messages;
    }


    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_projprogress_msglist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        NewProjProgressMessageListResult.DataEntity.MessageListEntity messageListEntity = messages.get(position);

        holder.tvTitle.setText(messageListEntity.title);
        // Content is parsed as HTML, so markup in the message renders as styled text rather than
        // as raw tags.
        holder.tvContent.setText(Html.fromHtml(messageListEntity.content));
        holder.tvTime.setText(messageListEntity.time);

        // The bottom view is shown only for entries flagged as last and is set gone otherwise.
        // Both branches are needed because holders are reused across positions.
        if (messageListEntity.isLast) Util.setVisible(holder.vBottom);
        else Util.setGone(holder.vBottom);

        // Checked at bind time: rows bound before setOnItemClickListener is called get no click
        // handler until they are bound again, and the reported position is the one given at this
        // bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.llCheckDetail)
        LinearLayout llCheckDetail;
        @Bind(R.id.vBottom)
        View vBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
