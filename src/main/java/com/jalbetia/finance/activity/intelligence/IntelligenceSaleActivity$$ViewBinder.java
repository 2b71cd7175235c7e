/*
 * Wires each of the twelve view fields of IntelligenceSaleActivity to its layout id, and clears
 * them again. bind looks up every view in the given source, casts it to the field's type and
 * assigns it, reusing one local for each lookup. unbind sets the same twelve fields to null so the
 * activity stops holding the views.
 */
package com.jalbetia.finance.activity.intelligence;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class IntelligenceSaleActivity$$ViewBinder<T extends IntelligenceSaleActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup uses findRequiredView, so binding fails with an exception naming the field if any
   * id is missing from the inflated layout. None of the fields is ever left null after a
   * successful bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    // castView converts the found view to the declared field type. The quoted description is used
    // only in the error message when the cast fails.
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");

    view = finder.findRequiredView(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'");
    target.ivHeaderIcon = finder.castView(view, R.id.ivHeaderIcon, "field 'ivHeaderIcon'");

    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");

    view = finder.findRequiredView(source, R.id.llHeaderBanner, "field 'llHeaderBanner'");
    target.llHeaderBanner = finder.castView(view, R.id.llHeaderBanner, "field 'llHeaderBanner'");

    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");

    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");

    view = finder.findRequiredView(source, R.id.fivQuoteTime, "field 'fivQuoteTime'");
    target.fivQuoteTime = finder.castView(view, R.id.fivQuoteTime, "field 'fivQuoteTime'");

    view = finder.findRequiredView(source, R.id.svContainer, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.svContainer, "field 'svContainer'");

    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");

    view = finder.findRequiredView(source, R.id.rlContainer, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rlContainer, "field 'rlContainer'");

    view = finder.findRequiredView(source, R.id.llListcoName, "field 'llListcoName'");
    target.llListcoName = finder.castView(view, R.id.llListcoName, "field 'llListcoName'");

    view = finder.findRequiredView(source, R.id.tvDxzfTip, "field 'tvDxzfTip'");
    target.tvDxzfTip = finder.castView(view, R.id.tvDxzfTip, "field 'tvDxzfTip'");
  }

  /**
   * Must list exactly the fields bound above. Any field left out keeps a reference to its view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.ivHeaderIcon = null;
    target.tvHeader = null;
    target.llHeaderBanner = null;
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.fivQuoteTime = null;
    target.svContainer = null;
    target.tvCommit = null;
    target.rlContainer = null;
    target.llListcoName = null;
    target.tvDxzfTip = null;
  }
}
