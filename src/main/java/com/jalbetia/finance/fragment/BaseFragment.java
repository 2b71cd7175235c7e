/*
 * Reports page visits to Umeng analytics under the simple class name, starting in onResume and
 * ending in onPause so each visit is one span.
 */
package com.jalbetia.finance.fragment;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

	protected String pageName = getClass().getSimpleName();

	@Override
	public void onPause() {
		MobclickAgent.onPageEnd(pageName);
		super.onPause();
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart(pageName);
		super.onResume();
	}

}
