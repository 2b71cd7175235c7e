/*
 * A contract-completion screen with two tabs, natural person and legal person or other
 * organization. Each tab is a FillContractFragment built for the same requirement id, read from
 * the "id" extra. setupContractTabs creates both fragments, places them in a pager linked to the
 * indicator and records the selected page in currentPage. The commit button calls submit on the
 * fragment of the page currently shown.
 */
package com.jalbetia.finance.activity.microfinance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.FillContractFragment;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.List;

public class FillContractActivity extends BaseActivity {

    String requirementId;
    /**
     * Starts at 0 to match the pager's first page and changes only in onPageSelected, so it stays
     * 0 until the user switches tabs.
     */
    int currentPage = 0;
    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator idStickynavlayoutIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager vpContract;
    @Bind(R.id.scrollView_detail)
    StickyNavLayout scrollViewDetail;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.rlCommit)
    RelativeLayout rlCommit;
    /**
     * Both fragments are kept as fields so onClick can call submit on the visible one.
     */
    FillContractFragment naturalPersonFragment;
    FillContractFragment legalPersonFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_fill_contract, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("合同内容补全");
        // Must be read before setupContractTabs, because the fragments receive the id when they
        // are created.
        requirementId = getIntent().getStringExtra("id");

        setupContractTabs();
        Util.setOnClickListeners(this, rlCommit);

    }

    private void setupContractTabs() {
        setFlingFinishEnabled(false);
        idStickynavlayoutIndicator.setVisibility(View.VISIBLE);
        vpContract.setVisibility(View.VISIBLE);
        // The same title array feeds both the indicator and the adapter, so index 0 is the natural
        // person tab and index 1 is the legal person tab, in the same order as the fragment list.
        final String fundType[] = {"自然人", "法人或其它组织"};
        idStickynavlayoutIndicator.setTitles(fundType);
        List<Fragment> fundFragmentList = new ArrayList<>();
        // The fragment types are 1 and 2, while the page indexes are 0 and 1: page 0 holds the
        // type 1 fragment.
        naturalPersonFragment = FillContractFragment.newInstance(1, requirementId);
        legalPersonFragment = FillContractFragment.newInstance(2, requirementId);
        fundFragmentList.add(naturalPersonFragment);
        fundFragmentList.add(legalPersonFragment);
        TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(this.getSupportFragmentManager(), fundFragmentList, fundType);

        vpContract.setAdapter(adapter);

        // The indicator is linked only after the adapter is set, so the pager already has its
        // pages.
        idStickynavlayoutIndicator.setupWithViewPager(vpContract);
        vpContract.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rlCommit:
                // Page 0 submits the natural person form and page 1 submits the legal person form;
                // no other page value triggers a submit.
                if (currentPage == 0) {
                    naturalPersonFragment.submit();
                }
                if (currentPage == 1) {
                    legalPersonFragment.submit();
                }
                break;
        }
    }
}
