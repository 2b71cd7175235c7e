/*
 * Fills a container with a single product-info view built from the product in the fragment's
 * arguments, stored under "productDetail", the same key AgencyProductDzListFragment.newInstance
 * writes.
 */
package com.jalbetia.finance.fragment.fundservice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.fundservice.ProductInfo;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.AgencyProductInfoLL;

public class AgencyProductInfoFragment extends Fragment {
    RelativeLayout container;

    /**
     * Clears the container first, so repeated calls replace the view instead of stacking a second
     * one. It then adds the new view and attaches a touch listener to the container.
     */
    public void renderProductInfo() {
        ProductInfo productInfo = (ProductInfo) getArguments().getSerializable("productDetail");
        container.removeAllViews();
        final AgencyProductInfoLL linearLayout = new AgencyProductInfoLL(getActivity(), productInfo);
        container.addView(linearLayout);
        new UtilMethod().setTouchDismissListener(container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_transferdetail_project, container, false);
        // this.container is required here because the container parameter shadows the field.
        this.container = (RelativeLayout) rootView.findViewById(R.id.rlTransferDetailProject);
        renderProductInfo();
        return rootView;
    }
}
