/*
 * Shows BigDealLastDealItem entries in item_bddeal rows through BigDealLastDealHolder, whose bind
 * does all of the filling. The list is passed to BDPresenter.markDuplicateDates at construction,
 * and updatePresenterData repeats that call on the same list. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindHolder.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.bigdeal.BDPresenter;
import com.jalbetia.finance.adapter.holder.BigDealLastDealHolder;
import com.jalbetia.finance.model.bigdeal.BigDealLastDealItem;

import java.util.ArrayList;

public class BDDealLastedAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList<BigDealLastDealItem>items;

    public BDDealLastedAdapter(Context context, ArrayList<BigDealLastDealItem> items){
        this.context=context;
        this.items=items;
        // The marking runs on the list the adapter keeps, before any row is bound.
        BDPresenter.markDuplicateDates(this.items);
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BigDealLastDealHolder) holder,position);
    }

    public BigDealLastDealHolder createHolder(ViewGroup parent, int viewType) {
        View view= View.inflate(context, R.layout.item_bddeal,null);
        return new BigDealLastDealHolder(view);
    }

    public void bindHolder(BigDealLastDealHolder holder, int position) {
        holder.bind(items.get(position),context,true,null);
    }

    public void updatePresenterData() {
        // A null list is skipped; otherwise the held list is marked again.
        if(items!=null){
            BDPresenter.markDuplicateDates(items);
        }
    }
}
