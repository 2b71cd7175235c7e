/*
 * Supplies ViewPager pages built from a list of ad entries: each page is an ImageView that loads
 * the entry's cover image and, on click, reports a statistics event and opens the entry's link. In
 * loop mode getCount reports 100 pages, and createItemView and getRealPosition map a page position
 * onto an entry by taking it modulo the entry count, so page 57 with 5 entries shows entry 2. The
 * cached count is set in the constructor and refreshed by notifyDataSetChanged. setClickSource
 * chooses which event later clicks report.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.homeindex.AdListEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;
import java.util.List;

public class AdListPagerAdapter extends PagerAdapter {

    private ArrayList<AdListEntity> entities;
    private Context context;
    /**
     * Entry count cached from the list; it is the divisor for loop-mode positions, so it has to
     * match the list size before the pager asks for pages.
     */
    private int count;
    private boolean loop = false;
    /**
     * Selects which statistics event a click reports (1, 2 or 3).
     */
    int clickSource;

    public AdListPagerAdapter(Context context, List<AdListEntity> data) {
        this.context = context;
        // The list is cast, so callers must pass an ArrayList or null; any other List type throws
        // ClassCastException here.
        this.entities = (ArrayList<AdListEntity>) data;
        if (data != null) {
            count = data.size();
        } else {
            count = 0;
        }
    }

    public AdListPagerAdapter(Context context, List<AdListEntity> data, boolean loop) {
        this(context, data);
        this.loop = loop;
    }

    private View createItemView(final int position) {
        ImageView view = null;
        // With no entries no view is built and null is returned, so instantiateItem adds nothing
        // to the container.
        if (count > 0) {
            int index = position;
            if (loop) {
                index = position % count;
            }
            final AdListEntity entity = entities.get(index);
            view = new ImageView(context);
            // Prefers coverImgUrlNew and falls back to coverImgUrl when the new URL is empty; both
            // use the same placeholder image.
            if (!UtilString.isEmpty(entity.coverImgUrlNew)) {
                HttpApi.loadImageWithDefault(view, entity.coverImgUrlNew, R.mipmap.img_home_viewpager);
            } else {
                HttpApi.loadImageWithDefault(view, entity.coverImgUrl, R.mipmap.img_home_viewpager);
            }
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Captures the wrapped entry index, not the page position, so a click on page 57 in a
            // five-entry loop reads entry 2.
            final int clickIndex = index;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickSource is read when the click happens, so setClickSource still affects
                    // pages that already exist; any value other than 1, 2 or 3 reports no event.
                    switch (clickSource) {
                        case 1:
                            MobEvent.trackEventById(372);
                            break;
                        case 2:
                            MobEvent.trackEventById(389);
                            break;
                        case 3:
                            MobEvent.trackEventById(400);
                            break;
                        default:
                            break;
                    }
                    // the entry is looked up again at click time
                    AdListEntity clicked = entities.get(clickIndex);
                    if (clicked != null) {
                        if (!UtilString.isEmpty(clicked.link)) {
                            // The context is cast to BaseActivity to get its fragment manager, so
                            // the adapter must be created with such an activity as its context.
                            IntentUtil.openUrl(context, clicked.link, clicked.title, ((BaseActivity) context).getSupportFragmentManager());
                        }
                    }
                }
            });
        }

        return view;
    }

    public void setClickSource(int clickSource) {
        this.clickSource = clickSource;
    }

    public int getRealPosition(int position) {
        int realPosition = position;
        if (loop) {
            // Uses the same wrap as createItemView, e.g. position 12 with 5 entries gives index 2.
            realPosition = position % count;
        }
        return realPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int count = 0;
        if (entities != null && entities.size() > 0) {
            if (loop) {
                // The page count is fixed, whatever the entry count; with 5 entries each entry
                // repeats 20 times.
                count = 100;
            } else {
                count = this.count;
            }
        }

        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = createItemView(position);
        if (view != null) {
            container.addView(view);
        }

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison matches
        // a page to its view.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // A null list leaves the stored count unchanged. The count is updated first, because the
        // pager reads getCount during super.notifyDataSetChanged.
        if (entities != null) {
            count = entities.size();
        }
        super.notifyDataSetChanged();
    }
}
