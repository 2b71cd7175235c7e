/*
 * Fills the big-deal detail screen's views and handles the user actions inside them. It builds the
 * deal list, the tag pills, the ratio chart, the group, history and company sections, and it links
 * a tab strip to the scroll position. setActivity must be called before any method that reaches
 * BDDetailActivity: the scroll listener, the chart, the company list, the history rows and every
 * dialog. Each history row starts its own network flow for following and for adding to or removing
 * from investment income. Each flow sends a TreeMap of parameters through
 * HttpApi.requestWithoutCache, and only a Result whose result is 1 flips the entity's flag and its
 * icon. The chart's value views are kept in fields so that the chart's index listener can reach
 * them later.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.adapter.holder.BigDealLastDealHolder;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealLastDealItem;
import com.jalbetia.finance.model.dxzf.DxzfHistoryListEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.DxzfDetailCompanyListLL;
import com.jalbetia.finance.view.ModifyCollipseScrollView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.groupdetail.DetailPageGroupView;
import com.jalbetia.finance.view.ratio.RatioPoint;
import com.jalbetia.finance.view.ratio.RatioView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

/**
 *
 * 大宗交易
 */

public class BDPresenter {

    private String stockName;
    private String stockCode;

    private Context context;

    /**
     * Host screen. It stays null until setActivity runs, and most methods here dereference it,
     * including the scroll callback and the click handlers created on history rows.
     */
    private BDDetailActivity activity;



    /**
     * Read only by updateTabs, indexed by tab position. There are four entries, so only positions
     * 0 to 3 have a title.
     */
    String[] tabTitles = new String[]{"近一月涨幅比","近一季涨幅比","近半年涨幅比","近一年涨幅比",};
    /**
     * These four fields are replaced on every showRatioChart call and read by the chart's index
     * listener. A listener attached to an earlier chart would therefore write into the views
     * passed most recently.
     */
    private TextView floatPointView;
    private TextView industryIndexView;
    private TextView hsIndexView;
    private LinearLayout legendLayout;

    /**
     * The context inflates deal items, tags, group views and plain rows. History rows, the chart
     * and the company list use activity instead.
     */
    public BDPresenter(Context context) {
        this.context = context;
    }

    /**
     * The first item with a given buyTime keeps its date visible and every later item with the
     * same buyTime hides it, whether or not the items are adjacent. For buyTimes A, A, B, A the
     * flags come out true, false, true, false. A null buyTime is treated like any other value,
     * because HashSet accepts null. A null or empty list is left untouched.
     */
    public static void markDuplicateDates(ArrayList<BigDealLastDealItem> list) {
        if (list != null && list.size() > 0) {
            HashSet<String> set = new HashSet<>();
            for (BigDealLastDealItem entity : list) {
                if (set.contains(entity.buyTime)) {
                    entity.isDateVisible = false;
                } else {
                    entity.isDateVisible = true;
                    set.add(entity.buyTime);
                }
            }
            set.clear();
        }
    }

    /**
     * 分享
     */
    public void setupShareButtons(View view) {
        TextView mWeChat = view.findViewById(R.id.tv_share_wechat);
        TextView wechatfriends = view.findViewById(R.id.tv_share_wechatfriend);
        TextView getlinkShare = view.findViewById(R.id.tv_share_link);
        Util.setOnClickListeners(activity, mWeChat, wechatfriends, getlinkShare);
    }

    /**
     * list must be non-null: markDuplicateDates tolerates null, but the loop below would throw.
     * Old rows are cleared and the date flags are set before each item is bound, so every holder
     * sees a final isDateVisible value.
     */
    public void showDealList(LinearLayout llHeader, LinearLayout llItems, ArrayList<BigDealLastDealItem> list) {
        Util.setVisible(llHeader);
        UtilMethod.clearLayouts(llItems);
        markDuplicateDates(list);
        for (BigDealLastDealItem entity : list) {
            View view = View.inflate(context, R.layout.item_bddeal, null);
            BigDealLastDealHolder holder = new BigDealLastDealHolder(view);
            holder.bind(entity, context, false, null);
            llItems.addView(view);
        }
    }

    /**
     * views must hold at least three sections, because views[0] to views[2] are read on every
     * scroll event. Any extra entries are ignored.
     */
    public void bindScrollTabs(final LinearLayout llScrollTabs, ModifyCollipseScrollView scrollView
            , final LinearLayout... views) { //bind点击滑动listener
        //为Scrollview设置滑动监听
        scrollView.setOnScrolledListener(new ModifyCollipseScrollView.OnScrolledListener() {
            @Override
            public void onScrolled(int y, int dy) {
                // Any nonzero movement asks the activity to refresh its ratio chart, whatever the
                // direction.
                if (Math.abs(dy) > 0) {
                    activity.refreshRatio();
                }
                // Each boundary is the running total of section heights, with the first one pulled
                // 40dp earlier. With heights of 500, 800 and 600 px and dp2px(40) giving 120, the
                // boundaries are 380, 1180 and 1780.
                int interval0 = views[0].getHeight() - Util.dp2px(40.0F);
                int interval1 = views[1].getHeight() + interval0;
                int interval2 = views[2].getHeight() + interval1;
                // Above the first boundary the tab strip is hidden and header mode is switched
                // off. In the example, y=200 hides the strip, y=500 selects tab 0 and y=1200
                // selects tab 1. From 1780 on no branch matches, so the strip keeps whatever state
                // it last had.
                if (y < interval0) {
                    Util.setGone(llScrollTabs);
                    activity.setHeaderMode(false);
                }
                if (y >= interval0 && y < interval1) {
                    selectTab(llScrollTabs, 0);
                }
                if (y >= interval1 && y < interval2) {
                    selectTab(llScrollTabs, 1);
                }
            }
        });
    }

    /**
     * A null or empty list hides llTags through Util.setInvisible. Otherwise old tags are cleared
     * and each string becomes a 16dp-high pill with white 10sp text, 10dp side padding and a 10dp
     * gap on its right.
     */
    public void showTags(LinearLayout llTags, ArrayList<String> list){
        if (list != null && list.size() > 0) {
            Util.setVisible(llTags);
            UtilMethod.clearLayouts(llTags);
            for (String tag : list) {
                TextView tv = new TextView(context);
                tv.setText(tag);
                tv.setBackgroundResource(R.drawable.bg_yellow_smalltag);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(Util.dp2px(10.0F), 0, Util.dp2px(10.0F), 0);
                LinearLayout.LayoutParams params = ViewUtil.createSizedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dp2px(16.0F));
                params.rightMargin = Util.dp2px(10.0F);
                tv.setLayoutParams(params);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setTextSize(10);
                llTags.addView(tv);
            }
        } else {
            Util.setInvisible(llTags);
        }
    }

    /**
     * The list is handed to the chart even when it is null or empty. In that case the start and
     * end date views keep their previous text.
     */
    public  void showRatioChart(LinearLayout llRatio, final ArrayList<RatioPoint> list,
                                    TextView tvStartDate, TextView tvEndDate,
                                    TextView viewFloatPoint,TextView viewIndustryIndex,TextView viewHsIndex,
                                    LinearLayout llRatioLegend) { //活动 股票涨幅 Ratio 图像
        floatPointView = viewFloatPoint;
        industryIndexView = viewIndustryIndex;
        hsIndexView = viewHsIndex;
        legendLayout = llRatioLegend;
        // A new RatioView replaces whatever llRatio held, and the activity is given a reference to
        // it, which refreshRatio presumably uses on scroll.
        RatioView ratioView = new RatioView(activity);
        UtilMethod.clearLayouts(llRatio);
        llRatio.addView(ratioView);
        ratioView.setList(list);
        if (list != null && list.size() > 0) {
            String start = list.get(0).date;
            String end = list.get(list.size() - 1).date;
            tvStartDate.setText(start);
            tvEndDate.setText(end);
        }
        activity.setRatioView(ratioView);
        // Clearing the selection hides the three value views. Selecting an index shows them again
        // with that point's values.
        ratioView.setOnIndexListener(new RatioView.OnIndexListener() {
            @Override
            public void onIndexCleared() {
                Util.setGone(floatPointView,industryIndexView,hsIndexView);
            }

            @Override
            public void onIndexSelected(int i) {
                Util.setVisible(floatPointView, industryIndexView,hsIndexView);
                // i must be a valid index into the list captured here. Each value gets a percent
                // suffix; a floatPoint of 3.5 is shown as "3.5%".
                floatPointView.setText(list.get(i).floatPoint + "%");
                industryIndexView.setText( list.get(i).industryIndexPoint+ "%");
                hsIndexView.setText(list.get(i).hsPoint + "%");
            }
        });

    }

    /**
     * Every view is reset to the base color first, then the one at pos is highlighted and the
     * title is taken from tabTitles[pos]. If pos is not below tvs.length, nothing is highlighted
     * and the title is left alone. A negative pos throws. With more than four views, a pos of 4 or
     * above throws on tabTitles. Example: pos 1 with four views highlights the second view and
     * shows tabTitles[1].
     */
    public void updateTabs(TextView tvTitle,int pos,TextView...tvs) {
        //更新Tab
        for (TextView tv : tvs) {
            tv.setTextColor(Color.parseColor("#222845"));
        }
        if (pos < tvs.length) {
            tvs[pos].setTextColor(Color.parseColor("#1a6eff"));
            tvTitle.setText(tabTitles[pos]);
        }
    }

    public void setActivity(BDDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The code is shown in brackets, so "600000" is displayed as "[600000]". Both values are also
     * kept in the fields.
     */
    public void setStockInfo(String stockName, String stockCode, TextView tvName, TextView tvCode) {
        tvName.setText(stockName);
        tvCode.setText("["+stockCode+"]");
        this.stockName = stockName;
        this.stockCode = stockCode;
    }

    public void setFollowIcon(boolean isFollowed, ImageView view) {
        view.setImageResource(isFollowed ? R.mipmap.icon_dz_has_followed : R.mipmap.icon_dz_unfollowed);
    }

    /**
     * This appends to llGroup without clearing it, so calling it twice shows every group twice. A
     * null list adds nothing.
     */
    public void addGroupViews(LinearLayout llGroup, ArrayList<GroupEntity> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                llGroup.addView(new DetailPageGroupView(context, list.get(i)));
            }
        }
    }

    public void addHistoryList(LinearLayout llHistory, ArrayList<DxzfHistoryListEntity> list) {
        if (list != null) {
            addHistoryItems(llHistory, list);
        }
    }

    /**
     * The company section needs activity to be set, because it takes both the activity and its
     * support fragment manager.
     */
    public void addCompanyList(LinearLayout llHistory, ArrayList<GroupEntity> list) {
        if (list != null)
            llHistory.addView(new DxzfDetailCompanyListLL(activity, list, activity.getSupportFragmentManager()));
    }

    /**
     * This appends without clearing; a null list adds nothing.
     */
    public void addPageGroupViews(LinearLayout llPageGroup, ArrayList<GroupEntity> mTopGroups) {
        if (mTopGroups != null)
            for (int i = 0; i < mTopGroups.size(); i++) {
                llPageGroup.addView(new DetailPageGroupView(context, mTopGroups.get(i)));
            }
    }

    /**
     * This works the same way as addPageGroupViews, but for the bottom groups.
     */
    public void addSectionGroupViews(LinearLayout llPageGroup, ArrayList<GroupEntity> mBottomGroups) {
        if (mBottomGroups != null)
            for (int i = 0; i < mBottomGroups.size(); i++) {
                llPageGroup.addView(new DetailPageGroupView(context, mBottomGroups.get(i)));
            }
    }

    /**
     * Inflates one history row, fills in the entity's name, code, industry and three columns, then
     * wires three clicks: the follow entry, the add-to icon and the whole row.
     */
    private View createHistoryView(final DxzfHistoryListEntity entity) {
        View view =View.inflate(activity,R.layout.item_dxzf_detail_home,null);
        View viewItemTopBorder = view.findViewById(R.id.viewItemTopBorder);
        TextView tvItemName = (TextView) view.findViewById(R.id.tvItemName);
        TextView tvItemCode = (TextView) view.findViewById(R.id.tvItemCode);
        TextView tvIndustry = (TextView) view.findViewById(R.id.tvIndustry);
        TextView tvCol1Value = (TextView) view.findViewById(R.id.tvCol1Value);
        TextView tvCol1Unit = (TextView) view.findViewById(R.id.tvCol1Unit);
        TextView tvCol1Display = (TextView) view.findViewById(R.id.tvCol1Display);
        TextView tvCol2Value = (TextView) view.findViewById(R.id.tvCol2Value);
        TextView tvCol2Unit = (TextView) view.findViewById(R.id.tvCol2Unit);
        TextView tvCol2Display = (TextView) view.findViewById(R.id.tvCol2Display);
        TextView tvCol3Value = (TextView) view.findViewById(R.id.tvCol3Value);
         ProgressBar progressBarFollow = (ProgressBar) view.findViewById(R.id.progressbar_follow);
        ProgressBar progressbarFollow = (ProgressBar) view.findViewById(R.id.progressBar_follow);
       TextView tvCol3Unit = (TextView) view.findViewById(R.id.tvCol3Unit);
        TextView tvCol3Display = (TextView) view.findViewById(R.id.tvCol3Display);

        ImageView ivFollow = (ImageView) view.findViewById(R.id.ivFollow);
        RelativeLayout rlTransefFollow = (RelativeLayout) view.findViewById(R.id.rl_transfer_detail_follow);
        TextView tv_my_project = (TextView) view.findViewById(R.id.tv_my_project);
        TextView tvDxzfState = (TextView) view.findViewById(R.id.tvDxzfState);//定向增发状态
        TextView tvNoMoreData = (TextView) view.findViewById(R.id.tvNoMoreData);
        TextView tvProjProgress = (TextView) view.findViewById(R.id.tvProjProgress);//类型
        TextView tvProjSaleAgency = (TextView) view.findViewById(R.id.tvProjSaleAgency);//时间
        ImageView ivProjProgress = (ImageView) view.findViewById(R.id.ivProjProgress);
        ImageView ivSaleAgency = (ImageView) view.findViewById(R.id.ivSaleAgency);

        TextView tvHistoryLabel = (TextView) view.findViewById(R.id.tvHistoryLabel);//历史定增
        LinearLayout llItemBottom = (LinearLayout) view.findViewById(R.id.llItemBottom);
        RelativeLayout rlFollowEntry = (RelativeLayout) view.findViewById(R.id.rlFollow);
        LinearLayout llHistoryLabel = (LinearLayout) view.findViewById(R.id.llHistoryLabel);
        View viewBottomBottomLine = view.findViewById(R.id.viewBottomBottomLine);
        View vGreyRectangle = view.findViewById(R.id.vGreyRectangle);


        LinearLayout llTags = (LinearLayout) view.findViewById(R.id.llTags);
        ImageView ivAddTo = (ImageView) view.findViewById(R.id.ivAddTo);

        tvItemName.setText(entity.listcoName);
        tvItemCode.setText(entity.listcoCode);
        tvIndustry.setText(entity.industry);
        tvCol1Display.setText(entity.col1Display);
        tvCol1Value.setText(entity.col1ValDisplay);
        tvCol1Unit.setText(entity.col1UnitDisplay);
        tvCol2Display.setText(entity.col2Display);
        tvCol2Value.setText(entity.col2ValDisplay);
        tvCol2Unit.setText(entity.col2UnitDisplay);
        tvCol3Display.setText(entity.col3Display);
        tvCol3Value.setText(entity.col3ValDisplay);
        tvCol3Value.setTextSize(16);
        tvCol3Unit.setText(entity.col3UnitDisplay);

        tvProjProgress.setText(entity.dxzfType);//历史定增类型
        tvProjSaleAgency.setText(entity.date);

        llTags.removeAllViews();
        Util.setVisible(llTags, ivAddTo);
        // The history label and the follow progress bar are hidden on every row. The status icon
        // in llTags depends on isJiejin, which also picks the date icon below.
        Util.setGone(llHistoryLabel, progressbarFollow);
        UtilMethod.addHistoryStatusIcon(activity, llTags, entity.isJiejin);

        ivProjProgress.setImageResource(R.mipmap.icon_dxzf_history_type);
        ivSaleAgency.setImageResource(entity.isJiejin ? R.mipmap.icon_date_jiejin : R.mipmap.icon_history_dxzf_publishdate);
        ivAddTo.setImageResource(entity.joinedInvest ? R.mipmap.icon_hasaddin : R.mipmap.icon_addinto);//已经加入，则显示读钩icon

        // 取消关注入口的靠右对齐
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlFollowEntry.getLayoutParams();
        // A value of 0 for ALIGN_PARENT_RIGHT removes that rule. The cast needs rlFollow's parent
        // to be a RelativeLayout.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        rlFollowEntry.setLayoutParams(params);

        ivAddTo.setImageResource(entity.joinedInvest ? R.mipmap.icon_hasaddin : R.mipmap.icon_addinto);
        UtilMethod.setFollowIconByState(ivFollow, entity.followed);//设置关注
        rlFollowEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed as text. toggleFollow updates ivFollow and entity.followed only
                // when the server confirms.
                toggleFollow(entity, ivFollow, String.valueOf(entity.id));
            }
        });
        // ===========add to========
        ivAddTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current joinedInvest value picks the dialog: a confirmation to remove the
                // entry, or an input for the amount to add.
                if (entity.joinedInvest) {
                    showCancelAddDialog(entity, ivAddTo);
                } else {
                    showAddInvestDialog(entity, ivAddTo);
                }
            }
        });


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere else on the row opens the detail page for this entity's id.
                IntentUtil.openDetailFromHistory(activity, String.valueOf(entity.id),activity);
            }
        });
        return view;
    }

    private void showAddInvestDialog(final DxzfHistoryListEntity entity,final ImageView imageView) {
        Util.showDialogWithButtons(activity.getSupportFragmentManager(),
                R.layout.dialog_addinvest, "加入组合", "", "确定", "取消", new InterfaceDialogClickListener() {
                    // 输入获配数量限制
                    EditText etNumber;

                    @Override
                    public void onNeutralClick(View view, MyDialogFragment dialog) {
                        // etNumber is assigned only here, and onPositiveClick reads it, so this
                        // callback has to run before the positive button is handled.
                        etNumber = (EditText) view.findViewById(R.id.etNumber);
                        UtilMethod.bindTextSizeWatcher(activity, etNumber, "", 15, 15);
                        UtilMethod.addDecimalLimitWatcher(etNumber, 5, 2);
                    }

                    @Override
                    public void onPositiveClick(View view, MyDialogFragment dialog) {
                        // Empty text is rejected first. The text is then parsed with a 0.0
                        // fallback, so "0", "-3" and any text that yields the fallback are all
                        // rejected. "12.5" passes.
                        if (UtilString.isEmpty(etNumber.getText().toString())) {
                            Util.showToast(activity, "获配金额不能为空");
                        } else if (UtilString.parseDouble(etNumber.getText().toString(), 0.0) <= 0) {
                            Util.showToast(activity, "请输入一个大于 0 的数");
                        } else {
                            // The dialog closes only after valid input is sent. Invalid input
                            // shows a toast and leaves the dialog open.
                            syncInvestIncome(entity, etNumber.getText().toString(), true,imageView);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegativeClick(View view, MyDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
    }

    private void toggleFollow(final DxzfHistoryListEntity entity, final ImageView ivFollow, String id) {
        // TreeMap keeps the request parameters in sorted key order.
        final Map<String, String> params = new TreeMap<>();
        params.put("id", id);
        // mode is "0" when the entity is currently followed and "1" when it is not.
        if (entity.followed) {
            params.put("mode", "0");
        } else {
            params.put("mode", "1");
        }
        params.put(HttpApi.commandKey, "followDxzfHistory.cmd");
        MySuccessListener listener = new MySuccessListener(params, Result.class) {
            public void handleResult(Result result) {
                // Only result 1 changes state. The icon is drawn from the negated flag before the
                // flag flips, so the two end up matching. Any other result leaves both unchanged.
                if (result.result == 1) {
                    UtilMethod.setFollowIconByState(ivFollow, !entity.followed);
                    entity.followed = !entity.followed;
                }
            }

            @Override
            public void handleResult(Object o) {
                // This bridges the untyped callback to the typed one above. A response that is not
                // a Result would throw here.
                handleResult((Result) o);
            }
        };
        // Unfollowing sends the request only after a confirmation dialog. Following sends it at
        // once.
        if(entity.followed) {
            Util.showDialogWithButtons(activity.getSupportFragmentManager(), R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？",
                    "确定", "取消", new DefaultAdapterPositiveMyDialog() {
                        @Override
                        public void onPositiveAction(View view, MyDialogFragment dialog) {
                            HttpApi.requestWithoutCache(params, listener, new MyDefaultErrorListener(activity));
                            dialog.dismiss();
                        }
                    });
        }else{
            HttpApi.requestWithoutCache(params, listener, new MyDefaultErrorListener(activity));
        }

    }

    private void syncInvestIncome(final DxzfHistoryListEntity entity, final String numText, boolean isAdd,final ImageView imageView) {
        // A loading dialog is shown before either request. Both success handlers call
        // Util.postDialogUpdate before they read the result.
        Util.showLoadingDialog(activity.getSupportFragmentManager(),false);
        if(isAdd) {
            final Map<String, String> paramsAdd = new TreeMap<>();
            paramsAdd.put("dxzfHistoryId", String.valueOf(entity.id));
            paramsAdd.put(HttpApi.commandKey, "myInvestIncomeAdd.cmd");
            // The amount is the raw text that was validated in the add dialog.
            paramsAdd.put("amountMoney", numText);
            HttpApi.requestWithoutCache(paramsAdd, new MySuccessListener(paramsAdd, Result.class) {
                public void handleResult(Result result) {
                    Util.postDialogUpdate();
                    // A null result does nothing beyond postDialogUpdate. A result other than 1
                    // shows the server's message as a toast.
                    if (result != null) {
                        if (result.result == 1) {
                            imageView.setImageResource(R.mipmap.icon_hasaddin);
                            // The flag and the icon change only after the server confirms, so a
                            // failed call leaves the row as it was.
                            entity.joinedInvest= true;//设置完接口请求，再修改字段
                            Util.showDialogWithButtons(activity.getSupportFragmentManager()
                                    , R.layout.dialog_commit_success, "添加成功", "可以到[我-投资收益]页面查看", "知道了", "", new DefaultAdapterPositiveNegativeMyDialog() {
                                        @Override
                                        public void onPositiveAction(View view, MyDialogFragment dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegativeAction(View view, MyDialogFragment dialog) {

                                        }
                                    });
                        } else {
                            Util.showToast(activity, result.message);
                        }
                    }

                }

                @Override
                public void handleResult(Object o) {
                    handleResult((Result) o);
                }
            }, new MyDefaultErrorListener(activity));
        }else {
            final Map<String, String> paramsDelete = new TreeMap<>();
            // The delete request sends the entity id under "historyDxzfId" and no amount, so
            // numText is not read on this path.
            paramsDelete.put("historyDxzfId", String.valueOf(entity.id));
            paramsDelete.put(HttpApi.commandKey, "myInvestIncomeDelete.cmd");
            HttpApi.requestWithoutCache(paramsDelete, new MySuccessListener(paramsDelete, Result.class) {
                public void handleResult(Result result) {
                    Util.postDialogUpdate();
                    // Only success is handled: a toast, the default icon and joinedInvest cleared.
                    // Any other outcome leaves the row unchanged.
                    if (result != null && result.result == 1) {
                        Util.showToast(activity, "取消成功");
                        imageView.setImageResource(R.mipmap.icon_addinto);
                        entity.joinedInvest = false;
                    }

                }

                @Override
                public void handleResult(Object o) {
                    handleResult((Result) o);
                }
            }, new MyDefaultErrorListener(activity));
        }
    }

    private void showCancelAddDialog(final DxzfHistoryListEntity entity, final ImageView imageView) {
            Util.showDialogWithButtons(activity.getSupportFragmentManager(), R.layout.dialog_commit_success, "是否取消加入",
                    "此项目将在投资收益页面删除", "确定", "取消", new InterfaceDialogClickListener() {
                        ImageView ivDialogCommitsuccessOk;

                        @Override
                        public void onNeutralClick(View view, MyDialogFragment dialog) {
                            // Swaps the image in the shared commit-success layout so that this
                            // confirmation shows a different icon.
                            ivDialogCommitsuccessOk = (ImageView) view.findViewById(R.id.iv_dialog_commitsuccess_ok);
                            ivDialogCommitsuccessOk.setImageResource(R.mipmap.icon_quote_hascommit);
                        }

                        @Override
                        public void onPositiveClick(View view, MyDialogFragment dialog) {
                            // Passing null for numText works because the delete branch never reads
                            // it.
                            syncInvestIncome(entity, null, false,imageView);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(View view, MyDialogFragment dialog) {
                            dialog.dismiss();
                        }
                    });
        }

    /**
     * The title row is added only when there is at least one entry, so an empty or null list adds
     * nothing at all.
     */
    private void addHistoryItems(LinearLayout llHistory, ArrayList<DxzfHistoryListEntity> historyList) {
        if (historyList != null && historyList.size() > 0) {
            View titleView = createItemRow("历史定增", "", false);
            llHistory.addView(titleView);
            for (DxzfHistoryListEntity entity : historyList) {
                View view = createHistoryView(entity);
                llHistory.addView(view);
            }
        }
    }
    /**
     * Builds a 40dp row with 16dp left and 12dp right padding. The name view has layout weight 1,
     * so it takes the spare width and pushes the value and the optional arrow to the right end.
     * Both texts are bold.
     */
    private View createItemRow(String name, String value, boolean hasRightArrow) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = ViewUtil.createSizedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(40.0F));
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(Util.dp2px(16.0F), 0, Util.dp2px(12.0F), 0);
        layout.addView(createTextView("#222845", 16, name, true, true));
        layout.addView(createTextView("#222845", 16, value, true, false));
        if (hasRightArrow) {
           layout.addView(UtilMethod.createIconView(context, R.mipmap.icon_right_grey_arrow));
        }
        return layout;
    }
    /**
     * fillsWidth gives the view layout weight 1 so it fills the remaining width; isBold makes the
     * text bold.
     */
    private TextView createTextView(String color, int textSize, String content,
                                    boolean isBold, boolean fillsWidth) {
        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(textSize);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params;
        if (fillsWidth) {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        } else {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (isBold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        textView.setLayoutParams(params);
        return textView;
    }
    /**
     * Each child of llScrollTabs must be a RelativeLayout whose child 0 is a TextView and whose
     * child 1 is the indicator, or the casts throw. Selecting also turns header mode on and shows
     * the strip.
     */
    private void selectTab(LinearLayout llScrollTabs,  int pos) {
        activity.setHeaderMode(true);
        Util.setVisible(llScrollTabs);
        int count = llScrollTabs.getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout rl = (RelativeLayout) llScrollTabs.getChildAt(i);
            TextView tv = (TextView) rl.getChildAt(0);
            View view = rl.getChildAt(1);
            if (pos == i) {
                tv.setTextColor(Color.parseColor("#1a6eff"));
                view.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(Color.parseColor("#8a8f99"));
                // INVISIBLE, unlike GONE, keeps the indicator's space, so the tab sizes do not
                // change when the selection moves.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

}
