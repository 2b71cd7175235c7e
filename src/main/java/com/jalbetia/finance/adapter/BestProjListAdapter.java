/*
 * Shows an optional advertising banner followed by a list of BestBigDealListItem rows in one
 * RecyclerView. When banners is non-empty, adapter position 0 is a single banner row (view type 1)
 * and each later position maps to items by subtracting getBannerCount; otherwise all positions are
 * list rows (view type 2). The banner row hosts a ViewPager fed by AdListPagerAdapter, with a
 * title and a row of dots kept in step on each page change. List rows copy item texts and toggle a
 * no-more footer, and clicks go to an InterfaceOnItemClickListener with the index into items.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.bigdeal.BestBigDealListItem;
import com.jalbetia.finance.model.homeindex.AdListEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;

import java.util.List;

public class BestProjListAdapter extends android.support.v7.widget.RecyclerView.Adapter {

    private final UtilMethod utilMethod;
    private List<BestBigDealListItem> items;
    /**
     * May be null or empty; either case removes the banner row entirely.
     */
    private List<AdListEntity> banners;
    private Context context;

    public BestProjListAdapter(Context context, List<BestBigDealListItem> items, List<AdListEntity> banners) {
        utilMethod = new UtilMethod(context);
        this.context = context;
        this.items = items;
        this.banners = banners;

        if (banners != null && banners.size() > 0) {
        }
    }

    /**
     * 添加小圆点
     */
    private void addPoints(int imagesCount, LinearLayout pointsLayout) {
        // Existing dots are removed first so rebinding a recycled banner row does not append a
        // second set.
        if (pointsLayout != null && pointsLayout.getChildCount() > 0) {
            pointsLayout.removeAllViews();
        }

        for (int i = 0; i < imagesCount; i++) {
            ImageView image = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins in LinearLayout.LayoutParams are in pixels, so each dot gets 8 px on both
            // sides.
            lp.leftMargin = 8;
            lp.rightMargin = 8;
            image.setLayoutParams(lp);
            image.setImageResource(R.drawable.bg_news_banner_small);
            pointsLayout.addView(image);
        }
    }

    /**
     * 选择小点
     */
    private void selectPoint(LinearLayout llPoints, int selectIndex, int totalCount) {

        // Each dot is reset to the small drawable before the selected one is switched to the big
        // one, so only one dot looks selected; totalCount must not exceed the number of dots in
        // llPoints.
        for (int i = 0; i < totalCount; i++) {
            ImageView childView = (ImageView) llPoints.getChildAt(i);
            childView.setImageResource(R.drawable.bg_news_banner_small);
            if (i == selectIndex) {
                childView.setImageResource(R.drawable.bg_news_banner_big);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the banner row on top of the items, but returns 0 when items is empty even if
        // banners exist; for example 3 items and 2 banners give 3 + 1 = 4 rows.
        return (items != null && items.size() > 0) ? items.size() + getBannerCount() : 0;
    }


    public ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder = null;
        View v = null;

        // View type 1 comes from getItemViewType only for position 0 with banners present; any
        // other type is built as a list row.
        if (viewType == 1) {  //banner
            v = LayoutInflater.from(context).inflate(R.layout.item_home_vp, viewGroup, false);
            holder = new BannerViewHolder(v);
        } else { //2 项目列表
            v = LayoutInflater.from(context).inflate(R.layout.item_home_best_proj, viewGroup, false);
            holder = new ProjListViewHolder(v);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final android.support.v7.widget.RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because createHolder only returns BannerViewHolder or ProjListViewHolder,
        // both subclasses of ViewHolder.
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        //绑定banner 轮播图 (广告列表)
        if (getItemViewType(position) == 1) {
            // A new pager adapter is built on every bind of the banner row, over the same banners
            // list this adapter holds.
            final AdListPagerAdapter pager = new AdListPagerAdapter(context, banners);
            pager.setClickSource(3);
            ((BannerViewHolder) holder).vpBanner.setAdapter(pager); //设置轮播图
            ((BannerViewHolder) holder).vpBanner.setOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
                        }

                        // Maps the pager's page through getRealPosition to an index into banners,
                        // then updates the title and, with more than one banner, moves the
                        // selected dot to that index.
                        @Override
                        public void onPageSelected(int position) {
                            //设置title
                            ((BannerViewHolder) holder).tvTitle.setText(banners.get(pager.getRealPosition(position)).title);
                            //设置小圆点 选中
                            if (banners != null && banners.size() > 1)
                                selectPoint(((BannerViewHolder) holder).llPoints,
                                        pager.getRealPosition(position), banners.size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });


            //默认title为0
            ((BannerViewHolder) holder).tvTitle.setText(banners.get(0).title);

            // banner viewPager 下的装圆点点的布局赋值
            if (banners != null && banners.size() > 1) {
                // Dots are built and the first one selected only for two or more banners, matching
                // the default title taken from banners.get(0); a single banner gets no dots added.
                addPoints(banners.size(), ((BannerViewHolder) holder).llPoints);
                selectPoint(((BannerViewHolder) holder).llPoints, 0, banners.size());
            }

        }
        //绑定项目列表
        else {
            // Shifts past the banner row: with a banner, position 3 reads items.get(2); without
            // one, position and index match.
            final int newPos = position - getBannerCount();
            final BestBigDealListItem item = items.get(newPos);
            //各控件赋值
            ((ProjListViewHolder) holder).tvMain.setText(item.projectTypeShort); //项目类型短
            ((ProjListViewHolder) holder).tvProjName.setText(item.projectName);    //项目名称
            ((ProjListViewHolder) holder).tvProjDesc.setText(item.projectSubName); //子项目描
            ((ProjListViewHolder) holder).tvDate.setText(item.publishDateStr);//发布时间

            //是否是最后一条: 控制没有更多和底部线是否显示
            if (item.isLast) {
                // Footer and divider are both set in each branch since recycled holders keep the
                // visibility from their earlier row.
                Util.setVisible(((ProjListViewHolder) holder).llNomore); //设置没有更多了可见
                Util.setGone(((ProjListViewHolder) holder).vBottomLine); //设置底部线不可见
            } else {
                Util.setGone(((ProjListViewHolder) holder).llNomore); //设置没有更多不可见
                Util.setVisible(((ProjListViewHolder) holder).vBottomLine); //设置底部线可见
            }

            //----设置集合事件处理------------------------------------------------------
            ((ProjListViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                public void onClick(View v) {
                    // Checked at click time; the listener gets newPos, the index into items, not
                    // the adapter position.
                    if (listener != null) {
                        listener.onItemClick(((ProjListViewHolder) holder).itemView, newPos);
                    }
                }
            });
        }
    }

    /**
     * Common base so createHolder and bindViewHolder can handle both row holders through one type.
     */
    public static class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 实现itemview   banner集合
     */
    public static class BannerViewHolder extends ViewHolder {

        @Bind(R.id.vpBanner)
        ViewPager vpBanner;

        @Bind(R.id.tvTitle)
        TextView tvTitle;

        @Bind(R.id.llPoints)
        LinearLayout llPoints;

        /**
         * ButterKnife.bind fills vpBanner, tvTitle and llPoints from the inflated item_home_vp
         * row.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 项目列表的holder
     */
    public static class ProjListViewHolder extends ViewHolder {

        @Bind(R.id.tvMain)
        TextView tvMain;

        @Bind(R.id.tvProjName)
        TextView tvProjName;

        @Bind(R.id.tvDate)
        TextView tvDate;

        @Bind(R.id.tvProjDesc)
        TextView tvProjDesc;

        @Bind(R.id.vBottomLine)
        View vBottomLine;

        @Bind(R.id.llNoMore)
        LinearLayout llNomore;

        /**
         * ButterKnife.bind fills the six row fields from the inflated item_home_best_proj row.
         */
        public ProjListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //------需要监听-------------------------------
    private InterfaceOnItemClickListener listener;

    /**
     * Replaces any earlier listener; null turns click reporting off.
     */
    public void setOnItemClickListener(InterfaceOnItemClickListener l) {
        listener = l;
    }


    /**
     * 获取banner
     *
     * @return 有banner 则返回 1  没banner返回 0
     */
    public int getBannerCount() {
        // Returns 1 for any non-empty banners, however many, because all banners share one pager
        // row.
        return (banners != null && banners.size() > 0) ? 1 : 0;
    }


    /**
     * 获取item 的状态
     *
     * @param position position一开始为 0
     * @return 1- banner下的赋值 ;  2 - 其他列活赋值
     */
    @Override
    public int getItemViewType(int position) {
        //判断list集合 如果banner里面有数量,第一项(index=0) viewType=1为banner类型
        return (banners != null && banners.size() > 0 && position == 0) ? 1 : 2;
    }


    /**
     * viewType here comes from getItemViewType, which gives 1 only for position 0 when banners is
     * non-empty and 2 otherwise.
     */
    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }


}
