package com.jalbetia.finance.activity.dxzf;

import com.jalbetia.finance.model.fundservice.FundBrokerage;
import com.jalbetia.finance.net.MySuccessListener;

import java.util.Map;

class DxzfNeedPeiziActivity$6 extends MySuccessListener {
   final DxzfNeedPeiziActivity activity;

   DxzfNeedPeiziActivity$6(DxzfNeedPeiziActivity activity, Map params, Class responseClass) {
      super(params, responseClass);
      this.activity = activity;
   }

   /**
    * No loading dialog is open for this request. A null data field leaves both fragments without
    * brokerage values.
    */
   public void onBrokerageLoaded(FundBrokerage fundBrokerage) {
      if(fundBrokerage.data != null) {
         if(this.activity.individualFragment != null) {
            this.activity.individualFragment.setFundBrokerage(fundBrokerage);
         }

         if(this.activity.institutionFragment != null) {
            this.activity.institutionFragment.setFundBrokerage(fundBrokerage);
         }
      }

   }

   @Override
   public void handleResult(Object response) {
      this.onBrokerageLoaded((FundBrokerage)response);
   }
}
