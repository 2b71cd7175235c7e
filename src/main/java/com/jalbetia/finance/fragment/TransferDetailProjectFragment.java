/*
 * Shows the project details of one transfer by placing a TransferDetailBaseListLL, built from the
 * TransferDetail in the arguments, inside a RelativeLayout. newInstance stores that object under
 * "TransferDetail". onCreateView keeps the container and calls setupContent, which reads the
 * object back, swaps in the new view and attaches UtilMethod's touch-dismiss listener to the
 * container.
 */
package com.jalbetia.finance.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.transfer.TransferDetail;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.TransferDetailBaseListLL;

public class TransferDetailProjectFragment extends Fragment {

    private RelativeLayout container;

    public static TransferDetailProjectFragment newInstance(TransferDetail transferDetail) {
        TransferDetailProjectFragment fragment = new TransferDetailProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TransferDetail", transferDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupContent(){
        TransferDetail transferDetail = (TransferDetail) getArguments().getSerializable("TransferDetail");
        // Clearing first means the container holds only the one view built here.
        container.removeAllViews();
        container.addView(new TransferDetailBaseListLL(getActivity(), transferDetail));
        UtilMethod utilMethod = new UtilMethod();
        utilMethod.setTouchDismissListener(container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_transferdetail_project, container, false);
        // The field has the same name as this method's container parameter, so this. is needed to
        // assign the field.
        this.container = (RelativeLayout) rootView.findViewById(R.id.rlTransferDetailProject);
        setupContent();
        return rootView;
    }
}
