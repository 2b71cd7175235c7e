/*
 * Builds the project sections of a home screen inside an already inflated root view. The
 * constructors look up the container layouts once. bindData then fills them from one
 * DzProjData.DataBean in a fixed order: ad banner, recently completed projects, recommended
 * projects, theme categories, personal recommendations, service icons and a closing hint. Sections
 * that add views clear their container first, so binding again replaces rows rather than appending
 * them. The create* helpers each inflate one row and attach a click handler that logs an event id
 * and opens a screen through IntentUtil or an explicit Intent.
 */
package com.jalbetia.finance.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DxzfListActivity;
import com.jalbetia.finance.activity.dxzf.DzChosenListActivity;
import com.jalbetia.finance.activity.home.CardActivity;
import com.jalbetia.finance.activity.home.LastedDzProjListActivity;
import com.jalbetia.finance.activity.me.ModifyPreferActivity;
import com.jalbetia.finance.adapter.AdListPagerAdapter;
import com.jalbetia.finance.adapter.holder.DzChosenHolder;
import com.jalbetia.finance.adapter.holder.DzLastedHolder;
import com.jalbetia.finance.adapter.holder.PersonalRecommendHolder;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.homeindex.IconListEntity;
import com.jalbetia.finance.model.homeindex.LastedDzItem;
import com.jalbetia.finance.model.homeindex.ThemeCategory;
import com.jalbetia.finance.model.homeindex.ThemeCategoryItem;
import com.jalbetia.finance.model.homeindex.ThemeProjItem;
import com.jalbetia.finance.model.proj.DzProjData;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.quotelineview.HorizontalScrollViewX;

import java.util.List;

public class DzProjPresenter {

    /**
     * Root view that initViews searches for every container field below.
     */
    private View rootView;
    private Context context;
    /**
     * Set only by the BaseActivity constructor. With the Context constructor it stays null, which
     * the banner-dot code allows for by falling back to context.
     */
    private BaseActivity activity;
    private ViewPager bannerPager;
    private LinearLayout pointsLayout;
    /**
     * Caption under the banner. It shows the title of whichever ad is selected.
     */
    TextView titleView;
    /**
     * Last DataBean passed to bindData. The banner page listener reads data.adList from this field
     * each time a page is selected.
     */
    DzProjData.DataBean data;
    LinearLayout bestDzLayout;
    LinearLayout categoryLayout;
    LinearLayout personalRecommendLayout;
    LinearLayout checkMoreLayout;
    LinearLayout serviceLayout;
    RelativeLayout bannerLayout;
    LinearLayout lastedDzLayout;

    /**
     * Keeps the activity both as activity and as context, so handlers that need the fragment
     * manager or startActivityForAnima can use it.
     */
    public DzProjPresenter(BaseActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        context = activity;
        initViews();
    }

    /**
     * Builds one cell of the service row. Its width is 0 with weight 1 inside the horizontal
     * llContent, so the icons split the row evenly at 85dp tall; four icons each take a quarter. A
     * click passes iconType to IntentUtil.openHomeFunction together with the activity's fragment
     * manager.
     */
    private View createServiceIcon(final IconListEntity icon){

        View serviceView = View.inflate(context,R.layout.item_home_serviceicon,null);
        serviceView.setLayoutParams(new LinearLayout.LayoutParams(0, Util.dp2px(85), 1));
        TextView tvTitle = (TextView) serviceView.findViewById(R.id.tvName);
        TextView tvSubTitle = (TextView) serviceView.findViewById(R.id.tvSubName);
        ImageView ivIcon = (ImageView) serviceView.findViewById(R.id.ivIcon);
        tvTitle.setText(icon.iconTitle);
        tvSubTitle.setText(icon.iconDesc);
        serviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.openHomeFunction(context,icon.iconType,activity,activity.getSupportFragmentManager());
            }
        });
        HttpApi.loadImageWithDefault(ivIcon,icon.iconUrl,0);
        return serviceView;
    }

    /**
     * Row for one recently completed project. The holder gets position 0 because the row is not in
     * an adapter. A click opens the detail by item.id, and a long click does nothing.
     */
    private View createLastedDzView(final LastedDzItem item){
        View itemView = View.inflate(context, R.layout.item_home_lasted_dz, null);
        DzLastedHolder lastedHolder = new DzLastedHolder(itemView);
        lastedHolder.bindLastedDz(item, new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                IntentUtil.openDetailFromHistory(context,item.id,activity);
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        },0);

        return itemView;

    }

    /**
     * Chip for one theme category in the horizontal strip. A click logs event 152 with the
     * category name, then opens the category by name and by id converted to a string.
     */
    private View createCategoryView(final ThemeCategoryItem item){
        View itemView = View.inflate(context, R.layout.item_home_category, null);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvTitle.setText(item.name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobEvent.trackEventWithValue("", item.name, 152);
                IntentUtil.openDxzfCategory(context,item.name,String.valueOf(item.id));
            }
        });
        ViewUtil.applyShadow(context,itemView,0);

        return itemView;
    }

    /**
     * Called from both constructors, so every container field is set before bindData runs.
     */
    private void initViews() {

        bannerPager = (ViewPager) rootView.findViewById(R.id.vpBanner);
        pointsLayout = (LinearLayout) rootView.findViewById(R.id.llPoints);
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        lastedDzLayout = (LinearLayout) rootView.findViewById(R.id.llLastedDz);
        bestDzLayout = (LinearLayout) rootView.findViewById(R.id.llBestDz);
        categoryLayout = (LinearLayout) rootView.findViewById(R.id.llCategory);
        personalRecommendLayout = (LinearLayout) rootView.findViewById(R.id.llPersonalRecommend);
        serviceLayout = (LinearLayout) rootView.findViewById(R.id.llService);
        checkMoreLayout = (LinearLayout) rootView.findViewById(R.id.llCheckMore);
        bannerLayout = (RelativeLayout) rootView.findViewById(R.id.rlBanner);

    }

    /**
     * Context-only constructor. It leaves activity null.
     */
    public DzProjPresenter(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    /**
     * Card for one recommended project. A click logs event 391 and opens item.wapUrl, with an
     * empty string as the third argument, through the activity's fragment manager.
     */
    private View createBestDzView(final ThemeProjItem item){
        View view = View.inflate(context, R.layout.item_recommend_dz,null);
        DzChosenHolder dzChosenHolder = new DzChosenHolder(view);
        dzChosenHolder.bindThemeProj(item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobEvent.trackEventById(391);
                IntentUtil.openUrl(context,item.wapUrl,"",activity.getSupportFragmentManager());
            }
        });

        return view;
    }

    /**
     * Same pattern as the recommended card, but with its own layout and holder. A click logs event
     * 393 and opens item.wapUrl.
     */
    public View createPersonalRecommendView(final ThemeProjItem item){
        View itemView =  View.inflate(context, R.layout.item_personal_recommend,null);
        PersonalRecommendHolder holder = new PersonalRecommendHolder(itemView);
        holder.bindData(item,context,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobEvent.trackEventById(393);
                IntentUtil.openUrl(context,item.wapUrl,"",activity.getSupportFragmentManager());
            }
        });

        return itemView;
    }

    /**
     * Fills the given container with a module header and a horizontal strip of category chips. The
     * container is cleared before the null check, so a null model, a null list or an empty list
     * leaves it empty instead of keeping old chips.
     */
    public void bindThemeCategory(LinearLayout category, ThemeCategory model){

        UtilMethod.clearLayouts(category);
        if (model == null || model.list == null || model.list.size() <= 0){
            return;
        }

        List<ThemeCategoryItem> itemList = model.list;
        // The header's more-click logs event 158 and a Umeng event, then starts CardActivity.
        View moduleView = ViewUtil.createHomeModule(model.name, model.desc, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobEvent.trackEventById(158);
                MobEvent.trackUmengEvent(context,"homepage_zt_rqzt_gd_click");

                Intent intent = new Intent(context, CardActivity.class);
                context.startActivity(intent);
            }
        },context);

        category.addView(moduleView);

        HorizontalScrollViewX horizontalScrollViewX = new HorizontalScrollViewX(context);
        // The strip is full width and 50dp tall, with margins of 11dp left, 7dp right and 20dp
        // bottom.
        LinearLayout.LayoutParams horizontalParam = ViewUtil.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(50));
        horizontalParam.leftMargin = Util.dp2px(11);
        horizontalParam.bottomMargin = Util.dp2px(20);
        horizontalParam.rightMargin = Util.dp2px(7);

        horizontalScrollViewX.setLayoutParams(horizontalParam);
        // The horizontal row inside the scroller holds the chips, because the scroll view takes
        // this single child.
        LinearLayout horizontalRoot = new LinearLayout(context);
        horizontalRoot.setLayoutParams(ViewUtil.createLayoutParams(0));
        horizontalRoot.setOrientation(LinearLayout.HORIZONTAL);
        horizontalRoot.setGravity(Gravity.CENTER_VERTICAL);
        horizontalScrollViewX.addView(horizontalRoot);
        horizontalScrollViewX.setVerticalScrollBarEnabled(false);
        horizontalScrollViewX.setHorizontalScrollBarEnabled(false);
        category.addView(horizontalScrollViewX);

        // Logs event 154 each time the user releases a touch on the strip.
        horizontalScrollViewX.setOnScrolledListener(new HorizontalScrollViewX.ScrolledListener() {
            @Override
            public void onTouchReleased() {
                MobEvent.trackEventById(154);

            }
        });

        for(ThemeCategoryItem item : itemList){
            horizontalRoot.addView(createCategoryView(item));
        }

    }


    /**
     * Binds every section from dataBean. A null dataBean returns without changing any view, so the
     * previous content stays.
     */
    public void bindData(LinearLayout linearLayout, DzProjData.DataBean dataBean){
        this.data = dataBean;
        if (data != null){
            if (data.adList != null && data.adList.size() > 0){
                // The adapter is built directly on data.adList, the same list the page listener
                // and dot code index into.
                final AdListPagerAdapter adapter = new AdListPagerAdapter(context, data.adList);
                adapter.setClickSource(2);
                bannerPager.setAdapter(adapter);
                bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // getRealPosition maps the pager's position to an index in adList, so the
                        // title and the highlighted dot match the ad actually shown.
                        titleView.setText(data.adList.get(adapter.getRealPosition(position)).title);
                        if (data.adList != null && data.adList.size() > 1) {
                            ViewUtil.selectBanner(pointsLayout, adapter.getRealPosition(position), data.adList.size());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                // Shows the first ad's title before any page change fires; onPageSelected updates
                // it afterwards.
                titleView.setText(data.adList.get(0).title);
                // Dots are built only for two or more ads; a single ad gets no dots.
                if (data.adList != null && data.adList.size() >1){
                    ViewUtil.fillBanners(data.adList.size(), pointsLayout, activity==null?context:activity);
                    ViewUtil.selectBanner(pointsLayout, 0, data.adList.size());
                }


            }else {
                // With a null or empty ad list, the whole banner area is hidden.
                Util.setGone(bannerLayout);
            }


            //near lasted
            if (data.recentCompletHistoryDxzfList != null){

                // This container is cleared only when the wrapper object exists. A null wrapper
                // leaves the previous rows in place.
                UtilMethod.clearLayouts(lastedDzLayout);
                List<LastedDzItem> lastedDzList = data.recentCompletHistoryDxzfList.list;
                if (lastedDzList != null && lastedDzList.size() > 0){
                    // The header's more-click opens the full list of recently completed projects.
                    View view = ViewUtil.createHomeModule("近期完成定增项目", "", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, LastedDzProjListActivity.class));
                        }
                    }, context);

                    lastedDzLayout.addView(view);
                    // Rows go into the module's llContent child, under the header, not into the
                    // module view itself.
                    LinearLayout content = (LinearLayout) view.findViewById(R.id.llContent);
                    for(int i=0; i<lastedDzList.size(); i++){
                        content.addView(createLastedDzView(lastedDzList.get(i)));
                    }

                }

            }

            //best dz
            if (data.recommendDxzfNews != null){
                UtilMethod.clearLayouts(bestDzLayout);
                List<ThemeProjItem> list = data.recommendDxzfNews.list;

                if (list != null && list.size() > 0){
                    // Event 390 is logged once per bind, and only when the recommended list has
                    // items.
                    MobEvent.trackEventById(390);
                    View moduleView = ViewUtil.createHomeModule(data.recommendDxzfNews.name,data.recommendDxzfNews.desc,
                            true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    context.startActivity(new Intent(context, DzChosenListActivity.class));
                                }
                            }, context);
                    bestDzLayout.addView(moduleView);
                    LinearLayout content = (LinearLayout) moduleView.findViewById(R.id.llContent);
                    for(int i=0; i<list.size(); i++){
                        content.addView(createBestDzView(list.get(i)));
                    }
                }
            }

            //theme category
            if (data.themeCategory != null){
                // bindThemeCategory clears its own container. Skipping it for a null themeCategory
                // keeps earlier chips.
                bindThemeCategory(categoryLayout,data.themeCategory);
            }


            // The personal-recommend header is always added, even when neither branch below adds
            // content.
            UtilMethod.clearLayouts(personalRecommendLayout);
            //personal recommend
            View moduleView = ViewUtil.createHomeModule("个性化推荐", "",true,new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobEvent.trackEventById(394);
                    context.startActivity(new Intent(context,DxzfListActivity.class));
                }
            }, context);
            personalRecommendLayout.addView(moduleView);
            LinearLayout container = (LinearLayout) moduleView.findViewById(R.id.llContent);
            // A value of 0 shows a banner that leads to preference editing. Any other value lists
            // the projects of the first theme.
            if(data.hasInterestingTheme == 0){
                //没有感兴趣的主题
                if (data.setPersonalRecommend != null){
                    container.addView(ViewUtil.createBanner(context, data.setPersonalRecommend.bgUrl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobEvent.trackEventById(392);
                            // startActivityForAnima belongs to BaseActivity, so this handler
                            // relies on the activity constructor.
                            activity.startActivityForAnima(new Intent(context, ModifyPreferActivity.class));
                        }
                    }));
                }
            }
            else{
                //感兴趣的主题
                if (data.themelist != null && data.themelist.size() > 0){
                    // Only themelist entry 0 is used; with three themes, the other two are
                    // ignored.
                    List<ThemeProjItem>  list = data.themelist.get(0).list;
                    if(list != null && list.size() > 0){
                        // An indicator title row, inflated without a parent, sits above the
                        // project rows.
                        container.addView(LayoutInflater.from(context).inflate(R.layout.l_indicator_home_module_title, null));
                        for(ThemeProjItem item : list){
                            container.addView(createPersonalRecommendView(item));
                        }
                    }

                }
            }

            //financial service
            UtilMethod.clearLayouts(serviceLayout);
            // The service module has no more link: it passes false and a null listener.
            View view = ViewUtil.createHomeModule("金融服务", "", false, null, context);
            serviceLayout.addView(view);
            LinearLayout llContent = (LinearLayout) view.findViewById(R.id.llContent);
            // The content row is horizontal so the weight-1 icons from createServiceIcon share its
            // width.
            llContent.setOrientation(LinearLayout.HORIZONTAL);
            if (data.serviceImageData != null && data.serviceImageData.size() >0){
                for(IconListEntity iconListEntity : data.serviceImageData){
                    llContent.addView(createServiceIcon(iconListEntity));
                }
            }

            // Cleared and rebuilt on every bind, so it always holds exactly one more-projects
            // hint.
            UtilMethod.clearLayouts(checkMoreLayout);
            //查看更多
            checkMoreLayout.addView(ViewUtil.createMoreProjectsHint(context));



        }
    }
}
