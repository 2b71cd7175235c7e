/*
 * Displays saved search keywords in a RecyclerView, one row per string, and routes two kinds of
 * taps to a single listener. Tapping the row calls onItemClick, and tapping the delete icon calls
 * onItemLongClick, each with the row view and the bound position. Handlers are attached on every
 * bind and check for the listener only when tapped, so a listener registered after binding still
 * receives events.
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

import java.util.ArrayList;

public class NewsHistorySearchAdapter extends RecyclerView.Adapter<NewsHistorySearchAdapter.ViewHolder> {


    private Context context;
    private InterfaceOnItemClickListener itemClickListener;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private ArrayList<String> keywords;

    public NewsHistorySearchAdapter(Context context, ArrayList<String> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_news_history, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The keyword is shown as-is; the position, not the string, is what reaches the listener.
        final String keyword = keywords.get(position);
        holder.tvListcoName.setText(keyword);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        // The delete icon reuses the long-click callback, so whatever the listener does in
        // onItemLongClick is what a delete tap triggers for that position.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(holder.itemView, position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivImageHistory)
        ImageView ivImageHistory;
        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.ivDelete)
        ImageView ivDelete;
        @Bind(R.id.llListco)
        LinearLayout llListco;
        @Bind(R.id.vLine)
        View vLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through NewsHistorySearchAdapter$ViewHolder$$ViewBinder, so
            // every bound id must exist in item_news_history.
            ButterKnife.bind(this, itemView);
        }
    }
}
