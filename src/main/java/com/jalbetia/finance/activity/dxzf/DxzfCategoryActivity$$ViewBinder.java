/*
 * Connects the category screen's fields to views in its inflated layout and releases them again.
 * bind looks up each required id through the finder, casts the view to the field's declared type
 * and assigns it, while unbind nulls the same five fields. The text passed with each lookup names
 * the field it belongs to.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.dzlist.InterceptLinearLayout;
import com.jalbetia.finance.view.dzlist.MyHScrollView;

public class DxzfCategoryActivity$$ViewBinder<T extends DxzfCategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast pair must keep the id and the field's type in step with the layout, or
   * binding stops at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlHeaderTitle, "field 'rlHeadTitle'");
    target.rlHeadTitle = (RelativeLayout) finder.castView(view, R.id.rlHeaderTitle, "field 'rlHeadTitle'");
    view = finder.findRequiredView(source, R.id.hsvContainer, "field 'hsvContainer'");
    target.hsvContainer = (MyHScrollView) finder.castView(view, R.id.hsvContainer, "field 'hsvContainer'");
    view = finder.findRequiredView(source, R.id.illContainer, "field 'illContainer'");
    target.illContainer = (InterceptLinearLayout) finder.castView(view, R.id.illContainer, "field 'illContainer'");
    view = finder.findRequiredView(source, R.id.llHsvContainer, "field 'llHsvContainer'");
    target.llHsvContainer = (LinearLayout) finder.castView(view, R.id.llHsvContainer, "field 'llHsvContainer'");
    view = finder.findRequiredView(source, R.id.lvDzlist, "field 'lvDzlist'");
    target.lvDzlist = (ListView) finder.castView(view, R.id.lvDzlist, "field 'lvDzlist'");
  }

  /**
   * After this the target holds none of these views, so the fields must not be used until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.rlHeadTitle = null;
    target.hsvContainer = null;
    target.illContainer = null;
    target.llHsvContainer = null;
    target.lvDzlist = null;
  }

}
