// Stand-in for the older recyclerview-swipe name that 1.1.4 lacks: an adapter that builds each row from its content view; 1.1.4's SwipeMenuRecyclerView wraps the rows with their swipe menus.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }

    /**
     * Subclasses bind their rows; the menus are bound by the 1.1.4 wrapper.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
    }
}
