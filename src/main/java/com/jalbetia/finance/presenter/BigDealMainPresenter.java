/*
 * Builds the big-deal home section from a BigDealMainData.DataBean: the constructors look up the
 * banner pager, title, indicator and container layouts in rootView, and bind then fills them. The
 * banner pager shows adList and keeps the title and indicator dots matched to the selected page.
 * The daily-market, big-deal list and chosen-news modules are each created through
 * ViewUtil.createHomeModule and filled row by row. Rows send taps to detail screens or URLs. A
 * long press on a big-deal row runs the follow/unfollow request, which updates that row's follow
 * icon in place when the server reports success.
 */
package com.jalbetia.finance.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.bigdeal.BDDetailActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealListActivity;
import com.jalbetia.finance.activity.proj.BigDealChosenListActivity;
import com.jalbetia.finance.activity.proj.BigdealDailyMarketActivity;
import com.jalbetia.finance.activity.proj.CorDetailActivity;
import com.jalbetia.finance.adapter.AdListPagerAdapter;
import com.jalbetia.finance.adapter.holder.BigDealChosenHolder;
import com.jalbetia.finance.adapter.holder.BigDealListHolder;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.model.proj.BigDealDailyItem;
import com.jalbetia.finance.model.proj.BigDealDailyProjItem;
import com.jalbetia.finance.model.proj.BigDealMainData;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

public class BigDealMainPresenter {
    /**
     * Stays null when the Context constructor is used; the URL-opening handlers, the follow flow
     * and the reward prompt all call activity.getSupportFragmentManager(), so those paths need the
     * BaseActivity constructor.
     */
    private BaseActivity activity;
    private Context context;
    private View rootView;

    public BigDealMainPresenter(Context mContext, View rootView) {
        this.context = mContext;
        this.rootView = rootView;
        // initViews runs in both constructors, so the view fields are set before any bind call.
        initViews();
    }

    public BigDealMainPresenter(BaseActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        this.context = activity;
        initViews();
    }

    private ViewPager bannerPager;
    private TextView titleView;
    private LinearLayout pointsLayout;

    private LinearLayout everydayQuoteLayout;
    private LinearLayout newBigDealLayout;
    private LinearLayout bigDealChosenLayout;
    private LinearLayout checkMoreLayout;
    private RelativeLayout bannerLayout;

    /**
     * Holds the last bound data; the banner listener reads adList through this field when a page
     * is selected rather than keeping its own copy of the list.
     */
    BigDealMainData.DataBean data;

    private void initViews() {
        bannerPager = (ViewPager) rootView.findViewById(R.id.vpBanner);
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        pointsLayout = (LinearLayout) rootView.findViewById(R.id.llPoints);

        everydayQuoteLayout = (LinearLayout) rootView.findViewById(R.id.llEverydayQuote);
        newBigDealLayout = (LinearLayout) rootView.findViewById(R.id.llNewBigDeal);
        bigDealChosenLayout = (LinearLayout) rootView.findViewById(R.id.llBigDealChosen);
        checkMoreLayout = (LinearLayout) rootView.findViewById(R.id.llCheckMore);
        bannerLayout = (RelativeLayout) rootView.findViewById(R.id.rlBanner);
    }

    /**
     * Does nothing when data is null, leaving earlier content in place; sections are written into
     * the layouts found by initViews.
     */
    public void bind(LinearLayout bigDealLayout, final BigDealMainData.DataBean data) {
        this.data = data;

        if (this.data != null) {
            // A null or empty adList hides the banner block instead of setting an adapter.
            if (this.data.adList == null || this.data.adList.size() <= 0) {
              Util.setGone(bannerLayout);
            } else {
                Util.setVisible(bannerLayout);
                final AdListPagerAdapter adapter = new AdListPagerAdapter(context, this.data.adList);
                adapter.setClickSource(1);
                bannerPager.setAdapter(adapter);
                bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Pager positions go through getRealPosition before indexing adList, so
                        // the title and dot use the list index the adapter maps the page to rather
                        // than the raw pager position.
                        titleView.setText(BigDealMainPresenter.this.data.adList.get(adapter.getRealPosition(position)).title);

                        // Dots are only drawn for more than one ad, so a single ad leaves
                        // pointsLayout untouched here and in the initial setup below.
                        if (BigDealMainPresenter.this.data.adList != null && BigDealMainPresenter.this.data.adList.size() > 1) {
                            ViewUtil.selectBanner(pointsLayout, adapter.getRealPosition(position), BigDealMainPresenter.this.data.adList.size());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                // Shows the first ad's title before any page change is reported.
                titleView.setText(this.data.adList.get(0).title);

                if (this.data.adList != null && this.data.adList.size() > 1) {
                    // Builds the dots with the activity when there is one, otherwise with the
                    // plain context, then marks dot 0 to match the title set above.
                    ViewUtil.fillBanners(this.data.adList.size(), pointsLayout, activity == null ? context : activity);
                    ViewUtil.selectBanner(pointsLayout, 0, this.data.adList.size());
                }
            }

            // This section is cleared on every non-null bind, even when the new daily list is
            // empty, so a rebind with no daily data leaves it blank; the two list sections below
            // clear only inside their non-empty branch.
            UtilMethod.clearLayouts(everydayQuoteLayout);
            if (this.data.bigdealDailyMarketList != null && this.data.bigdealDailyMarketList.size() > 0) {
                // Only the first daily entry is shown; its tradeDate is passed as the module's
                // second text.
                BigDealDailyItem dailyItem = this.data.bigdealDailyMarketList.get(0);
                if (dailyItem != null) {
                    View everydayQuoteView = ViewUtil.createHomeModule("每日行情", dailyItem.tradeDate, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobEvent.trackEventById(375);
                            context.startActivity(new Intent(context, BigdealDailyMarketActivity.class));
                        }
                    }, context);
                    this.everydayQuoteLayout.addView(everydayQuoteView);

                    // fillDailyMarket skips everything when this llContent lookup returns null.
                    fillDailyMarket((LinearLayout) everydayQuoteView.findViewById(R.id.llContent), dailyItem);
                }
            }

            //一手大宗
            if (this.data.bigDealList != null && this.data.bigDealList.size() > 0) {
                UtilMethod.clearLayouts(newBigDealLayout);
                View newBigDealView = ViewUtil.createHomeModule("一手大宗", "一手/靠谱", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobEvent.trackEventById(381);
                        context.startActivity(new Intent(context, BigDealListActivity.class));
                    }
                }, context);
                this.newBigDealLayout.addView(newBigDealView);
                LinearLayout newBigDealContentLayout = (LinearLayout) newBigDealView.findViewById(R.id.llContent);
                // Every item in bigDealList gets a row; unlike the daily company chips there is no
                // cap.
                for (int i = 0; i < this.data.bigDealList.size(); i++) {
                    newBigDealContentLayout.addView(createListView(this.data.bigDealList.get(i)));
                }
            }

            //大宗精选
            if (this.data.bigdealNewsList != null && this.data.bigdealNewsList.size() > 0) {
                UtilMethod.clearLayouts(bigDealChosenLayout);
                View bigDealChosenView = ViewUtil.createHomeModule("大宗精选", "", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobEvent.trackEventById(384);
                        context.startActivity(new Intent(context, BigDealChosenListActivity.class));
                    }
                }, context);
                this.bigDealChosenLayout.addView(bigDealChosenView);
                LinearLayout bigDealChosenContentLayout = (LinearLayout) bigDealChosenView.findViewById(R.id.llContent);
                for (int i = 0; i < this.data.bigdealNewsList.size(); i++) {
                    bigDealChosenContentLayout.addView(createChosenView(this.data.bigdealNewsList.get(i)));
                }
            }

            // The hint is re-added after clearing on each non-null bind, so repeated binds do not
            // stack hints.
            UtilMethod.clearLayouts(checkMoreLayout);
            checkMoreLayout.addView(ViewUtil.createMoreProjectsHint(context));

        }
    }

    /**
     * Each row's click opens the article URL through IntentUtil with the activity's fragment
     * manager; newsItem.isLast is passed through to the holder.
     */
    private View createChosenView(final NewsListItem newsItem) {
        View itemView = View.inflate(context, R.layout.item_bigdeal_chosen, null);
        BigDealChosenHolder holder = new BigDealChosenHolder(itemView);
        holder.bind(newsItem, context, newsItem.isLast, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEvent.trackEventById(383);
                IntentUtil.openUrl(context, newsItem.url, "", activity.getSupportFragmentManager());
            }
        });
        return itemView;
    }


    /**
     * A short tap opens the detail screen only for a non-empty id; a long press runs
     * onFollowClicked with the pressed view, whose ivFollow icon is updated on success. Every row
     * is bound with position 0 and false.
     */
    private View createListView(final BigDealListItem item) {
        View itemView = View.inflate(context, R.layout.item_bigdeal_list, null);
        BigDealListHolder listHolder = new BigDealListHolder(itemView);
        listHolder.bindBigDeal(item, 0, new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                String id = item.id;
                if (!UtilString.isEmpty(id)) {
                    MobEvent.trackEventById(382);
                    Intent intent = new Intent(context, BDDetailActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
                MobEvent.trackEvent(null, 303);
                onFollowClicked(item, v);
            }
        }, context, false);
        return itemView;
    }

    /**
     * Inflates the two-figure daily summary, trade value and order count, each with its unit and
     * up/down arrow, plus a row of up to four company chips; tapping either figure opens
     * daily.newsUrl.
     */
    private void fillDailyMarket(LinearLayout contentView, final BigDealDailyItem daily) {
        if (contentView != null) {
            View view = View.inflate(context, R.layout.l_bigdeal_dailymarket_index,null);
            TextView firstValueText = (TextView) view.findViewById(R.id.tvFirst);
            TextView firstUnitText = (TextView) view.findViewById(R.id.tvFirstUnit);
            ImageView firstIndex = (ImageView) view.findViewById(R.id.ivFirstIndex);
            TextView secondValueText = (TextView) view.findViewById(R.id.tvSecond);
            TextView secondUnitText = (TextView) view.findViewById(R.id.tvSecondUnit);
            ImageView secondIndex = (ImageView) view.findViewById(R.id.ivSecondIndex);

            LinearLayout itemsLayout = (LinearLayout) view.findViewById(R.id.llItems);

            RelativeLayout firstLayout = (RelativeLayout) view.findViewById(R.id.rlFirst);
            RelativeLayout secondLayout = (RelativeLayout) view.findViewById(R.id.rlSecond);
            // The index view is added to contentView before its fields are filled; setting text
            // afterwards still updates what is shown.
            contentView.addView(view);
            View.OnClickListener onclickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobEvent.trackEventById(373);
                    IntentUtil.openUrl(context, daily.newsUrl, "", activity.getSupportFragmentManager());
                }
            };

            firstLayout.setOnClickListener(onclickListener);
            secondLayout.setOnClickListener(onclickListener);

            firstValueText.setText(daily.tradeVal);
            firstUnitText.setText(daily.tradeValUnit);
            setIndexImage(firstIndex, daily.tradeRatio);
            secondValueText.setText(daily.orders);
            secondUnitText.setText(daily.ordersUnit);
            setIndexImage(secondIndex, daily.ordersRatio);

            // show at most four listed companies
            if (daily.list != null && daily.list.size() > 0) {
                // Caps the chips at four: with 6 companies count is 4, chips 0–2 get a right
                // margin and chip 3 (i == count - 1) does not, so no gap trails the last one; with
                // 1 company that single chip has no margin.
                int count = Math.min(daily.list.size(), 4);
                for (int i = 0; i < count; i++) {
                    itemsLayout.addView(createProjView(daily.list.get(i), i != count - 1));
                }
            } else {
                // Without companies the chip row is hidden rather than left as an empty strip.
                Util.setGone(itemsLayout);
            }
        }
    }

    private TextView createProjView(final BigDealDailyProjItem proj, boolean marginRight) {
        TextView textView = new TextView(context);
        textView.setText(proj.listcoName);
        textView.setTextColor(Color.parseColor("#222845"));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_bg_grey_matrix);

        // Width 0 with weight 1 splits the row evenly among the chips, so four chips each take a
        // quarter of the width left after margins; the height is fixed at 23dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Util.dp2px(23), 1);
        if (marginRight) {
            lp.rightMargin = Util.dp2px(15);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEvent.trackEventById(374);
                // The company detail screen gets both the display name and the listed company code
                // as extras.
                context.startActivity(new Intent(context, CorDetailActivity.class)
                            .putExtra("name",proj.listcoName)
                            .putExtra("code",proj.listcoCode));
            }
        });
        textView.setLayoutParams(lp);

        return textView;
    }

    /**
     * An empty ratio, as judged by UtilString.isEmpty, hides the arrow; "1" shows the up icon, and
     * any other non-empty value, such as "0" or "-1", shows the down icon.
     */
    private void setIndexImage(ImageView indexImage, String ratio) {
        if (UtilString.isEmpty(ratio)) {
            Util.setGone(indexImage);
        } else {
            indexImage.setImageResource("1".equals(ratio) ? R.mipmap.icon_home_dxzfindex_valueup : R.mipmap.icon_home_dxzfindex_valuedown);
        }
    }


    /**
     * Reads the follow state once: true means this call unfollows (mode "0") after a confirmation
     * dialog, false means it follows (mode "1") at once. The listener changes item.followed only
     * when result.result is 1, so a failed request leaves both the flag and the icon unchanged.
     */
    private void onFollowClicked(final BigDealListItem item, final View view) {
        final boolean shouldCancelFollow = item.followed;

        // Following shows the loading dialog at once; for unfollowing it is shown only after the
        // user confirms, so dismissing the confirmation does not leave a loading dialog open.
        if (!shouldCancelFollow) Util.showLoadingDialog(activity.getSupportFragmentManager(), false);

        // 关注
        final Map<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(item.id));
        params.put("mode", shouldCancelFollow ? "0" : "1");
        params.put(HttpApi.commandKey, "followBigdeal.cmd");
        MySuccessListener succListener = new MySuccessListener(params, Result.class) {
            public void onResult(Result result) {
                // Called before any result check, so it runs for null, failed and successful
                // responses alike.
                Util.postDialogUpdate();
                if (null != result) {
                    if (null != result && 1 == result.result) {
                        // Uses the captured shouldCancelFollow rather than toggling item.followed,
                        // so the new state matches the mode that was sent even if the flag changed
                        // in the meantime.
                        item.followed = !shouldCancelFollow;

                        // The icon is looked up inside the long-pressed view; if that view has no
                        // ivFollow child, only the flag changes.
                        ImageView followImg = (ImageView) view.findViewById(R.id.ivFollow);
                        if (null != followImg) {
                            if (item.followed) {
                                followImg.setImageResource(R.drawable.sele_btn_hasfollow);
                            } else {
                                followImg.setImageResource(R.drawable.sele_btn_follow);
                            }
                        }
                        if(item.followed){
                            // Reward points are requested only after a successful follow, not
                            // after unfollowing.
                            UtilIntent.showRewardPoint("1221",item.id,activity.getSupportFragmentManager());
                        }
                    } else {
                        // A result other than 1 shows the server's message as a toast; a null
                        // result shows nothing.
                        Util.showToast(context, result.message);
                    }
                }
            }

            @Override
            public void handleResult(Object response) {
                // Casts the raw response to Result, the class given to the listener's constructor,
                // and hands it to onResult.
                onResult((Result) response);
            }
        };

        if (shouldCancelFollow) {
            activity.showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                @Override
                public void onPositiveAction(View positiveActionView, MyDialogFragment dialogFragment) {
                    MobEvent.trackUmengEvent(context, "dxzfitem_detail_page_unfollow_sure_click");
                    // 取消关注
                    Util.showLoadingDialog(activity.getSupportFragmentManager(), false);
                    HttpApi.requestWithoutCache(params, succListener,
                            new MyDefaultErrorListener(context));
                    // Dismisses the confirmation after the request is started; the response goes
                    // to the same succListener that handles a follow.
                    dialogFragment.dismiss();
                }
            });
        } else {
            HttpApi.requestWithoutCache(params, succListener, new MyDefaultErrorListener(context));
        }
    }
}
