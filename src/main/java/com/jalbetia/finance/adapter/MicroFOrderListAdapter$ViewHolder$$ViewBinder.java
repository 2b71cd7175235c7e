/*
 * Binds the six view fields of MicroFOrderListAdapter.ViewHolder for ButterKnife. bind looks up
 * each id in the source view, requiring it to exist, and casts it where the field's type is
 * narrower than View; unbind sets every field back to null.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class MicroFOrderListAdapter$ViewHolder$$ViewBinder<T extends MicroFOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.rtProjStatusText, "field 'rtProjStatusText'");
    target.rtProjStatusText = finder.castView(view, R.id.rtProjStatusText, "field 'rtProjStatusText'");
    view = finder.findRequiredView(source, R.id.vLastLine, "field 'vLastLine'");
    // The two plain View fields take the found view without a cast.
    target.vLastLine = view;
    view = finder.findRequiredView(source, R.id.v_nomoreproj, "field 'vNoMoreProj'");
    target.vNoMoreProj = view;
    view = finder.findRequiredView(source, R.id.llFundContainer, "field 'llFundContainer'");
    target.llFundContainer = finder.castView(view, R.id.llFundContainer, "field 'llFundContainer'");
  }

  /**
   * Drops the references so the holder no longer points at the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.rtProjStatusText = null;
    target.vLastLine = null;
    target.vNoMoreProj = null;
    target.llFundContainer = null;
  }
}
