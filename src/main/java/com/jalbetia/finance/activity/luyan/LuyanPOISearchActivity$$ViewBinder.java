/*
 * Copies the address-search screen's views into the activity's fields, and later clears them. bind
 * looks up each of fourteen view ids in source through the finder, casts each found view to its
 * field's type and assigns it. unbind sets the same fourteen fields back to null. bind must run
 * before the activity reads any of these fields, and after unbind all of them are null.
 */
package com.jalbetia.finance.activity.luyan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RecyclerViewSideBar;

/**
 * The binder is typed on T, so it serves the activity and any subclass of it. The fields it writes
 * have no access modifier, which is why the binder sits in the activity's package.
 */
public class LuyanPOISearchActivity$$ViewBinder<T extends LuyanPOISearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails, quoting the field description, when an id is
   * missing from source, so binding stops at that field and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = (TextView) finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.ivCityIndex, "field 'ivCityIndex'");
    target.ivCityIndex = (ImageView) finder.castView(view, R.id.ivCityIndex, "field 'ivCityIndex'");
    view = finder.findRequiredView(source, R.id.etRoadshowAddress, "field 'etRoadshowAddress'");
    target.etRoadshowAddress = (EditText) finder.castView(view, R.id.etRoadshowAddress, "field 'etRoadshowAddress'");
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = (MapView) finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.vCenter, "field 'vCenter'");
    // vCenter is declared as a plain View, so the found view is assigned without castView.
    target.vCenter = view;
    view = finder.findRequiredView(source, R.id.lvGps, "field 'lvGps'");
    target.lvGps = (ListView) finder.castView(view, R.id.lvGps, "field 'lvGps'");
    view = finder.findRequiredView(source, R.id.llMapContainer, "field 'llMapContainer'");
    target.llMapContainer = (LinearLayout) finder.castView(view, R.id.llMapContainer, "field 'llMapContainer'");
    view = finder.findRequiredView(source, R.id.llSearchResultContainer, "field 'llSearchResultContainer'");
    target.llSearchResultContainer = (LinearLayout) finder.castView(view, R.id.llSearchResultContainer, "field 'llSearchResultContainer'");
    view = finder.findRequiredView(source, R.id.lvSearch, "field 'lvSearch'");
    target.lvSearch = (ListView) finder.castView(view, R.id.lvSearch, "field 'lvSearch'");
    view = finder.findRequiredView(source, R.id.rvCity, "field 'rvCity'");
    target.rvCity = (RecyclerView) finder.castView(view, R.id.rvCity, "field 'rvCity'");
    view = finder.findRequiredView(source, R.id.rvsbCity, "field 'rvsbCity'");
    target.rvsbCity = (RecyclerViewSideBar) finder.castView(view, R.id.rvsbCity, "field 'rvsbCity'");
    view = finder.findRequiredView(source, R.id.rlCityContainer, "field 'rlCityContainer'");
    target.rlCityContainer = (RelativeLayout) finder.castView(view, R.id.rlCityContainer, "field 'rlCityContainer'");
    view = finder.findRequiredView(source, R.id.ivLocate, "field 'ivLocate'");
    target.ivLocate = (ImageView) finder.castView(view, R.id.ivLocate, "field 'ivLocate'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity keeps no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvCity = null;
    target.ivCityIndex = null;
    target.etRoadshowAddress = null;
    target.map = null;
    target.vCenter = null;
    target.lvGps = null;
    target.llMapContainer = null;
    target.llSearchResultContainer = null;
    target.lvSearch = null;
    target.rvCity = null;
    target.rvsbCity = null;
    target.rlCityContainer = null;
    target.ivLocate = null;
  }
}
