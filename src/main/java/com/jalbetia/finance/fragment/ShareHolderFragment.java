/*
 * Fetches a grouped table of labels from the server and draws it as rows of text, with a styled
 * disclaimer below. newInstance stores the request inputs as arguments. onCreateView reads them
 * back, finds the views, fills in the disclaimer, and either requests the data or shows the
 * no-network view. requestData shows the loading state, and its callback then chooses among
 * content, no data, server error and no network. For content it calls bindData, which adds one
 * horizontal row per group with one weighted TextView per label. The no-network view is inflated
 * from a ViewStub and retries the request when tapped.
 */
package com.jalbetia.finance.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.dxzf.shareholder.LabelEntity;
import com.jalbetia.finance.model.dxzf.shareholder.ShareHolder;
import com.jalbetia.finance.model.dxzf.shareholder.ShareHolderDataGroupEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareHolderFragment extends Fragment implements View.OnClickListener {

    /**
     * These view fields are set by hand in onCreateView; noNetView stays null until its stub is
     * inflated.
     */
    TextView listcoNameView;
    TextView seasonView;

    LinearLayout dataContainer;
    TextView disclaimerView;
    ScrollView scrollContainer;
    ProgressView progressView;
    View noNetView;
    View noDataView;

    View rootView;
    private Context context;

    /**
     * Request inputs, filled from the arguments in onCreateView and sent by requestData. apiMethod
     * is used as the command name.
     */
    private int dxzfId;
    private int shareType;
    private String listcoCode;
    private String apiMethod;

    /**
     * The bundle keys written here are the ones onCreateView reads. onCreateView uses
     * getArguments() without a null check, so the fragment is expected to be created through this
     * method.
     */
    public static ShareHolderFragment newInstance(int dxzfId, int type, String apiMethod, String listcoCode) {
        ShareHolderFragment fragment = new ShareHolderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", dxzfId);
        bundle.putInt("type", type);
        bundle.putString("listcoCode", listcoCode);
        bundle.putString("method", apiMethod);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setNoNetClickListener() {
        Util.setOnClickListeners(this, noNetView);
    }

    /**
     * Sets the title and season, then appends one row per group to dataContainer in list order,
     * after any rows already there.
     */
    private void bindData(ShareHolder.DataEntity data) {
        // 设置界面信息
        this.listcoNameView.setText(data.title);
        this.seasonView.setText(data.seasonType);

        ArrayList<ShareHolderDataGroupEntity> dataGroupEntities = (ArrayList<ShareHolderDataGroupEntity>) data.dataGroupList;
        if (dataGroupEntities != null && dataGroupEntities.size() > 0) {
            ShareHolderDataGroupEntity groupEntity = dataGroupEntities.get(0); // 获取第一组数据的lable数目
            ArrayList<LabelEntity> labelEntities = (ArrayList<LabelEntity>) groupEntity.data;
            if (labelEntities != null && labelEntities.size() > 0) {
                labelEntities.size();
            }
            // groupRow counts the rows: the first group becomes a 40dp row and later groups become
            // 50dp rows.
            int groupRow = 0;
            for (ShareHolderDataGroupEntity groupData : dataGroupEntities) {
                LinearLayout llGroupContainer = new LinearLayout(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        groupRow == 0 ? Util.dp2px(40) : Util.dp2px(50));
                llGroupContainer.setLayoutParams(params);
                llGroupContainer.setOrientation(LinearLayout.HORIZONTAL);

                // bgColor and each lableColor go through Color.parseColor, which throws
                // IllegalArgumentException for a string it cannot parse, so colours must come in a
                // form such as "#ffffff".
                llGroupContainer.setBackgroundColor(Color.parseColor(groupData.bgColor));
                llGroupContainer.setPadding(Util.dp2px(16), 0, Util.dp2px(18), 0);
                // 具体的每一组数据
                ArrayList<LabelEntity> labelEntityArrayList = (ArrayList<LabelEntity>) groupData.data;
                if (labelEntityArrayList != null && labelEntityArrayList.size() > 0) {
                    int col = 0;
                    for (LabelEntity labelEntity : labelEntityArrayList) {
                        TextView tv = new TextView(context);
                        // Columns get zero width and share the row by weight: 2 for the first
                        // column and 1 for each of the rest. With three labels, the first takes
                        // 2/4 of the width and the other two take 1/4 each.
                        params = new LinearLayout.LayoutParams(Util.dp2px(0), LinearLayout.LayoutParams.MATCH_PARENT);
                        params.weight = col == 0 ? 2 : 1;
                        tv.setLayoutParams(params);
                        // A non-empty extra goes on its own line above the label.
                        CharSequence extra = UtilString.isEmpty(labelEntity.extra) ? "" : labelEntity.extra + "\n";
                        tv.setText(extra + labelEntity.lable);
                        tv.setTextColor(Color.parseColor(labelEntity.lableColor));
                        tv.setTextSize(12);
                        tv.setTypeface(labelEntity.lableBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                        // In every row, the first column is vertically centred at the start and
                        // the other columns are vertically centred against the right edge.
                        tv.setGravity(groupRow == 0 ? (col == 0 ? Gravity.CENTER_VERTICAL : (Gravity.CENTER_VERTICAL | Gravity.RIGHT))
                                : (col == 0 ? Gravity.CENTER_VERTICAL : (Gravity.CENTER_VERTICAL | Gravity.RIGHT)));
                        llGroupContainer.addView(tv);
                        col++; // 下一列
                    }
                }

                dataContainer.addView(llGroupContainer);
                groupRow++; // 下一组
            }
        }
    }

    private void setDisclaimer() {// 免责声明
        // Builds a two-part styled text with Html.fromHtml: an orange bracketed title followed by
        // the statement in a smaller grey-black font.
        CharSequence disclaimer = Html.fromHtml("<font color='#fe8d3a'>[免责声明]</font>" + // orange
                "<font color='#525861'><small>" + "本公司力求数据的准确性，如有错误请以上市公司公告原文为准。" + // grayblack
                "本公司不因对该资料产生或引起的任何损失承担任何责任。" + "</small></font>");

        disclaimerView.setText(disclaimer);
    }

    private void requestData() {
        // The loading state is shown before the call, so a retry from the no-network view swaps
        // that view for the progress view.
        showLoadingView();
        Map<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, apiMethod);
        params.put("dxzfId", String.valueOf(dxzfId));
        params.put("type", String.valueOf(shareType));
        params.put("listCode", listcoCode);

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, ShareHolder.class) {
                    public void handleShareHolder(ShareHolder shareHolder) {
                        // A null reply is treated as no network. Result 1 with data shows the
                        // content, and result 1 without data shows only the no-data view. Any
                        // other result shows the container and puts the server's message in a
                        // toast.
                        if (shareHolder != null) {
                            if (shareHolder.result == 1) {
                                if (shareHolder.data != null) {
                                    // showContentView shows the scroll container, so the data bound
                                    // next becomes visible.
                                    showContentView();
                                    bindData(shareHolder.data);
                                } else {
                                    Util.setVisible(noDataView);
                                    Util.setGone(progressView, noNetView, scrollContainer);
                                }
                            } else {
                                showErrorView();
                                Util.showToast(context, shareHolder.message);
                            }

                        } else {
                            showNoNetView();
                        }
                    }

                    @Override
                    public void handleResult(Object object) {
                        ShareHolder shareHolder = (ShareHolder) object;
                        handleShareHolder(shareHolder);
                    }
                },
                new MyDefaultErrorListener(context));
    }

    private void showNoNetView() {// 网络异常
        // A ViewStub can be inflated only once, so the inflated view is kept in noNetView and
        // reused. The click listener is attached on that first inflate.
        if (noNetView == null) {
            noNetView = ((ViewStub) rootView.findViewById(R.id.view_stub_no_net)).inflate();
            setNoNetClickListener();
        }
        Util.setVisible(noNetView);
        Util.setGone(progressView, noDataView, scrollContainer);
    }

    /**
     * Shows the scroll container and hides the rest, the same as showContentView.
     */
    private void showErrorView() {// 服务器返回错误
        Util.setVisible(scrollContainer);
        Util.setGone(progressView, noDataView, noNetView);
    }

    private void showLoadingView() {// 网络加载中正常
        Util.setVisible(progressView);
        Util.setGone(scrollContainer, noNetView, noDataView);
    }

    private void showContentView() {
        Util.setVisible(scrollContainer);
        Util.setGone(progressView, noNetView, noDataView);
    }

    @Override
    public void onClick(View v) {
        // R.id.no_net is the only id handled: tapping the no-network view sends the request again.
        switch (v.getId()) {
            case R.id.no_net:
                requestData();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is stored first because bindData and the error listener use it. The views are
        // found before requestData, which changes their visibility right away.
        this.context = getActivity();
        rootView = inflater.inflate(R.layout.f_shareholder, container, false);
        dataContainer = (LinearLayout) rootView.findViewById(R.id.llContainer);
        disclaimerView = (TextView) rootView.findViewById(R.id.tvDisclaimer);
        progressView = (ProgressView) rootView.findViewById(R.id.pv);
        scrollContainer = (ScrollView) rootView.findViewById(R.id.svContainer);
        noDataView = rootView.findViewById(R.id.lNodata);
        listcoNameView = (TextView) rootView.findViewById(R.id.tvListcoName);
        seasonView = (TextView) rootView.findViewById(R.id.tvSeason);
        Bundle args = getArguments();
        dxzfId = args.getInt("id");
        shareType = args.getInt("type");

        apiMethod = args.getString("method");
        listcoCode = args.getString("listcoCode");

        setDisclaimer();

        if (Util.isNetConn(getActivity())) {// 有网络情况
            requestData();
        } else {// 网络异常
            // 加载数据错误界面
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.view_stub_no_net);
            // The no-network view is inflated from its stub the first time it is needed.
            // Clicks on it reach onClick as R.id.no_net and retry the request.
            noNetView = viewStub.inflate();
            // noNetView is already set at this point, so showNoNetView skips its own inflate and
            // listener step and only switches visibility. The setNoNetClickListener call below
            // attaches the listener on this path.
            showNoNetView();
        }
        setNoNetClickListener();
        return rootView;
    }
}
