/*
 * Binds the views of LastedDzProjListActivity's layout to that activity's fields, and clears those
 * fields again. bind looks up seventeen views by resource id in the given source and assigns each
 * one, cast to its field's type, to the target. unbind sets the same seventeen fields back to
 * null. bind has to run after the layout is in place and before any of those fields is read.
 */
package com.jalbetia.finance.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The bound type T lets bind write straight into the activity's package-visible fields, so every
 * field named here has to stay non-private in LastedDzProjListActivity.
 */
public class LastedDzProjListActivity$$ViewBinder<T extends com.jalbetia.finance.activity.home.LastedDzProjListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps first calls findRequiredView, which fails with the quoted field description
   * if the id is absent from source. It then calls castView, which converts the view to the
   * field's declared type. A layout that lacks one of these ids, or uses a different widget type
   * for it, stops binding at that entry.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDefault, "field 'tvDefault'");
    target.tvDefault = finder.castView(view, R.id.tvDefault, "field 'tvDefault'");
    view = finder.findRequiredView(source, R.id.llDefault, "field 'llDefault'");
    target.llDefault = finder.castView(view, R.id.llDefault, "field 'llDefault'");
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tvSecond, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.ivSecond, "field 'ivSecond'");
    target.ivSecond = finder.castView(view, R.id.ivSecond, "field 'ivSecond'");
    view = finder.findRequiredView(source, R.id.llSecond, "field 'llSecond'");
    target.llSecond = finder.castView(view, R.id.llSecond, "field 'llSecond'");
    view = finder.findRequiredView(source, R.id.tvThird, "field 'tvThird'");
    target.tvThird = finder.castView(view, R.id.tvThird, "field 'tvThird'");
    view = finder.findRequiredView(source, R.id.ivThird, "field 'ivThird'");
    target.ivThird = finder.castView(view, R.id.ivThird, "field 'ivThird'");
    view = finder.findRequiredView(source, R.id.llThird, "field 'llThird'");
    target.llThird = finder.castView(view, R.id.llThird, "field 'llThird'");
    view = finder.findRequiredView(source, R.id.llSortContainer, "field 'llSortContainer'");
    target.llSortContainer = finder.castView(view, R.id.llSortContainer, "field 'llSortContainer'");
    view = finder.findRequiredView(source, R.id.rvLastedDz, "field 'rvLastedDz'");
    target.rvLastedDz = finder.castView(view, R.id.rvLastedDz, "field 'rvLastedDz'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    // The resource id view_stub_no_net is stored in the field viewStubNoNet, and the description
    // string quotes the field name, so a lookup failure reports the field rather than the id.
    view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    target.viewStubNoNet = finder.castView(view, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    view = finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.ivNoData, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
    target.tvNodataTipFirstLine = finder.castView(view, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
    view = finder.findRequiredView(source, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
    target.tvNodataTipSecondLine = finder.castView(view, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
    view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the target stops holding
   * references to those views; any later read of them in the activity yields null.
   */
  @Override public void unbind(T target) {
    target.tvDefault = null;
    target.llDefault = null;
    target.tvSecond = null;
    target.ivSecond = null;
    target.llSecond = null;
    target.tvThird = null;
    target.ivThird = null;
    target.llThird = null;
    target.llSortContainer = null;
    target.rvLastedDz = null;
    target.llContent = null;
    target.viewStubNoNet = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvNodataTipFirstLine = null;
    target.tvNodataTipSecondLine = null;
    target.llNoData = null;
  }
}
