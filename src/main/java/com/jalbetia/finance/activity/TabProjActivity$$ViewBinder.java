/*
 * Connects the eight view fields of a TabProjActivity to the views with matching ids, and clears
 * them again later. bind looks up each id in source through finder, casts the view to the field's
 * type and stores it on target. unbind sets the same fields back to null. bind must run before the
 * activity reads any of these fields.
 */
package com.jalbetia.finance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class TabProjActivity$$ViewBinder<T extends TabProjActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that uses the quoted field description when the id is
    // missing from the layout, so binding stops there instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
    target.viewPagerIndicator = finder.castView(view, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.rlTopBarRec, "field 'rlTopBarRec'");
    // rlTopBarRec is declared as a plain View, so the view is stored without castView.
    target.rlTopBarRec = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.vNoNetStub, "field 'vNoNetStub'");
    target.vNoNetStub = finder.castView(view, R.id.vNoNetStub, "field 'vNoNetStub'");
    view = finder.findRequiredView(source, R.id.pvLoad, "field 'pvLoad'");
    target.pvLoad = finder.castView(view, R.id.pvLoad, "field 'pvLoad'");
    view = finder.findRequiredView(source, R.id.rlPbView, "field 'rlPbView'");
    target.rlPbView = finder.castView(view, R.id.rlPbView, "field 'rlPbView'");
  }

  @Override public void unbind(T target) {
    // Nulling each field releases the activity's references to its views, so none of these fields
    // may be used after unbind.
    target.ivBack = null;
    target.viewPagerIndicator = null;
    target.ivSearch = null;
    target.rlTopBarRec = null;
    target.viewpager = null;
    target.vNoNetStub = null;
    target.pvLoad = null;
    target.rlPbView = null;
  }
}
