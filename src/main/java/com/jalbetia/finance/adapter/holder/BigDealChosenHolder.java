/*
 * Shows one chosen big-deal news row: the company name with its code, the title, and a row of tag
 * chips built at bind time. bind rebuilds the chips for each item through createTagView and sets
 * the row's click listener.
 */
package com.jalbetia.finance.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.ViewUtil;

public class BigDealChosenHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.vTopLine)
    View vTopLine;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.llTags)
    LinearLayout llTags;
    @Bind(R.id.vBottomLine)
    View vBottomLine;

    public BigDealChosenHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Builds one chip that is 21dp tall and as wide as its text, with 10dp padding on each side, a
     * 10dp right margin between chips, and white 12sp text on the yellow tag background.
     */
    public View createTagView(String str, Context context) {
        TextView tvTag = new TextView(context);
        tvTag.setText(str);
        tvTag.setBackgroundResource(R.drawable.bg_yellow_tag);
        tvTag.setGravity(Gravity.CENTER);
        tvTag.setPadding(Util.dp2px(10.0F), 0, Util.dp2px(10.0F), 0);
        LinearLayout.LayoutParams layoutParams = ViewUtil.createSizedLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, Util.dp2px(21.0F));
        layoutParams.rightMargin = Util.dp2px(10.0F);
        tvTag.setLayoutParams(layoutParams);
        tvTag.setTextColor(Color.parseColor("#ffffff"));
        tvTag.setTextSize(12.0F);
        return tvTag;
    }

    public void bind(NewsListItem item, Context context, boolean isLast, View.OnClickListener listener) {
        // Name and code are joined into one line, for example "Name[600000]".
        tvName.setText(item.listcoName + "[" + item.listcoCode + "]");
        tvDesc.setText(item.title);

        // The holder is recycled, so the old chips are removed first; otherwise tags from the
        // previous item would pile up. A null tagList would make the loop below throw.
        UtilMethod.clearLayouts(llTags);

        for (DxzfTagListEntity tag : item.tagList) {
            llTags.addView(createTagView(tag.tagName, context));
        }

        // Replaces any listener left from an earlier item; passing null leaves the row with no
        // click handler.
        itemView.setOnClickListener(listener);
    }
}
