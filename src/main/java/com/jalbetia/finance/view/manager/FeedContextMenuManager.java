/*
 * Shows one tip view at a time over the window content, anchored above a given view, and animates
 * it in and out. show creates the tip only when none exists; it is added to the root content
 * container, then positioned and scaled in on its first pre-draw pass, once its size is known.
 * dismiss scales it out and removes it, and the detach callback clears menu, which is what lets
 * the next show create a tip. As a RecyclerView scroll listener it dismisses the tip on any
 * scroll. One shared instance holds menu and the showing and dismissing flags for all callers.
 */
package com.jalbetia.finance.view.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;

public class FeedContextMenuManager extends RecyclerView.OnScrollListener
        implements View.OnAttachStateChangeListener {
    private static FeedContextMenuManager instance;
    public FeedContextMenu menu;
    private boolean showing;
    private boolean dismissing;


    private FeedContextMenuManager() {

    }

    public static FeedContextMenuManager getInstance() {
        if (instance == null) {
            instance = new FeedContextMenuManager();
        }
        return instance;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Runs when removeFromParent detaches the tip at the end of animateOut, or when the window
        // goes away; clearing menu here reopens show.
        menu = null;
    }


    private void positionMenu(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] parentLocation = new int[2];
        ((View) menu.getParent()).getLocationOnScreen(parentLocation);
        int margin = Util.dp2px(16);

        menu.setTranslationX(location[0] - parentLocation[0]);
        // Translations are offsets within the parent, so both screen positions are subtracted; the
        // left edges line up and the tip's bottom sits 16dp above the anchor's top. Example:
        // anchor top 500, parent top 80, tip height 200, margin 48 gives 500 - 80 - 200 - 48 =
        // 172.
        menu.setTranslationY(location[1] - parentLocation[1] - menu.getHeight() - margin);
    }


    private void createAndShow(final View view, String title, String content) {
        // showing stays true until the entry animation ends, so repeated calls during it are
        // ignored.
        if (!showing) {
            showing = true;
            menu = new FeedContextMenu(view.getContext());
            menu.addOnAttachStateChangeListener(this);
            menu.setTitleAndContent(title, content);
            ((ViewGroup) view.getRootView().findViewById(android.R.id.content)).addView(menu);
            menu.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so it runs once; returning false skips this frame, so the tip
                    // is not drawn unpositioned and full size before animateIn sets its scale to
                    // 0.
                    menu.getViewTreeObserver().removeOnPreDrawListener(this);
                    positionMenu(view);
                    animateIn();
                    return false;
                }
            });
        }


    }

    private void animateIn() {
        // A pivot at the bottom centre makes the tip grow out of the point just above the anchor.
        menu.setPivotX(menu.getWidth() / 2);
        menu.setPivotY(menu.getHeight());
        menu.setScaleX(0f);
        menu.setScaleY(0f);
        menu.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(150)
                .setInterpolator(new OvershootInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showing = false;
                    }
                });
    }

    private void animateOut() {
        UtilLog.logError("dismiss", "xiaoshile");
        if (menu != null) {
            menu.setPivotX(menu.getWidth() / 2);
            menu.setPivotY(menu.getHeight());
            menu.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(150)
                    .setInterpolator(new AccelerateInterpolator())
                    .setStartDelay(100)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // menu may already be null if a detach happened during the animation.
                            if (menu != null)
                                menu.removeFromParent();
                            dismissing = false;
                        }
                    });
        }


    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        UtilLog.logError("onScrolled", "scrolled!!!!!");
        if (menu != null) {
            dismiss();
            // dismiss ignores repeat calls while dismissing; shifting by -dy keeps the tip moving
            // with the content while it shrinks.
            menu.setTranslationY(menu.getTranslationY() - dy);
        }

    }

    public void show(View view, String title, String content) {
        if (menu == null)
            createAndShow(view, title, content);
    }

    public void dismiss() {
        if (!dismissing) {
            dismissing = true;
            animateOut();
        }
    }
}
