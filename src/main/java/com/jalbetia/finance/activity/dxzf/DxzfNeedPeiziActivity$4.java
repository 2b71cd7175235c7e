package com.jalbetia.finance.activity.dxzf;

import com.jalbetia.finance.model.fundservice.FundSource;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.util.Map;

/**
 * Dismisses the loading dialog before checking data, so an empty response still closes it.
 */
class DxzfNeedPeiziActivity$4 extends MySuccessListener {
   final DxzfNeedPeiziActivity activity;

   DxzfNeedPeiziActivity$4(DxzfNeedPeiziActivity activity, Map params, Class responseClass) {
      super(params, responseClass);
      this.activity = activity;
   }

   public void onFundSourceLoaded(FundSource fundSource) {
      Util.postDialogUpdate();
      if(fundSource.data != null) {
         // Options are set before fillFundSource, so saved values can be selected among them; this
         // filling happens only for modify and repost.
         if(this.activity.individualFragment != null) {
            this.activity.individualFragment.setFundSource(fundSource);
            // modify || repost
            if(!UtilString.isEmpty(this.activity.repostType) && (this.activity.repostType.equals("modify") || this.activity.repostType.equals("repost"))) {
               this.activity.individualFragment.fillFundSource(this.activity.requirement);
            }
         }

         if(this.activity.institutionFragment != null) {
            this.activity.institutionFragment.setFundSource(fundSource);
            // modify || repost
            if(!UtilString.isEmpty(this.activity.repostType) && (this.activity.repostType.equals("modify") || this.activity.repostType.equals("repost"))) {
               this.activity.institutionFragment.fillFundSource(this.activity.requirement);
            }
         }
      }

   }

   @Override
   public void handleResult(Object response) {
      this.onFundSourceLoaded((FundSource)response);
   }
}
