/*
 * Wires the seven view fields of SPOrderDetailActivity to views looked up by id in its layout, and
 * releases them again. bind asks the ButterKnife finder for each id as a required view, then casts
 * it to the field's declared type. unbind sets the same seven fields back to null. The activity
 * must call bind after its layout is set and before any of these fields are read.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Generic over T so that any subclass of the activity can be bound by this same binder.
 */
public class SPOrderDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.stockpledge.SPOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is what the finder puts in its error when the id is absent
        // from the layout, so a missing view fails here rather than later as a null field.
        target.tvOrderStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'"), R.id.tvOrderStatus, "field 'tvOrderStatus'");
        target.llOrderStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llOrderStatus, "field 'llOrderStatus'"), R.id.llOrderStatus, "field 'llOrderStatus'");
        target.llTopContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'"), R.id.llTopContainer, "field 'llTopContainer'");
        target.llBottomContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBottomContainer, "field 'llBottomContainer'"), R.id.llBottomContainer, "field 'llBottomContainer'");
        target.tvCheckFileList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCheckFileList, "field 'tvCheckFileList'"), R.id.tvCheckFileList, "field 'tvCheckFileList'");
        target.llTopRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTopRoot, "field 'llTopRoot'"), R.id.llTopRoot, "field 'llTopRoot'");
        target.llSPDetail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llSPDetail, "field 'llSPDetail'"), R.id.llSPDetail, "field 'llSPDetail'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to the view tree; the fields
        // stay null until bind runs again.
        target.tvOrderStatus = null;
        target.llOrderStatus = null;
        target.llTopContainer = null;
        target.llBottomContainer = null;
        target.tvCheckFileList = null;
        target.llTopRoot = null;
        target.llSPDetail = null;
    }
}
