package com.jalbetia.finance.activity.dxzf;

import com.jalbetia.finance.fragment.DxzfNeedPeiziAgencyFragment;

/**
 * Fills the institution form after loading. The argument 2 matches ownerType 2, and requirement
 * may be null here.
 */
class DxzfNeedPeiziActivity$3 implements DxzfNeedPeiziAgencyFragment.OnFragmentLoadFinishListener {
   final DxzfNeedPeiziActivity activity;

   DxzfNeedPeiziActivity$3(DxzfNeedPeiziActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadFinished() {
      this.activity.institutionFragment.fillRequirement(this.activity.requirement, 2);
   }
}
