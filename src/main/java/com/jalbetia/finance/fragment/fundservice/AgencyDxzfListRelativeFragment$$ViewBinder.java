/*
 * Butter Knife binder for AgencyDxzfListRelativeFragment. bind looks up each annotated view in the
 * inflated layout and stores it in the matching fragment field, and unbind sets the same fields
 * back to null. The fragment's ButterKnife.bind call in onCreateView runs bind, and its
 * ButterKnife.unbind call in onDestroyView runs unbind, so the fields hold views only between
 * those two calls.
 */
package com.jalbetia.finance.fragment.fundservice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.ProgressView;

// Generated code from Butter Knife. Do not modify!
public class AgencyDxzfListRelativeFragment$$ViewBinder<T extends com.jalbetia.finance.fragment.fundservice.AgencyDxzfListRelativeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that the fragment inflated. Every lookup uses findRequiredView, so a
   * layout without any one of these ids fails the whole bind with an exception instead of leaving
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a view by id, then castView converts it to the field's declared type,
    // such as TextView or LinearLayout. The quoted field name only appears in the error message
    // when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.llListcoCode, "field 'llListcoCode'");
    target.llListcoCode = finder.castView(view, R.id.llListcoCode, "field 'llListcoCode'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ivDate, "field 'ivDate'");
    target.ivDate = finder.castView(view, R.id.ivDate, "field 'ivDate'");
    view = finder.findRequiredView(source, R.id.llDate, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.llDate, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ivPrice, "field 'ivPrice'");
    target.ivPrice = finder.castView(view, R.id.ivPrice, "field 'ivPrice'");
    view = finder.findRequiredView(source, R.id.llPrice, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.llPrice, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.ivInterest, "field 'ivInterest'");
    target.ivInterest = finder.castView(view, R.id.ivInterest, "field 'ivInterest'");
    view = finder.findRequiredView(source, R.id.llInterest, "field 'llInterest'");
    target.llInterest = finder.castView(view, R.id.llInterest, "field 'llInterest'");
    view = finder.findRequiredView(source, R.id.llSortContainer, "field 'llSortContainer'");
    target.llSortContainer = finder.castView(view, R.id.llSortContainer, "field 'llSortContainer'");
    // vTopBarGray5dp, vNodata and vLine are declared as plain View in the fragment, so the found
    // view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.vTopBarGray5dp, "field 'vTopBarGray5dp'");
    target.vTopBarGray5dp = view;
    // The field name and the layout id differ here: rvDzList is bound to R.id.recycler_view.
    // Renaming either side needs the annotation in the fragment changed to match.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'rvDzList'");
    target.rvDzList = finder.castView(view, R.id.recycler_view, "field 'rvDzList'");
    view = finder.findRequiredView(source, R.id.srlRefresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srlRefresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.llFifth, "field 'llFifth'");
    target.llFifth = finder.castView(view, R.id.llFifth, "field 'llFifth'");
    view = finder.findRequiredView(source, R.id.ivFifth, "field 'ivFifth'");
    target.ivFifth = finder.castView(view, R.id.ivFifth, "field 'ivFifth'");
    view = finder.findRequiredView(source, R.id.tvFifth, "field 'tvFifth'");
    target.tvFifth = finder.castView(view, R.id.tvFifth, "field 'tvFifth'");
    view = finder.findRequiredView(source, R.id.vNodata, "field 'vNodata'");
    target.vNodata = view;
    view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vLine = view;
    // pvLoad is cast to the app's own ProgressView, so the pvLoad view in the layout must be that
    // class or a subclass.
    view = finder.findRequiredView(source, R.id.pvLoad, "field 'pvLoad'");
    target.pvLoad = finder.castView(view, R.id.pvLoad, "field 'pvLoad'");
    view = finder.findRequiredView(source, R.id.llProfitRate, "field 'llProfitRate'");
    target.llProfitRate = finder.castView(view, R.id.llProfitRate, "field 'llProfitRate'");
    view = finder.findRequiredView(source, R.id.tvRequestAmount, "field 'tvRequestAmount'");
    target.tvRequestAmount = finder.castView(view, R.id.tvRequestAmount, "field 'tvRequestAmount'");
  }

  /**
   * Clears every field that bind set, in the same order. The fragment's network callbacks test
   * rvDzList for null after this runs to tell that the view has already been destroyed.
   */
  @Override public void unbind(T target) {
    target.tvListcoCode = null;
    target.llListcoCode = null;
    target.tvDate = null;
    target.ivDate = null;
    target.llDate = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.ivInterest = null;
    target.llInterest = null;
    target.llSortContainer = null;
    target.vTopBarGray5dp = null;
    target.rvDzList = null;
    target.srlRefresh = null;
    target.llFifth = null;
    target.ivFifth = null;
    target.tvFifth = null;
    target.vNodata = null;
    target.vLine = null;
    target.pvLoad = null;
    target.llProfitRate = null;
    target.tvRequestAmount = null;
  }
}
