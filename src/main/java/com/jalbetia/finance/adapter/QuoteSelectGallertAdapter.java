/*
 * Feeds a gallery-style ruler of percentage ticks from 40 to 105. Each of the 66 positions maps to
 * position + 40. Values on a multiple of ten get a percent label and a 14dp tick; the rest get no
 * label and a 6dp tick pushed down 8dp. getView inflates a fresh row on every call and does not
 * reuse convertView.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.Util;

public class QuoteSelectGallertAdapter extends BaseAdapter {

	private Context context;

	public QuoteSelectGallertAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 66;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 gives 40 and position 65 gives 105.
		return position + 40;
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rootView = View.inflate(context, R.layout.item_quote_cursor, null);
		TextView tvQuoteValue = (TextView) rootView.findViewById(R.id.tvQuoteValue);
		View vCenterLine = rootView.findViewById(R.id.vCenterLine);
		
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vCenterLine.getLayoutParams();

		int currentShowItem = (Integer) getItem(position);
		// For example, position 20 gives 60, which shows "60%" with a tall tick, and position 23
		// gives 63, which gets a short, lowered tick.
		if (currentShowItem % 10 == 0) {
			tvQuoteValue.setVisibility(View.VISIBLE);
			tvQuoteValue.setText(String.valueOf(currentShowItem) + "%");
			linearParams.topMargin = 0;
			linearParams.height = Util.dp2px(14.0F);
		} else {
			tvQuoteValue.setVisibility(View.GONE);
			vCenterLine.setPadding(0, Util.dp2px(8.0F), 0, 0);
			linearParams.topMargin = Util.dp2px(8.0F);
			linearParams.height = Util.dp2px(6.0F);
		}
		vCenterLine.setLayoutParams(linearParams);

		return rootView;
	}
}
