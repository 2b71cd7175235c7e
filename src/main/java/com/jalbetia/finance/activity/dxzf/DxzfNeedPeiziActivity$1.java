package com.jalbetia.finance.activity.dxzf;

import android.support.v4.view.ViewPager;

import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.UtilString;

/**
 * Tracks the pager state that onClick reads, so commits can be ignored while a swipe is in
 * progress.
 */
class DxzfNeedPeiziActivity$1 implements ViewPager.OnPageChangeListener {
   final DxzfNeedPeiziActivity activity;

   DxzfNeedPeiziActivity$1(DxzfNeedPeiziActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      this.activity.scrollState = state;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   /**
    * The analytics event names depend on whether the page was opened from "dxzfDetail"; any other
    * value, including null, uses the wypz events.
    */
   @Override
   public void onPageSelected(int position) {
      this.activity.selectedPage = position;
      if(this.activity.selectedPage == 0) {
         if(UtilString.isEqual(this.activity.from, "dxzfDetail")) {
            MobEvent.trackUmengEvent(this.activity, "cypztd_institution_click");
         } else {
            MobEvent.trackUmengEvent(this.activity, "wypz_institution_click");
         }
      } else if(this.activity.selectedPage == 1) {
         if(UtilString.isEqual(this.activity.from, "dxzfDetail")) {
            MobEvent.trackUmengEvent(this.activity, "cypztd_individual_click");
         } else {
            MobEvent.trackUmengEvent(this.activity, "wypz_individual_click");
         }
      }

   }
}
