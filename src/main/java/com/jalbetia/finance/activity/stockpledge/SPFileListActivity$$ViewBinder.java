/*
 * Binds the activity's llContainer field to the view with id llContainer when bound, failing if
 * that view is absent. On unbind it sets the field back to null so the activity no longer holds
 * the view.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class SPFileListActivity$$ViewBinder<T extends com.jalbetia.finance.activity.stockpledge.SPFileListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view, R.id.llContainer, "field 'llContainer'");
  }

  @Override
  public void unbind(T target) {
    target.llContainer = null;
  }
}
