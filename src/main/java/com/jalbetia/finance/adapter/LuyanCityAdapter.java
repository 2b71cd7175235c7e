/*
 * Feeds a RecyclerView with one hot-city header row at position 0, followed by one row per city,
 * so adapter position p shows cityItems[p - 1]. The header lays the hot cities out in rows of
 * three; tapping one passes its name to hotCityListener, while tapping a city row goes to
 * itemClickListener with the adapter position. It also serves as a SectionIndexer: after
 * buildSectionIndex has filled sectionIndexMap, getPositionForSection turns a section character
 * into the index stored for that tag. Until then it returns -1.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.luyan.LuyanCityItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LuyanCityAdapter extends RecyclerView.Adapter implements SectionIndexer {

	private Context context;
	private ArrayList<LuyanCityItem> cityItems;
	private ArrayList<LuyanCityItem> hotCityItems;
	private InterfaceOnItemClickListener itemClickListener;
	/**
	 * Tag string to index in cityItems (not adapter position). It stays null until
	 * buildSectionIndex runs, and each call replaces it.
	 */
	private HashMap<String, Integer> sectionIndexMap;
	
	public LuyanCityAdapter(Context context, ArrayList<LuyanCityItem> cityItems, ArrayList<LuyanCityItem> hotCityItems) {
		this.context = context;
		this.cityItems = cityItems;
		this.hotCityItems = hotCityItems;
	}

	@Override
	public int getItemCount() {
		// The header is always counted, so a null list still yields one row and 20 cities yield
		// 21.
		return cityItems == null ? getHeaderCount() : cityItems.size() + getHeaderCount();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	// view type 1: city row, 2: hot city header
	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder;
		View view = null;
		if(viewType == 1) {
			view = LayoutInflater.from(context).inflate(R.layout.item_luyan_city, parent, false);
			holder = new ViewHolder(view, viewType);
		}
		else {
			view = LayoutInflater.from(context).inflate(R.layout.item_luyancity_header, parent, false);
			// Any type other than 1 gets the header layout and a type-2 holder, so that the holder
			// looks up hotCityContainer.
			holder = new ViewHolder(view, 2);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindCityItem((ViewHolder) holder, position);
	}

	public void bindCityItem(final ViewHolder holder, final int position){
		if(getItemViewType(position) == 2) {
			// A recycled header holder still holds the rows from its last bind, so they are
			// removed before rebuilding; an empty list leaves the header blank.
			UtilMethod.clearLayouts(new LinearLayout[]{holder.hotCityContainer});
			if(hotCityItems.size() <= 0)
			return;

			// three hot cities per row
			for(int i = 0; i < hotCityItems.size(); i++) {
				if(i % 3 == 0) {
					LinearLayout lineLayout = new LinearLayout(context);
					LinearLayout.LayoutParams lp = ViewUtil.createLayoutParams(3);
					lp.bottomMargin = Util.dp2px(10);
					lineLayout.setOrientation(LinearLayout.HORIZONTAL);
					lineLayout.setLayoutParams(lp);
					lineLayout.addView(createHotCityView(hotCityItems.get(i).name));
					holder.hotCityContainer.addView(lineLayout);
				}
				else {
					// The container was just cleared, so its last child is the row opened at the
					// most recent multiple of three. For 7 cities, indices 0, 3 and 6 open rows,
					// giving rows of 3, 3 and 1.
					int childCount = holder.hotCityContainer.getChildCount();
					LinearLayout lineLayout = (LinearLayout) holder.hotCityContainer.getChildAt(childCount - 1);
					lineLayout.addView(createHotCityView(hotCityItems.get(i).name));
				}
			}
		}
		else {
			// Subtracts the header, so position 1 binds cityItems[0].
			LuyanCityItem cityItem = cityItems.get(position - 1);
			// Both branches set visibility because a recycled holder may carry the previous row's
			// state.
			if(cityItem.isTagNull()) {
				Util.setGone(holder.tagText);
			}
			else {
				Util.setVisible(new View[]{holder.tagText});
				holder.tagText.setText(cityItem.tag);
			}
			holder.cityText.setText(cityItem.name);
			if(itemClickListener != null){
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reports the adapter position captured at bind time, which includes the
						// header offset; the first city reports 1.
						itemClickListener.onItemClick(holder.itemView, position);
					}
				});
			}
		}
	}

	private int getHeaderCount() {
		return 1;
	}

	private TextView createHotCityView(String content) {
		int screenWidth = Util.getScreenWidth(context);
		// Each cell takes a third of the screen width minus a 76 dp inset. With a 1080 px screen
		// and an inset of 228 px, each cell is 284 px.
		int width = screenWidth - Util.dp2px(76);
		final TextView textView = new TextView(context);
		LinearLayout.LayoutParams tvlp = ViewUtil.createSizedLayoutParams(width / 3, Util.dp2px(40));
		tvlp.rightMargin = Util.dp2px(10);
		textView.setLayoutParams(tvlp);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.shape_luyan_hotcity);
		textView.setText(content);
		textView.setTextColor(Color.parseColor("#4d5561"));
		textView.setTextSize(16);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cell's own text is handed on. The listener field is read at click time, so
				// it can be set after the header is bound.
				if(hotCityListener != null)
				hotCityListener.onCitySelected(textView.getText().toString());
			}
		});
		return textView;
	}

	public void setOnItemClickListener(InterfaceOnItemClickListener listener){
		this.itemClickListener = listener;
	}
	
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 2 : 1;
	}

	public void buildSectionIndex() {
		sectionIndexMap = new HashMap<>();
		if(cityItems != null && cityItems.size() > 0) {
			int index = 0;
			for(LuyanCityItem city : cityItems) {
				// Untagged cities are skipped. A repeated tag overwrites, so each tag keeps the
				// last index carrying it; tags A at 0 and B at 5 give {A=0, B=5}.
				if(!UtilString.isEmpty(city.tag))
				sectionIndexMap.put(city.tag, index);
				index++;
			}
		}
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		if (sectionIndexMap == null || sectionIndexMap.size() <= 0) {
			return -1;
		}
		// The section is read as a character code: 65 looks up "A". An absent tag gives -1.
		int index = sectionIndexMap.containsKey((char) sectionIndex + "") ? sectionIndexMap.get((char) sectionIndex + "") : -1;
		return index < 0 ? -1 : index;
	}

	@Override
	public int getSectionForPosition(int i) {
		// No reverse mapping or section list is offered; lookup goes only from section to
		// position.
		return 0;
	}

	@Override
	public Object[] getSections() {
		return new Object[0];
	}

	/**
	 * Only the views for its own type are looked up, and the other fields stay null, so a holder
	 * must be bound with the type it was created for.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tagText, cityText;
		LinearLayout hotCityContainer;
		public ViewHolder(View view, int type) {
			super(view);
			if(type == 2) {
				hotCityContainer = (LinearLayout) view.findViewById(R.id.llHotCityContainer);
			}
			else {
				tagText = (TextView) view.findViewById(R.id.tvTag);
				cityText = (TextView) view.findViewById(R.id.tvCity);
			}
		}
	}
	
	public interface OnHotCitySelectedListener {
		void onCitySelected(String cityName);
	}

	/**
	 * Receives the names of tapped hot-city cells; it may stay null, in which case taps do
	 * nothing.
	 */
	LuyanCityAdapter.OnHotCitySelectedListener hotCityListener;

	public void setOnHotCitySelectedListener (OnHotCitySelectedListener listener) {
		hotCityListener = listener;
	}
}
