/*
 * Shows a list of industry strings in one row layout and forwards each tap to an
 * InterfaceOnItemClickListener with the row's adapter position read at click time.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;

import java.util.List;

public class MeChooseIndustryUserAdapter extends RecyclerView.Adapter {

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private final TextView choiceText;

		public ViewHolder(View view) {
			super(view);
			choiceText = (TextView) view.findViewById(R.id.tv_choose_yes);
		}
	}

	private Context context;
	private List<String> industries;
	private InterfaceOnItemClickListener itemClickListener;

	public MeChooseIndustryUserAdapter(Context context, List<String> industries) {
		this.context = context;
		this.industries = industries;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return industries != null ? industries.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_choose_industry_user, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindIndustry((ViewHolder) holder, position);
	}

	public void bindIndustry(final ViewHolder holder, final int position) {
		String industry = industries.get(position);
		holder.choiceText.setText(industry);
		// The click handler is attached only while binding, so rows bound before
		// setOnItemClickListener is called get no handler until they are bound again.
		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Read at click time, so a row that moved since binding reports its current
					// position.
					int clickPositon = holder.getAdapterPosition();
					itemClickListener.onItemClick(holder.itemView, clickPositon);
				}
			});
		}
	}

	public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
		this.itemClickListener = listener;
	}

}
