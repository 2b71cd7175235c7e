/*
 * Builds a news feed in a RecyclerView. When at least one banner exists, the first row is a
 * swipeable banner pager and the other rows are news items. getItemViewType and getBannerCount use
 * the banner list to decide whether position 0 is the banner, and onBindViewHolder subtracts that
 * offset to index the news list. The banner row's ViewPager gets a NewsListBannerAdapter over the
 * same banner list, and its title and indicator dots follow page changes through ViewUtil. News
 * rows load a cover image through HttpApi and show the title, tags, source, time and a new-item
 * marker.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.ListBanner;
import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.RoadshowTagsLL;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {

    private InterfaceOnItemClickListener itemClickListener;

    private Context context;
    private List<NewsListItem> items;
    private List<ListBanner> banners;
    private final UtilMethod utilMethod;

    public NewsListAdapter(Context context, List<NewsListItem> newsListItems, List<ListBanner> listBanners) {
        this.utilMethod = new UtilMethod(context);
        this.context = context;
        this.items = newsListItems;
        this.banners = listBanners;

        if (listBanners != null && listBanners.size() > 0) {
        }
    }

    @Override
    public int getItemCount() {
        // With no news items the count is zero even when banners exist, so the banner is never
        // shown alone. Example: 3 banners and 10 items give 10 + 1 = 11 rows.
        return items != null && items.size() > 0 ? items.size() + getBannerCount() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_vp, parent, false);
            holder = new ViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
            holder = new ViewHolder(view, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewsListAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // A fresh pager adapter is built on every bind of the banner row, so it takes its page
            // count from the banner list as it stands at that bind.
            NewsListBannerAdapter bannerAdapter = new NewsListBannerAdapter(context, banners);
            holder.bannerPager.setAdapter(bannerAdapter);
            holder.bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page changes show title, while the initial text set below uses the first
                    // banner's shortTitle.
                    holder.bannerTitle.setText(banners.get(position).title);
                    if (banners != null && banners.size() > 1) {
                        ViewUtil.selectBanner(holder.bannerPoints, position, banners.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // banners.get(0) always has an element here, because view type 1 is returned only for
            // a non-empty banner list.
            holder.bannerTitle.setText(banners.get(0).shortTitle);

            // Indicator dots are built, with the first one selected, only for two or more banners;
            // a single banner gets no dots.
            if (banners != null && banners.size() > 1) {
                ViewUtil.fillBanners(banners.size(), holder.bannerPoints, context);
                ViewUtil.selectBanner(holder.bannerPoints, 0, banners.size());
            }


        } else {
            // News rows are shifted by the banner row. Example: with banners, position 5 reads
            // items.get(4); without banners, it reads items.get(5).
            final NewsListItem item = items.get(position - getBannerCount());
            HttpApi.loadImageWithDefault(holder.coverImage, item.coverImgUrl, R.mipmap.img_newslist_default);
            holder.newsTitle.setText(item.title);
            holder.newsTags.setData(item.tagList);

            holder.fromWebsite.setText(item.origin);
            HttpApi.loadImageWithDefault(holder.coverImage, item.coverImgUrl, R.mipmap.img_newslist_default);
            holder.newsTime.setText(item.newsTimeDisplay);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time and counts the banner row, so
                        // the listener receives the adapter position, not the index into items.
                        itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                });
            }
            // Only isNew == 1 shows the marker and every other value hides it; hiding is needed
            // because holders are recycled.
            if (item.isNew == 1) {
                Util.setVisible(holder.newTag);
            } else {
                Util.setGone(holder.newTag);
            }
        }
    }

    public void setOnItemClickListener(InterfaceOnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public int getBannerCount() {
        return banners != null && banners.size() > 0 ? 1 : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 is the banner, used only at position 0 and only when banners exist; every other
        // position is type 2.
        return banners != null && banners.size() > 0 && position == 0
                ? 1 : 2;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the fields for the holder's view type are looked up and the others stay null, so
         * banner fields must not be touched on a news holder, and news fields must not be touched
         * on a banner holder.
         */
        ViewPager bannerPager;
        LinearLayout bannerPoints;
        TextView bannerTitle;
        ImageView coverImage;
        TextView newsTitle;
        RoadshowTagsLL newsTags;
        TextView fromWebsite;
        TextView newsTime;
        ImageView newTag;
        LinearLayout topTitleLayout;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                bannerPager = (ViewPager) itemView.findViewById(R.id.vpBanner);
                bannerTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                bannerPoints = (LinearLayout) itemView.findViewById(R.id.llPoints);
            } else {
                topTitleLayout = (LinearLayout) itemView.findViewById(R.id.llTopTitle);
                coverImage = (ImageView) itemView.findViewById(R.id.ivCover);
                newsTitle = (TextView) itemView.findViewById(R.id.tvNewsTitle);
                newsTags = (RoadshowTagsLL) itemView.findViewById(R.id.rtlNewsTags);
                fromWebsite = (TextView) itemView.findViewById(R.id.tvFromWebSite);
                newsTime = (TextView) itemView.findViewById(R.id.tvTime);
                newTag = (ImageView) itemView.findViewById(R.id.ivNewTag);
            }

        }
    }
}
