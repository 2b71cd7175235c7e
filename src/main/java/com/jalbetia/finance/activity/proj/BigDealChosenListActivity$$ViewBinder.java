/*
 * Binds the list, refresh layout, content area, no-network stub and the no-data block with its
 * image and text views of the featured bulk-deal list screen.
 */
package com.jalbetia.finance.activity.proj;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BigDealChosenListActivity$$ViewBinder<T extends com.jalbetia.finance.activity.proj.BigDealChosenListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id in the source and cast to its field's type; a missing id fails with
    // the quoted field name, so all nine views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rvView, "field 'rvView'");
    target.rvView = finder.castView(view, R.id.rvView, "field 'rvView'");
    view = finder.findRequiredView(source, R.id.srlView, "field 'srlView'");
    target.srlView = finder.castView(view, R.id.srlView, "field 'srlView'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.vStubNoNet, "field 'vStubNoNet'");
    target.vStubNoNet = finder.castView(view, R.id.vStubNoNet, "field 'vStubNoNet'");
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
   * Clears all nine fields that bind set, releasing the view references.
   */
  @Override public void unbind(T target) {
    target.rvView = null;
    target.srlView = null;
    target.llContent = null;
    target.vStubNoNet = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvNodataTipFirstLine = null;
    target.tvNodataTipSecondLine = null;
    target.llNoData = null;
  }
}
