/*
 * Supplies the banner pages for the news list's ViewPager, creating one ImageView per banner and
 * loading its image through HttpApi. Tapping a page records two analytics events through MobEvent
 * and opens StoreHomeActivity with the banner's URL and title as extras. count is a cached banner
 * size used by createBannerView and refreshed only in notifyDataSetChanged, while getCount reads
 * the list directly.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.store.StoreHomeActivity;
import com.jalbetia.finance.model.ListBanner;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;
import java.util.List;

public class NewsListBannerAdapter extends PagerAdapter {

    private ArrayList<ListBanner> banners;
    private Context context;
    private int count;

    public NewsListBannerAdapter(Context context, List<ListBanner> banners) {
        this.context = context;
        // The cast requires the caller to pass an ArrayList or null; any other List implementation
        // throws ClassCastException here.
        this.banners = (ArrayList<ListBanner>) banners;
        if (banners != null) {
            count = banners.size();
        } else {
            count = 0;
        }
    }

    private View createBannerView(final int position) {
        if (count > 0) {
            // The modulo maps a page position onto the banner list. With getCount equal to the
            // list size, position 2 of 3 gives index 2.
            final int index = position % count;
            final ListBanner item = banners.get(index);
            ImageView ivBanner = new ImageView(context);
            if (!UtilString.isEmpty(item.bannerImage)) {
                HttpApi.loadImageWithDefault(ivBanner, item.bannerImage, R.mipmap.img_home_viewpager);
            } else {
                HttpApi.loadImageWithDefault(ivBanner, item.bannerImage, R.mipmap.img_home_viewpager);
            }
            ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobEvent.trackEventWithValue(null,item.title,162);
                    MobEvent.trackEventById(193);
                    //根据返回的位置，去执行相应的跳转事件
                    ListBanner banner = banners.get(index);
                    Intent intent = new Intent(context, StoreHomeActivity.class);
                    intent.putExtra("URL", banner.url);
                    intent.putExtra("title", banner.title);
                    context.startActivity(intent);
                }
            });
            return ivBanner;
        } else {
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners != null && banners.size() > 0 ? banners.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createBannerView(position);
        // createBannerView returns null when count is zero, and in that case nothing is added to
        // the container.
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison matches because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Resynchronizes the cached count with the list after notifying. A null list leaves the
        // previous count unchanged.
        if (banners != null) {
            count = banners.size();
        }
    }
}
