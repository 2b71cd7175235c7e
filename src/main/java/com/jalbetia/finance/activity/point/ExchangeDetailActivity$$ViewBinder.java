/*
 * Connects the views of an ExchangeDetailActivity layout to its fields, and releases them again.
 * bind walks a fixed list of thirteen ids, finds each required view in the source and casts it to
 * the type of the matching field. unbind sets the same thirteen fields back to null. Every id must
 * exist in the layout the activity has set before bind runs.
 */
package com.jalbetia.finance.activity.point;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

/**
 * The type parameter lets the binder serve ExchangeDetailActivity or any subclass of it, since it
 * only touches fields declared in that class.
 */
public class ExchangeDetailActivity$$ViewBinder<T extends ExchangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field when an id is missing, so a layout
   * without one of these views stops binding at that id. The string arguments only feed such
   * messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are separate steps so that the cast can name the field when the view's class
    // does not match the field's declared type, for example a FormItemView field bound to some
    // other widget.
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ivCommodity, "field 'ivCommodity'");
    target.ivCommodity = finder.castView(view, R.id.ivCommodity, "field 'ivCommodity'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvScoreCost, "field 'tvScoreCost'");
    target.tvScoreCost = finder.castView(view, R.id.tvScoreCost, "field 'tvScoreCost'");
    view = finder.findRequiredView(source, R.id.ivAddToBucket, "field 'ivAddToBucket'");
    target.ivAddToBucket = finder.castView(view, R.id.ivAddToBucket, "field 'ivAddToBucket'");
    view = finder.findRequiredView(source, R.id.fivReceiverName, "field 'fivReceiverName'");
    target.fivReceiverName = finder.castView(view, R.id.fivReceiverName, "field 'fivReceiverName'");
    view = finder.findRequiredView(source, R.id.fivTel, "field 'fivTel'");
    target.fivTel = finder.castView(view, R.id.fivTel, "field 'fivTel'");
    view = finder.findRequiredView(source, R.id.fivMailAddress, "field 'fivMailAddress'");
    target.fivMailAddress = finder.castView(view, R.id.fivMailAddress, "field 'fivMailAddress'");
    view = finder.findRequiredView(source, R.id.fivPostCode, "field 'fivPostCode'");
    target.fivPostCode = finder.castView(view, R.id.fivPostCode, "field 'fivPostCode'");
    view = finder.findRequiredView(source, R.id.wvContent, "field 'wvContent'");
    target.wvContent = finder.castView(view, R.id.wvContent, "field 'wvContent'");
    view = finder.findRequiredView(source, R.id.llRealCommdity, "field 'llRealCommdity'");
    target.llRealCommdity = finder.castView(view, R.id.llRealCommdity, "field 'llRealCommdity'");
  }

  /**
   * Unbind keeps no views. After it, every bound field is null and must not be used until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.tvOrder = null;
    target.tvStatus = null;
    target.ivCommodity = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvScoreCost = null;
    target.ivAddToBucket = null;
    target.fivReceiverName = null;
    target.fivTel = null;
    target.fivMailAddress = null;
    target.fivPostCode = null;
    target.wvContent = null;
    target.llRealCommdity = null;
  }
}
