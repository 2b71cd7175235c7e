/*
 * Shows a list of large-deal orders in a RecyclerView, one item layout per BigDealListItem.
 * onCreateViewHolder delegates to createHolder, which inflates the layout and lets ButterKnife
 * fill the ViewHolder fields. onBindViewHolder delegates to bindItem, which writes the buyer,
 * status tag, price, quantity and time, and toggles the rating block by status. An optional item
 * click listener, set through setOnItemClickListener, is wired onto each row at bind time.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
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
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.RatingBar;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.ArrayList;

public class BigDealDealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list reference; a null list gives an empty adapter.
     */
    private ArrayList<BigDealListItem> items;
    private Context context;

    private InterfaceOnItemClickListener listener;

    public BigDealDealAdapter(Context context, ArrayList<BigDealListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; the RecyclerView attaches the row itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_bigdeal_deal, parent, false);
        ViewHolder vh = new ViewHolder(root);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {

        BigDealListItem item = items.get(position);
        holder.tvBuyer.setText(item.buyerName);
        UtilMethod.setOrderStatusTag(holder.rtOrderStatusText, item.status, item.stausValue);
        holder.tvCol1Value.setText(item.price);
        holder.tvCol2Value.setText(item.quantity);
        holder.tvCol3Value.setText(item.transactionTime);
        // Columns 1 and 2 get fixed unit labels, and column 3 keeps whatever unit its layout
        // defines.
        holder.tvCol1Unit.setText("元/股");
        holder.tvCol2Unit.setText("万股");


        // Only status "150" shows the rating block, and item.status must be non-null because
        // equals is called on it. Each branch sets visibility explicitly, because a recycled
        // holder still carries the state of the item it showed before.
        if (item.status.equals("150")) {
            Util.setVisible(holder.llStarStatus);
            // A rated item shows the rating bar set to starNum; an unrated one hides the bar and
            // shows a differently colored label.
            if (item.isStar) {
                holder.tvEvaluateStatus.setText("已评价");
                holder.tvEvaluateStatus.setTextColor(Color.parseColor("#7c8594"));

                Util.setVisible(holder.rbEvaluate);
                holder.rbEvaluate.setStar(item.starNum);


            } else {
                holder.tvEvaluateStatus.setText("未评价");
                holder.tvEvaluateStatus.setTextColor(Color.parseColor("#f8a400"));
                Util.setGone(holder.rbEvaluate);
            }


        } else {
            Util.setGone(holder.llStarStatus);

        }


        // The listener is read at bind time, so it must be set before rows are bound; rows bound
        // earlier get no click handling until they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.getAdapterPosition() is evaluated when the click happens, not captured at bind.
                    listener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }

    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The fields are package-private so that the generated ViewBinder can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvBuyer)
        TextView tvBuyer;
        @Bind(R.id.tvBuyerTip)
        TextView tvBuyerTip;
        @Bind(R.id.rtOrderStatusText)
        RoadshowTag rtOrderStatusText;
        @Bind(R.id.rbEvaluate)
        RatingBar rbEvaluate;
        @Bind(R.id.tvEvaluateStatus)
        TextView tvEvaluateStatus;
        @Bind(R.id.tvCol1Value)
        TextView tvCol1Value;
        @Bind(R.id.tvCol1Unit)
        TextView tvCol1Unit;
        @Bind(R.id.tvCol1Display)
        TextView tvCol1Display;
        @Bind(R.id.tvCol2Value)
        TextView tvCol2Value;
        @Bind(R.id.tvCol2Unit)
        TextView tvCol2Unit;
        @Bind(R.id.tvCol2Display)
        TextView tvCol2Display;
        @Bind(R.id.tvCol3Value)
        TextView tvCol3Value;
        @Bind(R.id.tvCol3Unit)
        TextView tvCol3Unit;
        @Bind(R.id.tvCol3Display)
        TextView tvCol3Display;
        @Bind(R.id.llContent)
        LinearLayout llContent;
        @Bind(R.id.llStarStatus)
        LinearLayout llStarStatus;



        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field from itemView; each id must exist in item_bigdeal_deal, or
            // binding fails.
            ButterKnife.bind(this, itemView);

        }
    }

}
