/*
 * Shows a product header followed by one row per AgencyHistoryDxzfListEntity. Position 0 has view
 * type 0 and is filled from productInfo; positions 1 to n have type 1 and show
 * entities.get(position - 1), so the item count is the list size plus one. createHolder inflates a
 * different layout per type, and bindHolder looks up that layout's views by id. Row clicks report
 * the entity index, the adapter position minus one, to an optional listener.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.dxzf.AgencyHistoryDxzfListEntity;
import com.jalbetia.finance.model.fundservice.ProductInfo;
import com.jalbetia.finance.view.AgencyProductInfoLL;

import java.util.ArrayList;

public class AgencyProductDzListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<AgencyHistoryDxzfListEntity> entities;
    private ProductInfo productInfo;

    public AgencyProductDzListAdapter(Context context, ArrayList<AgencyHistoryDxzfListEntity> entities, ProductInfo productInfo) {
        this.context = context;
        this.entities = entities;
        this.productInfo = productInfo;
    }

    @Override
    public int getItemCount() {
        // One slot is added for the header; a null list still yields the header alone.
        return entities == null ? 1 : entities.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {//type:0,1
        // Only the first position is the header; every other position is an entity row.
        if (position == 0) return 0;
        else return 1;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // Each type inflates its own layout, and bindHolder looks up views by ids from that
        // layout, so the type checks in both methods must agree.
        if (viewType == 1) {
            View view = View.inflate(context, R.layout.item_agency_product_dzlist, null);
            holder = new ViewHolder(view);
        } else {//type:0
            View view = View.inflate(context, R.layout.f_transferdetail_project, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    private InterfaceOnItemClickListener listener;

    public void bindHolder(final ViewHolder holder, final int position) {


        if (getItemViewType(position) == 1) {
            // Views are found by id on every bind, since the holder's fields carry no @Bind
            // annotations.
            holder.listcoNameView = (TextView) holder.itemView.findViewById(R.id.tvListcoName);
            holder.listcoCodeView = (TextView) holder.itemView.findViewById(R.id.tvListcoCode);
            holder.industryView = (TextView) holder.itemView.findViewById(R.id.tvIndustry);
            holder.finalPriceView = (TextView) holder.itemView.findViewById(R.id.tvFinalPrice);
            holder.dateView = (TextView) holder.itemView.findViewById(R.id.tvDate);
            holder.limitDataView = (TextView) holder.itemView.findViewById(R.id.tvLimitData);
            // Subtracting one skips the header: adapter position 3 reads entity 2.
            AgencyHistoryDxzfListEntity entity = entities.get(position - 1);

            holder.listcoCodeView.setText(String.format("[%s]", entity.listcoCode));
            holder.listcoNameView.setText(entity.listcoName);
            holder.industryView.setText(entity.industryName);
            holder.finalPriceView.setText(String.valueOf(entity.dxzfPriceFinal));
            holder.dateView.setText(entity.dateNotice);
            holder.limitDataView.setText(entity.dateLimitless);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is checked at click time, so one set after binding still
                        // works; clicking adapter position 3 reports index 2.
                        listener.onItemClick(holder.itemView, holder.getAdapterPosition() - 1);
                    }
                }
            });

        } else {//type:0
            holder.projectLayout = (RelativeLayout) holder.itemView.findViewById(R.id.rlTransferDetailProject);
            // The container is emptied first so that rebinding the header does not stack a second
            // info view.
            holder.projectLayout.removeAllViews();
            // Any missing link in the chain down to detailGroup hides the header entirely.
            if (productInfo == null || productInfo.data == null || productInfo.data.fundCompanyDetail == null
                    || productInfo.data.fundCompanyDetail.detailGroup == null) {
                holder.projectLayout.setVisibility(View.GONE);
            } else {
                holder.projectLayout.setVisibility(View.VISIBLE);
                // Padding is zeroed before the info view is added to fill the container.
                holder.projectLayout.setPadding(0, 0, 0, 0);
                AgencyProductInfoLL agencyProductInfoLL = new AgencyProductInfoLL(context, productInfo);
                holder.projectLayout.addView(agencyProductInfoLL);
            }
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        //list item views (type 1)
        TextView listcoNameView;
        TextView listcoCodeView;
        TextView industryView;
        TextView finalPriceView;
        TextView dateView;
        TextView limitDataView;

        //header container (type 0)
        RelativeLayout projectLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
