/*
 * Looks up the ten views of one roadshow review row by resource id and stores each in the matching
 * LuyanCheckListAdapter.ViewHolder field. These are the presenter icon and name, the company or
 * meeting name, the status, the address and date with their label texts, the row container and the
 * time/address container. unbind sets all ten fields back to null.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class LuyanCheckListAdapter$ViewHolder$$ViewBinder<T extends LuyanCheckListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is missing from the row
   * layout. castView then converts the found view to the field's declared type, ImageView,
   * TextView or LinearLayout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLuyanerIcon, "field 'ivLuyanerIcon'");
    target.ivLuyanerIcon = finder.castView(view, R.id.ivLuyanerIcon, "field 'ivLuyanerIcon'");
    view = finder.findRequiredView(source, R.id.tvLuyanerName, "field 'tvLuyanerName'");
    target.tvLuyanerName = finder.castView(view, R.id.tvLuyanerName, "field 'tvLuyanerName'");
    view = finder.findRequiredView(source, R.id.tvListcoCodeName, "field 'tvListcoCodeName'");
    target.tvListcoCodeName = finder.castView(view, R.id.tvListcoCodeName, "field 'tvListcoCodeName'");
    view = finder.findRequiredView(source, R.id.tvLuyanStatus, "field 'tvLuyanStatus'");
    target.tvLuyanStatus = finder.castView(view, R.id.tvLuyanStatus, "field 'tvLuyanStatus'");
    view = finder.findRequiredView(source, R.id.tvLuyanAddress, "field 'tvLuyanAddress'");
    target.tvLuyanAddress = finder.castView(view, R.id.tvLuyanAddress, "field 'tvLuyanAddress'");
    view = finder.findRequiredView(source, R.id.tvLuyanDate, "field 'tvLuyanDate'");
    target.tvLuyanDate = finder.castView(view, R.id.tvLuyanDate, "field 'tvLuyanDate'");
    view = finder.findRequiredView(source, R.id.llLuyanContainer, "field 'llLuyanContainer'");
    target.llLuyanContainer = finder.castView(view, R.id.llLuyanContainer, "field 'llLuyanContainer'");
    view = finder.findRequiredView(source, R.id.tvLuyanAddressTip, "field 'tvLuyanAddressTip'");
    target.tvLuyanAddressTip = finder.castView(view, R.id.tvLuyanAddressTip, "field 'tvLuyanAddressTip'");
    view = finder.findRequiredView(source, R.id.tvLuyanDateTip, "field 'tvLuyanDateTip'");
    target.tvLuyanDateTip = finder.castView(view, R.id.tvLuyanDateTip, "field 'tvLuyanDateTip'");
    view = finder.findRequiredView(source, R.id.llTimeAddress, "field 'llTimeAddress'");
    target.llTimeAddress = finder.castView(view, R.id.llTimeAddress, "field 'llTimeAddress'");
  }

  /**
   * Mirrors bind field for field. A view added to bind needs its null line here too, or the holder
   * keeps a reference to it.
   */
  @Override public void unbind(T target) {
    target.ivLuyanerIcon = null;
    target.tvLuyanerName = null;
    target.tvListcoCodeName = null;
    target.tvLuyanStatus = null;
    target.tvLuyanAddress = null;
    target.tvLuyanDate = null;
    target.llLuyanContainer = null;
    target.tvLuyanAddressTip = null;
    target.tvLuyanDateTip = null;
    target.llTimeAddress = null;
  }
}
