/*
 * Connects BigDealChosenHolder's five view fields to its row layout and clears them on unbind. A
 * missing id fails in bind with the quoted field name. vTopLine and vBottomLine are stored as
 * plain Views with no cast, while tvName, tvDesc and llTags are cast to their declared types.
 */
package com.jalbetia.finance.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BigDealChosenHolder$$ViewBinder<T extends BigDealChosenHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vTopLine, "field 'vTopLine'");
    target.vTopLine = view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.llTags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.llTags, "field 'llTags'");
    view = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    target.vBottomLine = view;
  }

  /**
   * Nulls the same five fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.vTopLine = null;
    target.tvName = null;
    target.tvDesc = null;
    target.llTags = null;
    target.vBottomLine = null;
  }
}
