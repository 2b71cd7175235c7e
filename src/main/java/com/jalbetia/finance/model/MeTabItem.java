/*
 * Bundles an icon resource id, a label, a tag, optional extra text and a View.OnClickListener into
 * one item, so the item can be drawn and its listener run on click.
 */
package com.jalbetia.finance.model;

import android.view.View;

import java.io.Serializable;

public class MeTabItem implements Serializable {
	public int iconResId;
	public String text;
	public String tag;
	public String otherInfo;
	/**
	 * Java serialization of an item only succeeds if the listener object set here is itself
	 * serializable.
	 */
	public View.OnClickListener onClickListener;

	/**
	 * With this constructor, otherInfo stays null.
	 */
	public MeTabItem(int iconResId, String text, String tag, View.OnClickListener onClickListener) {
		super();
		this.iconResId = iconResId;
		this.text = text;
		this.tag = tag;
		this.onClickListener = onClickListener;
	}

	public MeTabItem(int iconResId, String text, String tag, String otherInfo, View.OnClickListener onClickListener) {
		super();
		this.iconResId = iconResId;
		this.text = text;
		this.tag = tag;
		this.otherInfo = otherInfo;
		this.onClickListener = onClickListener;
	}
}
