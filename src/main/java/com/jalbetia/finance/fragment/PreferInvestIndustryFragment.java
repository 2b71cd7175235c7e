/*
 * Lets the user set an investment preference (a set of industries and a price-rate range) and
 * sends it to the server. onCreateView binds the views, loads the stored industries and rate
 * bounds from the app's host user, places the range bar pins from those bounds and attaches the
 * listeners. Dragging the bar rewrites rateLow, rateHigh and the enable and reverse flags.
 * Industries are chosen in MeChooseIndustryActivity and come back through onActivityResult.
 * Tapping the done view posts these fields with completePreference.cmd and, once the server
 * answers, calls the optional OnAllSetCompletedListener.
 */
package com.jalbetia.finance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.me.MeChooseIndustryActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class PreferInvestIndustryFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tvTipsTitle)
    TextView tvTipsTitle;
    @Bind(R.id.tvTipsContent)
    TextView tvTipsContent;
    @Bind(R.id.tvInvalidatePoint)
    TextView tvInvalidatePoint;
    @Bind(R.id.llTipsPoint)
    LinearLayout llTipsPoint;
    @Bind(R.id.tvJiachaValue)
    TextView tvJiachaValue;
    @Bind(R.id.rbJiacha)
    RangeBar rbJiacha;
    @Bind(R.id.llJiachaRatio)
    LinearLayout llJiachaRatio;
    @Bind(R.id.view_transferdetail_list_line_top)
    View viewTransferdetailListLineTop;
    @Bind(R.id.tvIndustry)
    TextView tvIndustry;
    @Bind(R.id.llIndustry)
    LinearLayout llIndustry;
    @Bind(R.id.tvSetDone)
    TextView tvSetDone;
    @Bind(R.id.llTipsContainer)
    LinearLayout llTipsContainer;
    UtilMethod utilMethod;//网络检测

    RoadShowApp app;
    private ArrayList<String> industryList;//行业偏好
    private boolean allIndustrySelected;
    /**
     * Both flags are sent as 1 or 0. After a drag, reverse is true exactly when the left pin sits
     * on "0-", and enable is false only when that reversed range ends at "0".
     */
    private boolean priceRateEnable;
    private boolean priceRateReverse;
    private String priceRateMin;
    private String priceRateMax;
    /**
     * rateLow and rateHigh start from the stored bounds and are then assigned in the range bar
     * listener. The stored bounds also go to priceRateMin and priceRateMax.
     */
    private String rateLow;
    private String rateHigh;
    /**
     * Taken from the "from" argument. The value 1 keeps the tips area visible and turns on the
     * tracking event for slider drags; without arguments it stays 0.
     */
    private int fromPage;
    private OnAllSetCompletedListener completedListener;

    public static PreferInvestIndustryFragment newInstance(Bundle bundle) {
        PreferInvestIndustryFragment fragment = new PreferInvestIndustryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps a stored bound to a pin index. "0-" becomes index 0, and any other value becomes its
     * number as read by UtilString.parseDouble plus 19, so "5" becomes 24. getPinValue reverses
     * this when its diff is 20: index 24 gives 24 - 20 + 1 = 5.
     */
    private int convertPointFromString(String rate) {
        int result;
        if ("0-".equals(rate)) {
            result = 0;
        } else {
            result = (int) UtilString.parseDouble(rate, 100) + 20 - 1;
        }
        return result;
    }

    /**
     * Builds the label shown beside the bar. A "0-" start gives "价格倒挂" (price inversion) for end
     * "0", "全部" (all) for end "100", and "8%以下" for an end such as "8". Any other start gives, for
     * "3" and "8", "3% ~ 8%".
     */
    private String convertRateText(String start, String end) {
        String result = "";
        if ("0-".equals(start)) {
            if ("0".equals(end)) {
                result = "价格倒挂";
            } else if ("100".equals(end)) {
                result = "全部";
            } else {
                result = end + "%以下";
            }
        } else {
            result = start + "% ~ " + end + "%";
        }
        return result;
    }

    /**
     * Only the "全部" label and an empty string count as no filter and pick the grey #7c8594. "价格倒挂"
     * and every numeric range show in blue #389cff.
     */
    private boolean isRealFilter(String str) {
        return ("全部".equals(str) || UtilString.isEmpty(str)) ? false : true;
    }

    /**
     * Industries come from app.userHost and rate settings from getUserHost(). The reverse if/else
     * sets priceRateMin and priceRateMax in both branches, so its values are the ones kept. A
     * reversed range starts at "0-". An empty min falls back to "0-" and an empty max to "100",
     * which convertRateText shows as "全部". rateLow stores "0" in place of "0-", matching what the
     * range listener sets.
     */
    private void initViewContent() {
        if (app.userHost != null) {
            industryList = app.userHost.interestIndustrys;
            allIndustrySelected = app.userHost.interestingAllIndustry == 1 ? true : false;
            goThroughIndustry();
        }

        if (app.getInstance().getUserHost() != null) {
            if (app.getInstance().getUserHost().priceRateEnable == 1) {
                priceRateEnable = true;
                priceRateMin = app.getInstance().getUserHost().priceRateMin;
                priceRateMax = app.getInstance().getUserHost().priceRateMax;
            }
            if (app.getInstance().getUserHost().priceRateReverse == 1) {
                priceRateReverse = true;
                priceRateMin = "0-";
                priceRateMax = app.getInstance().getUserHost().priceRateMax;
            } else {
                priceRateMin = app.getInstance().getUserHost().priceRateMin;
                priceRateMax = app.getInstance().getUserHost().priceRateMax;
            }
            if (UtilString.isEmpty(priceRateMin)) {
                priceRateMin = "0-";
            }
            if (UtilString.isEmpty(priceRateMax)) {
                priceRateMax = "100";
            }
            rateLow = "0-".equals(priceRateMin) ? "0" : priceRateMin;
            rateHigh = priceRateMax;
        }
        // The pins and label are drawn from priceRateMin and priceRateMax, so those must be set
        // before this call.
        initRangeBarContent();

        // Any value other than 1 hides the tips, including the 0 left when no arguments were
        // given.
        if (fromPage != 1) {// 隐藏提示部分
            Util.setGone(llTipsContainer);
        }
    }


    private void initRangeBarContent() {
        // The bound, step and type settings are passed to RangeBar as they stand.
        // setRangePinsByIndices then places both pins from the stored bounds, and the label colour
        // follows isRealFilter.
        rbJiacha.setLeftBound(15);
        rbJiacha.setDex(10);
        rbJiacha.setRemainedType(1);
        rbJiacha.setRangePinsByIndices(convertPointFromString(priceRateMin), convertPointFromString(priceRateMax));
        UtilMethod.setTextAndColor(tvJiachaValue, convertRateText(priceRateMin, priceRateMax),
                isRealFilter(convertRateText(priceRateMin, priceRateMax)) ? "#389cff" : "#7c8594");
    }

    private void bindListener() {
        // Both views send their clicks to onClick, which tells them apart by id.
        Util.setOnClickListeners(this, llIndustry, tvSetDone);

        rbJiacha.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChanged(RangeBar rangeBar, int leftPinIndex,
                          int rightPinIndex, String leftPinValue, String rightPinValue, boolean isDrag) {
                // A left pin on "0-" marks a reversed range: rateLow is sent as "0", and the
                // filter is turned off only when the right pin is also at "0". Any other left pin
                // gives a normal, enabled range from left to right.
                if (leftPinValue.equals("0-")) {
                    priceRateReverse = true;
                    rateHigh = rightPinValue;
                    rateLow = "0";
                    if (rateHigh.equals("0")) {
                        priceRateEnable = false;
                    } else {
                        priceRateEnable = true;
                    }
                } else {
                    priceRateReverse = false;
                    priceRateEnable = true;
                    rateHigh = rightPinValue;
                    rateLow = leftPinValue;
                }
                if (fromPage == 1) {
                    MobEvent.trackUmengEvent(getActivity(), "investment_preference_page_from_register_jcl_slither");
                }
                // The label is built from the raw pin values, so a "0-" left pin still produces
                // the reversed texts of convertRateText.
                UtilMethod.setTextAndColor(tvJiachaValue, convertRateText(leftPinValue, rightPinValue),
                        isRealFilter(convertRateText(leftPinValue, rightPinValue)) ? "#389cff" : "#7c8594");


            }
        });

        rbJiacha.setPinTextListener(new RangeBar.OnRangeBarTextListener() {
            @Override
            public String getPinValue(RangeBar rangeBar, int touchIndex) {
                // diff is a sixth of the tick count, rounded down. Indices below diff - 1 show
                // "0-", and the rest count up from 0. With 120 ticks diff is 20, so index 18 shows
                // "0-", index 19 shows "0" and index 24 shows "5".
                int diff = (int) ((rangeBar.getTickEnd() - rangeBar.getTickStart() + 1.0F) / 6.0F);
                if (touchIndex < diff - 1)
                    return "0-";
                return (touchIndex - diff + 1) + "";
            }
        });

    }

    /**
     * 拼字符串
     */
    private void goThroughIndustry() {
        // All-selected takes priority over the list. Otherwise each name is followed by a space,
        // so ["A", "B"] shows "A B ". An empty list shows "选择偏好行业" (choose preferred industries),
        // and a null list leaves the text unchanged.
        if (allIndustrySelected) {
            tvIndustry.setText("全部");
        } else if (industryList != null) {
            StringBuilder idsBuilder = new StringBuilder();
            for (int i = 0; i < industryList.size(); i++) {
                idsBuilder.append(industryList.get(i) + " ");
            }
            tvIndustry.setText(idsBuilder.toString());
            if (UtilString.isEmpty(idsBuilder.toString())) {
                tvIndustry.setText("选择偏好行业");
            }

        }
    }

    private void touchCompletedListener() {
        // The listener is optional; with none set, a finished save only shows its toast.
        if (completedListener != null)
            completedListener.onSetCompleted();
    }

    protected void postPreference() {
        // When checkNetworkWithToast returns true, a toast is shown and nothing is sent.
        if (utilMethod.checkNetworkWithToast()){
            Util.showToast(getActivity(), "网络未连接，请检查您的网络设置");
            return;
        }
        // TreeMap keeps the keys in sorted order and accepts the null industry value that may be
        // put below.
        Map<String, String> params = new TreeMap<>();
        // The all-industries flag is derived from the list, not from the field. A list whose first
        // entry is "全部" sends interestingAllIndustry 1 and no industry. Any other non-empty list
        // sends the names as a Gson JSON array with flag 0. A null or empty list sends a null
        // industry and no flag.
        if (industryList != null && industryList.size() > 0) {
            if (industryList.get(0).equals("全部")) {
                allIndustrySelected = true;
                params.put("interestingAllIndustry", allIndustrySelected ? String.valueOf(1) : String.valueOf(0));
            } else {
                allIndustrySelected = false;
                params.put("industry", new Gson().toJson(industryList));
                params.put("interestingAllIndustry", allIndustrySelected ? String.valueOf(1) : String.valueOf(0));
            }
        } else {
            params.put("industry", null);
        }
        // The bounds sent here are rateLow and rateHigh, which the range listener keeps current,
        // not priceRateMin and priceRateMax.
        params.put("priceRateMin", rateLow);
        params.put("priceRateMax", rateHigh);
        params.put("preferenceMemo", "");
        params.put("priceRateEnable", priceRateEnable ? String.valueOf(1) : String.valueOf(0));
        params.put("priceRateReverse", priceRateReverse ? String.valueOf(1) : String.valueOf(0));
        params.put(HttpApi.commandKey, "completePreference.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, User.class) {
            @Override
            public void handleResult(Object object) {
                handleUser((User) object);
            }

            public void handleUser(User user) {
                // Any reply calls the completed listener, whether or not result is 1. Only result
                // 1 stores the returned user as the host user, which initViewContent reads the
                // next time the view is created.
                if (user.result == 1) {
                    app.saveHostUser(user);
                    Util.showToast(getActivity(), "保存成功");
                    touchCompletedListener();
                } else {
                    Util.showToast(getActivity(), "保存失败");
                    touchCompletedListener();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A request error shows a toast but does not call the completed listener.
                if (volleyError != null) {
                    volleyError.printStackTrace();
                }
                Util.showToast(getActivity(), "网络异常，请稍后再试!");
            }
        });
    }

    public void setCompletedListener(OnAllSetCompletedListener completedListener) {
        this.completedListener = completedListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the one used to open the industry chooser. Only result code 150
        // carries a new list and all-selected flag.
        if (100 == requestCode && 150 == resultCode) {
            industryList = (ArrayList<String>) data.getSerializableExtra("list");
            allIndustrySelected = data.getBooleanExtra("mListIndustryUser", false);
            goThroughIndustry();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public interface OnAllSetCompletedListener {
        void onSetCompleted();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llIndustry:
                MobEvent.trackUmengEvent(getActivity(), "investment_preference_page_from_register_industry_click");
                // The chooser receives the whole current state, including the rate settings. Its
                // answer comes back to onActivityResult under request code 100.
                Intent intent = new Intent(getActivity(), MeChooseIndustryActivity.class);
                intent.putExtra("from", "PreferInvestIndustryFragment");
                intent.putExtra("list", industryList);
                intent.putExtra("isAllIndustrySelected", allIndustrySelected);
                intent.putExtra("isPriceEnable", priceRateEnable);
                intent.putExtra("isPriceReverse", priceRateReverse);
                intent.putExtra("rate_low", rateLow);
                intent.putExtra("rate_high", rateHigh);
                startActivityForResult(intent, 100);
                break;
            case R.id.tvSetDone:
                MobEvent.trackUmengEvent(getActivity(), "register_page_completing_click");
                // Sends the current fields; what happens after the save is left to the completed
                // listener.
                postPreference();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_prefer_invest, container, false);
        // Views are bound before initViewContent and bindListener, which use them at once.
        // fromPage is read before initViewContent because it decides whether the tips stay
        // visible.
        ButterKnife.bind(this, view);
        app = RoadShowApp.getInstance();
        utilMethod=new UtilMethod(getActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromPage = arguments.getInt("from");
        }
        initViewContent();
        bindListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding through the generated ViewBinder nulls every bound field once the view is
        // gone.
        ButterKnife.unbind(this);
    }
}
