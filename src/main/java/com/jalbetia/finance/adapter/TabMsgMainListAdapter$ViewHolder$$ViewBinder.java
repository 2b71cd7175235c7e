/*
 * Fills the eight view fields of a TabMsgMainListAdapter.ViewHolder from its row and clears them
 * on unbind. Each id must exist in the row, or findRequiredView fails and names the field. Found
 * views are cast to the field's type, except the two divider fields, which are plain View fields
 * and are assigned as found. unbind sets all eight back to null.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class TabMsgMainListAdapter$ViewHolder$$ViewBinder<T extends TabMsgMainListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ivMsgTypeIcon, "field 'ivMsgTypeIcon'");
		target.ivMsgTypeIcon = finder.castView(view, R.id.ivMsgTypeIcon, "field 'ivMsgTypeIcon'");
		view = finder.findRequiredView(source, R.id.ivMsgRedPoint, "field 'ivMsgRedPoint'");
		target.ivMsgRedPoint = finder.castView(view, R.id.ivMsgRedPoint, "field 'ivMsgRedPoint'");
		view = finder.findRequiredView(source, R.id.tvMsgPointNumber, "field 'tvMsgPointNumber'");
		target.tvMsgPointNumber = finder.castView(view, R.id.tvMsgPointNumber, "field 'tvMsgPointNumber'");
		view = finder.findRequiredView(source, R.id.tvMsgTitle, "field 'tvMsgTitle'");
		target.tvMsgTitle = finder.castView(view, R.id.tvMsgTitle, "field 'tvMsgTitle'");
		view = finder.findRequiredView(source, R.id.tvMsgContent, "field 'tvMsgContent'");
		target.tvMsgContent = finder.castView(view, R.id.tvMsgContent, "field 'tvMsgContent'");
		view = finder.findRequiredView(source, R.id.tvMsgTime, "field 'tvMsgTime'");
		target.tvMsgTime = finder.castView(view, R.id.tvMsgTime, "field 'tvMsgTime'");
		// vBottomLine and vBottomLineExpand are the pair the adapter toggles so that exactly one
		// of them is visible per row.
		view = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
		target.vBottomLine = view;
		view = finder.findRequiredView(source, R.id.vBottomLineExpand, "field 'vBottomLineExpand'");
		target.vBottomLineExpand = view;
	}

	@Override public void unbind(T target) {
		target.ivMsgTypeIcon = null;
		target.ivMsgRedPoint = null;
		target.tvMsgPointNumber = null;
		target.tvMsgTitle = null;
		target.tvMsgContent = null;
		target.tvMsgTime = null;
		target.vBottomLine = null;
		target.vBottomLineExpand = null;
	}
}
