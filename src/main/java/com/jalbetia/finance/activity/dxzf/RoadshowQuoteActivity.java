/*
 * Shows the roadshow schedule and the quote time slots for one directed issuance, with one row and
 * a percentage bar for each entry. onCreate binds the views and runs init, which reads the id,
 * name and code extras. It then calls request, which fetches the data and fills both lists, or
 * shows "no data" placeholders in them. The userCondition taken from the response controls the
 * three action buttons. Two of them open PreClaimTimeActivity with request code 402, and a result
 * for that code triggers a reload. The registration button calls a separate command and reloads
 * after the user confirms.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.dxzf.PreQuoteItem;
import com.jalbetia.finance.model.dxzf.RoadshowQuote;
import com.jalbetia.finance.model.dxzf.UserConditionEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  定向增发-路演及报价
 */
public class RoadshowQuoteActivity extends BaseActivity {

    /**
     * Replaced on every successful load that has data. While it is null, a click on any of the
     * three action buttons by an authenticated user only logs the tracking event.
     */
    private UserConditionEntity userCondition;

    @Bind(R.id.ivBack) ImageView ivBack;

    @Bind(R.id.tvHead) TextView tvHead;
    @Bind(R.id.tvHeadBottom) TextView tvHeadBottom;
    
    @Bind(R.id.rlHeaderBar) RelativeLayout rlHeaderBar;
    
    @Bind(R.id.tvTimeAndLocation) TextView tvTimeAndLocation;
    @Bind(R.id.llRoadshowTimeContainer) LinearLayout llRoadshowTimeContainer;
    @Bind(R.id.btnPreClaimTime) Button btnPreClaimTime;
    @Bind(R.id.btnRoadshowRegist) Button btnRoadshowRegist;
    @Bind(R.id.llPreTimeAndRegist) LinearLayout llPreTimeAndRegist;
    
    @Bind(R.id.tvQuoteDate) TextView tvQuoteDate;
    @Bind(R.id.llQuoteContainer) LinearLayout llQuoteContainer;
    @Bind(R.id.btnPreClaimQuoteTime) Button btnPreClaimQuoteTime;
    @Bind(R.id.llPreClaimQuoteTime) LinearLayout llPreClaimQuoteTime;
    
    @Bind(R.id.tvDisclaimer) TextView tvDisclaimer;



    /**
     * Copied from the launching intent in init and passed on unchanged to PreClaimTimeActivity.
     */
    private String stockCode, stockName, dxzfId;

    /**
     * Pixel width of a bar at 100%, which addQuoteItems scales for each row.
     */
    private int percentBarWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_roadshow_quote, LAYOUT_TYPE_NORMAL);
        // Must follow setView, because the bound fields are looked up in the layout it installs.
        ButterKnife.bind(this);

        // init writes into tvHead, tvHeadBottom and tvDisclaimer, so it has to run after binding.
        init();

        // Routes clicks from the back button and the three action buttons to onClick below.
        Util.setOnClickListeners(this, ivBack, btnPreClaimQuoteTime, btnPreClaimTime, btnRoadshowRegist);

        // Runs after init() so that dxzfId and percentBarWidth are already set.
        request();
    }

    @Override
    protected void init() {
        super.init();
        // Integer arithmetic that multiplies before dividing. For example, a 1080 px screen gives
        // 1080 * 7 / 12 = 630 px.
        percentBarWidth = Util.getScreenWidth(mContext) * 7 / 12;
        
        dxzfId = getIntent().getStringExtra("id");
        stockName = getIntent().getStringExtra("name");
        stockCode = getIntent().getStringExtra("code");

        tvHead.setText(stockName);
        // If the "code" extra is absent, string concatenation shows "[null]".
        tvHeadBottom.setText("[" + stockCode + "]");

        // Two font spans: a coloured label followed by the body text in a smaller size.
        // Html.fromHtml turns them into styled text.
        String disclaimer = "<font color='#fe8d3a'>[免责声明]</font><font color='#525861'><small>本公司力求数据的准确性，如有错误请以上市公司公告原文为准。本公司不因对该资料产生或引起的任何损失承担任何责任。</small></font>";
        tvDisclaimer.setText(Html.fromHtml(disclaimer));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 402 with RESULT_OK. A missing "forecast" extra counts as
        // true, so only an explicit false skips the reload.
        if (requestCode == 402 && resultCode == RESULT_OK && data.getBooleanExtra("forecast", true)) {
            request();
        }
    }

    @Override
    protected void request() {
        // The listener is built with RoadshowQuote.class, and handleResult casts the parsed object
        // back to that type before branching.
        Util.showLoadingDialog(this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "dxzfObtainRoadAndQuote.cmd");
        params.put("dxzfId", dxzfId);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, RoadshowQuote.class) {
            public void onRequestSuccess(RoadshowQuote response) {
                Util.postDialogUpdate();
                // Four outcomes. Result 1 with data renders the lists. Result 1 without data shows
                // placeholders. Any other result shows placeholders and the server message as a
                // toast. A null response goes to showLoadError.
                if (response != null) {
                    if (response.result == 1) {
                        if (response.data != null) {
                            resetViews();
                            showQuoteData(response.data);
                        } else {
                            showNoRoadshowPlaceholders();
                        }
                    } else {
                        showNoRoadshowPlaceholders();
                        Util.showToast(mContext, response.message);
                    }
                } else {
                    showLoadError();
                }
            }

            @Override
            public void handleResult(Object o) {
                onRequestSuccess((RoadshowQuote) o);
            }
        }, new MyDefaultErrorListener(mContext));

    }

    private void resetViews() {

    }

    /**
     * Each action button logs its own tracking event first. If the user has no authenticated
     * business card, it sends them to name authentication instead of acting.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivBack:
                exit();
                break;
            case R.id.btnPreClaimTime:
                MobEvent.trackEvent(dxzfId, 122);
                if(RoadShowApp.getInstance().isBusinessCardAuthed()) {
                    if (userCondition != null) {
                        // roadStatus allows the roadshow-time page. There, userCondition travels
                        // inside a Bundle under "bundle", with type 1.
                        if (userCondition.roadStatus) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("usercondition", userCondition);
                            // Request code 402 is the one onActivityResult checks before
                            // reloading.
                            startActivityForResultAndAnima(new Intent(mContext, PreClaimTimeActivity.class)
                                    .putExtra("id", dxzfId)
                                    .putExtra("name", stockName)
                                    .putExtra("code", stockCode)
                                    .putExtra("type", 1)
                                    .putExtra("bundle", bundle), 402);
                        } else {
                            showDialogWithWarning(R.layout.dialog_tip_with_warn, true, 2000);
                        }
                    }
                }else{
                    BaseActivity.gotoNameAuthentic(this, TAG);
                }
                break;
            case R.id.btnRoadshowRegist:
                MobEvent.trackEvent(dxzfId, 123);
                if(RoadShowApp.getInstance().isBusinessCardAuthed()) {
                    if (userCondition != null) {
                        // attendStatu allows registration. Otherwise the same warning dialog is
                        // shown.
                        if (userCondition.attendStatu) {
                            attendRoadshow();
                        } else {
                            showDialogWithWarning(R.layout.dialog_tip_with_warn, true, 2000);
                        }
                    }
                }else{
                    BaseActivity.gotoNameAuthentic(this, TAG);
                }
                break;
            case R.id.btnPreClaimQuoteTime:
                MobEvent.trackUmengEvent(mContext, "dxzfitem_lyhbjsj_ycbjsj_click");
                MobEvent.trackEvent(dxzfId, 124);
                if(RoadShowApp.getInstance().isBusinessCardAuthed()) {
                    if (userCondition != null) {
                        // quoteStatus allows the quote-time page, which gets type 3 plus the point
                        // balance and rule URL instead of the bundle.
                        if (userCondition.quoteStatus) {
                            startActivityForResultAndAnima(new Intent(mContext, PreClaimTimeActivity.class)
                                    .putExtra("id", dxzfId)
                                    .putExtra("name", stockName)
                                    .putExtra("code", stockCode)
                                    .putExtra("type", 3)
                                    .putExtra("remainPoint", userCondition.myIntegral)
                                    .putExtra("ruleUrl", userCondition.viewRule), 402);
                        } else {
                            showDialogWithWarning(R.layout.dialog_tip_with_warn, true, 2000);
                        }
                    }
                }else{
                    BaseActivity.gotoNameAuthentic(this, TAG);
                }
                break;
        }
    }
    
    /**
     * Sends the registration command for this issuance. A null response leaves the screen
     * unchanged.
     */
    private void attendRoadshow() {
        Util.showLoadingDialog(this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "dxzfAttendRoadshow.cmd");
        params.put("dxzfId", dxzfId);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, RoadshowQuote.class) {
            public void onAttendSuccess(RoadshowQuote response) {
                Util.postDialogUpdate();
                if(response != null){
                    if(response.result == 1){
                        // Stops the loading indicator before the success dialog is shown, so the
                        // two never appear together.
                        stopDialogLoading();
                        showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功", "我们会尽快与您联系", "知道了", "", new DefaultAdapterPositiveNegativeMyDialog() {
                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialog) {
                                dismissDialog(dialog);
                                // Reloading after confirmation refreshes userCondition and both
                                // lists from the server.
                                request();
                            }

                            @Override
                            public void onNegativeAction(View v, MyDialogFragment dialog) {
                                dismissDialog(dialog);
                            }
                        });
                    }else{
                        // Any result other than 1 only shows the server's message.
                        toast(response.message);
                    }
                }
            }

            @Override
            public void handleResult(Object o) {
                onAttendSuccess((RoadshowQuote) o);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * The casts require both lists to be ArrayList instances at runtime. A null data argument
     * leaves userCondition and the lists untouched.
     */
    private void showQuoteData(RoadshowQuote.DataEntity data) {
        super.fillData();
        if(data != null) {
            userCondition = data.userCondition;
            addQuoteItems((ArrayList<PreQuoteItem>) data.roadShowList, llRoadshowTimeContainer, true);
            addQuoteItems((ArrayList<PreQuoteItem>) data.quoteTimeList, llQuoteContainer, false);
        }
    }

    /**
     * Clearing first keeps repeated loads from stacking rows. A null or empty list gets exactly
     * one placeholder instead.
     */
    private void addQuoteItems(ArrayList<PreQuoteItem> list, LinearLayout container, boolean isRoadshow) {
        UtilMethod.clearLayouts(container);
        if(list != null && list.size() > 0){
            for(PreQuoteItem item : list){
                View v = View.inflate(mContext, R.layout.item_roadshowquote, null);
                TextView tvDate = (TextView) v.findViewById(R.id.tvDate);
                TextView tvLocation = (TextView) v.findViewById(R.id.tvLocation);
                TextView tvPercentageInner = (TextView) v.findViewById(R.id.tvPercentageInner);
                RelativeLayout rlPercentage = (RelativeLayout) v.findViewById(R.id.rlPercentage);
                TextView tvPercentage = (TextView) v.findViewById(R.id.tvPercentage);
                LinearLayout llPercentageContainer = (LinearLayout) v.findViewById(R.id.llPercentageContainer);

                // Roadshow rows show the day and the area. Quote rows hide the date view, put the
                // day into tvLocation and give it a 2 dp bottom margin.
                if(isRoadshow) {
                    Util.setVisible(tvDate);
                    tvDate.setText(item.day);
                    tvLocation.setText(item.area);
                }else{
                    Util.setGone(tvDate);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvLocation.getLayoutParams();
                    lp.bottomMargin = Util.dp2px(2.0F);
                    tvLocation.setLayoutParams(lp);
                    tvLocation.setText(item.day);
                }
                // The cast truncates toward zero, so "79.9" becomes 79 and takes the label-outside
                // branch.
                int percent = (int)UtilString.parseDouble(item.percent, 0.00d);
                // Below 80 the label sits in tvPercentage, outside the bar. At 80 or more it moves
                // into tvPercentageInner.
                if(percent < 80){
                    Util.setGone(tvPercentageInner);
                    Util.setVisible(tvPercentage);
                    tvPercentage.setText(String.valueOf(percent) + "%");
                }else{
                    Util.setVisible(tvPercentageInner);
                    Util.setGone(tvPercentage);
                    tvPercentageInner.setText(String.valueOf(percent) + "%");
                }

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)rlPercentage.getLayoutParams();
                // Scales the bar linearly. With percentBarWidth 630, 50% gives 315 px. Values are
                // not clamped, so 120 gives 756 px.
                lp.width = (int)((float) percent * percentBarWidth / 100f);
                rlPercentage.setLayoutParams(lp);

                container.addView(v);
            }
        }else{
            View placehoder = View.inflate(mContext, R.layout.l_noroadshow_preclaim, null);
            container.addView(placehoder);
        }
    }

    /**
     * Each container gets its own inflated placeholder, because one View instance can have only a
     * single parent.
     */
    private void showNoRoadshowPlaceholders() {
        UtilMethod.clearLayouts(llRoadshowTimeContainer);
        UtilMethod.clearLayouts(llQuoteContainer);
        
        View placehoder1 = View.inflate(mContext, R.layout.l_noroadshow_preclaim, null);
        View placehoder2 = View.inflate(mContext, R.layout.l_noroadshow_preclaim, null);

        llRoadshowTimeContainer.addView(placehoder1);
        llQuoteContainer.addView(placehoder2);
    }

    private void showLoadError() {

    }

}
