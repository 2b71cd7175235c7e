/*
 * Shows the user's investment profit: a summary, a list of current holdings, a list of exited
 * positions and a profit-rate chart, all filled from one myInvestIncomeList.cmd response that
 * onResume fetches into profitDetail. fillData builds the on-screen views and also a second copy
 * inside llShareContainer. The header icon toggles a bottom sheet whose two buttons capture that
 * copy as a bitmap and pass it to WeChat sharing. Holding rows slide sideways to reveal
 * edit-amount and delete actions, and sellable rows open a price-and-quantity dialog; each action
 * posts a request and reloads the whole detail on success. Reaching the chart's left edge pages in
 * earlier points through loadMoreGraph.
 */
package com.jalbetia.finance.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.dxzf.DxzfAndHistorySearchListActivity;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fuyingline.FuyingLineItem;
import com.jalbetia.finance.model.me.InvestFuyingLine;
import com.jalbetia.finance.model.me.InvestProfitDetail;
import com.jalbetia.finance.model.me.InvestProfitItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.ModifyCollipseScrollView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.fuyingpoints.FuyingPointsView;
import com.jalbetia.finance.view.fuyingpoints.PointC;
import com.jalbetia.finance.view.quotelineview.HorizontalScrollViewX;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 投资收益
 */
public class InvestProfitActivity extends BaseActivity {

    @Bind(R.id.llPhotoContainer)
    LinearLayout llPhotoContainer;
    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @Bind(R.id.llGraph)
    LinearLayout llGraph;
    @Bind(R.id.llHasContainer)
    LinearLayout llHasContainer;
    @Bind(R.id.llQuitContainer)
    LinearLayout llQuitContainer;
    @Bind(R.id.tvFloatingProfitRate)
    TextView tvFloatingProfitRate;
    @Bind(R.id.tvDropOutTitle)
    TextView tvDropOutTitle;
    @Bind(R.id.flvProfitRate)
    FuyingPointsView flvProfitRate;
    @Bind(R.id.ivQRCode)
    ImageView ivQRCode;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.svContainer)
    ModifyCollipseScrollView svContainer;
    @Bind(R.id.rivPhoto)
    RoundedImageView rivPhoto;
    @Bind(R.id.tvPhotoTitle)
    TextView tvPhotoTitle;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;
    /**
     * Bottom-sheet content holding the two WeChat buttons; it is built once in setupShareSheet and
     * passed to showWithSheetView each time the header icon opens the sheet.
     */
    View shareSheetView;
    /**
     * Latest list response, replaced on each successful loadProfitDetail; fillData shows the empty
     * panel when it or its data is null.
     */
    private InvestProfitDetail profitDetail;
    @Bind(R.id.ivTest)
    ImageView ivTest;
    @Bind(R.id.llNoData)
    LinearLayout llNoData;
    @Bind(R.id.tvButtonGo)
    TextView tvButtonGo;
    @Bind(R.id.llShareContainer)
    LinearLayout llShareContainer;
    /**
     * Scroll view of the share layout, replaced by each fillShareView. It stays null until the
     * first response is rendered, and shareScreenshot returns without sharing in that case.
     */
    ScrollView shareScrollView;
    FuyingPointsView shareGraph;
    /**
     * Date of the first point in pointList. fillProfitViews sets it from the first chart item,
     * loadMoreGraph moves it back after prepending, and onLeft sends it as stockDate to ask for
     * older points.
     */
    String graphStartDate;
    /**
     * Points of the main chart: created empty in onCreate, cleared and refilled by
     * fillProfitViews, and grown at the front by loadMoreGraph.
     */
    ArrayList<PointC> pointList;
    View shareView;
    /**
     * Last captured share image, also handed to shareParams for sending.
     */
    Bitmap shareBitmap;
    /**
     * Set when a left-edge request returns no items, after which onLeft stops requesting. Only
     * loadMoreGraph assigns it, and only to true.
     */
    private boolean noMoreData;


    /**
     * Inflating with bottomSheet as parent but attach set to false gives the sheet view that
     * container's layout params without adding it; showWithSheetView is what displays it. Both
     * buttons log the same event 247 before sharing.
     */
    private void setupShareSheet() {
        shareSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_investprofit_share, bottomSheet, false);
        TextView tvWechat = (TextView) shareSheetView.findViewById(R.id.tvWechat);
        TextView tvWechatMoments = (TextView) shareSheetView.findViewById(R.id.tvWechatMoments);
        Util.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvWechat:
                        MobEvent.trackEventById(247);
                        shareToWechat();
                        break;
                    case R.id.tvWechatMoments:
                        MobEvent.trackEventById(247);
                        shareToMoments();
                        break;
                    default:
                        break;
                }
            }
        }, tvWechat, tvWechatMoments);
    }

    /**
     * Appends one row for item to llContainer. isShare picks a static layout with no listeners,
     * used for the share image. Otherwise the row is a two-page horizontal pager: the left page
     * holds the figures and the right page holds the edit-amount and delete actions. isDropOut
     * adds an average-price line and swaps the floating rate for incomeRate under a yield label.
     * In the interactive layout it also hides the arrow and the action page, and gives the row no
     * detail link.
     */
    private void addProfitItemView(final LinearLayout llContainer, final InvestProfitItem item, final boolean isDropOut, final boolean isShare) {

        if (isShare) {
            View itemView = View.inflate(mContext, R.layout.item_investprofit_share, null);
            TextView tvListcoName = (TextView) itemView.findViewById(R.id.tvListcoName);
            TextView tvListcoCode = (TextView) itemView.findViewById(R.id.tvListcoCode);
            TextView tvLeftTip = (TextView) itemView.findViewById(R.id.tvLeftTip);
            TextView tvFloatingProfitRate = (TextView) itemView.findViewById(R.id.tvFloatingProfitRate);
            LinearLayout llLeftRight = (LinearLayout) itemView.findViewById(R.id.llLeftRight);

            tvListcoName.setText(item.listcoName);
            // The stock code is shown in brackets, so listcode 600519 displays as "[600519]".
            tvListcoCode.setText("[" + item.listcode + "]");
            tvFloatingProfitRate.setText(item.floatingProfitRate);

            // The spaces inside the quantity label pad its two characters to the width of the
            // four-character labels below it. stockNum is shown in units of ten thousand shares.
            addKeyValueView(llLeftRight, "数        量", item.stockNum + "万股");
            if (isDropOut) {
                addKeyValueView(llLeftRight, "平均价格", item.stockPrice + "元/股");
            }
            addKeyValueView(llLeftRight, "解禁日期", item.dateLimitless);

            if (isDropOut) {
                tvLeftTip.setText("收益率");
                // Exited rows overwrite the rate set above with incomeRate, under the yield label.
                tvFloatingProfitRate.setText(item.incomeRate);
            }
            llContainer.addView(itemView);
        } else {
            View itemView = View.inflate(mContext, R.layout.item_investprofit, null);
            TextView tvListcoName = (TextView) itemView.findViewById(R.id.tvListcoName);
            TextView tvListcoCode = (TextView) itemView.findViewById(R.id.tvListcoCode);
            TextView tvLeftTip = (TextView) itemView.findViewById(R.id.tvLeftTip);
            TextView tvFloatingProfitRate = (TextView) itemView.findViewById(R.id.tvFloatingProfitRate);
            final LinearLayout llLeftHalf = (LinearLayout) itemView.findViewById(R.id.llLeftHalf);
            final LinearLayout llRightHalf = (LinearLayout) itemView.findViewById(R.id.llRightHalf);
            final LinearLayout llOuterContainer = (LinearLayout) itemView.findViewById(R.id.llOuterContainer);
            final HorizontalScrollViewX hsvContainer = (HorizontalScrollViewX) itemView.findViewById(R.id.hsvContainer);
            LinearLayout llLeftRight = (LinearLayout) itemView.findViewById(R.id.llLeftRight);
            LinearLayout llChangeMoney = (LinearLayout) itemView.findViewById(R.id.llChangeMoney);
            LinearLayout llDelete = (LinearLayout) itemView.findViewById(R.id.llDelete);
            final ImageView ivMenu = (ImageView) itemView.findViewById(R.id.ivMenu);
            ImageView ivSale = (ImageView) itemView.findViewById(R.id.ivSale);

            //1. 填充内容

            tvListcoName.setText(item.listcoName);
            tvListcoCode.setText("[" + item.listcode + "]");
            tvFloatingProfitRate.setText(item.floatingProfitRate);

            addKeyValueView(llLeftRight, "数        量", item.stockNum + "万股");
            if (isDropOut) {
                addKeyValueView(llLeftRight, "平均价格", item.stockPrice + "元/股");
            }
            addKeyValueView(llLeftRight, "解禁日期", item.dateLimitless);

            //是否可卖出
            ivSale.setVisibility(item.sellStatus ? View.VISIBLE : View.GONE);

            //2. 设置监听

            // 卖出
            if (!isShare)
                ivSale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is visible only when item.sellStatus is true, for holdings and
                        // exited rows alike, so only those rows reach the sell dialog.
                        showSellDialog(item);
                    }
                });

            // Only holding rows get the arrow, edit and delete handlers.
            if (!isDropOut) {
                //收菜单图标事件

                if (!isShare) {
                    ivMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A positive scroll offset means the action page is at least partly
                            // showing, so a tap scrolls back by one screen width; otherwise the
                            // tap scrolls forward by one width. The arrow icon is switched to
                            // match the direction.
                            if (hsvContainer.getScrollX() > 0) {
                                hsvContainer.smoothScrollBy(-Util.getScreenWidth(mContext), 0);
                                ivMenu.setImageResource(R.mipmap.icon_arrow_default_invest);
                            } else {
                                hsvContainer.smoothScrollBy(Util.getScreenWidth(mContext), 0);
                                ivMenu.setImageResource(R.mipmap.icon_arrow_after_invest);
                            }
                        }
                    });

                    //修改获配金额
                    llChangeMoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showEditAmountDialog(item);
                        }
                    });

                    //删除
                    llDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(item);
                        }
                    });
                }
            } else {
                // Exited rows cannot be edited or deleted, so the arrow and the right-hand action
                // page are removed and only the left page shows.
                Util.setGone(ivMenu, llRightHalf);
                tvLeftTip.setText("收益率");
                tvFloatingProfitRate.setText(item.incomeRate);
            }

            //点击进入详情

            if (!isShare) {

                if (!isDropOut) {
                    // Only holding rows open DetailActivity. The row passes historyDxzfId as a
                    // string, together with the historySearch origin.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, DetailActivity.class);
                            intent.putExtra("from", "historySearch");
                            intent.putExtra("id", String.valueOf(item.historyDxzfId));
                            startActivityForAnima(intent);
                        }
                    });
                }

                //**************************scrollview触摸监听 开始********************************/
                hsvContainer.setVerticalScrollBarEnabled(false);
                hsvContainer.setHorizontalScrollBarEnabled(false);
                hsvContainer.setScrollViewListener(new HorizontalScrollViewX.ScrollViewListener() {

                    @Override
                    public void onScrollPositionChanged(HorizontalScrollViewX hsv, int oldl, int oldt, int l, int t) {
                    }

                    @Override
                    public void onDrawScroll(int x) {
                    }

                    @Override
                    public void onScrollStopped(int x) {
                        // When a drag ends, the row snaps to whichever page is nearer. With a 1080
                        // px screen, half is 540: stopping at 600 snaps to 1080 and shows the
                        // actions, while stopping at 400 returns to 0.
                        int half = Util.getScreenWidth(mContext) / 2;
                        if (hsvContainer.getScrollX() > half) {
                            hsvContainer.smoothScrollTo(Util.getScreenWidth(mContext), 0);
                            ivMenu.setImageResource(R.mipmap.icon_arrow_after_invest);
                        } else {
                            hsvContainer.smoothScrollTo(0, 0);
                            ivMenu.setImageResource(R.mipmap.icon_arrow_default_invest);
                        }
                    }

                    @Override
                    public void onReleaseAtEdge() {
                    }

                });
                //**************************滑动监听 结束 ****************************/
            }


            //设置各页面子view的宽度为屏幕宽度
            llOuterContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Sizes the pager after layout: the content row becomes two screen widths and each
                // half exactly one. This is what makes scroll positions 0 and screen width line up
                // with the two pages that the arrow and the snap logic rely on.
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first because the setLayoutParams calls below
                    // start another layout pass, which would otherwise run it again.
                    llOuterContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    //内容view容纳2页宽度
                    ViewGroup.LayoutParams layoutParams = llOuterContainer.getLayoutParams();
                    layoutParams.width = Util.getScreenWidth(mContext) * 2;
                    llOuterContainer.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) llLeftHalf.getLayoutParams();
                    leftParams.width = Util.getScreenWidth(mContext);
                    llLeftHalf.setLayoutParams(leftParams);

                    LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) llRightHalf.getLayoutParams();
                    rightParams.width = Util.getScreenWidth(mContext);
                    llRightHalf.setLayoutParams(rightParams);
                }
            });

            llContainer.addView(itemView);
        }
    }

    /**
     * Adds one label/value line to the given container. Rows call it in display order, so the
     * order of calls is the order on screen.
     */
    private void addKeyValueView(LinearLayout llContainer, String key, String value) {
        View itemView = View.inflate(mContext, R.layout.item_investprofit_keyvalue, null);
        TextView tvLeft = (TextView) itemView.findViewById(R.id.tvLeft);
        TextView tvRight = (TextView) itemView.findViewById(R.id.tvRight);
        tvLeft.setText(key);
        tvRight.setText(value);
        llContainer.addView(itemView);
    }

    private void showProfitSummary(InvestProfitDetail detail) {
        // Both summary values are strings from the response, shown as received without formatting.
        tvFloatingProfitRate.setText(detail.data.totalFloatingProfitRate);
        tvTotalMoney.setText(detail.data.totalMarketValue);
    }

    /**
     * Renders the whole content of a scroll view, not just the visible part, by sizing the bitmap
     * to the summed height of its children and drawing the view into it. RGB_565 has no alpha, so
     * each child's background is first set to white to keep unpainted areas from coming out black;
     * that background change stays on the views. The view must already be laid out, since a zero
     * width or height makes createBitmap throw.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 填充分享容器
     */
    private void fillShareView(InvestProfitDetail detail, int head) {

        // Rebuilds the share copy from detail. It shows the avatar header that the on-screen page
        // hides, adds rows with isShare true so they have no actions, and gives the chart all
        // returned points without paging. The avatar loads asynchronously, so the image shared is
        // whatever rivPhoto holds when the capture runs.
        shareView = View.inflate(this, R.layout.l_invest_profit_share, null);

        // Removing the previous copy first stops each reload from stacking another share layout in
        // the container.
        UtilMethod.clearLayouts(new LinearLayout[]{llShareContainer});
        llShareContainer.addView(shareView);

        //填充各部分
        shareScrollView = (ScrollView) shareView.findViewById(R.id.svShareContainer);
        final RoundedImageView rivPhoto = (RoundedImageView) shareView.findViewById(R.id.rivPhoto);
        TextView tvPhotoTitle = (TextView) shareView.findViewById(R.id.tvPhotoTitle);
        LinearLayout llPhotoContainer = (LinearLayout) shareView.findViewById(R.id.llPhotoContainer);
        TextView tvTotalMoney = (TextView) shareView.findViewById(R.id.tvTotalMoney);
        TextView tvFloatingProfitRate = (TextView) shareView.findViewById(R.id.tvFloatingProfitRate);
        shareGraph = (FuyingPointsView) shareView.findViewById(R.id.flvProfitRate);
        LinearLayout llGraph = (LinearLayout) shareView.findViewById(R.id.llGraph);
        LinearLayout llHasContainer = (LinearLayout) shareView.findViewById(R.id.llHasContainer);
        TextView tvDropOutTitle = (TextView) shareView.findViewById(R.id.tvDropOutTitle);
        LinearLayout llQuitContainer = (LinearLayout) shareView.findViewById(R.id.llQuitContainer);
        ImageView ivQRCode = (ImageView) shareView.findViewById(R.id.ivQRCode);
        LinearLayout llQrCode = (LinearLayout) shareView.findViewById(R.id.llQrCode);

        //填充数据

        //1. 标题
        tvFloatingProfitRate.setText(detail.data.totalFloatingProfitRate);
        tvTotalMoney.setText(detail.data.totalMarketValue);

        //2.头像
        Util.setVisible(new View[]{llPhotoContainer});
        // The title is the user's real name followed by a fixed suffix.
        tvPhotoTitle.setText(mApp.getUserHost().realname + "的投资收益");

        //3. 浮盈项
        UtilMethod.clearLayouts(new LinearLayout[]{llHasContainer});
        ArrayList<InvestProfitItem> floatingProfitList = (ArrayList<InvestProfitItem>) detail.data.floatingProfitList;
        if (floatingProfitList != null) {
            for (InvestProfitItem item : floatingProfitList) {
                addProfitItemView(llHasContainer, item, false, true);
            }
        }
        // A divider closes the holdings section only when it has at least one row.
        if (floatingProfitList != null && floatingProfitList.size() > 0)
            llHasContainer.addView(ViewUtil.createIndentedDivider(mContext, "#f1f2f6", 0f));

        //4. 已退出项
        ArrayList<InvestProfitItem> dropOutList = (ArrayList<InvestProfitItem>) detail.data.dropOutList;
        UtilMethod.clearLayouts(new LinearLayout[]{llQuitContainer});
        // The exited section and its title appear only when that list has items; otherwise the
        // title is hidden and the container stays empty.
        if (dropOutList != null && dropOutList.size() > 0) {
            Util.setVisible(new View[]{tvDropOutTitle});
            for (InvestProfitItem item : dropOutList) {
                addProfitItemView(llQuitContainer, item, true, true);
            }
            llQuitContainer.addView(ViewUtil.createIndentedDivider(mContext, "#f1f2f6", 0f));
        } else {
            Util.setGone(tvDropOutTitle);
        }

        //5. 填充浮盈图表
        ArrayList<FuyingLineItem> investmentIncomeChartList = (ArrayList<FuyingLineItem>) detail.data.investmentIncomeChartList;
        if (investmentIncomeChartList != null && investmentIncomeChartList.size() > 0) {

            ArrayList<PointC> tempPointList = new ArrayList<>();
            for (FuyingLineItem item : investmentIncomeChartList) {
                // Each point pairs the item's date with floatPoint parsed as a float, which falls
                // back to 0 when the text doesn't parse.
                tempPointList.add(new PointC(item.date, UtilString.parseFloat(item.floatPoint, 0)));
            }

            ArrayList<PointC> list = new ArrayList<>();
            list.addAll(tempPointList);
            shareGraph.setTipType(2);
            shareGraph.setPointsList(list);
        } else {
            //没有浮盈点
            Util.setGone(llGraph);
        }

        //加载头像
        HttpApi.loadImageWithListener(rivPhoto, mApp.getUserHost().avatarUrl, 0, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed download falls back to the default avatar.
                rivPhoto.setImageResource(R.mipmap.image_me_default);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                // Volley calls onResponse right away with a null bitmap when the image is not
                // cached, then again when it arrives. The default therefore stays until a real
                // bitmap comes.
                if (container.getBitmap() != null) {
                    rivPhoto.setImageBitmap(container.getBitmap());
                } else {
                    rivPhoto.setImageResource(R.mipmap.image_me_default);
                }
            }
        });
    }

    /**
     * 生成view
     */
    private void fillProfitViews(InvestProfitDetail detail, boolean scrollToTop) {

        //1. 获配标题
        showProfitSummary(detail);

        //2. 隐藏头像区域
        Util.setGone(llPhotoContainer);

        //3. 浮盈项
        UtilMethod.clearLayouts(new LinearLayout[]{llHasContainer});
        // This is the on-screen rebuild. After the summary is set and the avatar header hidden, it
        // adds holding rows with their actions and exited rows, refills the chart, and then
        // chooses between content and the empty panel.
        ArrayList<InvestProfitItem> floatingProfitList = (ArrayList<InvestProfitItem>) detail.data.floatingProfitList;
        if (floatingProfitList != null) {
            for (InvestProfitItem item : floatingProfitList) {
                addProfitItemView(llHasContainer, item, false, false);
            }
        }
        if (floatingProfitList != null && floatingProfitList.size() > 0)
            llHasContainer.addView(ViewUtil.createIndentedDivider(mContext, "#f1f2f6", 0f));

        //4. 已退出项
        ArrayList<InvestProfitItem> dropOutList = (ArrayList<InvestProfitItem>) detail.data.dropOutList;
        UtilMethod.clearLayouts(new LinearLayout[]{llQuitContainer});
        if (dropOutList != null && dropOutList.size() > 0) {
            Util.setVisible(new View[]{tvDropOutTitle});
            for (InvestProfitItem item : dropOutList) {
                addProfitItemView(llQuitContainer, item, true, false);
            }
            llQuitContainer.addView(ViewUtil.createIndentedDivider(mContext, "#f1f2f6", 0f));
        } else {
            Util.setGone(tvDropOutTitle);
        }

        //5. 填充浮盈图表
        ArrayList<FuyingLineItem> investmentIncomeChartList = (ArrayList<FuyingLineItem>) detail.data.investmentIncomeChartList;
        if (investmentIncomeChartList != null && investmentIncomeChartList.size() > 0) {
            ArrayList<PointC> tempPointList = new ArrayList<>();
            for (FuyingLineItem item : investmentIncomeChartList) {
                tempPointList.add(new PointC(item.date, UtilString.parseFloat(item.floatPoint, 0)));
            }
            // Clearing before refilling drops points that earlier left-edge paging prepended, so
            // after each reload the chart starts again from the response's own range.
            // graphStartDate is reset to the response's first date.
            pointList.clear();
            graphStartDate = investmentIncomeChartList.get(0).date;
            pointList.addAll(tempPointList);

            flvProfitRate.clearPoints();
            flvProfitRate.setTipType(2);
            flvProfitRate.setPointsList(pointList);
            flvProfitRate.refresh();
            Util.setVisible(new View[]{llGraph});
        } else {
            //没有浮盈点
            Util.setGone(llGraph);
        }

        // The empty panel is shown only when the chart, exited and holding lists are all null or
        // empty; if any one of them has items, the scroll view is shown instead.
        if ((investmentIncomeChartList == null || investmentIncomeChartList.size() == 0) &&
                (dropOutList == null || dropOutList.size() == 0) &&
                (floatingProfitList == null || floatingProfitList.size() == 0)) {
            //没有数据
            showNoData();
        } else {
            Util.setVisible(new View[]{svContainer});
            Util.setGone(llNoData);
        }
    }

    /**
     * 卖出对话框
     *
     * @param item
     */
    private void showSellDialog(final InvestProfitItem item) {
        // Asks for an average sale price and a quantity, then posts a sale for item.
        showMyDialogSuccess(R.layout.dialog_edit_unit, "卖出", "", "确定", "取消", new InterfaceDialogClickListener() {

            EditText etNumber;
            TextView tvUnit;
            LinearLayout llEditSecond;
            TextView tvUnitSecond;
            View vCenterLine;
            EditText etNumberSecond;
            LinearLayout llTotal;

            @Override
            public void onNeutralClick(View view, MyDialogFragment dialog) {
                // Sets up the dialog: it looks up the inputs and keeps them in fields that
                // onPositiveClick reads, so this must have run before a confirm.
                etNumber = (EditText) view.findViewById(R.id.etNumber);
                tvUnit = (TextView) view.findViewById(R.id.tvUnit);
                llEditSecond = (LinearLayout) view.findViewById(R.id.llEditSecond);
                tvUnitSecond = (TextView) view.findViewById(R.id.tvUnitSecond);
                vCenterLine = view.findViewById(R.id.vCenterLine);
                etNumberSecond = (EditText) view.findViewById(R.id.etNumberSecond);
                tvUnitSecond = (TextView) view.findViewById(R.id.tvUnitSecond);
                llTotal = (LinearLayout) view.findViewById(R.id.llTotal);

                // The shared dialog layout hides the second input, divider and total link by
                // default as far as this code relies on it, so selling reveals all three.
                Util.setVisible(llEditSecond, vCenterLine, llTotal);

                etNumber.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                etNumberSecond.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                etNumber.setHint("平均价格");
                etNumberSecond.setHint("卖出数量");

                tvUnit.setText("元/股");
                tvUnitSecond.setText("万股");

                UtilMethod.bindTextSizeWatcher(mContext, etNumber, "", 15, 15);
                UtilMethod.addDecimalLimitWatcher(etNumber, 4, 2);

                UtilMethod.bindTextSizeWatcher(mContext, etNumberSecond, "", 15, 15);
                UtilMethod.addDecimalLimitWatcher(etNumberSecond, 6, 2);

                //点击总计，全部卖出
                llTotal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the total fills the quantity with the item's full stockNum, i.e.
                        // selling the whole holding.
                        etNumberSecond.setText(item.stockNum);
                    }
                });
            }

            @Override
            public void onPositiveClick(View view, MyDialogFragment dialog) {
                // Checks run in order and stop at the first failure, keeping the dialog open with
                // a toast: empty price, price not above 0, empty quantity, then quantity not above
                // 0. Text that doesn't parse counts as 0 and is rejected. Only valid input calls
                // sellStock and dismisses the dialog.
                MobEvent.trackEventById(250);

                //判断入
                if (UtilString.isEmpty(etNumber.getText().toString())) {
                    Util.showToast(mContext, "平均价格不能为空");
                } else {
                    if (UtilString.parseDouble(etNumber.getText().toString(), 0d) <= 0) {
                        Util.showToast(mContext, "请输入一个大于 0 的数");
                    } else {
                        if (UtilString.isEmpty(etNumberSecond.getText().toString())) {
                            Util.showToast(mContext, "卖出数量不能为空");
                        } else {
                            if (UtilString.parseDouble(etNumberSecond.getText().toString(), 0d) <= 0) {
                                Util.showToast(mContext, "请输入一个大于 0 的数");
                            } else {
                                //向服务器提交
                                sellStock(item, etNumber.getText().toString(), etNumberSecond.getText().toString());
                                dialog.dismiss();
                            }
                        }
                    }
                }
            }

            @Override
            public void onNegativeClick(View view, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends a type 2 myInvestIncomeUpdate.cmd request carrying the entered value as stockPrice for
     * item.id. On success it reloads the whole detail, so rows show the server's new values;
     * failures go to MyDefaultErrorListener and nothing is reloaded.
     */
    private void updateStockPrice(InvestProfitItem item, String price) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        HashMap params = new HashMap<>();
        params.put(HttpApi.commandKey, "myInvestIncomeUpdate.cmd");
        params.put("type", "2");
        params.put("id", item.id);
        params.put("stockPrice", price);

        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result response) {
                Util.postDialogUpdate();
                //刷新投资明细
                loadProfitDetail();
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Uses the same command as updateStockPrice with type 1, sending price and quantity exactly as
     * typed; a success reloads the detail.
     */
    private void sellStock(InvestProfitItem item, String price, String num) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        HashMap params = new HashMap<>();
        params.put(HttpApi.commandKey, "myInvestIncomeUpdate.cmd");
        params.put("type", "1");
        params.put("stockPrice", price);
        params.put("stockNum", num);
        params.put("id", item.id);

        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result response) {
                Util.postDialogUpdate();
                //刷新投资明细
                loadProfitDetail();
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 加载更早日期的浮盈点，插入到图表左侧
     */
    private void loadMoreGraph(String date) {
        // Set before the request and cleared on both success and failure. This keeps onLeft
        // from starting a second request while one is in flight.
        isLoading = true;
        Map params = new TreeMap<>();
        params.put(HttpApi.commandKey, "myInvestIncomeListByStockDate.cmd");
        params.put("stockDate", date);
        HttpApi.requestWithoutCache(params, new MySuccessListener<InvestFuyingLine>(params, InvestFuyingLine.class) {
            @Override
            public void handleResult(InvestFuyingLine response) {
                // Only result 1 counts as data; any other value changes nothing except clearing
                // isLoading below.
                if (response.result == 1) {
                    //获取数据
                    ArrayList<FuyingLineItem> investmentIncomeChartList = response.data;
                    ArrayList<PointC> tempPointList = new ArrayList<>();
                    //至少有1条数据
                    if (investmentIncomeChartList != null && investmentIncomeChartList.size() > 0) {
                        for (FuyingLineItem item : investmentIncomeChartList) {
                            tempPointList.add(new PointC(item.date, UtilString.parseFloat(item.floatPoint, 0)));
                        }
                        // Older points go in front of the existing ones, and graphStartDate moves
                        // to the new first date so the next request asks for still earlier data.
                        // setStartIndex receives the count inserted: with 30 points shown and 20
                        // returned, the list holds 50 and the index is 20.
                        pointList.addAll(0, tempPointList);
                        if (pointList != null && pointList.size() > 0) {
                            graphStartDate = pointList.get(0).date;
                        }
                        flvProfitRate.setPointsList(pointList);
                        flvProfitRate.setStartIndex(tempPointList.size());
                    } else {
                        // An empty page means there is nothing older, so onLeft stops requesting.
                        noMoreData = true;
                    }
                }

                isLoading = false;
            }
        }, new MyErrorListener() {
            @Override
            protected void onFailure() {
                isLoading = false;
            }
        });
    }

    /**
     * Shares to a WeChat friend (type 1), then closes the sheet. If no share view exists yet, only
     * the sheet closes.
     */
    private void shareToWechat() {
        //分享图片
        shareScreenshot(llShareContainer, 1);
        bottomSheet.dismissSheet();
    }

    /**
     * 修改获配金额对话框
     *
     * @param item
     */
    private void showEditAmountDialog(final InvestProfitItem item) {
        // Edits the allotted amount, entered in hundreds of millions of yuan. Only the first input
        // is used here, so the second one stays hidden.
        showMyDialogSuccess(R.layout.dialog_edit_unit, "修改获配金额", "", "确定", "取消", new InterfaceDialogClickListener() {

            EditText etNumber;
            TextView tvUnit;

            @Override
            public void onNeutralClick(View view, MyDialogFragment dialog) {
                etNumber = (EditText) view.findViewById(R.id.etNumber);
                tvUnit = (TextView) view.findViewById(R.id.tvUnit);
                etNumber.setHint("修改获配金额");
                tvUnit.setText("亿元");

                // This hint replaces the one set above with the current amount formatted as a
                // double: "2" shows as "2.0", and text that doesn't parse shows as "0.0".
                etNumber.setHint(String.valueOf(UtilString.parseDouble(item.amountMoney, 0d)));

                UtilMethod.bindTextSizeWatcher(mContext, etNumber, "", 15, 15);
                UtilMethod.addDecimalLimitWatcher(etNumber, 5, 2);
            }

            @Override
            public void onPositiveClick(View view, MyDialogFragment dialog) {
                MobEvent.trackEventById(248);

                // An empty field dismisses without sending anything. A value of 0 or less keeps
                // the dialog open with a toast; any other value is sent through updateStockPrice.
                if (!UtilString.isEmpty(etNumber.getText().toString())) {
                    if (UtilString.parseDouble(etNumber.getText().toString(), 0d) <= 0) {
                        Util.showToast(mContext, "请输入一个大于 0 的数");
                    } else {
                        updateStockPrice(item, etNumber.getText().toString());
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegativeClick(View view, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same as shareToWechat, but type 2 routes the image to WeChat Moments.
     */
    private void shareToMoments() {
        //分享图片
        shareScreenshot(llShareContainer, 2);
        bottomSheet.dismissSheet();
    }

    /**
     * 删除确认对话框
     */
    private void showDeleteDialog(final InvestProfitItem item) {
        // Confirms removal of item, which is sent as its historyDxzfId; confirming logs event 249,
        // starts the delete and closes the dialog.
        showMyDialogSuccess(R.layout.dialog_commit_success, "是否取消加入", "此项目将在投资页面删除", "确定", "取消", new InterfaceDialogClickListener() {

            ImageView ivOk;

            @Override
            public void onNeutralClick(View view, MyDialogFragment dialog) {
                ivOk = (ImageView) view.findViewById(R.id.iv_dialog_commitsuccess_ok);
                ivOk.setImageResource(R.mipmap.icon_quote_hascommit);
            }

            @Override
            public void onPositiveClick(View view, MyDialogFragment dialog) {
                MobEvent.trackEventById(249);
                deleteItem(item);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(View view, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * ButterKnife.bind must come right after setView and before setupShareSheet and setListen,
     * because both use bound views. Data is not loaded here but in onResume, so the page refreshes
     * every time it returns to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置内容布局
        setView(R.layout.a_tabme_invest_profit, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBarIcon("投资收益", R.mipmap.icon_dxzf_share_new);
        setFlingFinishEnabled(false);

        setupShareSheet();
        setListen();
        setClickListen(this, tvButtonGo);

        // The list is created after setListen, but the left-edge listener only reads it when
        // fired, after data has loaded.
        pointList = new ArrayList<>();
    }

    /**
     * 获取投资收益
     */
    private void loadProfitDetail() {
        // Fetches the full detail and hands it to fillData. A failure leaves profitDetail and the
        // current views unchanged.
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        HashMap params = new HashMap<>();
        params.put(HttpApi.commandKey, "myInvestIncomeList.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener<InvestProfitDetail>(params, InvestProfitDetail.class) {
            @Override
            public void handleResult(InvestProfitDetail response) {
                Util.postDialogUpdate();
                profitDetail = response;
                fillData();
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Deletes by historyDxzfId, unlike the update requests, which use id; success reloads the
     * detail.
     */
    private void deleteItem(InvestProfitItem item) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        HashMap params = new HashMap<>();
        params.put(HttpApi.commandKey, "myInvestIncomeDelete.cmd");
        params.put("historyDxzfId", item.historyDxzfId);

        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result response) {
                Util.postDialogUpdate();

                //刷新投资明细
                loadProfitDetail();
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void hideShareSheet() {
        bottomSheet.dismissSheet();
    }

    /**
     * tvButtonGo was registered in onCreate; it logs event 251 and opens the search list.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvButtonGo:
                MobEvent.trackEventById(251);
                startActivityForAnima(new Intent(mContext, DxzfAndHistorySearchListActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //加载数据
        UtilLog.logError("resumeInstance", "onResume---");

        // Reloads on every resume, so changes made on screens opened from here show on return.
        loadProfitDetail();
    }

    @Override
    protected void setListen() {
        super.setListen();

        //左边沿监听
        flvProfitRate.setOnLeftListener(new FuyingPointsView.OnLeftListener() {
            @Override
            public void onLeft() {
                // Pages left only when no request is in flight and older data has not run out.
                if (!isLoading && !noMoreData)
                    loadMoreGraph(graphStartDate);
            }

            @Override
            public void onRight() {
            }
        });
    }

    private void showNoData() {
        Util.setGone(svContainer);
        Util.setVisible(new View[]{llNoData});
    }

    public void shareScreenshot(View contentView, int type) {
        if (shareScrollView == null) {
            return;
        }
        // The capture always comes from the share copy, not from the on-screen page, so the image
        // never shows the row actions.
        shareBitmap = captureScrollView(shareScrollView);
        shareParams.setShareType(2);
        shareParams.setImageData(shareBitmap);

        // 1 targets a WeChat friend; any other value targets Moments.
        if (type == 1) {//微信好友
            addWXPlatform("Wechat");
        } else {
            addWXPlatform("WechatMoments");
        }
    }

    @Override
    protected void fillData() {
        super.fillData();

        // Both the page and its share copy are built from the same response, so the shared image
        // matches what is shown.
        if (profitDetail != null && profitDetail.data != null) {

            //填充页面
            fillProfitViews(profitDetail, false);

            //填充分享视图
            fillShareView(profitDetail, 1);
        } else {
            showNoData();
        }
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        // The header icon toggles the sheet: it opens the share buttons when the sheet is closed
        // and closes the sheet when it is open.
        if (!bottomSheet.isSheetShowing()) {
            bottomSheet.showWithSheetView(shareSheetView, null, new OnSheetDismissedListener() {
                @Override
                public void onDismissed(BottomSheetLayout layout) {

                }
            });
        } else {
            hideShareSheet();
        }
    }
}
