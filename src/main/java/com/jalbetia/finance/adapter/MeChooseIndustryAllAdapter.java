/*
 * Lists industry names, one row each, and reports a tap to an InterfaceOnItemClickListener with
 * the row's current adapter position, then draws a check icon above the tapped row's text. Binding
 * strips any icon first, so a row shows the mark only from its tap until it is next bound.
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

public class MeChooseIndustryAllAdapter extends RecyclerView.Adapter {

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private final TextView industryText;

		public ViewHolder(View view) {
			super(view);
			industryText = (TextView) view.findViewById(R.id.tv_choose_indutry);
		}
	}

	private Context context;
	private List<String> industries;
	private InterfaceOnItemClickListener itemClickListener;

	public MeChooseIndustryAllAdapter(Context context, List<String> industries) {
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
		View view = LayoutInflater.from(context).inflate(R.layout.item_choose_industry_all, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindIndustry((ViewHolder) holder, position);
	}

	public void bindIndustry(final ViewHolder holder, final int position) {
		String industry = industries.get(position);
		holder.industryText.setText(industry);
		// Clears a mark a recycled holder may still show from an earlier tap.
		holder.industryText.setCompoundDrawables(null, null, null, null);
		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time rather than bind time, so rows that
					// shifted report where they are now; a row no longer in the adapter yields
					// RecyclerView.NO_POSITION.
					int clickPositon = holder.getAdapterPosition();
					itemClickListener.onItemClick(holder.itemView, clickPositon);
					// The icon goes in the top slot at its intrinsic size. Marks on other rows are
					// not cleared here.
					holder.industryText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.icon_choose_ok), null, null);
				}
			});
		}
	}

	public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
		this.itemClickListener = listener;
	}

}
