/*
 * Shows one theme project item as two values, a unit label and a company line, using the click
 * listener supplied by the caller.
 */
package com.jalbetia.finance.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.homeindex.ThemeProjItem;

public class DzChosenHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tvLeftValue)
    TextView tvLeftValue;
    @Bind(R.id.tvLeftTip)
    TextView tvLeftTip;
    @Bind(R.id.tvRightTitle)
    TextView tvRightTitle;
    @Bind(R.id.tvListco)
    TextView tvListco;

    public DzChosenHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The listener is set on every bind, so passing null replaces an earlier one. The company line
     * joins name and code, giving Name[600000], and a null code prints as [null].
     */
    public void bindThemeProj(ThemeProjItem item,View.OnClickListener listener) {
        tvLeftValue.setText(item.value1);
        tvLeftTip.setText(item.value1unit);
        tvRightTitle.setText(item.value2);
        tvListco.setText(item.listcoName + "[" + item.listcoCode + "]");

        itemView.setOnClickListener(listener);
    }

}
