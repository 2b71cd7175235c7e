/*
 * Shows the company section of a transfer detail. newInstance stores the TransferDetail in the
 * fragment arguments. onCreateView inflates the layout and finds the container, and setupContent
 * reads the detail back and fills the container with a company list view built from it.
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
import com.jalbetia.finance.view.TransferDetailCompanyListLL;

public class TransferDetailCompanyFragment extends Fragment{

	private View rootView;
	private RelativeLayout container;
	private TransferDetail detail;

	public static TransferDetailCompanyFragment newInstance(TransferDetail data) {
	    TransferDetailCompanyFragment fragment = new TransferDetailCompanyFragment();
	    Bundle args = new Bundle();
	    args.putSerializable("TransferDetail", data);
	    fragment.setArguments(args);
	    return fragment;
	}

	private void setupContent() {
		detail = (TransferDetail)getArguments().getSerializable("TransferDetail");
		
		// Clears the container first so that only one company view is present.
		container.removeAllViews();
		container.addView(new TransferDetailCompanyListLL(getActivity(), detail));
		// Adds the touch-dismiss behaviour to the container after the view is in place.
		new UtilMethod().setTouchDismissListener(container);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.f_transferdetail_company, container,
				false);
		this.container = (RelativeLayout) rootView
				.findViewById(R.id.rlTransferDetailCompany);

		setupContent();

		return rootView;
	}

}
