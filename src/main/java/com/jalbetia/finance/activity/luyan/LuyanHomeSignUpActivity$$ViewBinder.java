/*
 * Binds the ten view fields of LuyanHomeSignUpActivity to views found by resource id, and clears
 * them again. bind looks up each id through the ButterKnife Finder in source, casts the view to
 * the field's declared type and assigns it to target. unbind sets the same fields back to null so
 * the activity stops holding the views. bind has to run before any of these fields is read,
 * because the activity uses them right after ButterKnife.bind(this).
 */
package com.jalbetia.finance.activity.luyan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.intercept.InterceptSwipeRefreshLayout;

public class LuyanHomeSignUpActivity$$ViewBinder<T extends com.jalbetia.finance.activity.luyan.LuyanHomeSignUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the inflated layout. The quoted description
   * names the field so that failure can be traced to it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup, because each view is needed only until it has been
    // cast and assigned.
    View view;
    view = finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.ivNoData, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
    target.tvNodataTipFirstLine = finder.castView(view, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
    view = finder.findRequiredView(source, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
    target.tvNodataTipSecondLine = finder.castView(view, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
    view = finder.findRequiredView(source, R.id.ivNoDataBanner, "field 'ivNoDataBanner'");
    target.ivNoDataBanner = finder.castView(view, R.id.ivNoDataBanner, "field 'ivNoDataBanner'");
    view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    target.viewStubNoNet = finder.castView(view, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
    target.idStickynavlayoutInnerscrollview = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, so no bound view stays reachable from the target
    // after unbinding.
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvNodataTipFirstLine = null;
    target.tvNodataTipSecondLine = null;
    target.ivNoDataBanner = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewStubNoNet = null;
    target.idStickynavlayoutInnerscrollview = null;
  }
}
