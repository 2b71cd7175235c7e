/*
 * Adds a plain RecyclerView with id recycler_view on top of the shared list base.
 */
package com.jalbetia.finance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.finance.R;

/*
 * 列表类型的界面基类
 */
public abstract class BaseListFragment extends BaFragment {

	protected RecyclerView recyclerView;

	@Override
	protected void initViews(View rootView) {
		// Must run first, because the base creates the layout manager that is attached below.
		super.initViews(rootView);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(layoutManager);
	}

}
