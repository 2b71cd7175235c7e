/*
 * Holds the list that every adapter here shares and sizes the RecyclerView from it; subclasses add
 * the binding and the move and remove callbacks of OnItemChangeListener.
 */
package com.jalbetia.finance.view.dragrecyclerview.adapters;

import android.support.v7.widget.RecyclerView;

import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnItemChangeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements OnItemChangeListener<T> {
    protected List<T> items = new ArrayList<>();


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceItems(List<T> newItems) {
        items.clear();
        // Copies into the existing list, so references obtained earlier from getItems see the new
        // contents.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // Returns the live list itself, not a copy.
        return items;
    }
}
