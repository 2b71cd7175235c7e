/*
 * Shows a swipeable pager of zoomable images loaded from URLs passed in the intent, opening at a
 * given position. onCreate reads a string array from a nested bundle extra and installs
 * AlbumPagerAdapter. The adapter creates one image view per page when the pager asks for it and
 * removes it when the pager lets it go.
 */
package com.jalbetia.finance.activity.tool;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.view.LazyZoomImageView;
import com.jalbetia.finance.view.RoadshowViewPager;

public class PicBrowserActivity extends BaseActivity {
    private String[] picUrls;
    private AlbumPagerAdapter adapter;
    RoadshowViewPager viewPager;

    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_picbrowser, LAYOUT_TYPE_NORMAL);
        setFlingFinishEnabled(false);
        viewPager= (RoadshowViewPager) findViewById(R.id.rvpPicBrowser);
        // The "picUrls" bundle extra must be present. If the array inside it is null or empty, no
        // adapter is set and the pager stays blank.
        picUrls = getIntent().getBundleExtra("picUrls").getStringArray("picUrls");
        currentPosition = getIntent().getIntExtra("position", 0);
        // 1. 设置图片适配
        if (picUrls != null && picUrls.length > 0) {
            adapter = new AlbumPagerAdapter(mContext, picUrls);
            viewPager.setAdapter(adapter);
            // Position defaults to 0, and ViewPager clamps an out-of-range index to the first or
            // last page.
            viewPager.setCurrentItem(currentPosition);
        }
    }

    private class AlbumPagerAdapter extends PagerAdapter {
        private Context context;
        private String[] urls;

        public AlbumPagerAdapter(Context context, String[] pics) {
            this.context = context;
            if (pics != null) {
                urls = pics;
            } else {
                urls = null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null array yields zero pages.
            return urls != null ? urls.length : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LazyZoomImageView pic;
            pic = new LazyZoomImageView(context);
            pic.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page starts loading its image only when the pager instantiates it.
            HttpApi.loadImageWithDefault(pic, urls[position], 0);
            container.addView(pic);
            return pic;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so identity comparison
            // is enough.
            return view == object;
        }
    }
}
