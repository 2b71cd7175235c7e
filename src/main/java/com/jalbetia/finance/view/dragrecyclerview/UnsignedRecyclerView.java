/*
 * A grid RecyclerView without drag support that stores its span count, data and removal listener
 * through fluent setters. init() creates an UnsignedAdapter and a DragGridLayoutManager when
 * absent and then hands the stored state to them. Calls that need the adapter do nothing before
 * init().
 */
package com.jalbetia.finance.view.dragrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jalbetia.finance.view.dragrecyclerview.adapters.BaseRecyclerAdapter;
import com.jalbetia.finance.view.dragrecyclerview.adapters.BaseUnsignedAdapter;
import com.jalbetia.finance.view.dragrecyclerview.adapters.UnsignedAdapter;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnItemRemovedListener;

import java.util.List;

public class UnsignedRecyclerView extends RecyclerView {
    private OnItemRemovedListener itemRemovedListener;
    private BaseUnsignedAdapter adapter;
    private DragGridLayoutManager layoutManager;
    private List datas;
    private int spanCount = 4;

    public UnsignedRecyclerView(Context context) {
        super(context);
    }

    public UnsignedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnsignedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UnsignedRecyclerView setItemRemovedListener(OnItemRemovedListener itemRemovedListener) {
        this.itemRemovedListener = itemRemovedListener;
        return this;
    }

    public UnsignedRecyclerView setDatas(List datas) {
        // Keeps a reference to the caller's list, not a copy; it is handed to the adapter only in
        // init().
        this.datas = datas;
        return this;
    }

    public void addItem(Object item) {
        // Items added before init() are dropped, because the adapter does not exist yet.
        if (adapter != null) {
            adapter.addItem(item);
        }
    }

    public UnsignedRecyclerView setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public List getDatas() {
        // After init() the adapter's items are returned; before that, the list given to setDatas
        // is returned.
        if (getAdapter() instanceof BaseRecyclerAdapter) {
            return ((BaseRecyclerAdapter) getAdapter()).getItems();
        }
        return datas;
    }

    public void init() {
        // A repeat init() reuses the same adapter and layout manager and replaces the adapter's
        // items with the stored list again.
        if (adapter == null) {
            adapter = new UnsignedAdapter();
        }
        setAdapter(adapter);
        if (layoutManager == null) {
            layoutManager = new DragGridLayoutManager(getContext(), spanCount);
        }
        setLayoutManager(layoutManager);
        if (this.datas != null) {
            adapter.replaceItems(this.datas);
        }
        if (itemRemovedListener != null) {
            adapter.setItemRemovedListener(itemRemovedListener);
        }
    }
}
