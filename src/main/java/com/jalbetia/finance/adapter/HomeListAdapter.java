/*
 * A ListView adapter for a home screen that lays out a single header row at position 0, then one
 * row per recommend entry, then one row per news entry. getCount and getItemViewType share the
 * same index arithmetic, and getView relies on that arithmetic to map a position back into
 * recommendList or newsList. The header is built once by buildHeaderView and kept in headerHolder;
 * later calls only rebind the rate indices. That header also owns an ad ViewPager that is kept
 * near the middle of its page range by centerPager and advanced every 3000 ms by a self-reposting
 * runnable on scrollHandler, which is paused on detach and restarted on attach. setHeaderData and
 * setBadgeCount change the cached header after it exists.
 */
package com.jalbetia.finance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DxzfDetailActivity;
import com.jalbetia.finance.activity.dxzf.DxzfNeedPeiziActivity;
import com.jalbetia.finance.activity.dxzf.DxzfSearchFilterActivity;
import com.jalbetia.finance.activity.fundservice.AgencySearchActivity;
import com.jalbetia.finance.activity.store.StoreHomeActivity;
import com.jalbetia.finance.activity.tool.NewsListActivity;
import com.jalbetia.finance.activity.tool.QuoteMainActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.homeindex.AdListEntity;
import com.jalbetia.finance.model.homeindex.HomeListInfo;
import com.jalbetia.finance.model.homeindex.IndexImageData;
import com.jalbetia.finance.model.homeindex.IconListEntity;
import com.jalbetia.finance.model.homeindex.NewsListEntity;
import com.jalbetia.finance.model.homeindex.RecommendListEntity;
import com.jalbetia.finance.model.homeindex.TonglianRateDataEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RoadshowTagsLL;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {

    /**
     * Ads for the looping pager; its size is the modulus used to align pages to the first ad and
     * to compute realPosition.
     */
    ArrayList<AdListEntity> adList;
    private ArrayList<RecommendListEntity> recommendList;
    private ArrayList<NewsListEntity> newsList;
    private TonglianRateDataEntity rateData;
    private IndexImageData indexImageData;

    Context context;
    Activity activity;
    UtilMethod utilMethod;
    /**
     * Height in pixels given to the ad pager on its first layout; stays 0 until the header has
     * been laid out.
     */
    int pagerHeight;

    /**
     * The three lists are cast to ArrayList, so callers must pass ArrayList instances or null.
     * rateData must not be null, because bindRateIndices calls rateData.isNull() whenever the
     * header is bound.
     */
    public HomeListAdapter(Context context, List<RecommendListEntity> recommendList, List<AdListEntity> adList, List<NewsListEntity> newsList, TonglianRateDataEntity rateData, IndexImageData indexImageData, Activity activity) {
        this.context = context;
        this.adList = (ArrayList<AdListEntity>) adList;
        this.recommendList = (ArrayList<RecommendListEntity>) recommendList;
        this.newsList = (ArrayList<NewsListEntity>) newsList;
        this.rateData = rateData;
        this.indexImageData = indexImageData;
        this.activity = activity;
        this.utilMethod = new UtilMethod(this.context);
    }

    /**
     * Three row kinds: 0 for the header, 1 for a recommend row, 2 for a news row; getItemViewType
     * never returns any other value.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        // The header always counts as one row. For example, 3 recommends and 2 news items give 1 +
        // 3 + 2 = 6 rows, and empty or null lists add nothing.
        int additional = 1;
        if(recommendList!=null && recommendList.size()>0) {
            additional += recommendList.size();
        }
        if(newsList!=null && newsList.size()>0) {
            additional += newsList.size();
        }
        return additional;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * With 3 recommends, position 0 is the header, positions 1 to 3 are recommend rows, and
     * position 4 onward are news rows.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if(position==0) {
            type = 0;
        }  else if(position<(recommendList==null ? 0 : recommendList.size())+1) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }
    /**
     * Null until the first header is built; afterwards it holds the single header view that is
     * reused for every call at position 0.
     */
    private HeaderViewHolder headerHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every recommend and news row is inflated fresh on each
        // call.
        View view = null;
        int itemViewType = getItemViewType(position);
        if(itemViewType==0){
            view = buildHeaderView();
        } else if(itemViewType==1){
            view = View.inflate(context, R.layout.home_list_item_recommend, null);
            LinearLayout leftBottomLine = (LinearLayout) view.findViewById(R.id.leftBottomLine);
            TextView tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            TextView tvRaiseTitle = (TextView) view.findViewById(R.id.tvRaiseTitle);
            TextView tvAnnualTitle = (TextView) view.findViewById(R.id.tvAnnualTitle);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvRaiseAmount = (TextView) view.findViewById(R.id.tvRaiseAmount);
            TextView tvRaiseUnit = (TextView) view.findViewById(R.id.tvRaiseUnit);
            TextView tvAnnual = (TextView) view.findViewById(R.id.tvAnnual);
            TextView tvAnnualUnit = (TextView) view.findViewById(R.id.tvAnnualUnit);
            LinearLayout leftUpLine = (LinearLayout) view.findViewById(R.id.leftUpLine);
            // Row positions start after the header, so position 1 maps to recommendList index 0.
            final RecommendListEntity entity = recommendList.get(position - 1);
            if (entity != null) {
                // Only the first recommend row shows leftBottomLine, and that view acts as a link
                // to the search filter screen.
                if (position == 1) {
                    Util.setVisible(leftBottomLine);
                    leftBottomLine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobEvent.trackEvent(null, 49);
                            Intent intent = new Intent(context, DxzfSearchFilterActivity.class);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    Util.setGone(leftBottomLine);
                }
                // Only the last recommend row shows leftUpLine; with 3 recommends this is position
                // 3.
                if(position == recommendList.size()) {
                    Util.setVisible(leftUpLine);
                } else{
                    Util.setGone(leftUpLine);
                }

                // The listed company code is shown wrapped in square brackets.
                tvNumber.setText("[" + entity.listcoCode + "]");
                tvName.setText(entity.listcoName);
                tvRaiseTitle.setText(entity.col1Display);
                tvRaiseAmount.setText(entity.col1ValDisplay);
                tvRaiseUnit.setText(entity.col1UnitDisplay);
                tvAnnualTitle.setText(entity.col2Display);
                tvAnnual.setText(entity.col2ValDisplay);
                tvAnnualUnit.setText(entity.col2UnitDisplay);
                // Tapping the row logs the project id and name, then opens the detail screen with
                // the project id passed as a string under "id".
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobEvent.trackEvent(String.valueOf(entity.projectId), 7);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", String.valueOf(entity.projectId));
                        params.put("name", entity.listcoName);
                        MobclickAgent.onEventValue(context, "recommend_dxzfitem", params, 1);
                        context.startActivity(new Intent(context, DxzfDetailActivity.class).putExtra("id", String.valueOf(entity.projectId)));
                    }
                });
            }
        } else {
            view = View.inflate(context, R.layout.home_list_item_news, null);
            ImageView ivCover = (ImageView) view.findViewById(R.id.ivCover);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            RoadshowTagsLL tagsLlmNewsItem = (RoadshowTagsLL) view.findViewById(R.id.tagsLlmNewsItem);
            TextView tvOrigin = (TextView) view.findViewById(R.id.tvOrigin);
            LinearLayout leftBottomLine = (LinearLayout) view.findViewById(R.id.leftBottomLine);
            final NewsListEntity entity;
            // The news index is the position minus the recommend count minus one for the header.
            // For example, with 3 recommends, position 4 becomes 4 - 4 = 0, the first news item.
            int additional = recommendList==null ? 0 : recommendList.size();
            additional++;
            // Any exception thrown while binding is caught and ignored, so the row is still
            // returned, inflated but possibly not filled in.
            try {
                entity = newsList.get(position - additional);
                if (entity != null) {
                    // Only the first news row, at position recommend count + 1, shows
                    // leftBottomLine as a link to the full news list.
                    if (position == (recommendList==null ? 0 : recommendList.size()) + 1) {
                        Util.setVisible(leftBottomLine);
                        leftBottomLine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, NewsListActivity.class));
                                if (activity != null)
                                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.keep);
                            }
                        });
                    } else {
                        Util.setGone(leftBottomLine);
                    }

                    tvTitle.setText(entity.title);
                    tagsLlmNewsItem.setData(entity.tagList);
                    tvOrigin.setText(entity.origin);
                    HttpApi.loadImageWithDefault(ivCover, entity.coverImgUrl, R.drawable.ic_logo_placeholder);

                    // Tapping a news row opens StoreHomeActivity with the item's url under the
                    // "URL" extra.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, StoreHomeActivity.class);
                            intent.putExtra("URL", entity.url);
                            context.startActivity(intent);
                        }
                    });
                }
            } catch (Exception e){

            }
        }
        return view;
    }

    /**
     * Created when the adapter is constructed, so the auto-scroll runnable runs on the thread that
     * built the adapter.
     */
    final Handler scrollHandler = new Handler();
    Runnable autoScrollRunnable;
    AdListPagerAdapter adPagerAdapter;
    /**
     * currentPosition is the last selected pager page and is the base the auto-scroll adds one to;
     * realPosition is that page taken modulo the ad count.
     */
    int realPosition, currentPosition;

    /**
     * The first call inflates the header, loads its images, wires its listeners and starts the
     * auto-scroll. Later calls skip all of that and only rebind the rate indices on the cached
     * root view.
     */
    private View buildHeaderView() {
        View view;
        if(headerHolder==null) {
            headerHolder = new HeaderViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.home_listview_header, null, false);
            final ViewPager adViewPager = (ViewPager) view.findViewById(R.id.adViewPager);
            Util.setVisible(adViewPager);
            final RelativeLayout rlAdPager = (RelativeLayout) view.findViewById(R.id.rlAdPager);
            ImageView ivAd = (ImageView) view.findViewById(R.id.ivAd);
            final ImageView ivBanner = (ImageView) view.findViewById(R.id.ivBanner);
            LinearLayout bottomLine = (LinearLayout) view.findViewById(R.id.bottomLine);

            LinearLayout tlPackage = (LinearLayout) view.findViewById(R.id.tlPackage);
            LinearLayout savemoneyLl = (LinearLayout) view.findViewById(R.id.savemoneyLl);
            LinearLayout dxzfLl = (LinearLayout) view.findViewById(R.id.dxzfLl);
            LinearLayout quotationLl = (LinearLayout) view.findViewById(R.id.quotationLl);
            LinearLayout baozhuanLl = (LinearLayout) view.findViewById(R.id.baozhuanLl);
            TextView package_title = (TextView) view.findViewById(R.id.package_title);
            TextView savemon_title = (TextView) view.findViewById(R.id.savemon_title);
            TextView dxzf_title = (TextView) view.findViewById(R.id.dxzf_title);
            TextView quotea_title = (TextView) view.findViewById(R.id.quotea_title);
            TextView baozhuan_title = (TextView) view.findViewById(R.id.baozhuan_title);
            ImageView savemon_img = (ImageView) view.findViewById(R.id.savemon_img);
            ImageView dxzf_img = (ImageView) view.findViewById(R.id.dxzf_img);
            ImageView quotea_img = (ImageView) view.findViewById(R.id.quotea_img);
            ImageView package_img = (ImageView) view.findViewById(R.id.package_img);
            ImageView baozhuan_img = (ImageView) view.findViewById(R.id.baozhuan_img);
            // countView is kept in the holder so that setBadgeCount can update it after the header
            // has been built.
            headerHolder.countView = (TextView) view.findViewById(R.id.countView);
            if (indexImageData != null) {
                if(indexImageData.indexIconBean!=null) {
                    HttpApi.loadImageWithDefault(ivBanner, indexImageData.indexIconBean.mainUrl,-1);
                    if(indexImageData.indexIconBean.iconList!=null) {
                        ArrayList<IconListEntity> thumbArr = (ArrayList<IconListEntity>) indexImageData.indexIconBean.iconList;
                        // The icons are applied only when there are more than four entries. Index
                        // 0 fills the package entry, 1 savemoney, 2 dxzf, 3 quotation and 4
                        // baozhuan. Color.parseColor throws on a color string it cannot parse.
                        if(thumbArr.size()>4) {
                            HttpApi.loadImageWithDefault(savemon_img, thumbArr.get(1).iconUrl,-1);
                            HttpApi.loadImageWithDefault(dxzf_img, thumbArr.get(2).iconUrl,-1);
                            HttpApi.loadImageWithDefault(quotea_img, thumbArr.get(3).iconUrl,-1);
                            HttpApi.loadImageWithDefault(package_img, thumbArr.get(0).iconUrl,-1);
                            HttpApi.loadImageWithDefault(baozhuan_img, thumbArr.get(4).iconUrl,-1);

                            package_title.setText(thumbArr.get(0).iconTitle);
                            savemon_title.setText(thumbArr.get(1).iconTitle);
                            dxzf_title.setText(thumbArr.get(2).iconTitle);
                            quotea_title.setText(thumbArr.get(3).iconTitle);
                            baozhuan_title.setText(thumbArr.get(4).iconTitle);

                            package_title.setTextColor(Color.parseColor(thumbArr.get(0).color));
                            savemon_title.setTextColor(Color.parseColor(thumbArr.get(1).color));
                            dxzf_title.setTextColor(Color.parseColor(thumbArr.get(2).color));
                            quotea_title.setTextColor(Color.parseColor(thumbArr.get(3).color));
                            baozhuan_title.setTextColor(Color.parseColor(thumbArr.get(4).color));
                        }
                    }
                }
                if(indexImageData.indexAdBean!=null) {
                    String mainUrl = indexImageData.indexAdBean.mainUrl;
                    final String link = indexImageData.indexAdBean.link;
                    final String adTitle = indexImageData.indexAdBean.adTitle;
                    double widthRate = indexImageData.indexAdBean.widthRate;
                    double heigthRate = indexImageData.indexAdBean.heigthRate;
                    // The ad image is shown only when both the image URL and the link are
                    // non-empty. Its height is the screen width times heigthRate / widthRate; for
                    // example, rates of 2 and 1 on a 1080 px wide screen give 540 px.
                    if(!UtilString.isEmpty(mainUrl) && !UtilString.isEmpty(link)) {
                        ivAd.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heigthRate * Util.getScreenWidth(context) / widthRate)));
                        HttpApi.loadImageWithDefault(ivAd, mainUrl,-1);
                        ivAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobEvent.trackEvent(null, 48);
                                context.startActivity(new Intent(context, StoreHomeActivity.class).putExtra("URL", link).putExtra("title", adTitle));
                            }
                        });
                    }
                }
            }

            adPagerAdapter = new AdListPagerAdapter(context, adList, true);
            adViewPager.setAdapter(adPagerAdapter);
            // The five navigation containers share clickListener, which turns each view id into a
            // handleNavClick index from 1 to 5.
            Util.setOnClickListeners(clickListener, tlPackage, savemoneyLl, dxzfLl, quotationLl, baozhuanLl);
            adViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Records the selected page. For example, with 3 ads, page 7 gives
                    // realPosition 7 % 3 = 1. Reaching the adapter's last page recenters the pager
                    // so scrolling can continue.
                    MobEvent.trackUmengEvent(context, "homepage_operation_position_slither");
                    currentPosition = position;
                    if (adList.size() > 0) {
                        realPosition = position % adList.size();
                    }

                    if (position == adPagerAdapter.getCount() - 1) {
                        centerPager(adViewPager, adPagerAdapter);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            adViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so the height is computed only on the first
                    // layout pass.
                    adViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Keep the banner at a 720:412 aspect ratio
                    float dW = Float.valueOf(1440 / 2);
                    float dH = Float.valueOf(824 / 2);
                    // For example, a pager 1080 px wide gets a height of 412 * (1080 / 720) = 618
                    // px.
                    float bannerHeight = dH * (adViewPager.getWidth() / dW);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adViewPager.getLayoutParams();
                    lp.height = (int) bannerHeight;
                    pagerHeight = (int) bannerHeight;
                    adViewPager.setLayoutParams(lp);

                }
            });

            // Cancels any runnable still pending on the handler before the field is replaced, so
            // that two scroll loops cannot run together.
            if (autoScrollRunnable != null && scrollHandler != null) {
                scrollHandler.removeCallbacks(autoScrollRunnable);
            }
            autoScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    // Moves one page past the last selected page, then reposts itself, which
                    // repeats the scroll every 3000 ms until its callbacks are removed.
                    adViewPager.setCurrentItem(currentPosition + 1);
                    scrollHandler.postDelayed(this, 3000);
                }
            };
            scrollHandler.postDelayed(autoScrollRunnable, 3000);
            // Scrolling stops while the pager is off-window. Reattaching removes any pending post
            // first and then restarts with a full 3000 ms delay, so only one loop is ever queued.
            adViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    scrollHandler.removeCallbacks(autoScrollRunnable);
                    scrollHandler.postDelayed(autoScrollRunnable, 3000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    scrollHandler.removeCallbacks(autoScrollRunnable);
                }
            });
            // Starts the pager at the centered page aligned to the first ad, so the user can swipe
            // in both directions right away.
            centerPager(adViewPager, adPagerAdapter);

            headerHolder.rootView = view;
            // Both branches rebind the rate indices, so new rateData appears every time the header
            // row is requested.
            bindRateIndices(view);
        } else {
            bindRateIndices(headerHolder.rootView);
            view = headerHolder.rootView;
        }

        return view;
    }

    // Jump to the middle of the looping range, aligned to the first ad
    private void centerPager(ViewPager adViewPager, AdListPagerAdapter adPagerAdapter) {
        // For example, with a page count of 1000 and 3 ads, 500 - (500 % 3) = 498, and 498 % 3 =
        // 0, so the pager lands on the first ad. With no ads the pager is left where it is.
        if(adList.size()>0) {
            int count = adPagerAdapter.getCount();
            adViewPager.setCurrentItem(count / 2 - (count / 2) % adList.size());
        }
    }

    // index: 1..5, the header entry that was clicked
    final void handleNavClick(int index) {
        // Case 1 clears the badge and broadcasts a read action before opening the search filter
        // screen. Cases 2, 4 and 5 open their own screens. Whenever an activity is present, each
        // opening uses the same slide-in transition.
        switch (index) {
            case 1:
                MobEvent.trackUmengEvent(context, "homepage_dxzf_click");
                MobEvent.trackEvent(null, 42);
                setBadgeCount(0);
                RoadShowApp.getInstance().sendBroadcast(new Intent("com.jalbetia.finance.intent.action.dxzf.read.message"));
                Intent intent = new Intent(context, DxzfSearchFilterActivity.class);
                context.startActivity(intent);
                if(activity!=null)
                    activity.overridePendingTransition(R.anim.in_from_right,R.anim.keep);
                break;
            case 2:
                MobEvent.trackUmengEvent(context, "homepage_industry_news_click");
                MobEvent.trackEvent(null, 1);
                context.startActivity(new Intent(context, NewsListActivity.class));
                if(activity!=null)
                    activity.overridePendingTransition(R.anim.in_from_right,R.anim.keep);
                break;
            case 3:
                MobEvent.trackEvent(null, 2);
                // Case 3 opens the peizi screen with type 2 only for a logged-in user whose
                // business card is authenticated. A logged-in user without that authentication is
                // sent to name authentication, and anyone else is sent to login with 102.
                if(RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed()) {
                    Intent peiziIntent = new Intent(context, DxzfNeedPeiziActivity.class);
                    peiziIntent.putExtra("dxzfPeiziType", 2);
                    context.startActivity(peiziIntent);
                    if (activity != null)
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.keep);
                } else if(RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()){
                    BaseActivity.gotoNameAuthentic(activity, "MainTabActivity");
                } else {
                    BaseActivity.gotoLogin(activity, 102);
                }
                break;
            case 4:
                MobEvent.trackUmengEvent(context, "homepage_quote_tool_click");
                MobEvent.trackEvent(null, 3);
                context.startActivity(new Intent(context, QuoteMainActivity.class));
                if(activity!=null)
                    activity.overridePendingTransition(R.anim.in_from_right,R.anim.keep);
                break;
            case 5:
                context.startActivity(new Intent(context, AgencySearchActivity.class));
                if(activity!=null)
                    activity.overridePendingTransition(R.anim.in_from_right,R.anim.keep);
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 until the first layout of the ad pager has stored the computed height.
     */
    public int getPagerHeight() {
        return pagerHeight;
    }

    /**
     * One shared listener for the navigation entries and the rate-index containers. The nav ids go
     * through handleNavClick, and the syll, fxll and tuijianll ids log an event and show a popup
     * anchored to the tapped view with that index's title and explanation.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tlPackage:
                    handleNavClick(1);
                    break;
                case R.id.savemoneyLl:
                    handleNavClick(2);
                    break;
                case R.id.dxzfLl:
                    handleNavClick(3);
                    break;
                case R.id.quotationLl:
                    handleNavClick(4);
                    break;
                case R.id.baozhuanLl:
                    handleNavClick(5);
                    break;
                case R.id.syll:
                    MobEvent.trackEvent(null, 4);
                    utilMethod.createPopupWithView(context, "收益指数", "在当前市场点位下参与定增获得的预期收益率", view);
                    break;
                case R.id.fxll:
                    MobEvent.trackEvent(null, 5);
                    utilMethod.createPopupWithView(context, "风险指数", "在当前市场点位下参与定增亏损的预期概率", view);
                    break;
                case R.id.tuijianll:
                    MobEvent.trackEvent(null, 6);
                    utilMethod.createPopupWithView(context, "推荐杠杆比例", "在当前市场点位下考虑到未来的最大回撤示例资本推荐的杠杆比例", view);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Looks the views up again on each call, and registers the popup click listener on the two
     * rate containers each time. The rate row is shown only when rateData.isNull() is false.
     */
    private void bindRateIndices(View view){
        TextView syTv = (TextView) view.findViewById(R.id.syTv);
        ImageView syIv = (ImageView) view.findViewById(R.id.syIv);
        LinearLayout syll = (LinearLayout) view.findViewById(R.id.syll);
        TextView fxTv = (TextView) view.findViewById(R.id.fxTv);
        ImageView fxIv = (ImageView) view.findViewById(R.id.fxIv);
        LinearLayout fxll = (LinearLayout) view.findViewById(R.id.fxll);
        LinearLayout rateLl = (LinearLayout) view.findViewById(R.id.rateLl);
        Util.setOnClickListeners(clickListener, syll, fxll);

        if(!rateData.isNull()){
            Util.setVisible(rateLl);
            syTv.setText(rateData.syZhishu);
            fxTv.setText(rateData.fxZhishu);
            updateStatusIcon(rateData.syZhishuStatus, syIv);
            updateStatusIcon(rateData.fxZhishuStatus, fxIv);
        } else {
            Util.setGone(rateLl);
        }
    }

    /**
     * Status 1 shows the up arrow, -1 shows the down arrow, and 0 and -2 hide the icon. Any other
     * value leaves the icon exactly as it was.
     */
    private void updateStatusIcon(int status, ImageView statusIcon) {
        switch (status) {
            case 1://up
                Util.setVisible(statusIcon);
                statusIcon.setImageResource(R.drawable.ic_arrow_up);
                break;
            case -2:
                Util.setGone(statusIcon);
                break;
            case -1://down
                Util.setVisible(statusIcon);
                statusIcon.setImageResource(R.drawable.ic_arrow_down);
                break;
            case 0:
                Util.setGone(statusIcon);
                break;
        }
    }

    /**
     * Does nothing before the header exists. A count of 0 or less hides the badge. Counts 1 to 9
     * show the number in an 18 dp wide badge, counts 10 to 99 show it 20 dp wide, and counts above
     * 99 show "···" at 20 dp.
     */
    public void setBadgeCount(int count) {
        if(headerHolder==null || headerHolder.countView==null) return;
        if(count>0){
            Util.setVisible(headerHolder.countView);
            headerHolder.countView.setText(String.valueOf(count));
            if(count>=10) {
                if(count>99) {
                    headerHolder.countView.setText("···");
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerHolder.countView.getLayoutParams();
                lp.width = Util.dp2px(20);
                headerHolder.countView.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerHolder.countView.getLayoutParams();
                lp.width = Util.dp2px(18);
                headerHolder.countView.setLayoutParams(lp);
            }
        } else {
            Util.setGone(headerHolder.countView);
        }
    }

    /**
     * Holds the cached header root and its badge view so that they outlive each getView call.
     */
    class HeaderViewHolder {
        public View rootView;
        public TextView countView;
    }

    /**
     * Stores both values and rebinds the rate indices straight away if the header exists. The icon
     * and ad fields of indexImageData are read only when the header is first built.
     */
    public void setHeaderData(TonglianRateDataEntity rateData, IndexImageData indexImageData) {
        this.rateData = rateData;
        this.indexImageData = indexImageData;
        if(headerHolder!=null && headerHolder.rootView!=null) {
            bindRateIndices(headerHolder.rootView);
        }
        // Makes the list request its rows again: position 0 returns the cached header, and every
        // other row is inflated fresh.
        notifyDataSetChanged();
    }
}
