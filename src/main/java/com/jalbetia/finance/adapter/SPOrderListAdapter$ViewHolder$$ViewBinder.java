/*
 * Connects each view field of an SPOrderListAdapter.ViewHolder to the view with the matching id
 * inside a list row, and clears them again. bind looks up twelve ids in the source and casts the
 * typed ones to their field types. unbind nulls the same twelve fields, so the holder stops
 * referencing the row's views.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class SPOrderListAdapter$ViewHolder$$ViewBinder<T extends SPOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every id here must exist in the row layout; castView likewise names the field
    // when the found view does not match the field's type.
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.tvStar, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tvStar, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.rtProjStatusText, "field 'rtProjStatusText'");
    target.rtProjStatusText = finder.castView(view, R.id.rtProjStatusText, "field 'rtProjStatusText'");
    view = finder.findRequiredView(source, R.id.llProjValue, "field 'llProjValue'");
    target.llProjValue = finder.castView(view, R.id.llProjValue, "field 'llProjValue'");
    view = finder.findRequiredView(source, R.id.llProjTop, "field 'llProjTop'");
    target.llProjTop = finder.castView(view, R.id.llProjTop, "field 'llProjTop'");
    view = finder.findRequiredView(source, R.id.llMiddleProjContainer, "field 'llMiddleProjContainer'");
    target.llMiddleProjContainer = finder.castView(view, R.id.llMiddleProjContainer, "field 'llMiddleProjContainer'");
    view = finder.findRequiredView(source, R.id.llMiddleProj, "field 'llMiddleProj'");
    target.llMiddleProj = finder.castView(view, R.id.llMiddleProj, "field 'llMiddleProj'");
    view = finder.findRequiredView(source, R.id.llBottomContainer, "field 'llBottomContainer'");
    target.llBottomContainer = finder.castView(view, R.id.llBottomContainer, "field 'llBottomContainer'");
    view = finder.findRequiredView(source, R.id.tvProjOrderName, "field 'tvProjOrderName'");
    target.tvProjOrderName = finder.castView(view, R.id.tvProjOrderName, "field 'tvProjOrderName'");
    // The last two fields are declared as plain View, so the found view is assigned without a
    // cast; the id v_nomoreproj is spelled differently from the field vNoMoreProj.
    view = finder.findRequiredView(source, R.id.v_nomoreproj, "field 'vNoMoreProj'");
    target.vNoMoreProj = view;
    view = finder.findRequiredView(source, R.id.vLastLine, "field 'vLastLine'");
    target.vLastLine = view;
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here, in the same order.
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.tvStar = null;
    target.rtProjStatusText = null;
    target.llProjValue = null;
    target.llProjTop = null;
    target.llMiddleProjContainer = null;
    target.llMiddleProj = null;
    target.llBottomContainer = null;
    target.tvProjOrderName = null;
    target.vNoMoreProj = null;
    target.vLastLine = null;
  }
}
