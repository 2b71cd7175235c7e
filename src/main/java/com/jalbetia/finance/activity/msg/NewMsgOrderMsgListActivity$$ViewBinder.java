/*
 * Finds the two required views by id in the source, casts them and stores them in the activity's
 * rootRecyclerView and refreshLayout fields; unbind sets both fields back to null.
 */
package com.jalbetia.finance.activity.msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class NewMsgOrderMsgListActivity$$ViewBinder<T extends NewMsgOrderMsgListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the target field in the error that ButterKnife raises when
        // no view with this id exists.
        view = finder.findRequiredView(source, R.id.root_recycler_view, "field 'rootRecyclerView'");
        target.rootRecyclerView = finder.castView(view, R.id.root_recycler_view, "field 'rootRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    /**
     * The fields stay null after this until bind runs again.
     */
    @Override public void unbind(T target) {
        target.rootRecyclerView = null;
        target.refreshLayout = null;
    }
}
