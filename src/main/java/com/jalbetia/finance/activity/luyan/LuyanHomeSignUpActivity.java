/*
 * Shows a paged list of roadshow items and lets the user sign up for one or share one as an image.
 * onCreate binds the views, creates the items list, the adapter and the listeners, then requests
 * page 1. A successful response is stored in luyanData, and fillData replaces items on page 1 or
 * appends to them on later pages before refreshing the adapter. Scrolling to the end while nothing
 * is loading requests nextPageNo, and pulling to refresh requests page 1 again. A long press runs
 * the sign-up checks and dialog, and a share click renders a card view to a bitmap for WeChat
 * sharing; the adapter and all these callbacks share the one items list.
 */
package com.jalbetia.finance.activity.luyan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.adapter.HomeLuyanSignupAdapter;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.GenericSharedInfoEntity;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.luyan.HomeLuyan;
import com.jalbetia.finance.model.luyan.HomeLuyanItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.intercept.InterceptSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements OnRefreshListener so the swipe layout's pull gesture calls onRefresh. setListen
 * registers it.
 */
public class LuyanHomeSignUpActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.ivNoData) ImageView ivNoData;
    @Bind(R.id.tvNoData) TextView tvNoData;
    @Bind(R.id.tvNodataTipFirstLine) TextView tvNodataTipFirstLine;
    @Bind(R.id.tvNodataTipSecondLine) TextView tvNodataTipSecondLine;
    @Bind(R.id.ivNoDataBanner) ImageView ivNoDataBanner;
    @Bind(R.id.llNoData) LinearLayout llNoData;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.refresh_layout) InterceptSwipeRefreshLayout refreshLayout;
    @Bind(R.id.view_stub_no_net) LinearLayout viewStubNoNet;
    @Bind(R.id.id_stickynavlayout_innerscrollview)
    RelativeLayout idStickynavlayoutInnerscrollview;

    /**
     * -1 means there is no further page. Starting at -1 keeps the scroll listener from loading
     * more before the first response. fillData copies this value from each response that has a
     * list.
     */
    private int nextPageNo = -1;
    /**
     * The same list instance is handed to the adapter in initRecyclerView. fillData clears and
     * refills it in place, so the adapter always sees the current data.
     */
    private ArrayList<HomeLuyanItem> items;
    /**
     * Last successful response; it stays null until one arrives. It is read by fillData and
     * updateShareInfo.
     */
    private HomeLuyan luyanData;
    private HomeLuyanSignupAdapter signupAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Set by onScrolled and compared with the adapter's item count when scrolling stops, to detect
     * that the end of the list has been reached.
     */
    private int lastVisiblePosition;
    /**
     * Holds the index into items captured on long press. The sign-up success handler marks items
     * by roadshow id instead of this index.
     */
    private int clickedPosition;
    private String listTag;
    /**
     * Drawing cache of the most recently rendered share card, passed to the share parameters.
     */
    Bitmap shareBitmap;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setView because it looks the views up in the content that
        // setView installs.
        setView(R.layout.a_luyan_checklist, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);

        setHeaderBar("路演信息");
        // Order matters here. initItems must come before initRecyclerView, because the adapter is
        // built around items. initRecyclerView must come before setListen, because setListen
        // attaches listeners to signupAdapter. The first request comes last, once everything it
        // touches exists.
        initItems();
        initRecyclerView();
        setListen();
        request(1);
    }


    /**
     * 底部分享按钮点击，分享到朋友圈和微信
     */
    private void shareItem(final HomeLuyanItem item, final int type) {
        // Inflated with no parent, so the card has no size until shareToWechat measures and lays
        // it out.
        final View view = View.inflate(this, R.layout.item_luyan_share, null);
        final TextView tvListcoName = (TextView) view.findViewById(R.id.tvListcoName);
        final TextView tvListcoCode = (TextView) view.findViewById(R.id.tvListcoCode);
        final TextView tvIndustry = (TextView) view.findViewById(R.id.tvIndustry);
        final TextView tvCol1Value = (TextView) view.findViewById(R.id.tvCol1Value);
        final TextView tvCol2Value = (TextView) view.findViewById(R.id.tvCol2Value);
        final TextView tvCol3Value = (TextView) view.findViewById(R.id.tvCol3Value);
        final TextView tvLuyanAddress = (TextView) view.findViewById(R.id.tvLuyanAddress);
        final TextView tvLuyanTime = (TextView) view.findViewById(R.id.tvLuyanTime);
        final TextView tvLuyanAddressTip = (TextView) view.findViewById(R.id.tvLuyanAddressTip);
        final TextView tvLuyanTimeTip = (TextView) view.findViewById(R.id.tvLuyanTimeTip);
        final LinearLayout llContent = (LinearLayout) view.findViewById(R.id.llContent);
        final ImageView ivQrCode = (ImageView) view.findViewById(R.id.ivQRCode);

        tvListcoCode.setText("[" + item.listcoCode + "]");
        tvListcoName.setText(item.listcoName);
        tvIndustry.setText(item.industryName);
        tvCol1Value.setText(item.feeExpect);
        tvCol2Value.setText(item.feeItemSubscribe);
        tvCol3Value.setText(item.lastDxzfFlowName);
        tvLuyanAddress.setText(item.city);
        tvLuyanTime.setText(item.date);

        //type == 3 时显示名称，隐藏代码、行业和内容
        if (item.type == 3) {
            tvListcoName.setText(item.name);
            Util.setGone(tvListcoCode, tvIndustry, llContent);
        } else {
            tvListcoCode.setText("[" + item.listcoCode + "]");
            tvListcoName.setText(item.listcoName);
            Util.setVisible(tvListcoCode, tvIndustry, llContent);

            // For type 2 the time shows the start date, " 至 ", a line break, then endDate, which
            // puts the start and end on separate lines.
            if (item.type == 2) tvLuyanTime.setText(item.date + " 至 \n" + item.endDate);
        }

        //type == 1,表示路演
        //type == 2,表示调研
        //其他,表示会议
        tvLuyanAddressTip.setText(item.type == 1 ? "路演地点" : (item.type == 2 ? "调研地点" : "会议地点"));
        // Any type other than 1 or 2, type 3 included, gets the meeting labels.
        tvLuyanTimeTip.setText(item.type == 1 ? "路演时间" : (item.type == 2 ? "调研时间" : "会议时间"));

        // The share goes ahead whether or not the QR image loads; on failure the bundled QR code
        // is used instead.
        HttpApi.loadImageWithListener(ivQrCode, "http://res.example/weChat_gzhQRCode.png", 0, new ImageLoader.ImageListener() {
            @Override public void onErrorResponse(VolleyError error) {
                ivQrCode.setImageResource(R.mipmap.wechat_qrcode);
                shareToWechat(view, type, item.id);
            }

            @Override public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                // An immediate callback with a null bitmap only means the image is not cached yet.
                // Returning here keeps the share from starting before the real result arrives in a
                // later call.
                if (isImmediate && imageContainer.getBitmap() == null) return;
                // A later response with no bitmap also falls back to the bundled QR code, so the
                // card always carries a QR image before shareToWechat renders it.
                if (imageContainer.getBitmap() != null) ivQrCode.setImageBitmap(imageContainer.getBitmap());
                else ivQrCode.setImageResource(R.mipmap.wechat_qrcode);
                shareToWechat(view, type, item.id);
            }
        });
    }

    private void showSignUpDialog(final String roadshowId, final String dxzfId) {
        showMyDialogSuccess(R.layout.dialog_signupluyan, "您的名片将发送给审核人", "", "确定", "取消", new InterfaceDialogClickListener() {

            // onPositiveClick dereferences this field, so onNeutralClick must have assigned it
            // from the dialog view before the confirm button is handled.
            EditText memberCountInput;

            @Override public void onNeutralClick(View view, MyDialogFragment dialogFragment) {
                memberCountInput = (EditText) view.findViewById(R.id.etNumber);
                UtilMethod.addDecimalLimitWatcher(memberCountInput, 1, 0);
                UtilMethod.bindTextSizeWatcher(mContext, memberCountInput, "", 15, 15);
            }

            @Override
            public void onPositiveClick(View view, MyDialogFragment dialogFragment) {
                MobEvent.trackUmengEvent(mContext, "lydy_lybm_qr_click");
                //判断输入参加人数
                if (UtilString.isEmpty(memberCountInput.getText().toString())) {
                    toast("请输入参加人数");
                } else if (UtilString.parseInt(memberCountInput.getText().toString(), 0) < 1) {
                    toast("参加人数须大于 0");
                } else {
                    submitSignUp(roadshowId, dxzfId, memberCountInput.getText().toString());
                    dialogFragment.dismiss();
                }
            }

            @Override
            public void onNegativeClick(View view, MyDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                MobEvent.trackUmengEvent(mContext, "lydy_lybm_qx_click");
            }
        });
    }

    private void submitSignUp(final String roadshowId, String dxzfId, String memberCount) {
        Map<String, String> params = new TreeMap<>();
        // The request always sends type "1" along with the roadshow id and member count; dxzfId is
        // not put into the params.
        params.put(HttpApi.commandKey, "roadshowAttendOrBank.cmd");
        params.put("roadshowId", roadshowId);
        params.put("type", "1");
        // The count is sent as UtilString.parseInt's result rather than the raw text.
        params.put("memberCount", String.valueOf(UtilString.parseInt(memberCount, 0)));

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
            @Override public void handleResult(Object result) {
                handleSignUpResult((Result) result);
            }

            public void handleSignUpResult(Result result) {
                // On result 1, every item whose id equals roadshowId gets baomingAvaliable set to
                // 0, and TextUtils.equals also copes with null ids. The whole adapter is then
                // refreshed. Any other result only shows the server message.
                if (result.result == 1) {
                    toast("报名成功");
                    //更新数据，标记不可再报名，刷新列表
                    for (HomeLuyanItem it : items) if (TextUtils.equals(roadshowId, it.id)) it.baomingAvaliable = 0;
                    signupAdapter.notifyDataSetChanged();

                } else {
                    toast(result.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }


    private void initItems() {
        //初始化数据列表
        items = new ArrayList<HomeLuyanItem>();
    }

    private void initRecyclerView() {

        //设置Adapter
        signupAdapter = new HomeLuyanSignupAdapter(mContext, items, listTag);
        //设置LayoutMannager
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        // Colors the spinner and fills the swipe layout's background.
        refreshLayout.setBackgroundColor(Color.parseColor("#2ec8fd"));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(signupAdapter);
    }


    /**
     * 更新分享文本等
     */
    private void updateShareInfo() {
        // Each level can be null, so the share icon and share content are set only when shareInfo
        // is present. Otherwise the header is left as it was.
        if (luyanData != null && luyanData.data != null && luyanData.data.shareInfo != null) {
            setHeaderBarIcon("路演信息", R.mipmap.icon_transfer_detail_share);
            GenericSharedInfoEntity info = new GenericSharedInfoEntity();
            info.wxSharedInfo = luyanData.data.shareInfo;
            setShareContent(info, "luyan", "");
        }
    }


    public  void shareToWechat(View view, int type, String roadshowId) {
        // Measuring with UNSPECIFIED lets the detached card take its content size, and layout at
        // 0,0 gives it bounds. Only then can buildDrawingCache produce a bitmap; without these
        // steps the view would have zero size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        shareBitmap = view.getDrawingCache();

        shareParams.setShareType(2);
        shareParams.setImageData(shareBitmap);
        shareParams.setTags(new String[]{"luyan", roadshowId});
        // A type of 1 targets the "Wechat" platform and any other value targets "WechatMoments",
        // each tracking its own event id.
        if (type == 1) {
            addWXPlatform("Wechat");
            MobEvent.trackEventById(226);
        } else {
            addWXPlatform("WechatMoments");
            MobEvent.trackEventById(225);
        }
    }

    @Override protected void fillData() {
        //请求返回，隐藏viewStub
        viewStubNoNet.setVisibility(View.GONE);

        //加载数据
        if (luyanData != null && luyanData.data != null) {
            // A null list leaves items unchanged, but the share info below is still updated.
            if (luyanData.data.RoadshowList != null) {
                nextPageNo = luyanData.data.nextPageNo;

                llNoData.setVisibility(View.GONE);
                Util.setVisible(refreshLayout);
                // Page 1 replaces the list so that a refresh does not duplicate rows, while later
                // pages append. For example, page 1 with 10 rows followed by page 2 with 10 rows
                // gives 20 items.
                if (luyanData.data.currentPageNo == 1) { //第一页，重新加载即可
                    items.clear();
                    items.addAll(luyanData.data.RoadshowList);
                } else { //不是第一页，增加数据即可
                    items.addAll(luyanData.data.RoadshowList);
                }
                signupAdapter.setBannerUrl(luyanData.data.bannerImage);
                signupAdapter.notifyDataSetChanged();
                //最后一页时标记最后一条数据
                if (nextPageNo == -1 && items.size() > 0) items.get(items.size() - 1).isLast = true;
            }

            updateShareInfo();
        }

        //当前没有可参与的路演
        int size = items.size();
        // The empty state depends on the whole accumulated list, not on the current page, so an
        // empty later page never hides rows that are already loaded.
        if (size == 0) {
            llNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("近期没有可参与的路演哦~");
            Util.setGone(refreshLayout);
            ivNoData.setImageResource(R.mipmap.image_noorder);

            //更新广告图
            if (luyanData != null && luyanData.data != null &&!UtilString.isEmpty(luyanData.data.bannerImage)) {
                Util.setVisible(ivNoDataBanner);
                HttpApi.loadImageWithDefault(ivNoDataBanner, luyanData.data.bannerImage, 0);
            }

        } else {
            Util.setGone(llNoData);
        }
    }

    @Override protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        // Share info is refreshed before the share sheet opens, so the sheet uses the latest
        // response.
        updateShareInfo();
        MobEvent.trackEventById(230);
        showShareBottom();
    }

    @Override public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            //断网重新加载
            case R.id.view_stub_no_net:
                // The retry runs only when a connection exists; otherwise the tap does nothing and
                // the no-network view stays up.
                if (Util.isNetConn(mContext)) {
                    viewStubNoNet.setVisibility(View.GONE);
                    request();
                }
                break;
        }
    }

    @Override public void onRefresh() {
        request(1);
    }

    @Override protected void request(int pageNo) {
        // The spinner is shown only for page 1. isLoading stays true until a callback clears it,
        // which keeps the scroll listener from starting another load.
        if (pageNo == 1) refreshLayout.setRefreshing(true);
        isLoading = true;

        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "roadshowList.cmd");
        params.put("pageSize", String.valueOf(UtilVars.pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        // Only page 1 asks MySuccessListener for cache-first handling; later pages are passed
        // false.
        boolean cacheFirst = pageNo == 1;

        HttpApi.requestWithCache(params, new MySuccessListener(params, HomeLuyan.class, cacheFirst) {
            @Override public void handleResult(Object result) {
                handleLuyanResponse((HomeLuyan) result);
            }

            public void handleLuyanResponse(HomeLuyan response) {
                // The spinner and isLoading are reset on both success and failure, so the next
                // load can start either way.
                refreshLayout.setRefreshing(false);
                if (response.result == 1) {
                    luyanData = response;
                    fillData();
                } else {
                    Util.showToast(mContext, response.message);
                }
                isLoading = false;
            }

        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                isLoading = false;
                if (error != null) {
                    error.printStackTrace();
                    // When the device is connected, or rows are already shown, a toast is enough,
                    // and it is skipped while the no-network view is visible. With no connection
                    // and an empty list, the no-network view is shown instead, and tapping it
                    // retries through onClick. A null error only resets the flags.
                    if (Util.isNetConn(mContext) || items.size() > 0) {
                        if (viewStubNoNet.getVisibility() == View.GONE) Util.showToast(mContext, "网络异常，请稍后再试!");
                    } else {
                        viewStubNoNet.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override protected void setListen() {
        super.setListen();

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All four conditions must hold to load the next page. For example, with an
                // adapter count of 20 the last visible position must be 19, no load may be
                // running, and nextPageNo must be positive.
                if (newState == RecyclerView.SCROLL_STATE_IDLE //已经停止滚动
                        && lastVisiblePosition + 1 == signupAdapter.getItemCount() //判断所有的item都已经加载完成
                        && !isLoading//不是正在刷新状态
                        && (nextPageNo != -1 && nextPageNo > 0) //还有下一页数据
                        ) {
                    request(nextPageNo);
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Keeps the last visible index current for the idle check above.
                if (layoutManager != null) lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        };

        recyclerView.addOnScrollListener(onScrollListener);

        signupAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens DetailActivity only when the item carries a non-empty dxzfId; otherwise
                // the click is ignored.
                String dxzfId = items.get(position).dxzfId;
                if (!UtilString.isEmpty(dxzfId)) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("id", dxzfId);
                    startActivityForAnima(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
                MobEvent.trackUmengEvent(mContext, "lydy_lybm_click");
                //点击 item 右侧"报名"按钮
                clickedPosition = position;
                final HomeLuyanItem item = items.get(position);

                //判断是否是自己发布的路演
                if (mApp.getUserHost().id == item.publisher) {
                    toast("您发布的路演不能报名哦~");
                    return;
                }

                // When checkUserScore returns false, nothing else happens for this press.
                if (!Util.checkUserScore(getSupportFragmentManager(), 5)) return;

                //检查实名认证
                if (!RoadShowApp.getInstance().isBusinessCardAuthed()) { //如果没有实名认证
                    gotoNameAuthentic(LuyanHomeSignUpActivity.this, TAG);
                } else {//已经实名认证，直接报名布局
                    showSignUpDialog(item.id, item.dxzfId);
                }
            }

        });

        signupAdapter.setOnShareClickListener(new HomeLuyanSignupAdapter.OnShareClickListener() {
            @Override public void onShareClick(int position, int shareType) {
                // position indexes items directly. shareType is passed through to shareToWechat,
                // where 1 selects "Wechat".
                final HomeLuyanItem item = items.get(position);
                shareItem(item, shareType);
            }
        });

        // Pulling down calls onRefresh, which reloads page 1.
        refreshLayout.setOnRefreshListener(this);

        // Registers this activity as the click listener of viewStubNoNet, which is what makes the
        // retry case in onClick fire.
        Util.setOnClickListeners(this, viewStubNoNet);
    }
}
