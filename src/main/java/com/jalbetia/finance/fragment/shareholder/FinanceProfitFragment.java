/*
 * Shows one company's profit statements by season. A ViewPager on the right holds one
 * FinanceProfitRightFragment per season. When a page reports that it has finished, the pager's
 * height is set to that page's height and the left column is rebuilt with that season's labels.
 * The header shows the company name and the selected season's name. Triangle buttons step one page
 * back or forward and are hidden at the first and last page. The page index last selected is kept
 * in currentPage for onClick and getCurrentPage.
 */
package com.jalbetia.finance.fragment.shareholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.model.dxzf.shareholder.LabelEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.util.ViewUtil;

import java.util.ArrayList;

public class FinanceProfitFragment extends Fragment implements View.OnClickListener{
    LinearLayout container;
    TextView disclaimerView;
    ScrollView scrollContainer;
    LinearLayout leftContainer;
    ViewPager rightPager;
    View rootView;
    TextView listcoNameView, seasonView;

    TabMyTransferFragmentAdapter pagerAdapter;
    ArrayList<SeasonProfit> profitList;
    ImageView leftTriangle, rightTriangle;
    private Context context;
    private String listcoName;

    private int currentPage;
    private int type;

    /**
     * Builds a 40dp row from a LabelEntity: a weighted name view fills the row, with an optional
     * indented divider beneath it. Both color strings must be in a form Color.parseColor accepts,
     * or it throws IllegalArgumentException.
     */
    private LinearLayout createLabelRow(LabelEntity labelEntity) {
        LinearLayout labelRow = new LinearLayout(context);
        labelRow.setLayoutParams(ViewUtil.createSizedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(40)));
        labelRow.setOrientation(LinearLayout.VERTICAL);
        labelRow.setBackgroundColor(Color.parseColor(labelEntity.lableBgColor));

        TextView labelNameView = new TextView(context);
        // Height 0 with weight 1 lets the name take whatever height the divider leaves in the
        // vertical row.
        LinearLayout.LayoutParams labelParams = ViewUtil.createSizedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        labelParams.weight = 1;
        labelNameView.setLayoutParams(labelParams);

        labelNameView.setText(labelEntity.lable);
        labelNameView.setPadding(Util.dp2px(16), 0, 0, 0);
        labelNameView.setTypeface(labelEntity.lableBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        labelNameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        labelNameView.setTextColor(Color.parseColor(labelEntity.lableColor));

        labelRow.addView(labelNameView);
        if (labelEntity.isLine)
            labelRow.addView(ViewUtil.createIndentedDivider(context, "#dbdfe6", 16));
        return labelRow;
    }

    /**
     * Packs the arguments into a Bundle that onCreateView unpacks. The list must be serializable,
     * since it is stored with putSerializable.
     */
    public static FinanceProfitFragment newInstance(ArrayList<SeasonProfit> profitList, int type, String listcoName, String listcoCode) {
        FinanceProfitFragment fragment = new FinanceProfitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("profitList", profitList);
        bundle.putInt("type", type);
        bundle.putString("listcoName", listcoName);
        bundle.putString("listcoCode", listcoCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds the left column for one season. It clears the old rows, adds the footer section
     * first, then adds one row per label entry in list order.
     */
    private void addProfitDetails(SeasonProfit profit) {
        //获取利润数据
        ArrayList<LabelEntity> profitDetailList = (ArrayList<LabelEntity>) profit.dataList;

        //渲染
        UtilMethod.clearLayouts(leftContainer);
        leftContainer.addView(ViewUtil.createFooterSection(context));
        for (LabelEntity entity : profitDetailList) {
            leftContainer.addView(createLabelRow(entity));
        }
    }

    /**
     * 初始化viewpager
     *
     * @param profitList
     */
    private void setupPager(final ArrayList<SeasonProfit> profitList) {
        UtilLog.logError("currentPosition:", "before");
        final ArrayList<Fragment> pagerData = new ArrayList<>();
        //逐将各个财报渲进pagerData
        for (final SeasonProfit profit : profitList) {
            FinanceProfitRightFragment profitRightFragment = FinanceProfitRightFragment.newInstance(profit);
            // Each page calls back when it has finished, passing its height. The pager is resized
            // to fit, and the left labels switch to that page's season. Whichever page finishes
            // last therefore decides what the left column shows.
            profitRightFragment.setOnFinishedListener(new FinanceProfitRightFragment.OnFinishedListener() {
                @Override
                public void onFinished(int height, SeasonProfit profit) {
                    ViewGroup.LayoutParams layoutParams = rightPager.getLayoutParams();
                    layoutParams.height = height;
                    rightPager.setLayoutParams(layoutParams);//得到高度
                    addProfitDetails(profit);
                }
            });
            pagerData.add(profitRightFragment);
        }
        //将pagerData渲进ViewPager
        if (pagerData.size() > 0) {
            pagerAdapter = new TabMyTransferFragmentAdapter(getChildFragmentManager(), pagerData, null);
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them.
            rightPager.setOffscreenPageLimit(3);
            rightPager.setAdapter(pagerAdapter);
            seasonView.setText(profitList.get(rightPager.getCurrentItem()).seasonName);
            Util.setVisible(rightTriangle, leftTriangle);
            // The initial state mirrors updateSeason. With a single season both triangles end up
            // hidden.
            if (rightPager.getCurrentItem() == 0) {
                Util.setGone(leftTriangle);
            }
            if (rightPager.getCurrentItem() == profitList.size() - 1) {
                Util.setGone(rightTriangle);
            }
            rightPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // currentPage is only updated here, so onClick steps from the page the user
                    // last landed on.
                    currentPage = position;
                    updateSeason(currentPage);
                    UtilLog.logError("offset", "page Selected");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                void updateSeason(int pos) {
                    //更新季报
                    seasonView.setText(profitList.get(pos).seasonName);
                    //更新三角形
                    Util.setVisible(rightTriangle, leftTriangle);
                    if (pos == 0) {
                        Util.setGone(leftTriangle);
                    }
                    // For example, with 4 seasons, landing on page 3 hides the right triangle and
                    // landing on page 0 hides the left one.
                    if (pos == profitList.size() - 1) {
                        Util.setGone(rightTriangle);
                    }
                }
            });
        }
        UtilLog.logError("currentPosition","filldata");
        UtilLog.logError("currentPosition", String.valueOf(currentPage));
        // The starting page comes from UtilVars.profitStartPage, which is then reset to 0, so only this
        // creation uses it.
        rightPager.setCurrentItem(UtilVars.profitStartPage);
        UtilVars.profitStartPage = 0;
    }

    private void fillHeader() {
        listcoNameView.setText(listcoName);
        disclaimerView.setText(Html.fromHtml("<font color='#fe8d3a'>[免责声明]</font>" +
                "<font color='#525861'><small>本公司力求数据的准确性，如有错误请以上市公司公告原文为准。本公司不因对该资料产生或引起的任何损失承担任何责任。</small></font>"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        Bundle bundle = getArguments();
        // Arguments are read on every view creation, so a recreated view gets the same season list
        // and name.
        profitList = (ArrayList<SeasonProfit>) bundle.getSerializable("profitList");
        type = bundle.getInt("type");
        listcoName = bundle.getString("listcoName");

        rootView = inflater.inflate(R.layout.f_profit, container, false);
        this.container = (LinearLayout) rootView.findViewById(R.id.llContainer);
        disclaimerView = (TextView) rootView.findViewById(R.id.tvDisclaimer);
        scrollContainer = (ScrollView) rootView.findViewById(R.id.svContainer);
        leftContainer = (LinearLayout) rootView.findViewById(R.id.llLeftContainer);
        rightPager = (ViewPager) rootView.findViewById(R.id.vpRightContainer);
        listcoNameView = (TextView) rootView.findViewById(R.id.tvListcoName);
        seasonView = (TextView) rootView.findViewById(R.id.tvSeason);
        leftTriangle = (ImageView) rootView.findViewById(R.id.ivLeftTriangle);
        rightTriangle = (ImageView) rootView.findViewById(R.id.ivRightTriangle);
        fillHeader();
        Util.setOnClickListeners(this, leftTriangle, rightTriangle);
        // A null list leaves the pager empty.
        if (profitList != null)
            setupPager(profitList);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftTriangle:
                // ViewPager clamps an index outside its range, and the triangle for an end page is
                // hidden anyway.
                rightPager.setCurrentItem(currentPage - 1);
                break;
            case R.id.ivRightTriangle:
                rightPager.setCurrentItem(currentPage + 1);
                break;
        }
    }

    /**
     * Returns the index from the last onPageSelected, or 0 if no page change has been reported.
     */
    public int getCurrentPage() {
        return currentPage;
    }
}
