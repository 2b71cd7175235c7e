/*
 * Displays one level of a region tree. The constructor used decides the level: the list-only
 * constructor keeps the default first_level, and the other takes the type together with a child
 * list. getItemCount and bindRegion both switch on regionType to pick the list. First-level rows
 * show an arrow when the region has children. A tap on any row goes to the item listener with its
 * adapter position read at click time.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.me.MeRegionActivity;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.QueryRegion;

import java.util.List;

public class MeRegionAdapter extends RecyclerView.Adapter {
	String logTag="MeRegionAdapter";
	private Context context;
	private List<QueryRegion.DataEntity.RegionListEntity> firstLevelRegions;
	private List<QueryRegion.DataEntity.RegionListEntity.ChildListEntity> secondLevelRegions;
	/**
	 * This default is what makes the two-argument constructor show the first-level list.
	 */
	private MeRegionActivity.MeRegionType regionType = MeRegionActivity.MeRegionType.first_level;
	private InterfaceOnItemClickListener itemClickListener;

	public MeRegionAdapter(Context context, List<QueryRegion.DataEntity.RegionListEntity> firstLevelRegions) {
		this.context = context;
		this.firstLevelRegions = firstLevelRegions;
	}

	public MeRegionAdapter(MeRegionActivity.MeRegionType regionType, Context context, List<QueryRegion.DataEntity.RegionListEntity.ChildListEntity> SecondLevelRegions) {
		this.regionType = regionType;
		this.context = context;
		// firstLevelRegions stays null here, so only the list matching the given type is used. A
		// type that is neither first_level nor second_level gives zero rows.
		this.secondLevelRegions = SecondLevelRegions;
	}

	@Override
	public int getItemCount() {
		int count = 0;
		if (regionType == MeRegionActivity.MeRegionType.first_level) {
			count = firstLevelRegions == null ? 0 : firstLevelRegions.size();
		} else if (regionType == MeRegionActivity.MeRegionType.second_level) {
			count = secondLevelRegions == null ? 0 : secondLevelRegions.size();
		}
		return count;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_region, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindRegion((ViewHolder) holder, position);
	}

	public void bindRegion(final ViewHolder holder, final int position) {
		if (regionType == MeRegionActivity.MeRegionType.first_level) {
			QueryRegion.DataEntity.RegionListEntity regionListEntity = firstLevelRegions.get(position);
			// The arrow is shown only for a region with at least one child, and it is set in both
			// branches because holders are recycled.
			if (regionListEntity != null && regionListEntity.childList != null && regionListEntity.childList.size() != 0) {
				holder.arrowIcon.setVisibility(View.VISIBLE);
			} else {
				holder.arrowIcon.setVisibility(View.GONE);
			}
			holder.nameText.setText(regionListEntity.name);
		} else if (regionType == MeRegionActivity.MeRegionType.second_level) {
			QueryRegion.DataEntity.RegionListEntity.ChildListEntity childListEntity = secondLevelRegions.get(position);
			holder.nameText.setText(childListEntity.name);
			// Second-level rows never show the arrow.
			holder.arrowIcon.setVisibility(View.GONE);
		}

		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Position is read at click time, so rows that moved since binding report
					// their current place.
					itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
				}
			});

		}
	}

	public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView nameText;
		private ImageView arrowIcon;

		public ViewHolder(View view) {
			super(view);
			nameText = (TextView) view.findViewById(R.id.tv_region);
			arrowIcon = (ImageView) view.findViewById(R.id.iv_region_right);
		}
	}

}
