/*
 * Builds the home screen's content sections as Android views inflated at run time, filling each
 * caller-supplied LinearLayout from a model object and wiring clicks to MobEvent calls and screen
 * navigation. Every public add…Section method first clears its container, so calling it again
 * replaces that section rather than appending to it. The click handlers dereference the activity
 * field, which bindScrollListener sets, so that method must run before users can tap anything
 * built here. initHeaderAnimators must run before the first scroll event, because the scroll
 * listener starts the header fade animators it creates. A Handler-driven ticker rotates headlines
 * through a TextSwitcher every three seconds; bindNewsSwitcher prepares it, and startNewsScroll
 * and stopNewsScroll start and stop it.
 */
package com.jalbetia.finance.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.HomeActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.bigdeal.BDDetailActivity;
import com.jalbetia.finance.activity.bigdeal.BestBigDealListActivity;
import com.jalbetia.finance.activity.bigdeal.BestBigDealProjDetailActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealListActivity;
import com.jalbetia.finance.activity.home.CardActivity;
import com.jalbetia.finance.activity.home.LastedDzProjListActivity;
import com.jalbetia.finance.activity.me.InvestPreferActivity;
import com.jalbetia.finance.activity.point.PointDetailActivity;
import com.jalbetia.finance.model.homeindex.DxzfHomeDealEntity;
import com.jalbetia.finance.model.homeindex.HomeBestProj;
import com.jalbetia.finance.model.homeindex.HomeBestProjItem;
import com.jalbetia.finance.model.homeindex.HomeBigDeal;
import com.jalbetia.finance.model.homeindex.HomeBigDealItem;
import com.jalbetia.finance.model.homeindex.HomeLastedDz;
import com.jalbetia.finance.model.homeindex.HomeRecommendDxzf;
import com.jalbetia.finance.model.homeindex.HomeScoreTask;
import com.jalbetia.finance.model.homeindex.IconListEntity;
import com.jalbetia.finance.model.homeindex.LastedDzItem;
import com.jalbetia.finance.model.homeindex.NewsListEntity;
import com.jalbetia.finance.model.homeindex.PersonalRecommend;
import com.jalbetia.finance.model.homeindex.ThemeCategory;
import com.jalbetia.finance.model.homeindex.ThemeCategoryItem;
import com.jalbetia.finance.model.homeindex.ThemeProj;
import com.jalbetia.finance.model.homeindex.ThemeProjItem;
import com.jalbetia.finance.model.point.PointTaskItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.XScrollView;
import com.jalbetia.finance.view.quotelineview.HorizontalScrollViewX;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePresenter {

    /**
     * Used for every inflate, dp-independent lookup and Intent in this class; supplied once by the
     * constructor.
     */
    Context context;
    private UtilMethod utilMethod;

    private ObjectAnimator showHideAnimator;
    private ObjectAnimator showAnimator;
    private AnimatorSet hideSet;
    private AnimatorSet showSet;
    /**
     * Read and written only inside the scroll listener; it gates whether the header background
     * fade is recomputed.
     */
    private boolean scrollFlag = false;
    /**
     * Guards showTopBar and hideTopBar, so a stream of scroll events starts each fade animation
     * once per change of state rather than on every event.
     */
    private boolean topBarVisible = true;
    /**
     * Created lazily by prepareNewsTicker on the calling thread, so the ticker's posts run on that
     * thread's Looper.
     */
    private Handler handler;
    private Runnable newsRunnable;
    private TextSwitcher newsSwitcher;
    private ArrayList<NewsListEntity> newsList;
    /**
     * Grows by one on every tick and is reduced modulo the list size when read, so it is not reset
     * when a new list is bound.
     */
    private int newsIndex = 0;
    /**
     * Null until bindScrollListener stores it; the click handlers below call methods on it
     * directly.
     */
    HomeActivity activity;
    public HomePresenter(Context c) {
        context = c;
        utilMethod = new UtilMethod(context);
    }

    /**
     * Returns a row for a theme project item, choosing one of four layouts by type: 1 shows name,
     * code, two values and tag chips; 2 and 3 show a big left value with its unit; 0 shows value,
     * unit, a title and "name[code]". Any other type returns null, which addProjItems skips, so an
     * unknown type silently drops that item.
     */
    private View createProjItemView(int type, ThemeProjItem item) {
        View ret = null;

        if(type == 1) {

            ret = View.inflate(context, R.layout.home_proj_item1, null);

            TextView tvTop = (TextView) ret
                    .findViewById(R.id.tvTop);
            TextView tvBottom = (TextView) ret
                    .findViewById(R.id.tvBottom);
            LinearLayout llLeft = (LinearLayout) ret
                    .findViewById(R.id.llLeft);
            TextView tvMiddle = (TextView) ret
                    .findViewById(R.id.tvMiddle);
            TextView tvRight = (TextView) ret
                    .findViewById(R.id.tvRight);
            LinearLayout llTags = (LinearLayout) ret.findViewById(R.id.llTags);

            tvTop.setText(item.listcoName);
            tvBottom.setText("[" + item.listcoCode + "]");

            tvMiddle.setText(item.value2);
            tvRight.setText(item.value3);

            // Tag chips are added only for a non-empty list, leaving llTags empty otherwise.
            if (item.tags != null && item.tags.size() > 0) {
                UtilMethod.addTagViews(context, item.tags,llTags);
            }
        }
        else if (type == 2) {

            ret = View.inflate(context, R.layout.home_proj_item2, null);

            TextView tvLeftValue = (TextView) ret
                    .findViewById(R.id.tvLeftValue);
            TextView tvLeftTip = (TextView) ret
                    .findViewById(R.id.tvLeftTip);

            TextView tvListcoName = (TextView) ret
                    .findViewById(R.id.tvListcoName);
            TextView tvListcoCode = (TextView) ret
                    .findViewById(R.id.tvListcoCode);

            TextView tvMBL = (TextView) ret
                    .findViewById(R.id.tvMBL);
            TextView tvMBM = (TextView) ret
                    .findViewById(R.id.tvMBM);
            TextView tvMBR = (TextView) ret
                    .findViewById(R.id.tvMBR);

            TextView tvRight = (TextView) ret
                    .findViewById(R.id.tvRight);

            tvLeftValue.setText(item.value1);
            tvLeftTip.setText(item.value1unit);
            tvListcoName.setText(item.listcoName);
            tvListcoCode.setText("[" + item.listcoCode + "]");
            tvMBL.setText(item.value2_1);
            tvMBM.setText(item.value2_2);
            tvMBR.setText(item.value2_3);
            tvRight.setText(item.value3);
        }
        else if (type == 3) {

            ret = View.inflate(context, R.layout.home_proj_item3, null);

            TextView tvLeftValue = (TextView) ret
                    .findViewById(R.id.tvLeftValue);
            TextView tvLeftTip = (TextView) ret
                    .findViewById(R.id.tvLeftTip);

            TextView tvListcoName = (TextView) ret
                    .findViewById(R.id.tvListcoName);
            TextView tvListcoCode = (TextView) ret
                    .findViewById(R.id.tvListcoCode);

            TextView tvTop = (TextView) ret
                    .findViewById(R.id.tvTop);

            tvLeftValue.setText(item.value1);
            tvLeftTip.setText(item.value1unit);
            tvListcoName.setText(item.listcoName);
            tvListcoCode.setText("[" + item.listcoCode + "]");
            tvTop.setText(item.value2);

        }
        else if (type == 0) {
            //定增推荐
            ret = View.inflate(context, R.layout.item_recommend_dz, null);

            TextView tvLeftValue = (TextView) ret
                    .findViewById(R.id.tvLeftValue);
            TextView tvLeftTip = (TextView) ret
                    .findViewById(R.id.tvLeftTip);
            TextView tvRightTitle = (TextView) ret
                    .findViewById(R.id.tvRightTitle);
            TextView tvListco = (TextView) ret
                    .findViewById(R.id.tvListco);

            tvLeftValue.setText(item.value1);
            tvLeftTip.setText(item.value1unit);
            tvRightTitle.setText(item.value2);
            tvListco.setText(item.listcoName + "[" + item.listcoCode + "]");

        }

        return ret;
    }
    /**
     * Builds one card in the horizontal big-deal strip. Position 0 gets the gold rounded
     * background with white text; every later position gets the white background with dark title
     * and orange price and unit.
     */
    private View createBigDealView(final HomeBigDealItem item, final int position) {

        View ret = View.inflate(context, R.layout.item_home_bigdeal, null);
        LinearLayout llContainer = (LinearLayout) ret.findViewById(R.id.llContainer);
        TextView tvTitle = (TextView) ret.findViewById(R.id.tvTitle);
        TextView tvValue = (TextView) ret.findViewById(R.id.tvValue);
        TextView tvUnit = (TextView) ret.findViewById(R.id.tvUnit);

        tvTitle.setText(item.listcoName);
        tvValue.setText(item.price);
        tvUnit.setText(item.priceUnit);

        if (position == 0) {
            llContainer.setBackgroundResource(R.drawable.shape_roundrect_gold);
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            tvValue.setTextColor(Color.parseColor("#ffffff"));
            tvUnit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            llContainer.setBackgroundResource(R.drawable.shape_roundrect_white_8px);
            tvTitle.setTextColor(Color.parseColor("#222845"));
            tvValue.setTextColor(Color.parseColor("#ff801a"));
            tvUnit.setTextColor(Color.parseColor("#ff801a"));
        }

        ret.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the first two positions report an event id; taps on later cards just open
                // the detail screen.
                if (position == 0) {
                    MobEvent.trackEventById(331);
                }
                if(position==1){
                    MobEvent.trackEventById(332);
                }
                // The detail screen receives the item id under the "id" extra and is started
                // through the activity, so bindScrollListener must already have run.
                Intent intent = new Intent(context, BDDetailActivity.class);
                intent.putExtra("id", item.id);

                activity.startActivityForAnima(intent);
            }
        });

        // The shadow is applied after the click listener and colors are set, on the finished card
        // root.
        ViewUtil.applyShadow(context, ret, 4);
        return ret;
    }
    /**
     * Builds one chip for the category strip; a tap sends two MobEvent calls and opens the
     * category by its name and its numeric id converted to a string.
     */
    private View createCategoryView(final ThemeCategoryItem item) {
        View ret = View.inflate(context, R.layout.item_home_category, null);

        TextView tv = (TextView) ret.findViewById(R.id.tvTitle);

        tv.setText(item.name);

        ret.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //统计事件
                String event="rqzt_ztmc";
                MobEvent.trackUmengEvent(context, "homepage_zt"+"_"+event+"_click");
                MobEvent.trackEventWithValue("",item.name,152);
                IntentUtil.openDxzfCategory(context, item.name, String.valueOf(item.id));
            }
        });

        ViewUtil.applyShadow(context, ret, 0);
        return ret;
    }
    /**
     * Shorthand for a title with the default icon, no indicators and an empty id, which hides the
     * "more" arrow and attaches no click listener.
     */
    private View createModuleTitle(String title) {
        return createModuleTitleWithItems(title, R.mipmap.icon_home_dzrecommend, "", null, null);
    }

    /**
     * Inflates a section title row. The whole row becomes clickable only when id is non-empty and
     * a listener is given; an empty id instead hides the "more" text and arrow. A non-empty
     * iconUrl is loaded with iconDefID as fallback, otherwise iconDefID is set directly.
     */
    private View createModuleTitleFull(String title,int iconDefID,String iconUrl,String id,String[] items, OnClickListener listener){
        View ret=View.inflate(context,R.layout.item_home_module_title,null);
        TextView tvTitleName=(TextView)ret.findViewById(R.id.tvTitleName);
        ImageView ivTitle=(ImageView)ret.findViewById(R.id.ivTitle);
        TextView tvMore=(TextView)ret.findViewById(R.id.tvMore);
        ImageView ivMore=(ImageView)ret.findViewById(R.id.ivMore);

        LinearLayout llTopTitle=(LinearLayout)ret.findViewById(R.id.llTopTitle);
        TextView tvLeft=(TextView)ret.findViewById(R.id.tvLeft);
        TextView tvMiddle=(TextView)ret.findViewById(R.id.tvMiddle);
        TextView tvRight=(TextView)ret.findViewById(R.id.tvRight);

        ImageView ivHelpNormal=(ImageView)ret.findViewById(R.id.ivHelpNormal);
        LinearLayout llIndicatorContainer=(LinearLayout)ret.findViewById(R.id.llIndicatorContainer);
        LinearLayout llProjContainer=(LinearLayout)ret.findViewById(R.id.llProjContainer);
        tvTitleName.setText(title);
        if(UtilString.isEmpty(id)){
            Util.setGone(tvMore, ivMore);
        }
       else{
            if(listener!=null){
                ret.setOnClickListener(listener);
            }
        }
        if(!UtilString.isEmpty(iconUrl)){
            HttpApi.loadImageWithDefault(ivTitle,iconUrl,iconDefID);
        }
        else{
            ivTitle.setImageResource(iconDefID);
        }
        // Only the one hard-coded title compared here shows the help icon, whose tap opens a popup
        // anchored to the title text.
        if(title.equals("定增指数")){
            Util.setVisible(new View[]{ivHelpNormal});
            ivHelpNormal.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobEvent.trackEventById(194);
                    utilMethod.createPopupWithView(context, "定增指数","收益指数: 在当前市场点位下参与定增获得的预期收益率\n风险指数: 在当前市场" +
                            "点位下参与定增亏损的预期概率\n",tvTitleName);
                }
            });
        }

        // The three-column indicator row is shown only when items has at least three entries and
        // the first three are all non-empty; a two-element array or any blank label hides it.
        if(items==null||items.length<=2||UtilString.isEmpty(items[0])||UtilString.isEmpty(items[1])||UtilString.isEmpty(items[2])){
            Util.setGone(llIndicatorContainer);
        }else{
            tvLeft.setText(items[0]);
            tvMiddle.setText(items[1]);
            tvRight.setText(items[2]);
        }
        return ret;
    }
    /**
     * The more argument is forwarded as the id parameter, so a non-empty value is what makes the
     * title clickable; iconUrl is passed as null so iconDefID is always used.
     */
    private View createModuleTitleWithItems(String title, int iconDefID, String more, String[] items, OnClickListener listener) {
        return createModuleTitleFull(title,iconDefID,null,more,items,listener);
    }

    /**
     * Sizes an image to span the screen width minus dp2px(28) at a divide:mul aspect ratio,
     * waiting for the first global layout so layout params exist. For example, if that width is
     * 996 px with divide 686 and mul 200, the height is 996 / 686 * 200 ≈ 290.4, truncated to 290.
     */
    @SuppressWarnings("deprecation")
    private void applyImageRatio(final ImageView image, final float divide, final float mul){


        ViewTreeObserver vto = image.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Removing the listener first makes the resize happen once, since setLayoutParams
                // itself triggers another layout pass that would otherwise call this again.
                image.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The cast requires the image's parent to be a RelativeLayout; any other parent
                // type throws ClassCastException here.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
                params.height = (int) ((Util.getScreenWidth(context) - Util.dp2px(28)) / divide * mul);
                params.width = Util.getScreenWidth(context) - Util.dp2px(28);


                UtilLog.logError("imageWidth", "width" + params.width + ", height" + params.height);
                image.setLayoutParams(params);
            }
        });
    }
    /**
     * Fades the layout's background from transparent to white as value approaches max: rate =
     * value / max, so value 450 with max 900 gives white at alpha 0.5, and any value above max
     * gives opaque white.
     */
    private void setProgressBackground(LinearLayout layout,int value,int max){

        int color=Color.parseColor("#ffffff");
        float rate=(float)value/(float)max;
        if(rate<=1){
            layout.setBackgroundColor(ViewUtil.colorWithAlpha(color,rate));
        }else{
            layout.setBackgroundColor(color);
        }
    }
    /**
     * Adds one theme block: its clickable title with three indicator labels, followed by its
     * project rows. The title's listener is attached only when item.id is non-empty, because
     * createModuleTitleFull checks the id.
     */
    private void addThemeProj(LinearLayout container, final ThemeProj item) {
        String[] items = new String[]{item.title1, item.title2, item.title3};
        container.addView(createModuleTitleFull(item.name, R.mipmap.icon_home_dzrecommend, item.iconUrl, item.id,
                items, new OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计事件
                if(UtilString.isEqual(item.id,"0")){
                    MobEvent.trackEventById(150);
                }
                IntentUtil.openDxzfCategory(context, item.name, item.id);
            }
        }));
        addProjItems(container, item.list, item.type, item.id);
    }
    /**
     * Appends one clickable row per item, skipping items whose type yields no view. The id
     * parameter only decides whether the extra event 151 is reported, which happens only for "0";
     * callers pass "-1" to suppress it.
     */
    private void addProjItems(LinearLayout container, ArrayList<ThemeProjItem> items, final int type,final String id) {
        if (items != null && items.size() > 0) {
            for (final ThemeProjItem item : items) {
                View v = createProjItemView(type, item);

                if (v != null) {
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //统计事件
                            if(UtilString.isEqual(id,"0")){
                                MobEvent.trackEventById(151);
                            }
                            //根据类型走不同的跳转代码
                            if (type == 3) {
                                MobEvent.trackEventById(163);
                                HashMap<String,String> map=new HashMap<>();
                                map.put("remark_string","isBiaodi");
                                IntentUtil.openUrl(context,item.wapUrl,"",activity.getSupportFragmentManager(),map);
                            } else if(type==0){
                                IntentUtil.openUrl(context,item.wapUrl,"",activity.getSupportFragmentManager());
                            }else{
                                IntentUtil.openHomeDetail(context, item.id);
                            }
                        }
                    });
                    container.addView(v);
                }
            }

        }
    }

    /**
     * The runnable is built only once per presenter. It reads the current switcher and list on
     * every tick, so a later bind with a new list is picked up by the running ticker.
     */
    private void prepareNewsTicker(final TextSwitcher view,final ArrayList<NewsListEntity> newsItems){
        // The handler survives across binds, so every ticker shares one message queue and can be
        // cancelled with removeCallbacks.
        if (handler == null) {
            handler = new Handler();
        }

        if(newsRunnable==null){
            newsRunnable=new Runnable() {
                @Override
                public void run() {

                    // Picks entries round-robin: with three headlines, ticks show index 0, 1, 2,
                    // 0, 1 and so on.
                    NewsListEntity entity=newsList.get(newsIndex++%newsList.size());
                    // A null entry stops the chain, because the next tick is posted only after a
                    // headline is shown.
                    if(entity!=null) {
                        newsSwitcher.setText(entity.title);
                        // The URL is kept as the switcher's tag so the click listener from
                        // bindNewsSwitcher opens whichever headline is currently shown.
                        newsSwitcher.setTag(entity.url);
                        handler.postDelayed(this, 3000L);
                    }
                }
            };
        }
    }

    /**
     * Fades the header back in over 300 ms; requires initHeaderAnimators to have created showSet
     * and showAnimator.
     */
    private void showTopBar(){

        if (false == topBarVisible) {
            topBarVisible = true;
            showSet.play(showAnimator);
            showSet.start();
        }
    }
    /**
     * Fades the header out over 300 ms using the animators from initHeaderAnimators; does nothing
     * if it is already hidden.
     */
    private void hideTopBar(){

        if (topBarVisible) {
            topBarVisible = false;
            hideSet.play(showHideAnimator);
            hideSet.start();
        }
    }
    /**
     * Adds one row per recently completed project with three value and description columns, name,
     * bracketed code and notice date. A tap opens the detail through
     * IntentUtil.openDetailFromHistory with the activity. The unit views are looked up but not
     * filled here.
     */
    private void addLastedDzItems(LinearLayout container, ArrayList<LastedDzItem> items) {

        for(final LastedDzItem item : items) {
            View v = View.inflate(context, R.layout.item_home_lasted_dz, null);

            TextView tvItemName = (TextView) v.findViewById(R.id.tvItemName);
            TextView tvItemCode=(TextView) v.findViewById(R.id.tvItemCode);
            TextView tvRightTop=(TextView)v.findViewById(R.id.tvRightTop);


            LinearLayout llNameCodeTags=(LinearLayout)v.findViewById(R.id.llNameCodeTags);

            TextView tvCol1Value=(TextView)v.findViewById(R.id.tvCol1Value);
            TextView tvCol1Unit=(TextView)v.findViewById(R.id.tvCol1Unit);
            TextView tvCol1Display=(TextView)v.findViewById(R.id.tvCol1Display);

            TextView tvCol2Value=(TextView)v.findViewById(R.id.tvCol2Value);
            TextView tvCol2Unit=(TextView)v.findViewById(R.id.tvCol2Unit);
            TextView tvCol2Display=(TextView)v.findViewById(R.id.tvCol2Display);

            TextView tvCol3Value=(TextView)v.findViewById(R.id.tvCol3Value);
            TextView tvCol3Unit=(TextView)v.findViewById(R.id.tvCol3Unit);
            TextView tvCol3Display=(TextView)v.findViewById(R.id.tvCol3Display);
            LinearLayout llContent=(LinearLayout)v.findViewById(R.id.llContent);


            tvCol1Value.setText(item.part1Value);
            tvCol2Value.setText(item.part2Value);
            tvCol3Value.setText(item.part3Value);

            tvCol1Display.setText(item.part1Desc);
            tvCol2Display.setText(item.part2Desc);
            tvCol3Display.setText(item.part3Desc);


            tvItemName.setText(item.listCoName);
            tvItemCode.setText("[" + item.listCoCode + "]");
            tvRightTop.setText(item.noticeDate);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobEvent.trackEventById(252);
                    IntentUtil.openDetailFromHistory(context,item.id,activity);
                }
            });
            container.addView(v);

        }
    }

    /**
     * Lays out wiki entries two per row. An even index starts a new 60 dp row with margins of 16
     * and 12 dp; an odd index appends an 8 dp spacer and a second cell to the row just added, then
     * an 8 dp spacer below it. Three items therefore give row(0, 1), spacer, row(2), and the lone
     * weighted cell in the last row fills its full width.
     */
    private void addFinanceWikiItems(LinearLayout container, ArrayList<ThemeProj> items) {

        for(int i=0;i<items.size();i++) {
            final ThemeProj item = items.get(i);
            View v =null;
            if (i%2==0) {
                LinearLayout rowContainer = new LinearLayout(context);
                LinearLayout.LayoutParams params = ViewUtil
                        .createSizedLayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(60));

                params.leftMargin=Util.dp2px(16);
                params.rightMargin=Util.dp2px(12);
                rowContainer.setOrientation(LinearLayout.HORIZONTAL);
                rowContainer.setLayoutParams(params);
                v = View.inflate(context, R.layout.item_financewiki_single, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);

                v.setLayoutParams(layoutParams);
                rowContainer.addView(v);
                container.addView(rowContainer);

            } else {
                // Fetching the last child works because the previous, even iteration added this
                // row last; with a single-cell start it is the row created one step earlier.
                LinearLayout rowContainer = (LinearLayout) container.getChildAt(container.getChildCount() - 1);

                View cellSpacer=new View(context);
                cellSpacer.setLayoutParams(ViewUtil.createSizedLayoutParams(Util.dp2px(8),LayoutParams.MATCH_PARENT));
                cellSpacer.setBackgroundColor(Color.parseColor("#ffffff"));
                rowContainer.addView(cellSpacer);

                 v = View.inflate(context, R.layout.item_financewiki_single, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                v.setLayoutParams(layoutParams);
                rowContainer.addView(v);

                View rowSpacer=new View(context);
                rowSpacer.setLayoutParams(ViewUtil.createSizedLayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(8)));
                rowSpacer.setBackgroundColor(Color.parseColor("#ffffff"));
                container.addView(rowSpacer);
            }

            TextView tvName=(TextView)v.findViewById(R.id.tvName);
            TextView tvSubName=(TextView)v.findViewById(R.id.tvSubName);
            ImageView ivWiki=(ImageView)v.findViewById(R.id.ivWiki);

            tvName.setText(item.title);
            tvSubName.setText(item.desc);

            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobEvent.trackEventById(339);
                    IntentUtil.openUrl(context,item.url,"",activity.getSupportFragmentManager());
                }
            });
            // Icons load with 0 as the default resource, after the text and click listener are
            // set.
            HttpApi.loadImageWithDefault(ivWiki,item.iconUrl,0);
        }
    }
    /**
     * Same pairing as the wiki grid, but cells are separated by a 1 px divider and rows by a 1 px
     * inset divider. The row divider is skipped when the odd item is the last one, so four icons
     * give row(0 | 1), divider, row(2 | 3) with nothing after.
     */
    private void addServiceIcons(LinearLayout container,ArrayList<IconListEntity> items){
        for (int i=0;i<items.size();i++) {
           final IconListEntity item = items.get(i);
            View v =null;
            if (i%2==0) {
                LinearLayout rowContainer = new LinearLayout(context);
                LinearLayout.LayoutParams params = ViewUtil
                        .createSizedLayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(60));
                params.leftMargin=Util.dp2px(16);
                params.rightMargin=Util.dp2px(12);
                rowContainer.setOrientation(LinearLayout.HORIZONTAL);
                rowContainer.setLayoutParams(params);
                v = View.inflate(context, R.layout.item_home_serviceicon, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);


                v.setLayoutParams(layoutParams);
               rowContainer.addView(v);
                container.addView(rowContainer);

            } else {
                LinearLayout rowContainer = (LinearLayout) container.getChildAt(container.getChildCount() - 1);

                View cellDivider=new View(context);
                cellDivider.setLayoutParams(ViewUtil.createSizedLayoutParams(1,LayoutParams.MATCH_PARENT));
               cellDivider.setBackgroundColor(context.getResources().getColor(R.color.line_divide));
                rowContainer.addView(cellDivider);

                 v = View.inflate(context, R.layout.item_home_serviceicon, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                v.setLayoutParams(layoutParams);
                rowContainer.addView(v);

                if(i!=items.size()-1) {
                    View rowDivider = new View(context);
                    LinearLayout.LayoutParams rowDividerParams = ViewUtil.createSizedLayoutParams(LayoutParams.MATCH_PARENT, 1);
                    rowDividerParams.leftMargin=Util.dp2px(16);
                    rowDividerParams.rightMargin=Util.dp2px(12);
                    rowDivider.setLayoutParams(rowDividerParams);
                    rowDivider.setBackgroundColor(context.getResources().getColor(R.color.line_divide));
                    container.addView(rowDivider);
                }
            }


            TextView tvName=(TextView)v.findViewById(R.id.tvName);
            TextView tvSubName=(TextView)v.findViewById(R.id.tvSubName);
            ImageView ivIcon=(ImageView)v.findViewById(R.id.ivIcon);

            tvName.setText(item.iconTitle);
            tvSubName.setText(item.iconDesc);

            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each icon's action is chosen by its iconType inside
                    // IntentUtil.openHomeFunction.
                    IntentUtil.openHomeFunction(context,item.iconType,activity,activity.getSupportFragmentManager());
                }
            });
            HttpApi.loadImageWithDefault(ivIcon,item.iconUrl,0);
        }
    }

    /**
     * Does nothing without headlines. stopNewsScroll clears any pending tick before the single new
     * post, so repeated calls keep one ticker running instead of speeding it up; the first
     * headline change comes 3 seconds later.
     */
    public void startNewsScroll(){
        if(newsList==null||newsList.size()==0){
            return;
        }
        // Covers a start without a prior bindNewsSwitcher having prepared the ticker; once both
        // exist this is skipped.
        if(handler==null||newsRunnable==null){
            prepareNewsTicker(newsSwitcher,newsList);
        }
        stopNewsScroll();
        handler.postDelayed(newsRunnable, 3000L);
    }

    /**
     * Creates the two 300 ms alpha animators on the header used by showTopBar and hideTopBar; it
     * must run before the scroll listener first fires or those methods dereference null sets.
     */
    public void initHeaderAnimators(LinearLayout header){

        hideSet = new AnimatorSet();
        showSet = new AnimatorSet();

        showHideAnimator = ObjectAnimator
                .ofFloat(header, "alpha", 1, 0)
                .setDuration(300);

        showAnimator = ObjectAnimator
                .ofFloat(header, "alpha", 0, 1)
                .setDuration(300);
    }

    /**
     * Replaces the container's content with the deal summary: the online project count and two fee
     * figures are copied as text from the entity.
     */
    public void addDealSection(LinearLayout container,DxzfHomeDealEntity entity){
         UtilMethod.clearLayouts(container);
         View dealView= View.inflate(context,R.layout.l_home_dzdeal,null);
        final TextView tvOnlineProjNumber=(TextView)dealView.findViewById(R.id.tvOnlineProjNumber);
        TextView tvDealFirstNumber=(TextView)dealView.findViewById(R.id.tvDealFirstNumber);
        TextView tvDealSecondNumber=(TextView)dealView.findViewById(R.id.tvDealSecondNumber);
        RelativeLayout rlDealNumber=(RelativeLayout)dealView.findViewById(R.id.rlDealNumber);
        RelativeLayout rlDealAmount=(RelativeLayout)dealView.findViewById(R.id.rlDealAmount);
        rlDealNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the count switches the main tab host to tab index 1 through its static
                // instance.
                MainTabActivity.getInstance().selectTab(1);
            }
        });

        tvOnlineProjNumber.setText(entity.countDxzfOnline);
        tvDealFirstNumber.setText(entity.sumDxzfDealFee1);
        tvDealSecondNumber.setText(entity.sumDxzfDealFee2);
        container.addView(dealView);
    }

    /**
     * Builds the best-project section: a header opening the full list, then one large banner for
     * the first item and compact rows for the rest. With an empty list only the header is added.
     */
    public void addBestProjSection(LinearLayout container,HomeBestProj dto){
        UtilMethod.clearLayouts(container);
        final ArrayList<HomeBestProjItem> items = dto.list;

        container.addView(ViewUtil.createHomeModule(dto.name, dto.desc, true,
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        MobEvent.trackEventById(336);
                        Intent intent = new Intent(context, BestBigDealListActivity.class);

                        context.startActivity(intent);
                    }
                },context));
        for (int i = 0; i < items.size(); i++) {
            final HomeBestProjItem item  = items.get(i);

            if (i == 0) {
                View bestProjMainItem = View.inflate(context,
                        R.layout.item_home_best_proj_main, null);

                TextView tvTitle = (TextView) bestProjMainItem
                        .findViewById(R.id.tvTitle);
                TextView tvSubTitle = (TextView) bestProjMainItem
                        .findViewById(R.id.tvSubTitle);

                ImageView ivBg = (ImageView) bestProjMainItem
                        .findViewById(R.id.ivBg);

                // The banner image is sized to a 686:200 ratio of the usable screen width before
                // its image loads.
                applyImageRatio(ivBg, 686, 200);
                HttpApi.loadImageWithDefault(ivBg, item.bgImageUrl, 0);
                tvTitle.setText(item.name);
                tvSubTitle.setText(item.desc);

                bestProjMainItem.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        MobEvent.trackEventById(337);
                        Intent intent = new Intent(context,
                                BestBigDealProjDetailActivity.class);
                        intent.putExtra("id", String.valueOf(item.id));

                        activity.startActivityForAnima(intent);

                    }
                });

                container.addView(bestProjMainItem);
            } else {
                View bestProjItem = View.inflate(context,
                        R.layout.item_home_best_proj, null);

                TextView tvMain = (TextView) bestProjItem
                        .findViewById(R.id.tvMain);
                TextView tvProjName = (TextView) bestProjItem
                        .findViewById(R.id.tvProjName);
                TextView tvDate = (TextView) bestProjItem
                        .findViewById(R.id.tvDate);
                TextView tvProjDesc = (TextView) bestProjItem
                        .findViewById(R.id.tvProjDesc);

                View bottomLine = bestProjItem.findViewById(R.id.vBottomLine);

                tvMain.setText(item.type);
                tvProjName.setText(item.name);
                tvDate.setText(item.time);
                tvProjDesc.setText(item.desc);

                // The divider under the final row is hidden so the section ends without a trailing
                // line.
                if (i == items.size() - 1) {
                    Util.setGone(bottomLine);
                }

                bestProjItem.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context,
                                BestBigDealProjDetailActivity.class);
                        MobEvent.trackEventById(338);

                        intent.putExtra("id", String.valueOf(item.id));

                        activity.startActivityForAnima(intent);
                    }
                });

                container.addView(bestProjItem);
            }
        }
    }

    /**
     * Builds the big-deal section: a header opening the full list, then a 90 dp horizontal strip
     * of cards whose index decides their colors and event ids.
     */
    public void addBigDealSection(LinearLayout container,HomeBigDeal dto){
        UtilMethod.clearLayouts(container);
        final ArrayList<HomeBigDealItem> items = dto.list;
        container.addView(ViewUtil.createHomeModule(dto.name, dto.desc, true,
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MobEvent.trackEventById(330);
                        Intent intent = new Intent(context,
                                BigDealListActivity.class);
                        context.startActivity(intent);
                    }
                },context));

        
        
        final HorizontalScrollViewX scrollView =new HorizontalScrollViewX(context);
        LinearLayout.LayoutParams scrollViewParams = ViewUtil

                .createSizedLayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(90));

        scrollViewParams.leftMargin = Util.dp2px(11);
        scrollViewParams.bottomMargin=Util.dp2px(20);
        scrollViewParams.rightMargin=Util.dp2px(7);
        scrollView.setLayoutParams(scrollViewParams);

         final LinearLayout itemContainer = new LinearLayout(context);
        itemContainer.setLayoutParams(ViewUtil
                .createLayoutParams(0));
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(itemContainer);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
         container.addView(scrollView);

             scrollView.setOnScrolledListener(new HorizontalScrollViewX.ScrolledListener() {
                 @Override
                 public void onTouchReleased() {
                 }
             });

        scrollView.setScrollViewListener(new HorizontalScrollViewX.ScrollViewListener() {

            @Override
            public void onScrollStopped(int x) {


                // Marks the strip as scrolled to its right end when the visible right edge reaches
                // the content width. For example, x = 500, screen width 1080 and dp2px(16) = 48
                // give 1532, so a 1500 px wide card row counts as reaching the end.
                if (x + Util.getScreenWidth(context) - Util.dp2px(16) >= itemContainer
                        .getWidth()) {
                    scrollView.setIsRight(true);
                } else {
                    scrollView.setIsRight(false);
                }

            }

            @Override
            public void onScrollPositionChanged(
                    HorizontalScrollViewX scrollView, int x, int y, int oldX,
                    int oldY) {

            }

            @Override
            public void onDrawScroll(int overscrollX) {

            }

            // Releasing at the edge opens home function 11 through the activity.
            @Override
            public void onReleaseAtEdge() {
                    MobEvent.trackEventById(334);

                IntentUtil.openHomeFunction(context,11,activity,activity.getSupportFragmentManager());
            }

        });
        int index = 0;

        for (final HomeBigDealItem item : items) {
            View dealView = createBigDealView(item, index);
            itemContainer.addView(dealView);
            index++;
        }
    }

    /**
     * Shows the recently completed projects with a title, rows and a trailing spacer; a null or
     * empty list leaves the container cleared and empty.
     */
    public void addLastedDzSection(LinearLayout container,HomeLastedDz lastedDz){
        UtilMethod.clearLayouts(container);
        if(lastedDz==null||lastedDz.list==null||lastedDz.list.size()<=0){
            return;
        }
        String title = "近期完成定增项目";
        // displayType serves as the title's id, so an empty value hides the "more" control and
        // leaves the title without its click listener.
        String moreId = lastedDz.displayType;
        //统计事件。近期完成定增项目更多点击
        container.addView(createModuleTitleFull(title, 0,lastedDz.iconUrl,moreId, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEvent.trackEventById(253);
                activity.startActivityForAnima(new Intent(context,LastedDzProjListActivity.class));
            }
        }));
        addLastedDzItems(container, lastedDz.list);
        View spacer=ViewUtil.createEmptySpacer(context);
        container.addView(spacer);
    }

    /**
     * Shows recommended projects under a module header whose tap sends a broadcast with a custom
     * action. A null model or empty list leaves the container empty.
     */
    public void addRecommendDxzfSection(LinearLayout container,HomeRecommendDxzf RecommendDxzf){
        UtilMethod.clearLayouts(container);
        if(RecommendDxzf==null){
            return;
        }
        ArrayList<ThemeProjItem> items = RecommendDxzf.list;
        if(items==null||items.size()<=0){
            return;
        }
        container.addView(ViewUtil.createHomeModule(RecommendDxzf.name, RecommendDxzf.desc, true, new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.change.dxzf"));
            }
        },context));
         // Passing "-1" as the id keeps addProjItems from reporting event 151 on row taps.
         addProjItems(container, RecommendDxzf.list, RecommendDxzf.type, "-1");
    }

    /**
     * Builds the points-task section: a header, an optional banner and one row per task, or a
     * placeholder when there are none. A null model or blank name leaves the container empty.
     */
    public void addScoreTaskSection(LinearLayout container,HomeScoreTask scoreTask){
        UtilMethod.clearLayouts(container);
        if(scoreTask==null||UtilString.isEmpty(scoreTask.name)){
            return;
        }
        final ArrayList<PointTaskItem> items = scoreTask.scoreRuleList;

        // The header shows its "more" control only when scoreTask.more is exactly the string
        // "true".
        container.addView(ViewUtil.createHomeModule(scoreTask.name, "",
                UtilString.isEqual(scoreTask.more, "true"), new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //统计事件
                        MobEvent.trackEventById(340);
                        Intent intent = new Intent(context,
                                PointDetailActivity.class);
                        activity.startActivityForAnima(intent);
                    }
                },context));

        // The banner is inflated and wired regardless, but it is added only when imgUrl is
        // non-empty.
        View banner=View.inflate(context,R.layout.item_home_score_task_mainimg,null);
        final ImageView ivBg = (ImageView) banner.findViewById(R.id.ivBg);
        applyImageRatio( ivBg, 686f, 200f);
              HttpApi.loadImageWithDefault(ivBg, scoreTask.imgUrl, 0);
        banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEvent.trackEventById(341);
                IntentUtil.openUrl(context,scoreTask.targetUrl,null,activity.getSupportFragmentManager());
            }
        });
        if(!UtilString.isEmpty(scoreTask.imgUrl)){
            container.addView(banner);
        }

        // An empty or missing task list shows the no-task placeholder and ends the section there.
        if (items == null || items.size() == 0) {
            View v = View.inflate(context, R.layout.item_point_notask, null);
            container.addView(v);
            return;
        }

        for (int i=0;i<items.size();i++) {
           final PointTaskItem item = items.get(i);
            View taskItemView = View.inflate(context,
                    R.layout.item_point_task, null);
            ImageView ivTaskLogo=(ImageView)taskItemView.findViewById(R.id.ivTaskLogo);
                TextView tvTitle = (TextView) taskItemView
                        .findViewById(R.id.tvTitle);
                TextView tvSubTitle = (TextView) taskItemView
                        .findViewById(R.id.tvSubTitle);
                TextView tvDoTask = (TextView) taskItemView
                        .findViewById(R.id.tvDoTask);
                View bottomLine = taskItemView.findViewById(R.id.vBottomLine);

                // The title is rendered as HTML so the task name and unit use one color and the
                // score another, with spaces around the score.
                tvTitle.setText(Html
                        .fromHtml("<font color='#222845'>" + item.title
                                + "</font>"
                                + "<font color='#ff801a'>" + " "
                                + item.score + "  "
                                + "</font><font color='#222845'>" + item.scoreUnit
                                + "</font>"));

                tvSubTitle.setText(item.description);

                // A status equal to the completed-status literal selects the done label and grey
                // color; any other value, including null, selects the action label and blue color.
                tvDoTask.setText("完成任务".equals(item.status) ? "已完成" : "去做任务");
                tvDoTask.setTextColor(Color.parseColor("完成任务".equals(item.status) ? "#525566" : "#1a6eff"));

                // Only unfinished tasks get a tap handler, so a completed row's button does
                // nothing.
                if (!"完成任务".equals(item.status)) {

                    tvDoTask.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            IntentUtil.handlePointTask(context, item, "home");
                        }
                    });

                }

            HttpApi.loadImageWithDefault(ivTaskLogo,item.iconUrl,0);


            if (i == items.size() - 1) {
                    Util.setGone(bottomLine);
                }
            container.addView(taskItemView);
            }
    }

    /**
     * Shows a titled banner with a spacer below; tapping it opens InvestPreferActivity and passes
     * bgUrl under the "URL" extra. A null model leaves the container empty.
     */
    public void addPersonalRecommendSection(LinearLayout container,final PersonalRecommend recommend){
        UtilMethod.clearLayouts(container);
        if(recommend==null){
            return;
        }
        container.addView(createModuleTitle(recommend.name));
        View banner = ViewUtil.createBanner(context, recommend.bgUrl,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //统计数据
                        MobEvent.trackUmengEvent(context, "homepage_zt"+"_"+"gxhtj"+"_"+"kqtzph"+"_click");
                        Intent intent = new Intent(context,
                                InvestPreferActivity.class);
                        intent.putExtra("URL", recommend.bgUrl);

                        context.startActivity(intent);

                    }
                });

        container.addView(banner);
        View spacer=ViewUtil.createEmptySpacer(context);
        container.addView(spacer);
    }

    /**
     * Builds the category section: a header opening the card screen, then a 50 dp horizontal strip
     * with one chip per category. A null model or empty list leaves the container empty.
     */
    public void addThemeCategorySection(LinearLayout container,ThemeCategory category){
        UtilMethod.clearLayouts(container);
        if(category==null){
            return;
        }
        ArrayList<ThemeCategoryItem> items = category.list;
        if(items==null||items.size()<=0){
            return;
        }
         container.addView(ViewUtil.createHomeModule(category.name, category.desc, true,
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MobEvent.trackEventById(158);
                        String event="rqzt_gd";
                        MobEvent.trackUmengEvent(context,"homepage_zt_"+event+"_click");
                        Intent intent = new Intent(context,
                                CardActivity.class);
                        context.startActivity(intent);
                    }
                },context));

        final HorizontalScrollViewX scrollView =new HorizontalScrollViewX(context);
        LinearLayout.LayoutParams scrollViewParams = ViewUtil

                .createSizedLayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(50));

        scrollViewParams.leftMargin = Util.dp2px(11);
        scrollViewParams.bottomMargin=Util.dp2px(20);
        scrollViewParams.rightMargin=Util.dp2px(7);
        scrollView.setLayoutParams(scrollViewParams);

        final LinearLayout itemContainer = new LinearLayout(context);
        itemContainer.setLayoutParams(ViewUtil
                .createLayoutParams(0));
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(itemContainer);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        container.addView(scrollView);
        // Event 154 is reported each time a touch on the strip is released.
        scrollView.setOnScrolledListener(new HorizontalScrollViewX.ScrolledListener() {
            @Override
            public void onTouchReleased() {
               MobEvent.trackEventById(154);
            }
        });

        for (ThemeCategoryItem item : items) {

            final View v = createCategoryView(item);

            itemContainer.addView(v);
        }
    }
    /**
     * Adds each theme block followed by a 10 unit white spacer and an empty spacer. A null list
     * leaves the container cleared; an empty list adds nothing.
     */
    public void addThemeProjSections(LinearLayout container,ArrayList<ThemeProj> items){
        UtilMethod.clearLayouts(container);
        if(items==null){
            return;
        }
        for (ThemeProj item : items) {

            addThemeProj(container, item);

            View whiteSpacer = ViewUtil.createSpacer(context, "#ffffff", 10);
            container.addView(whiteSpacer);
            View emptySpacer = ViewUtil.createEmptySpacer(context);
            container.addView(emptySpacer);
        }
    }

    /**
     * Points the ticker at this switcher and list and shows the first headline immediately, so
     * items must contain at least one entry or get(0) throws.
     */
    public void bindNewsSwitcher(final TextSwitcher switcher, final ArrayList<NewsListEntity> items){
         newsSwitcher=switcher;
        newsList=items;
        // ViewSwitcher holds at most two children and setFactory creates them, so removing the old
        // ones first lets the switcher be bound again without an exception.
        switcher.removeAllViews();
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(context);
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                myText.setLayoutParams(layoutParams);
                myText.setTextSize(14);
                myText.setGravity(Gravity.CENTER_VERTICAL);
                myText.setEllipsize(TextUtils.TruncateAt.END);
                myText.setTextColor(Color.parseColor("#1f2644"));
                myText.setSingleLine();

                return myText;
            }
        });

        switcher.setCurrentText(items.get(0).title);

        Animation in = AnimationUtils.loadAnimation(context, R.anim.anim_scale_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.anim_scale_out);

        // set the animation type of textSwitcher
        switcher.setInAnimation(in);
        switcher.setOutAnimation(out);

        // The ticker is prepared but not started; startNewsScroll begins the rotation.
        prepareNewsTicker(newsSwitcher,newsList);

        switcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEvent.trackEventById(335);

                // The tag is set only by ticker runs, so before the first tick a tap sees whatever
                // tag the switcher already carried.
                String url=(String)switcher.getTag();
                if(!UtilString.isEmpty(url)){
                    IntentUtil.openUrl(context,url,"",activity.getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Stores the activity that every click handler in this class dereferences, so this must run
     * before any section built here can be clicked. The field stays null until then. contentTop
     * above zero hides the top bar, anything else shows it.
     */
    public void bindScrollListener(HomeActivity activity,XScrollView scrollView, final ImageView ivNews, final LinearLayout header){
        this.activity=activity;
        scrollView.setOnScrollListener(new XScrollView.OnXScrollListener() {
            @Override
            public void onScrollChanged(View v, int contentTop, int scrollY) {
                // Above zero hides the header and skips the background and icon updates entirely,
                // so those run only while contentTop is zero or less.
                if(contentTop>0){
                    hideTopBar();
                }else{

                    showTopBar();
                    if(scrollY>0){
                        if(!scrollFlag){
                            // The background alpha follows scrollY over a 900 px range: scrollY
                            // 300 gives rate 1/3, and 900 or more gives opaque white.
                            setProgressBackground(header,scrollY,900);
                            if(scrollY>=900){
                               scrollFlag=false;
                            }
                        }else{

                            if(scrollY<900){
                                scrollFlag=false;
                            }

                        }

                    }else{
                        // At scrollY zero or below the header background is set fully transparent.
                        setProgressBackground(header,0,900);


                    }

                    if(scrollY>0){
                        // The news icon switches to the black variant only when its tag is
                        // currently "white"; an empty or other tag leaves it alone.
                        if( UtilString.isEmpty(((String)ivNews.getTag()))||!((String)ivNews.getTag()).equals("white")){

                        }else {

                            ivNews.setImageResource(R.mipmap.icon_home_news_black);
                            ivNews.setTag("black");
                        }

                    }else{

                        // Back at the top, the icon returns to the white variant only if its tag
                        // says "black", so each switch happens once per crossing.
                        if( !UtilString.isEmpty(((String)ivNews.getTag()))&&((String)ivNews.getTag()).equals("black")) {


                            ivNews.setImageResource(R.mipmap.icon_home_news_white);
                            ivNews.setTag("white");
                        }
                    }
                }
                // Records the latest scrollY on the activity for every scroll event, whichever
                // branch ran.
                activity.scrollY=scrollY;

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
    }

    /**
     * Removes any pending tick; does nothing when the ticker was never prepared.
     */
    public void stopNewsScroll(){

        if(handler!=null&&newsRunnable!=null){
            handler.removeCallbacks(newsRunnable);
        }
    }

    /**
     * Builds the wiki section: a header without a "more" control, the two-column grid, and a 20 dp
     * white strip at the bottom.
     */
    public void addFinanceWikiSection(LinearLayout container,ArrayList<ThemeProj> items){
        UtilMethod.clearLayouts(container);

        container.addView(ViewUtil.createHomeModule("金融知识","",false,null,context));
        addFinanceWikiItems(container,items);
        View v=new View(context);
        v.setLayoutParams(ViewUtil.createSizedLayoutParams(LayoutParams.MATCH_PARENT,Util.dp2px(20)));
        v.setBackgroundColor(Color.parseColor("#ffffff"));
        container.addView(v);

    }
    /**
     * Builds the service section: a header without a "more" control, the two-column icon grid with
     * dividers, and a 12 dp white strip at the bottom.
     */
    public void addFinanceServiceSection(LinearLayout container,ArrayList<IconListEntity> items){
        UtilMethod.clearLayouts(container);

        container.addView(ViewUtil.createHomeModule("金融服务","",false,null,context));
        addServiceIcons(container,items);
        View v=new View(context);
        v.setLayoutParams(ViewUtil.createSizedLayoutParams(LayoutParams.MATCH_PARENT,Util.dp2px(12)));
        v.setBackgroundColor(Color.parseColor("#ffffff"));
        container.addView(v);

    }
}
