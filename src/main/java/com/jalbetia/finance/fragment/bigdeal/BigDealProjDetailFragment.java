/*
 * Shows a deal's project detail inside a RelativeLayout container. newInstance stores the detail
 * and a transfer status in the arguments. onCreateView inflates the layout, finds the container
 * and calls refreshContent, which reads the arguments, clears the container and attaches a
 * touch-dismiss listener to it.
 */
package com.jalbetia.finance.fragment.bigdeal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.bigdeal.BigDealDetail;
import com.jalbetia.finance.util.UtilMethod;

public class BigDealProjDetailFragment extends Fragment {
    
    RelativeLayout container;
   
    public static BigDealProjDetailFragment newInstance(BigDealDetail detail, int transfer_status) {
        BigDealProjDetailFragment fragment = new BigDealProjDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("detail", detail);
        args.putInt("type", transfer_status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after onCreateView has assigned container, and needs arguments set by newInstance;
     * with no arguments, args is null and the next line throws.
     */
    public void refreshContent(){
        Bundle args = getArguments();
        BigDealDetail detail = (BigDealDetail) args.getSerializable("detail");
        args.getInt("type", 1);
        container.removeAllViews();
        if (detail != null){
            if (detail.data != null){
            }
        }
        new UtilMethod().setTouchDismissListener(container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View rootView = inflater.inflate(R.layout.f_transferdetail_project, container, false);

        this.container = (RelativeLayout) rootView.findViewById(R.id.rlTransferDetailProject);
        refreshContent();
        return rootView;
    }
}
