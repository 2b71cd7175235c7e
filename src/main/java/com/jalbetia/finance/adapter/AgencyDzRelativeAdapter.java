/*
 * Shows AgencyHistoryDxzfListEntity entries in a RecyclerView, one item_agency_dzlist row per
 * entry, with name and code always filled. The mode given at construction chooses which entry
 * fields fill the date, price and interest columns and whether the fifth column appears.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, and an optional
 * listener receives the row view and its layout position on click.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.dxzf.AgencyHistoryDxzfListEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;

public class AgencyDzRelativeAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<AgencyHistoryDxzfListEntity> entities;

    private InterfaceOnItemClickListener listener;
    /**
     * Any other value fills only name and code, leaving the remaining columns as inflated or as a
     * recycled row left them.
     */
    private int mode;//1 or 2: selects which columns are shown

    public AgencyDzRelativeAdapter(Context context, ArrayList<AgencyHistoryDxzfListEntity> entities, int mode) {
        this.context = context;
        this.entities = entities;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_agency_dzlist, null);
        return new ViewHolder(view);
    }

    public void bindHolder(final ViewHolder holder, int position) {
        AgencyHistoryDxzfListEntity entity = entities.get(position);

        holder.tvListcoCode.setText(String.format("[%s]", entity.listcoCode));
        holder.tvListcoName.setText(entity.listcoName);

        // The click handler is attached only if a listener is already set when the row binds, so
        // setOnItemClickListener must come before binding for rows to be clickable.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so it reflects where the row is
                    // now rather than where it was bound.
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        if (mode == 1) {
            holder.tvDate.setText(entity.dateNotice);
            // The rate goes through String.valueOf and parseDouble with a 0.0 default, so an
            // unparsable value shows as a rounded zero; the result is rounded to two places and
            // given a percent sign.
            holder.tvPrice.setText(String.format("%s%%", UtilString.round(UtilString.parseDouble(String.valueOf(entity.dxzfPriceRate), 0.0), 2)));

            // Empty or "--" shows "--" in grey; otherwise the percentage is coloured by
            // profitRateType, with type 1 taking one colour and every other type another.
            if (UtilString.isEmpty(entity.profitRateLimitlessMonth) || "--".equals(entity.profitRateLimitlessMonth)) {
                holder.tvInterest.setText("--");
                holder.tvInterest.setTextColor(Color.parseColor("#4d5561"));
            } else {
                holder.tvInterest.setText(String.format("%s%%", UtilString.round(UtilString.parseDouble(String.valueOf(entity.profitRateLimitlessMonth), 0.0), 2)));
                if (entity.profitRateType == 1) {
                    holder.tvInterest.setTextColor(Color.parseColor("#fe8d3a"));
                } else {
                    holder.tvInterest.setTextColor(Color.parseColor("#37ceb7"));
                }
            }

            // Mode 1 shows the fifth column and mode 2 hides it; each mode sets visibility
            // explicitly because holders are reused across rows.
            Util.setVisible(holder.llFifth);
            holder.tvFifth.setText(entity.amountMoney);

        } else if (mode == 2) {

            // Mode 2 shows the subscription fields as given, without any number formatting.
            holder.tvDate.setText(entity.dateSubscribe);
            holder.tvPrice.setText(entity.priceSubscribe);
            holder.tvInterest.setText(entity.amountMoneySubscribe);
            Util.setGone(holder.llFifth);
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvListcoName)
        TextView tvListcoName;
        @Bind(R.id.tvListcoCode)
        TextView tvListcoCode;
        @Bind(R.id.llListcoCode)
        LinearLayout llListcoCode;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.llDate)
        LinearLayout llDate;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.llPrice)
        LinearLayout llPrice;
        @Bind(R.id.tvInterest)
        TextView tvInterest;
        @Bind(R.id.llInterest)
        LinearLayout llInterest;
        @Bind(R.id.llAgencyDzItem)
        LinearLayout llAgencyDzItem;
        @Bind(R.id.tvFifth)
        TextView tvFifth;
        @Bind(R.id.llFifth)
        LinearLayout llFifth;

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields from the row view through the matching view binder.
            ButterKnife.bind(this, view);
        }
    }
}
