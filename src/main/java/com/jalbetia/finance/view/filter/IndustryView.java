/*
 * Builds the multi-select filter panel shown in a drawer, inflated from filter_slide_menu. Adapter
 * position 0 is an "all" row, and each later position p maps to allItems at p-1. Clicks toggle the
 * items' isChecked flags in place and keep selectedItems and showAll in step, either selected
 * entries or the "all" state. The result goes to OnSelectDoneListener when the done button is
 * pressed, or when the drawer closes without it. The constructor must run setupViews before
 * bindListeners, because the listeners attach to the views and adapter created there.
 */
package com.jalbetia.finance.view.filter;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.DxzfFilterIndustryAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.IndustryFilterItem;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RecyclerViewSideBar;

import java.util.ArrayList;
import java.util.Iterator;

// One-level multi-selection filter
public class IndustryView implements View.OnClickListener
{
	private View root;
	private TextView clearButton;
	private TextView headerView;
	private TextView doneButton;
	private RecyclerView recyclerView;
	private RecyclerViewSideBar sideBar;
	
	private DxzfFilterIndustryAdapter adapter;
	LinearLayoutManager layoutManager;
	
	private ArrayList<IndustryFilterItem> allItems;
	private ArrayList<IndustryFilterItem> selectedItems;
	private boolean showAll;
	OnSelectDoneListener doneListener;
	
	private DrawerLayout drawerLayout;
	private boolean selectionDone;
	
	private String filterType;
	private Context context;
	private int count = 0;

	
	/**
	 * Fields are set before setupViews because it reads filterType and showAll.
	 */
	public IndustryView(Context context
			, ArrayList<IndustryFilterItem> items, boolean showAll, DrawerLayout drawerLayout, String filterType) {
		this.showAll = showAll;
		this.drawerLayout = drawerLayout;
		this.filterType = filterType;
		this.context = context;
		
		setupViews(context, items);
		bindListeners();
	}
	
	/**
	 * An unknown type yields null, which then becomes the header text.
	 */
	private String getTitle(String type) {
		return "progress".equals(type) ? "项目进度" : 
			"industry".equals(type) ? "行业" : 
			"mainagency".equals(type) ? "主承销商" :
			"property".equals(type) ? "公司性质" : 
			"ismajorpart".equals(type) ? "大股东是否参与" : 
			"purpose".equals(type) ? "融资目的" : 
			"hotcity".equals(type) ? "公司所在地" : null;
	}
	
	private void setupViews(Context context,
			ArrayList<IndustryFilterItem> items) {
		// allItems and the adapter share the caller's list, so isChecked changes made here show up
		// in the adapter after notifyDataSetChanged.
		this.allItems = items;
		this.selectionDone = false;
		root = View.inflate(context, R.layout.filter_slide_menu, null);
		
		clearButton = (TextView) root.findViewById(R.id.tvClear);
		headerView = (TextView) root.findViewById(R.id.tvHeader);
		doneButton = (TextView) root.findViewById(R.id.tvSelectDone);
		
		recyclerView = (RecyclerView) root.findViewById(R.id.rvFilter);
		sideBar = (RecyclerViewSideBar) root.findViewById(R.id.rvsbIndex);
		
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		adapter = new DxzfFilterIndustryAdapter(context, items, showAll);
		// filterType must be non-null here, or equals throws NullPointerException. The index side
		// bar is shown and built only for "mainagency".
		if(filterType.equals("mainagency")) {
			Util.setVisible(new View[]{sideBar});
			adapter.buildIndex();
			sideBar.setAdapter(adapter);
			sideBar.setRecyclerView(recyclerView);
		} else {
			Util.setGone(sideBar);
		}
		adapter.setAllChecked(showAll);
		recyclerView.setAdapter(adapter);
		
		// The selection starts with the items that arrive already checked.
		selectedItems = new ArrayList<IndustryFilterItem>();
		for(IndustryFilterItem item: items) {
			if(item.isChecked) {
				selectedItems.add(item);
			}
		}
		headerView.setText(getTitle(filterType));
	}
	
	/** Removes every entry of the list whose name equals the item's name. */
	private void removeItem(IndustryFilterItem item, ArrayList<IndustryFilterItem> selectedList) {
		if(item==null || selectedList==null || selectedList.size()==0) {
			return;
		}
		// Removing through the iterator avoids a ConcurrentModificationException while looping,
		// and it also removes any duplicates that share the name.
		for(Iterator<IndustryFilterItem> iterator=selectedList.iterator(); iterator.hasNext();) {
			IndustryFilterItem entry = iterator.next();
			if(item.name.equals(entry.name)) {
				iterator.remove();
			}

		}
	}
	
	/**
	 * Only the actions "list" and "scroll" report anything. A "mainagency" list click sends only
	 * the numeric event, with no Umeng event.
	 */
	private void trackEvent(String type, String action) {
		if (!UtilString.isEmpty(action) && "list".equals(action)) {
			if ("progress".equals(type)) {
				MobEvent.trackUmengEvent(context, "dxzflist_sx_xmjdlist_click");
				MobEvent.trackEvent(null, 35);
			} else if ("industry".equals(type)) {
				MobEvent.trackUmengEvent(context, "dxzflist_sx_industries_list_click");
				MobEvent.trackEvent(null, 34);
			} else if ("property".equals(type)) {
				MobEvent.trackUmengEvent(context, "dxzflist_sx_gsxz_list_click");
				MobEvent.trackEvent(null, 40);
			} else if ("ismajorpart".equals(type)) {
				MobEvent.trackUmengEvent(context, "dxzflist_sx_dgdsfcy_list_click");
				MobEvent.trackEvent(null, 38);
			} else if ("purpose".equals(type)) {
				MobEvent.trackUmengEvent(context, "dxzflist_sx_rzmd_list_click");
				MobEvent.trackEvent(null, 39);
			} else if ("hotcity".equals(type)) {
				MobEvent.trackUmengEvent(context, "dxzflist_sx_gsszd_list_click");
				MobEvent.trackEvent(null, 37);
			} else if ("mainagency".equals(type)) {
				MobEvent.trackEvent(null, 36);
			}
		}
		if (!UtilString.isEmpty(action) && "scroll".equals(action)) {
			if ("industry".equals(type)) {
				MobEvent.trackUmengEvent(context, "dxzflist_sx_industries_list_scroll");
			} else if ("hotcity".equals(type)) {
				MobEvent.trackUmengEvent(context, "dxzflist_sx_gsszd_list_scroll");
			} else if ("mainagency".equals(type)) {
				MobEvent.trackUmengEvent(context, "screen_underwriter_list_scroll");
			}
		}
	}
	
	private void bindListeners() {
		adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				trackEvent(filterType, "list");
				// Row 0 is the "all" row. Tapping it when it is not already checked clears the
				// selection and unchecks every item; tapping it when it is already checked does
				// nothing.
				if(position==0) {
					if(!adapter.isAllChecked()) {
						showAll = true;
						if(selectedItems!=null)
							selectedItems.clear();
						for(IndustryFilterItem item : allItems) {
							if(item.isChecked)
								item.isChecked = false;
						}
						adapter.setAllChecked(true);
						adapter.notifyDataSetChanged();
					}

				} else {
					// Positions are offset by the "all" row, so position 3 reads allItems.get(2).
					final IndustryFilterItem item = allItems.get(position-1);
					// An item with a null name is not toggled, but the "all" state below is still
					// rechecked.
					if(item.name!=null) {
						if(item.isChecked) {
							item.isChecked = false;
							removeItem(item, selectedItems);
						} else {
							item.isChecked = true;
							selectedItems.add(item);
						}
					}
					// Any selection turns "all" off. Unchecking the last selected item leaves size
					// 0, so the "all" row is checked again.
					if(selectedItems.size()>0) {
						showAll = false;
						adapter.setAllChecked(false);
						adapter.notifyDataSetChanged();
					} else {
						if(!adapter.isAllChecked()) {
							adapter.setAllChecked(true);
							showAll = true;
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {}
		});
		
		doneButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		// setDrawerListener replaces any listener the drawer already had.
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {}
			
			@Override
			public void onDrawerStateChanged(int newState) {}
			
			@Override
			public void onDrawerOpened(View drawerView) {
				// Opening unlocks the drawer and resets selectionDone; closing locks it closed.
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				selectionDone = false;
			}
			
			@Override
			public void onDrawerClosed(View drawerView) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				// The done button sets selectionDone, so closing the drawer after pressing done
				// does not deliver the selection a second time. Closing without pressing done
				// still delivers the current selection.
				if(!selectionDone) {
					if(doneListener!=null)
						doneListener.onSelectDone(selectedItems, showAll);
				}
			}
		});
		
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// This fires on every scroll-state change, including the return to idle, so one
				// gesture can report several events.
				trackEvent(filterType, "scroll");
			}
		});
	}
	
	public View getView() {
		return root;
	}
	
	public void setOnSelectDoneListener(OnSelectDoneListener listener) {
		this.doneListener = listener;
	}
	
	public interface OnSelectDoneListener {
		void onSelectDone(ArrayList<IndustryFilterItem> items, boolean showAll);
	}

	@Override
	public void onClick(View v) {
		switch( v.getId()) {
		case R.id.tvClear:
			// Clear sets showAll to false, empties the selection, unchecks every item and shows
			// the "all" row as checked. The listener only hears of it on done or when the drawer
			// closes.
			this.showAll = false;
			if(selectedItems!=null)
				selectedItems.clear();
			for(IndustryFilterItem item : allItems) {
				if(item.isChecked)
					item.isChecked = false;
			}
			adapter.setAllChecked(true);
			adapter.notifyDataSetChanged();
			break;
		case R.id.tvSelectDone:
			// The listener receives the live selectedItems list, so later clicks in this panel
			// change the same list it holds.
			this.selectionDone  = true;
			if(this.doneListener!=null)
				doneListener.onSelectDone(selectedItems, showAll);
			break;
		default:
			break;
		}
	}

}
