package com.jalbetia.finance.activity.dxzf;

import com.jalbetia.finance.fragment.DxzfNeedPeiziAgencyFragment;

/**
 * Fills the individual form only after its own loading finishes. The argument 1 matches ownerType
 * 1.
 */
class DxzfNeedPeiziActivity$2 implements DxzfNeedPeiziAgencyFragment.OnFragmentLoadFinishListener
{
   final DxzfNeedPeiziActivity activity;

   DxzfNeedPeiziActivity$2(DxzfNeedPeiziActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadFinished() {
      this.activity.individualFragment.fillRequirement(this.activity.requirement, 1);
   }
}
