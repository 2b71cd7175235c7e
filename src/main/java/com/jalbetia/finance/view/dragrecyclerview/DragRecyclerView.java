/*
 * A grid RecyclerView set up in two phases: fluent setters store listeners, data, and span count,
 * and init() builds a DragAdapter and DragGridLayoutManager if none exist and pushes that stored
 * state into them. init() also creates an ItemTouchHelper from a DragItemTouchHelperCallBack
 * sharing fixedCount with the adapter, and onStartDrag routes drag requests from items to it.
 * Setters called after init() change only the fields here, not the adapter, and the methods that
 * use adapter or touchHelper need init() to have run.
 */
package com.jalbetia.finance.view.dragrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.jalbetia.finance.view.dragrecyclerview.adapters.BaseDragAdapter;
import com.jalbetia.finance.view.dragrecyclerview.adapters.BaseRecyclerAdapter;
import com.jalbetia.finance.view.dragrecyclerview.adapters.DragAdapter;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.DragItemStartListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.DragItemTouchHelperCallBack;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnBackToNormalListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnItemClickListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnItemRemovedListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnLongPressListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnSortModeListener;
import com.jalbetia.finance.view.dragrecyclerview.values.Status;

import java.util.ArrayList;
import java.util.List;

public class DragRecyclerView extends RecyclerView implements DragItemStartListener {
    private OnItemClickListener itemClickListener;
    private OnItemRemovedListener itemRemovedListener;
    private OnLongPressListener longPressListener;
    private OnSortModeListener sortModeListener;
    private OnBackToNormalListener backToNormalListener;
    private BaseDragAdapter adapter;
    private ItemTouchHelper touchHelper;
    private DragGridLayoutManager layoutManager;
    /**
     * Passed in init() to both the adapter and the drag callback; nothing here assigns another
     * value, so both get 0.
     */
    private int fixedCount = 0;
    private List datas;
    private int spanCount = 4;

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRecyclerView setBackToNormalListener(OnBackToNormalListener listener) {
        backToNormalListener = listener;
        return this;
    }

    public DragRecyclerView setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public DragRecyclerView setItemRemovedListener(OnItemRemovedListener itemRemovedListener) {
        this.itemRemovedListener = itemRemovedListener;
        return this;
    }

    /**
     * Copies the given items into a list owned by this view, so later changes to the caller's list
     * are not seen; the copy reaches the adapter only in init().
     */
    public DragRecyclerView setDatas(List datas) {
        if (this.datas == null) {
            this.datas = new ArrayList();
        }
        this.datas.clear();
        this.datas.addAll(datas);
        return this;
    }

    public void insertItem(Object item) {
        // Inserts at position 0, ahead of existing items; needs init() to have created the
        // adapter.
        adapter.addItem(0, item);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // Needs touchHelper, which exists only after init().
        touchHelper.startDrag(holder);
    }

    public DragRecyclerView setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public List getDatas() {
        // Once a BaseRecyclerAdapter is installed, its live items are returned instead of the copy
        // stored by setDatas.
        if (getAdapter() instanceof BaseRecyclerAdapter) {
            return ((BaseRecyclerAdapter) getAdapter()).getItems();
        }
        return datas;
    }

    public Status getLongPressMode() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter instanceof BaseDragAdapter) {
            return ((BaseDragAdapter) adapter).getStatus();
        }
        // Without a BaseDragAdapter installed, the view always reports NORMAL.
        return Status.NORMAL;
    }

    public void removeItem(int position) {
        // Removal goes through the adapter only when an item-removed listener has been set;
        // otherwise the call does nothing.
        if (itemRemovedListener != null) {
            adapter.onItemRemove(position);
        }
    }

    public void startSortMode() {
        if (adapter != null) {
            adapter.startSortMode();
        }
    }

    public void backToNormal() {
        if (adapter != null) {
            adapter.exitSortMode();
        }
        // The listener is notified even when no adapter exists yet.
        if (backToNormalListener != null) {
            backToNormalListener.onBackToNormal();
        }
    }

    public void init() {
        // Reuses an existing adapter and layout manager, so a second init() keeps the same
        // instances instead of replacing them.
        if (adapter == null) {
            adapter = new DragAdapter(this);
        }
        setAdapter(adapter);
        if (layoutManager == null) {
            layoutManager = new DragGridLayoutManager(getContext(), spanCount);
        }
        setLayoutManager(layoutManager);
        if (this.datas != null) {
            adapter.replaceItems(this.datas);
        }
        if (itemClickListener != null) {
            adapter.setItemClickListener(itemClickListener);
        }
        if (longPressListener != null) {
            adapter.setLongPressListener(longPressListener);
        }
        if (itemRemovedListener != null) {
            adapter.setItemRemovedListener(itemRemovedListener);
        }
        if (sortModeListener != null) {
            adapter.setSortModeListener(sortModeListener);
        }
        // fixedCount goes both to the adapter and to the drag callback.
        adapter.setFixedCount(fixedCount);
        DragItemTouchHelperCallBack callback = new DragItemTouchHelperCallBack(adapter, fixedCount);
        // Attaching the helper lets the callback handle drags started through onStartDrag.
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(this);
    }
}
