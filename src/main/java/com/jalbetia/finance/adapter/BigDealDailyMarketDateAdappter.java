/*
 * Lists StructDate entries as day cells, each showing the weekday text and the day number, and
 * marks one position as selected. The selection lives in selectedPosition, which starts at 0 and
 * changes on a row click while a listener is set or through setSelectedPosition; binding reads it
 * to style the day number. Clicks report code 0, the position and the StructDate to an
 * OnOtherButtonClickListener.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.proj.StructDate;

import java.util.List;

public class BigDealDailyMarketDateAdappter extends RecyclerView.Adapter {

    private int selectedPosition;
    List<StructDate> dates;
    Context context;

    public BigDealDailyMarketDateAdappter(Context context, List<StructDate> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        return dates == null ? 0 : dates.size();
    }

    public DailyHolder createDailyHolder(ViewGroup viewGroup, int viewType){
        // Inflated with no parent, so the row is not attached here and RecyclerView adds it later.
        View rootView = View.inflate(context, R.layout.item_bigdeal_daily_date, null );
        return new DailyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindDailyHolder((DailyHolder) viewHolder,position );
    }

    public void bindDailyHolder(DailyHolder holder, final int position) {
        final StructDate date = dates.get(position);
        holder.tvDay.setText(String.valueOf(date.day));
        holder.tvWeedDay.setText(date.getWeekDay());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection only moves when a listener is set; the adapter triggers no rebind
                // itself, so highlights change only when rows are bound again.
                if (listener != null) {
                    selectedPosition = position;
                    listener.onOtherButtonClick(0, position, date);
                }
            }
        });

        // Both branches set color and background so a reused cell drops the highlight it had for
        // another position.
        if (position == selectedPosition) {
            holder.tvDay.setTextColor(Color.parseColor("#ffffff"));
            holder.tvDay.setBackgroundResource(R.drawable.bg_black_oval);
        } else {
            holder.tvDay.setTextColor(Color.parseColor("#8a8f99"));
            // Resource id 0 clears the background.
            holder.tvDay.setBackgroundResource(0);
        }
    }

    OnOtherButtonClickListener listener;
    public void setListener(OnOtherButtonClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createDailyHolder(viewGroup,viewType);
    }



    public static class DailyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tvWeedDay)
        TextView tvWeedDay;

        @Bind(R.id.tvDay)
        TextView tvDay;

        public DailyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Stores the index without rebinding any row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
