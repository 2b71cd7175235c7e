/*
 * Builds the equity-structure section of a directed share issue detail. bindDetail reads the
 * DxzfDetail stored in the arguments, extracts its id and listed-company code and name, and places
 * a DxzfDetailBaseListLL built from the stock tab data into the root layout, with a notice text as
 * its last child. onCreateView must find rootLayout before calling bindDetail, which uses it.
 */
package com.jalbetia.finance.fragment.dxzf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.dxzf.DxzfEntity;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.DxzfDetailBaseListLL;

/*
定向增发的股权架构Fragment,
里面包含股权结构模块DxzfDetailBaseListLL
 */
public class DxzfStockFragment extends Fragment {

    RelativeLayout rootLayout;
    ScrollView scrollView;

    public DxzfStockFragment() {
    }

    /**
     * The detail travels as a Serializable argument, so it is available again when the framework
     * re-creates the fragment.
     */
    public static DxzfStockFragment newInstance(DxzfDetail dxzfDetail) {
        DxzfStockFragment fragment = new DxzfStockFragment();
        Bundle args = new Bundle();
        args.putSerializable("dxzfDetail", dxzfDetail);
        fragment.setArguments(args);
        return fragment;
    }

    public void bindDetail() {
        DxzfDetail dxzfDetail = (DxzfDetail) getArguments().getSerializable("dxzfDetail");
        // Defaults used when the detail or its entity is absent: id 0 and null code and name.
        int dxzfId = 0;
        String listcoCode = null;
        String listcoName = null;
        if (dxzfDetail != null && dxzfDetail.data != null && dxzfDetail.data.dxzf != null) {
            //项目基本信息
            DxzfEntity dxzfEntity = dxzfDetail.data.dxzf;
            dxzfId = dxzfEntity.id;
            listcoCode = dxzfEntity.listcoCode;
            listcoName = dxzfEntity.listcoName;
        }
        // Clears earlier content so that calling bindDetail again replaces the module instead of
        // stacking a second one.
        rootLayout.removeAllViews();

        //股权结构模块
        DxzfDetailBaseListLL baseListLL = new DxzfDetailBaseListLL(getActivity(), dxzfId,
                dxzfDetail.data.stockTab,
                getActivity().getSupportFragmentManager(),listcoName,listcoCode);
        // The notice is added to the module before the module itself is attached to the root
        // layout.
        baseListLL.addView(ViewUtil.createNoticeText(getActivity()));
        rootLayout.addView(baseListLL);
        new UtilMethod().setTouchDismissListener(rootLayout);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transferdetail_project, container, false);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rlTransferDetailProject);
        scrollView = (ScrollView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        bindDetail();
        return view;
    }

}
