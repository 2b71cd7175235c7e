/*
 * Lists AllocateListCellEntity items in a RecyclerView, inflating item_dxzfdetail_getdetail for
 * each row. It hands the entry, the click listener and the position to
 * DxzfHistoryHuopeiHolder.bindAllocate, which does all the row drawing.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.holder.DxzfHistoryHuopeiHolder;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.dxzf.AllocateListCellEntity;

import java.util.ArrayList;
import java.util.List;

public class DxzfDetailGetDetailAdapter extends RecyclerView.Adapter<DxzfHistoryHuopeiHolder> {

    private Context context;
    public List<AllocateListCellEntity> items;
    private InterfaceOnItemClickListener itemClickListener;//item的点击事件接口

    public DxzfDetailGetDetailAdapter(Context context, ArrayList<AllocateListCellEntity> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty. items is public, so callers may replace it, but they
        // must then notify the adapter themselves.
        return items == null ? 0 : items.size();
    }

    @Override
    public DxzfHistoryHuopeiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dxzfdetail_getdetail,parent, false);
        return new DxzfHistoryHuopeiHolder(view);
    }

    @Override
    public void onBindViewHolder(DxzfHistoryHuopeiHolder holder, int position) {
        // The listener is passed at bind time, so setOnItemClickListener should be called before
        // rows are bound.
        holder.bindAllocate(items.get(position), itemClickListener, position);
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
