/*
 * Shows one AgencyDetail, read from the fragment arguments under "agencyDetail", by placing an
 * AgencyCompanyDetailLL inside the RelativeLayout of the inflated layout. onCreateView inflates
 * the layout and finds the container before calling showAgencyDetail, which relies on that
 * container already being set.
 */
package com.jalbetia.finance.fragment.fundservice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.fundservice.AgencyDetail;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.AgencyCompanyDetailLL;

/**
 * 机构公司详情里面的Fragment
 */
public class AgencyCompanyFragment extends Fragment {
    /**
     * Set in onCreateView and null before it runs, so showAgencyDetail must not be called earlier.
     */
    RelativeLayout container;

    public void showAgencyDetail() {
        AgencyDetail agencyDetail = (AgencyDetail) getArguments().getSerializable("agencyDetail");

        // Clearing first means a repeat call replaces the detail view rather than stacking a
        // second one.
        container.removeAllViews();
        container.addView(new AgencyCompanyDetailLL(getActivity(), agencyDetail));
        new UtilMethod().setTouchDismissListener(container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transferdetail_project, container, false);
        this.container = (RelativeLayout) view.findViewById(R.id.rlTransferDetailProject);
        showAgencyDetail();
        return view;
    }
}
