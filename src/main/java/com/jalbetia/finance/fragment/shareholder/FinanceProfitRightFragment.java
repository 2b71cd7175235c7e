/*
 * Renders one SeasonProfit's label rows as a right-aligned column of 40dp rows inside the R.id.ll
 * container. onCreateView reads the profit from the arguments written by newInstance. It then
 * picks renderWithExtras or renderSimple from the global UtilVars.profitCompareMode flag. Both
 * render methods clear the container, add a footer section, append one row per LabelEntity and add
 * up a pixel height. That height goes to the OnFinishedListener, so a listener set before the view
 * is created hears about the first render, while one set later only hears about later explicit
 * render calls.
 */
package com.jalbetia.finance.fragment.shareholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.dxzf.shareholder.LabelEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.util.ViewUtil;

import java.util.ArrayList;

public class FinanceProfitRightFragment extends Fragment{
    LinearLayout container;
    /**
     * Taken from getActivity in onCreateView, so the row builders only work once the view has been
     * created.
     */
    private Context context;
    Bundle arguments;
    SeasonProfit seasonProfit;
    /**
     * Pixel height of the column from the latest render; it is reset at the start of each render
     * rather than accumulated across calls.
     */
    private int totalHeight;
    private OnFinishedListener listener;

    /**
     * The key "seasonProfit" must match the one read in onCreateView; a fragment created any other
     * way has null arguments there.
     */
    public static FinanceProfitRightFragment newInstance(SeasonProfit profit){
        FinanceProfitRightFragment fragment = new FinanceProfitRightFragment();
        Bundle args = new Bundle();
        args.putSerializable("seasonProfit", profit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        context = getActivity();
        arguments = getArguments();
        seasonProfit = (SeasonProfit) arguments.getSerializable("seasonProfit");
        View v = inflater.inflate(R.layout.f_finance_profit_right, parent,false);
        container = (LinearLayout) v.findViewById(R.id.ll);
        if(UtilVars.profitCompareMode){
            renderWithExtras();
        } else {
            renderSimple();
        }

        return v;
    }

    /**
     * Builds a plain row: a vertical layout whose text view has zero height and weight 1, so it
     * fills whatever the optional bottom divider leaves, with text centred vertically and kept
     * 18dp from the right edge. Color.parseColor throws IllegalArgumentException if an entity
     * carries a malformed colour string.
     */
    private LinearLayout createLabel(LabelEntity labelEntity) {
        LinearLayout labelLayout = new LinearLayout(context);
        labelLayout.setLayoutParams(ViewUtil.createSizedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(40)));
        labelLayout.setOrientation(LinearLayout.VERTICAL);
        labelLayout.setBackgroundColor(Color.parseColor(labelEntity.lableBgColor));
        TextView labelView = new TextView(context);
        LinearLayout.LayoutParams p = ViewUtil.createSizedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        p.weight = 1;
        labelView.setLayoutParams(p);
        labelView.setText(labelEntity.lableValue);
        labelView.setTypeface(labelEntity.lableBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        labelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        labelView.setTextColor(Color.parseColor(labelEntity.lableColor));
        labelView.setTextSize(14);
        labelView.setPadding(0, 0, Util.dp2px(18), 0);
        labelLayout.addView(labelView);
        // The divider is added inside the row layout rather than directly to the container, so the
        // count of one 40dp row per entity still holds.
        if (labelEntity.isLine) {
            labelLayout.addView(ViewUtil.createIndentedDivider(context, "#dbdfe6", 0));
        }
        return labelLayout;
    }

    /**
     * Builds a row with an optional second line: an outer layout holds a weight-1 inner layout,
     * centred vertically, that stacks the 14sp value above a 10sp extra text, followed by the
     * optional divider.
     */
    private LinearLayout createLabelWithExtra(LabelEntity labelEntity) {
        LinearLayout wrapLayout = new LinearLayout(context);
        wrapLayout.setLayoutParams(ViewUtil.createSizedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(40)));
        wrapLayout.setBackgroundColor(Color.parseColor(labelEntity.lableBgColor));
        wrapLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout labelLayout = new LinearLayout(context);
        LinearLayout.LayoutParams labelLayoutParams = ViewUtil.createSizedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        labelLayoutParams.weight = 1;
        labelLayout.setLayoutParams(labelLayoutParams);
        labelLayout.setGravity(Gravity.CENTER_VERTICAL);
        labelLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams labelViewParams = ViewUtil.createLayoutParams(3);
        TextView labelView = new TextView(context);
        labelView.setText(labelEntity.lableValue);
        labelView.setLayoutParams(labelViewParams);
        labelView.setGravity(Gravity.RIGHT);
        labelView.setTextSize(14);
        labelView.setPadding(0, 0, Util.dp2px(18), 0);
        labelView.setTypeface(labelEntity.lableBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        labelView.setTextColor(Color.parseColor(labelEntity.lableColor));
        labelLayout.addView(labelView);
        // The extra line, coloured by extraColor, is added only when UtilString.isEmpty reports
        // the extra text as non-empty; otherwise the value alone is centred in the space.
        if (!UtilString.isEmpty(labelEntity.extra)) {
            TextView labelExtraView = new TextView(context);
            labelExtraView.setLayoutParams(ViewUtil.createLayoutParams(3));
            labelExtraView.setGravity(Gravity.RIGHT);
            labelExtraView.setText(labelEntity.extra);
            labelExtraView.setTextSize(10);
            labelExtraView.setPadding(0, 0, Util.dp2px(18), 0);
            labelExtraView.setTextColor(Color.parseColor(labelEntity.extraColor));
            labelLayout.addView(labelExtraView);
        }
        wrapLayout.addView(labelLayout);

        if (labelEntity.isLine) {
            wrapLayout.addView(ViewUtil.createIndentedDivider(context, "#dbdfe6", 0));
        }
        return wrapLayout;
    };

    public void renderSimple() {
        // Clearing first lets a render method be called again without stacking a second set of
        // rows.
        UtilMethod.clearLayouts(new LinearLayout[]{container});
        container.addView(ViewUtil.createFooterSection(context));
        // The cast requires dataList to be an ArrayList; rows are appended in list order.
        ArrayList<LabelEntity> dataList = (ArrayList<LabelEntity>) seasonProfit.dataList;
        // Height starts at 5dp and gains 40dp per row, each converted separately; three rows give
        // dp2px(5) plus three times dp2px(40), roughly 125dp.
        totalHeight = Util.dp2px(5);
        for (LabelEntity labelEntity : dataList) {
            container.addView(createLabel(labelEntity));
            totalHeight += Util.dp2px(40);
        }
        if(listener!=null){
            listener.onFinished(totalHeight, this.seasonProfit);
        }
    }

    public void renderWithExtras(){
        UtilMethod.clearLayouts(new LinearLayout[]{container});
        container.addView(ViewUtil.createFooterSection(context));
        ArrayList<LabelEntity> dataList = (ArrayList<LabelEntity>) seasonProfit.dataList;
        totalHeight = Util.dp2px(5);
        for (LabelEntity labelEntity : dataList) {
            container.addView(createLabelWithExtra(labelEntity));
            totalHeight += Util.dp2px(40);
        }
        if(listener!=null){
            listener.onFinished(totalHeight, this.seasonProfit);
        }
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the column height in pixels and the profit that was just rendered.
     */
    interface OnFinishedListener{
        void onFinished(int totalHeight, SeasonProfit seasonProfit);
    }
}
