/*
 * Fills the nine view fields of a PointCostRecordAdapter.ViewHolder from a record row and resets
 * them to null in unbind. Every lookup is required, so the row layout must have each id. Each view
 * is cast to its field's type: two ImageViews, five TextViews and two LinearLayouts. The bind
 * fails if a type differs.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class PointCostRecordAdapter$ViewHolder$$ViewBinder<T extends PointCostRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCommodity, "field 'ivCommodity'");
    target.ivCommodity = finder.castView(view, R.id.ivCommodity, "field 'ivCommodity'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvScoreCost, "field 'tvScoreCost'");
    target.tvScoreCost = finder.castView(view, R.id.tvScoreCost, "field 'tvScoreCost'");
    // ivAddToBucket is still required and bound here even though the adapter hides it on every
    // row.
    view = finder.findRequiredView(source, R.id.ivAddToBucket, "field 'ivAddToBucket'");
    target.ivAddToBucket = finder.castView(view, R.id.ivAddToBucket, "field 'ivAddToBucket'");
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    // llNoMore and llRect are both bound because the adapter shows exactly one of them per row,
    // depending on whether the item is the last.
    view = finder.findRequiredView(source, R.id.llNoMore, "field 'llNoMore'");
    target.llNoMore = finder.castView(view, R.id.llNoMore, "field 'llNoMore'");
    view = finder.findRequiredView(source, R.id.llRect, "field 'llRect'");
    target.llRect = finder.castView(view, R.id.llRect, "field 'llRect'");
  }

  /**
   * Clears the same nine fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivCommodity = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvScoreCost = null;
    target.ivAddToBucket = null;
    target.tvOrder = null;
    target.tvStatus = null;
    target.llNoMore = null;
    target.llRect = null;
  }
}
