/*
 * Shows the company list for a deal detail inside a single container. newInstance stores the
 * DxzfDetail in the arguments under "dxzfDetail". onCreateView inflates the layout, keeps its
 * RelativeLayout and then calls showCompanyList, which reads those arguments and places one
 * DxzfDetailCompanyListLL in that container. The fragment therefore has to be created through
 * newInstance, and showCompanyList works only after onCreateView has assigned the container.
 */
package com.jalbetia.finance.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.DxzfDetailCompanyListLL;

public class DxzfDetailCompanyFragment extends Fragment {
    public static DxzfDetailCompanyFragment newInstance(DxzfDetail dxzfDetail) {
        DxzfDetailCompanyFragment fragment = new DxzfDetailCompanyFragment();
        Bundle args = new Bundle();
        args.putSerializable("dxzfDetail", dxzfDetail);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Clears the container before adding, so calling it again replaces the list instead of
     * stacking a second copy; it also sets up the listener for taps on empty space.
     */
    public void showCompanyList(){
        Bundle arguments = getArguments();
        DxzfDetail dxzfDetail = (DxzfDetail) arguments.getSerializable("dxzfDetail");

        container.removeAllViews();
        container.addView(new DxzfDetailCompanyListLL(getActivity(),dxzfDetail,getFragmentManager()));

        //添加点击空白部分监听
        UtilMethod utilMethod = new UtilMethod();
        utilMethod.setTouchDismissListener(container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_transferdetail_project, container, false);

        // The container parameter hides the field here, so this. is needed to store the layout
        // that showCompanyList fills.
        this.container = (RelativeLayout) rootView.findViewById(R.id.rlTransferDetailProject);
        showCompanyList();

        return rootView;
    }

    /**
     * Null until onCreateView assigns it.
     */
    RelativeLayout container;
}
