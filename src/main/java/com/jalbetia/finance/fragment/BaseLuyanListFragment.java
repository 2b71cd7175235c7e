/*
 * Binds a swipe-menu RecyclerView with id srvLuyanList and gives it the base class's vertical
 * layout manager.
 */
package com.jalbetia.finance.fragment;

import android.view.View;

import com.jalbetia.finance.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/*
 * 路演列表 Fragment 基类
 */
public abstract class BaseLuyanListFragment extends BaFragment {

	protected SwipeMenuRecyclerView swipeRecyclerView;

	@Override
	protected void initViews(View rootView) {
		// Called first so that layoutManager exists before it is attached.
		super.initViews(rootView);
		swipeRecyclerView = (SwipeMenuRecyclerView) rootView.findViewById(R.id.srvLuyanList);
		swipeRecyclerView.setLayoutManager(layoutManager);
	}

}
