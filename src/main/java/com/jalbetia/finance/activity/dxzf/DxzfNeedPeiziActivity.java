/*
 * Form screen for a fund requirement that holds two DxzfNeedPeiziAgencyFragment pages in a
 * ViewPager: page 0 is built with serviceType 2 and page 1 with serviceType 1. onCreate reads the
 * intent, picks which header views show, builds the pager and applies the requirement type. For
 * modify or repost it also jumps to one page and locks the controls. It then requests fund sources
 * and brokerage data, and the responses go to both fragments. peiziType, selectedPage and
 * scrollState are shared by the click handler, the page listener and the network listeners, and a
 * commit tap goes to the selected page only while the pager is idle.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.fragment.DxzfNeedPeiziAgencyFragment;
import com.jalbetia.finance.model.fundservice.FundBrokerage;
import com.jalbetia.finance.model.fundservice.FundRequirementEntity;
import com.jalbetia.finance.model.fundservice.FundSource;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.LazyViewPager;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 定向增发配资需求填写页面
 * 管理机构和个人两个 DxzfNeedPeiziAgencyFragment
 */
public class DxzfNeedPeiziActivity extends BaseActivity {

    @Bind(R.id.tv_listco_name)
    TextView tvListcoName;
    @Bind(R.id.tv_listco_code)
    TextView tvListcoCode;
    @Bind(R.id.ll_name_code)
    LinearLayout llNameCode;
    @Bind(R.id.idStickynavlayoutTopview)
    RelativeLayout idStickynavlayoutTopview;
    @Bind(R.id.idStickynavlayout_indicator)
    SimpleViewPagerIndicator idStickynavlayoutIndicator;
    @Bind(R.id.vp_service_peizi)
    LazyViewPager vpServicePeizi;
    @Bind(R.id.scroll_view_detail)
    StickyNavLayout scrollViewDetail;
    @Bind(R.id.tv_peizi_commit)
    TextView tvPeiziCommit;
    @Bind(R.id.rl_peizi_commit)
    RelativeLayout rlPeiziCommit;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;

    @Bind(R.id.et_enter_listco)
    EditText etEnterListco;
    @Bind(R.id.tv_cor)
    TextView tvCor;
    @Bind(R.id.ll_cor)
    LinearLayout llCor;
    @Bind(R.id.tv_center_indicator)
    TextView tvCenterIndicator;
    @Bind(R.id.tv_left_indicator)
    TextView tvLeftIndicator;
    @Bind(R.id.tv_right_indicator)
    TextView tvRightIndicator;
    @Bind(R.id.ll_et_listco)
    LinearLayout llEtListco;
    @Bind(R.id.ll_peizi)
    LinearLayout llPeizi;
    @Bind(R.id.tv_cor_code)
    TextView tvCorCode;
    @Bind(R.id.ll_listco_code_container)
    LinearLayout llListcoCodeContainer;
    /**
     * Page 0 of the pager, created with serviceType 2. setPeiziType and the network listeners push
     * data into it, so it must exist before applyPeiziType runs.
     */
    DxzfNeedPeiziAgencyFragment institutionFragment;
    /**
     * Page 1 of the pager, created with serviceType 1.
     */
    DxzfNeedPeiziAgencyFragment individualFragment;
    int selectedPage = 0; //选中的是机构（0）或个人（1）

    /**
     * Only modify and repost change behaviour: they prefill views, fill fund sources from
     * requirement and lock the page choice. Null, empty or any other value is handled as a new
     * entry.
     */
    String repostType;
    private String dxzfId;
    private String listcoCode;
    private String listcoName;
    private double dxzfAmount;
    /**
     * Holds 1, 2 or 3, and is 1 when the intent has no extra. setPeiziType reacts only to 2 and 3,
     * so with type 1 the indicators stay as laid out.
     */
    private int peiziType;
    /**
     * Static reference to the most recently created screen. onDestroy clears it only if it still
     * points to that instance, so destroying an older screen does not wipe a newer one.
     */
    private static DxzfNeedPeiziActivity instance;
    /**
     * Chooses the start page for modify or repost: 1 opens page 1 and 2 opens page 0. The intent
     * default is 2.
     */
    private int ownerType;
    /**
     * Existing requirement read from a nested bundle in the intent, or null when none was sent. It
     * fills the fragments after their load finishes and after fund sources arrive.
     */
    FundRequirementEntity requirement;
    String from; // dxzfDetail
    /**
     * Last pager scroll state written by PageChangeListener. Its default of 0 equals
     * ViewPager.SCROLL_STATE_IDLE, so commit works even before the user ever swipes.
     */
    int scrollState;


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_cor:
            case R.id.et_enter_listco:
                // Opens the search screen with request code 202; the chosen code and name come
                // back through onActivityResult.
                startActivityForResultAndAnima(new Intent(this, DxzfSingleDesSearchActivity.class), 202);
                break;
            case R.id.tv_left_indicator:
                MobEvent.trackUmengEvent(mContext, "wypz_potifolio_click");
                setPeiziType(3); //证券组合
                scrollViewDetail.updateTopViewHeight();
                break;
            case R.id.tv_right_indicator:
                MobEvent.trackUmengEvent(mContext, "wypz_single_stock_click");
                setPeiziType(2); //单个标的
                scrollViewDetail.updateTopViewHeight();
                break;
            case R.id.rl_peizi_commit:
                //只有在静止状态下才能点击提交
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    // selectedPage is 0 or 1 and is kept current by PageChangeListener, so submit
                    // reaches the fragment on screen.
                    if (selectedPage == 0) {
                        institutionFragment.submit();
                    } else if (selectedPage == 1) {
                        individualFragment.submit();
                    }
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.dxzf_activity_need_peizi, LAYOUT_TYPE_HEADER);
        instance = this;
        ButterKnife.bind(this);
        readIntentExtras();
        initViewVisibility();
        setListen();
        setupViewPager();
        applyPeiziType();
        setInitialPage();
        loadFundSources();
        loadBrokerage();
    }

    /**
     * Picks header views from peiziType. Type 1 shows the fixed name and code row and hides the
     * entry area, types 2 and 3 do the opposite, and any other value changes nothing. The two
     * branches differ only for type 2: on modify or repost the saved code and name appear in llCor
     * and the entry field is hidden. For a new entry the field is made non-focusable, so a tap
     * opens the search screen instead of taking typed input.
     */
    private void initViewVisibility() {
        if (!UtilString.isEmpty(repostType) && (repostType.equals("modify") || repostType.equals("repost"))) {
            if (peiziType == 1) {
                //参与配资和通道
                Util.setVisible(new View[]{llNameCode});
                Util.setGone(llPeizi);
                tvListcoCode.setText(listcoCode);
                tvListcoName.setText(listcoName);
                setHeaderBar("参与配资和通道");
            } else if (peiziType == 3) {
                //证券组合
                Util.setVisible(new View[]{llPeizi});
                Util.setGone(llNameCode);
                etEnterListco.setFocusable(false);
                setHeaderBar("定增配资");
            } else if (peiziType == 2) {
                //单个标的
                Util.setVisible(new View[]{llPeizi});
                Util.setGone(llNameCode);
                setHeaderBar("定增配资");
                llCor.setVisibility(View.VISIBLE);
                Util.setGone(etEnterListco);
                tvCorCode.setText(listcoCode);
                tvCor.setText(listcoName);
            }
        } else {
            if (peiziType == 1) {
                //参与配资和通道
                Util.setVisible(new View[]{llNameCode});
                Util.setGone(llPeizi);
                tvListcoCode.setText(listcoCode);
                tvListcoName.setText(listcoName);
                setHeaderBar("参与配资和通道");
            } else if (peiziType == 3) {
                //证券组合
                Util.setVisible(new View[]{llPeizi});
                Util.setGone(llNameCode);
                etEnterListco.setFocusable(false);
                setHeaderBar("定增配资");
            } else if (peiziType == 2) {
                //单个标的
                Util.setVisible(new View[]{llPeizi});
                Util.setGone(llNameCode);
                setHeaderBar("定增配资");
                etEnterListco.setFocusable(false);
            }
        }
    }

    private void applyPeiziType() {
        setPeiziType(peiziType);
    }

    /**
     * Both fragments get the same dxzfId, type, code, name and from; only serviceType differs. The
     * list order puts the serviceType 2 fragment at page 0 and the serviceType 1 fragment at page
     * 1, which matches the titles and the values of selectedPage.
     */
    private void setupViewPager() {
        setFlingFinishEnabled(false);
        idStickynavlayoutIndicator.setVisibility(View.VISIBLE);
        vpServicePeizi.setVisibility(View.VISIBLE);
        // Swiping between the two pages stays on here; disableViews turns it off for modify and
        // repost.
        vpServicePeizi.setNoScroll(false);
        String[] titles = new String[]{"机构", "个人"};
        idStickynavlayoutIndicator.setTitles(titles);
        List<Fragment> fragments = new ArrayList<>();
        Bundle args = new Bundle();
        args.putInt("serviceType", 2);
        args.putString("dxzfId", dxzfId);
        args.putInt("dxzfPeiziType", peiziType);
        args.putString("listcoCode", listcoCode);
        args.putString("listcoName", listcoName);
        args.putString("from", from);
        institutionFragment = DxzfNeedPeiziAgencyFragment.newInstance(args);
        args = new Bundle();
        args.putInt("serviceType", 1);
        args.putString("dxzfId", dxzfId);
        args.putInt("dxzfPeiziType", peiziType);
        args.putString("listcoCode", listcoCode);
        args.putString("listcoName", listcoName);
        args.putString("from", from);
        individualFragment = DxzfNeedPeiziAgencyFragment.newInstance(args);
        fragments.add(institutionFragment);
        fragments.add(individualFragment);
        vpServicePeizi.setAdapter(new TabMyTransferFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        idStickynavlayoutIndicator.setupWithViewPager(vpServicePeizi);
    }

    /**
     * Only modify and repost choose a page. ownerType 1 opens individual and 2 opens institution;
     * any other value stays on the default page but still locks the views. selectedPage changes
     * only through the listener registered in setListen, which must already be in place.
     */
    private void setInitialPage() {
        // Worked case: a repost with ownerType 1 moves the pager from 0 to 1, which fires
        // onPageSelected and sets selectedPage to 1, so a later commit submits the page 1
        // fragment. With ownerType 2 the pager is already on 0 and selectedPage is already 0.
        if (!UtilString.isEmpty(repostType) && (repostType.equals("modify") || repostType.equals("repost"))) {
            if (ownerType == 1) {
                //跳到个人
                vpServicePeizi.setCurrentItem(1);
                //个人
                if (requirement != null) {
                    // fillRequirement waits for the fragment's load-finished callback instead of
                    // running now.
                    individualFragment.setLoadFinishListener(new IndividualLoadFinishListener(this));
                    individualFragment.setListcoCode(listcoCode);
                    individualFragment.setListcoName(listcoName);
                }
            } else if (ownerType == 2) {
                //跳到机构
                vpServicePeizi.setCurrentItem(0);
                institutionFragment.setLoadFinishListener(new InstitutionLoadFinishListener(this));
                //机构
                institutionFragment.setListcoCode(listcoCode);
                institutionFragment.setListcoName(listcoName);
            }
            disableViews();
        }
    }

    /**
     * Blocks every control that could change the requirement type, the chosen stock or the page:
     * the three indicator labels, the entry field and its replacement row, the indicator bar and
     * swiping on the pager.
     */
    private void disableViews() {
        tvLeftIndicator.setEnabled(false);
        tvCenterIndicator.setEnabled(false);
        tvRightIndicator.setEnabled(false);
        etEnterListco.setEnabled(false);
        llCor.setEnabled(false);
        vpServicePeizi.setNoScroll(true);
        idStickynavlayoutIndicator.setEnabled(false);
    }

    /**
     * Shows a loading dialog, then requests fund sources without cache. The success listener calls
     * Util.postDialogUpdate, and so does the error listener when the error is not null.
     */
    private void loadFundSources() {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        // TreeMap keeps the request parameters in key order.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "fundsSourceData.cmd");
        HttpApi.requestWithoutCache(params, new FundSourceListener(this, params, FundSource.class),
                new FundSourceErrorListener(this));
    }

    /**
     * Requests brokerage data with no loading dialog; any failure goes to the shared default error
     * listener.
     */
    private void loadBrokerage() {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "fundRequirementBrokerage.cmd");
        HttpApi.requestWithoutCache(params, new BrokerageListener(this, params, FundBrokerage.class),
                new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, new View[]{rlPeiziCommit});
        Util.setOnClickListeners(this, etEnterListco, llCor);
        Util.setOnClickListeners(this, tvLeftIndicator, tvRightIndicator);
        vpServicePeizi.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Stores the type. For 2 or 3 it relabels the indicators so the centre shows the current type
     * and the one visible side label offers the other. Type 3 shows the right label, whose tap
     * calls setPeiziType(2); type 2 shows the left label, whose tap calls setPeiziType(3). Both
     * fragments get the same type, and the code container shows only for type 2. Any other value
     * is only stored, and both fragments must already exist.
     */
    private void setPeiziType(int type) {
        peiziType = type;
        if (type == 3) {
            Util.setVisible(new View[]{tvRightIndicator});
            Util.setGone(tvLeftIndicator);
            tvCenterIndicator.setText("证券组合");
            tvRightIndicator.setText("单个标的");
            institutionFragment.setRequirementType(3);
            individualFragment.setRequirementType(3);
            Util.setGone(llListcoCodeContainer);
            UtilLog.logChunked("topViewFragment", "fund_pool: " + String.valueOf(idStickynavlayoutTopview.getHeight()));
        } else if (type == 2) {
            Util.setVisible(new View[]{tvLeftIndicator});
            Util.setGone(tvRightIndicator);
            tvCenterIndicator.setText("单个标的");
            tvLeftIndicator.setText("证券组合");
            institutionFragment.setRequirementType(2);
            individualFragment.setRequirementType(2);
            Util.setVisible(new View[]{llListcoCodeContainer});
            UtilLog.logChunked("topViewFragment", "single_des" + String.valueOf(idStickynavlayoutTopview.getHeight()));
        }
    }

    /**
     * When an extra is missing, the defaults are peiziType 1, ownerType 2 and dxzfAmount 0, and
     * the strings stay null. requirement stays null if the nested bundle is missing.
     */
    private void readIntentExtras() {
        dxzfId = getIntent().getStringExtra("dxzfId");
        listcoName = getIntent().getStringExtra("listcoName");
        listcoCode = getIntent().getStringExtra("listcoCode");
        dxzfAmount = getIntent().getDoubleExtra("dxzfAmount", 0);
        peiziType = getIntent().getIntExtra("dxzfPeiziType", 1);
        repostType = getIntent().getStringExtra("repostType");
        ownerType = getIntent().getIntExtra("ownerType", 2);
        from = getIntent().getStringExtra("from");
        Bundle requirementData = getIntent().getBundleExtra("requirement");
        if (requirementData != null) {
            requirement = (FundRequirementEntity) requirementData.getSerializable("requirement");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 202) {
                //定向增发配资-单个标的
                String listcoCode = data.getStringExtra("listcoCode");
                String listcoName = data.getStringExtra("listcoName");
                llCor.setVisibility(View.VISIBLE);
                tvCorCode.setText(listcoCode);
                tvCor.setText(listcoName);
                Util.setGone(etEnterListco);
                institutionFragment.setListcoCode(listcoCode);
                institutionFragment.setListcoName(listcoName);
                individualFragment.setListcoCode(listcoCode);
                individualFragment.setListcoName(listcoName);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Static nested class that holds the activity in a field. It writes scrollState and
     * selectedPage, the fields onClick reads before submitting.
     */
    private static class PageChangeListener implements ViewPager.OnPageChangeListener {
        final DxzfNeedPeiziActivity activity;

        PageChangeListener(DxzfNeedPeiziActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.activity.scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            this.activity.selectedPage = position;
            if(this.activity.selectedPage == 0) {
                if(UtilString.isEqual(this.activity.from, "dxzfDetail")) {
                    MobEvent.trackUmengEvent(this.activity, "cypztd_institution_click");
                } else {
                    MobEvent.trackUmengEvent(this.activity, "wypz_institution_click");
                }
            } else if(this.activity.selectedPage == 1) {
                if(UtilString.isEqual(this.activity.from, "dxzfDetail")) {
                    MobEvent.trackUmengEvent(this.activity, "cypztd_individual_click");
                } else {
                    MobEvent.trackUmengEvent(this.activity, "wypz_individual_click");
                }
            }

        }
    }

    /**
     * The page 1 fragment calls this when its load finishes. It fills the fragment from
     * requirement and passes 1, the same value ownerType uses for this page.
     */
    private static class IndividualLoadFinishListener implements DxzfNeedPeiziAgencyFragment.OnFragmentLoadFinishListener {
        final DxzfNeedPeiziActivity activity;

        IndividualLoadFinishListener(DxzfNeedPeiziActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadFinished() {
            this.activity.individualFragment.fillRequirement(this.activity.requirement, 1);
        }
    }

    /**
     * The page 0 fragment calls this when its load finishes; it passes 2, the ownerType value for
     * page 0.
     */
    private static class InstitutionLoadFinishListener implements DxzfNeedPeiziAgencyFragment.OnFragmentLoadFinishListener {
        final DxzfNeedPeiziActivity activity;

        InstitutionLoadFinishListener(DxzfNeedPeiziActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadFinished() {
            this.activity.institutionFragment.fillRequirement(this.activity.requirement, 2);
        }
    }

    /**
     * Success listener for the fund-source request. handleResult casts the response to FundSource,
     * the class given to the request.
     */
    private static class FundSourceListener extends MySuccessListener {
        final DxzfNeedPeiziActivity activity;

        FundSourceListener(DxzfNeedPeiziActivity activity, Map params, Class responseClass) {
            super(params, responseClass);
            this.activity = activity;
        }

        /**
         * Posts the dialog update first, then gives the data to each fragment that exists. On
         * modify or repost each fragment also fills its fund-source choice from requirement. A
         * response with null data changes nothing beyond the dialog update.
         */
        public void onFundSourceLoaded(FundSource fundSource) {
            Util.postDialogUpdate();
            if(fundSource.data != null) {
                if(this.activity.individualFragment != null) {
                    this.activity.individualFragment.setFundSource(fundSource);
                    // modify || repost
                    if(!UtilString.isEmpty(this.activity.repostType) && (this.activity.repostType.equals("modify") || this.activity.repostType.equals("repost"))) {
                        this.activity.individualFragment.fillFundSource(this.activity.requirement);
                    }
                }

                if(this.activity.institutionFragment != null) {
                    this.activity.institutionFragment.setFundSource(fundSource);
                    // modify || repost
                    if(!UtilString.isEmpty(this.activity.repostType) && (this.activity.repostType.equals("modify") || this.activity.repostType.equals("repost"))) {
                        this.activity.institutionFragment.fillFundSource(this.activity.requirement);
                    }
                }
            }

        }

        @Override
        public void handleResult(Object response) {
            this.onFundSourceLoaded((FundSource)response);
        }
    }

    private static class FundSourceErrorListener extends MyDefaultErrorListener {
        final DxzfNeedPeiziActivity activity;

        FundSourceErrorListener(DxzfNeedPeiziActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if(error != null) {
                error.printStackTrace();
                if(this.activity != null) {
                    if(error instanceof NetworkError) {
                        Util.showToast(this.activity, "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
                    } else if(error instanceof ServerError) {
                        Util.showToast(this.activity, "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86...");
                    } else if(error instanceof TimeoutError) {
                        Util.showToast(this.activity, "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    } else {
                        Util.showToast(this.activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!");
                    }
                }

                Util.postDialogUpdate();
            }

        }
    }

    /**
     * Success listener for brokerage. It passes a response with non-null data to each fragment
     * that exists and ignores one with null data.
     */
    private static class BrokerageListener extends MySuccessListener {
        final DxzfNeedPeiziActivity activity;

        BrokerageListener(DxzfNeedPeiziActivity activity, Map params, Class responseClass) {
            super(params, responseClass);
            this.activity = activity;
        }

        public void onBrokerageLoaded(FundBrokerage fundBrokerage) {
            if(fundBrokerage.data != null) {
                if(this.activity.individualFragment != null) {
                    this.activity.individualFragment.setFundBrokerage(fundBrokerage);
                }

                if(this.activity.institutionFragment != null) {
                    this.activity.institutionFragment.setFundBrokerage(fundBrokerage);
                }
            }

        }

        @Override
        public void handleResult(Object response) {
            this.onBrokerageLoaded((FundBrokerage)response);
        }
    }
}
