/*
 * Ties the scale and elevation of the two cards involved in a pager scroll to how far the scroll
 * has gone, so the card being left shrinks and flattens while the card being approached grows and
 * rises. The constructor registers the instance as a page change listener on the given pager, and
 * the pager's onPageScrolled callbacks then drive the effect. The cards come from the CardAdapter
 * by position. setScaleEnabled switches scaling on or off for later scrolls and animates the
 * current card straight to its new resting scale. The page transformer callback does nothing.
 */
package com.jalbetia.finance.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.jalbetia.finance.listener.CardAdapter;
import com.jalbetia.finance.util.UtilLog;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private ViewPager viewPager;
    private CardAdapter cardAdapter;
    /**
     * Offset from the previous onPageScrolled call, compared with the new one to tell the scroll
     * direction.
     */
    private float lastOffset;
    private boolean scaleEnabled;

    /**
     * Registering here means the pager starts calling onPageScrolled as soon as the object exists,
     * before setScaleEnabled has been called, so scaling starts off.
     */
    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.cardAdapter = adapter;
    }

    /**
     * Only a real change animates, to scale 1 when turning off or 1.1 when turning on, matching
     * the resting scale onPageScrolled gives a fully selected card; setting the same value again
     * just stores it.
     */
    public void setScaleEnabled(boolean scaleEnabled) {
        if (this.scaleEnabled && !scaleEnabled) {
            UtilLog.logError("viewpager", "disable");
            // The card may not have been created yet, hence the null checks below.
            CardView currentCard = cardAdapter.getCardViewAt(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1);
                currentCard.animate().scaleX(1);
            }
        } else if (!this.scaleEnabled && scaleEnabled) {
            CardView currentCard = cardAdapter.getCardViewAt(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1.1f);
                currentCard.animate().scaleX(1.1f);
            }
        }
        this.scaleEnabled = scaleEnabled;
    }

    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        // The pager reports position as the left page of the pair on screen, so the left/right
        // pair is remapped here into a from-card and a to-card.
        float realOffset;
        int nextPosition;
        int currentPosition;
        float baseElevation = cardAdapter.getBaseElevation();
        // A decreasing offset means the pager is moving back towards position
        if (lastOffset > offset) {
            // realOffset is the progress towards nextPosition, from 0 to 1 in either direction.
            // For example, offset 0.3 while going back gives 0.7 of the way to position.
            currentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - offset;
        } else {
            nextPosition = position + 1;
            currentPosition = position;
            realOffset = offset;
        }
        UtilLog.logError("viewpager", "realCurrentPosition: " + currentPosition + ". \n");
        // On the last page position + 1 equals getCount(), so both cards are skipped.
        if (nextPosition <= cardAdapter.getCount() - 1 && currentPosition <= cardAdapter.getCount() - 1) {
            CardView currentCard = cardAdapter.getCardViewAt(currentPosition);
            UtilLog.logError("pagerAdapter", "transformer-->getCardView");
            if (currentCard != null) {
                if (scaleEnabled) {
                    currentCard.setScaleX((float) (1 + 0.1 * (1 - realOffset)));
                    currentCard.setScaleY((float) (1 + 0.1 * (1 - realOffset)));
                    UtilLog.logError("viewpager", "enable_currentCard");
                } else {
                    UtilLog.logError("viewpager", "disable_currentCard");
                }
                // Elevation is always updated even with scaling off, ranging from base (far) to
                // eight times base (fully selected).
                currentCard.setCardElevation((baseElevation + baseElevation * (7) * (1 - realOffset)));
            } else {
                UtilLog.logError("viewpager", "null");
            }


            CardView nextCard = cardAdapter.getCardViewAt(nextPosition);
            if (nextCard != null) {
                if (scaleEnabled) {
                    nextCard.setScaleX((float) (1 + 0.1 * (realOffset)));
                    nextCard.setScaleY((float) (1 + 0.1 * (realOffset)));
                    UtilLog.logError("viewpager", "enable_nextCard");
                } else {
                    UtilLog.logError("viewpager", "disable_nextCard");
                }
                nextCard.setCardElevation((baseElevation + baseElevation * (7) * (realOffset)));
            } else {
                UtilLog.logError("viewpager", "null");
            }

            // Stored only when both positions are in range, so the next call's direction test
            // compares against the last in-range offset.
            lastOffset = offset;
        }
    }

    @Override
    public void transformPage(View view, float v) {
    }


    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
