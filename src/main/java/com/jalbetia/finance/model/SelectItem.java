/*
 * Selectable list entry holding content text, an id, a checked flag, a tag, pinyinLetters and
 * scrollHeight, which can be sent as a Parcelable or written with Java serialization.
 */
package com.jalbetia.finance.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SelectItem implements Parcelable, Serializable {
	public String content;
	public int id;
	public boolean checked;
	public String tag;

	public SelectItem(){}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(content);
		out.writeInt(id);
		out.writeInt(checked?1:0);
		out.writeString(tag);
		out.writeString(pinyinLetters);
		out.writeInt(scrollHeight);
	}
	
	/**
	 * Declared after writeToParcel but still parceled, so any new field must be added to both
	 * writeToParcel and createFromParcel.
	 */
	public String pinyinLetters;

	public int scrollHeight;


	public static final Parcelable.Creator<SelectItem> CREATOR = new Parcelable.Creator<SelectItem>() {

		@Override
		public SelectItem createFromParcel(Parcel in) {
			SelectItem selectItem = new SelectItem();
			selectItem.content = in.readString();
			selectItem.id = in.readInt();
			// The flag was written as 1 or 0, so any value other than 1 reads back as false.
			selectItem.checked = in.readInt()==1;
			selectItem.tag = in.readString();
			selectItem.pinyinLetters = in.readString();
			selectItem.scrollHeight = in.readInt();
			return selectItem;
		}

		@Override
		public SelectItem[] newArray(int size) {
			return new SelectItem[size];
		}
	};
	
	/**
	 * tag, pinyinLetters and scrollHeight stay null and 0 here.
	 */
	public SelectItem(boolean checked, String content, int id) {
		super();
		this.checked = checked;
		this.content = content;
		this.id = id;
	}

	@Override
	public String toString() {
		return this.content+" : "+(this.checked?"true":"false");
	}

}
