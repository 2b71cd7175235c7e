/*
 * Shows a paged list of requirements whose moneyType equals the type argument, which onCreateView
 * reads from the arguments. loadData builds the request parameters and, only for a logged-in user,
 * either parses the cached JSON string returned by HttpApi.requestWithCache or calls
 * requestWithoutCache. Successful results go through onDataLoaded, which merges each page into
 * requirementEntities, the same list the adapter draws. The scroll listener asks for the next page
 * when scrolling stops on the last row. A tap records openedIndex and opens a screen chosen by
 * status, and broadcasts either patch that recorded row or reload page 1.
 */
package com.jalbetia.finance.fragment.fundservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DxzfPeiziNewActivity;
import com.jalbetia.finance.activity.fundservice.PzRequirementDetailActivity;
import com.jalbetia.finance.activity.fundservice.RequirementCorProgressingActivity;
import com.jalbetia.finance.activity.fundservice.RequirementOrderReceivedProjListActivity;
import com.jalbetia.finance.activity.fundservice.RequirementWaitDetailActivity;
import com.jalbetia.finance.adapter.DzpzRequirementListAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.BaseListFragment;
import com.jalbetia.finance.model.fundservice.DzpzRequirementEntity;
import com.jalbetia.finance.model.fundservice.DzpzRequirementList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 定增配资 结构化融资需求列表
 */
public class DzpzRequirementListFragment extends BaseListFragment implements View.OnClickListener
{

	/**
	 * Built in initIntentData around requirementEntities itself, so refreshContent only has to
	 * notify it.
	 */
	private DzpzRequirementListAdapter adapter;
	/**
	 * Rows shown on screen: page 1 replaces the contents and later pages append. It must stay an
	 * ArrayList because initIntentData casts it.
	 */
	protected List<DzpzRequirementEntity> requirementEntities = new ArrayList<DzpzRequirementEntity>();
	/**
	 * Last parsed response, from the cache or the network; onDataLoaded reads its data block.
	 */
	protected DzpzRequirementList requirementList;
	/**
	 * Sent as moneyType with every request. On a tap it picks event id 240 when it is 1 and 242
	 * otherwise.
	 */
	int type;
	/**
	 * Position of the last tapped row; the statechanged broadcast writes the new status into this
	 * row.
	 */
	private int openedIndex;

	/**
	 * Puts type into the fragment arguments so that onCreateView can read it back, including when
	 * the framework re-creates the fragment.
	 */
	public static DzpzRequirementListFragment newInstance(int type)
	{
		DzpzRequirementListFragment fragment = new DzpzRequirementListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}


	/**
	 * 打开需求详情
	 */
	private void openRequirementDetail(int position)
	{
		// Invalid requirements always open PzRequirementDetailActivity, whatever their status.
		// Valid ones are routed by status string, and a status not listed below opens nothing. The
		// title is name when requirementType is "3" and listcoName otherwise.
		DzpzRequirementEntity entity = requirementEntities.get(position);
		if (!entity.isRequirementInvalid)
		{
			// Statuses 100, 120 and 150 all open PzRequirementDetailActivity with id, status and
			// title.
			if (entity.status.equals("100"))
			{
				Intent intent = new Intent(context, PzRequirementDetailActivity.class);
				intent.putExtra("id", String.valueOf(entity.id));
				intent.putExtra("status", entity.status);
				intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else if (entity.status.equals("120"))
			{
				Intent intent = new Intent(context, PzRequirementDetailActivity.class);
				intent.putExtra("id", String.valueOf(entity.id));
				intent.putExtra("status", entity.status);
				intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else if (entity.status.equals("150"))
			{
				Intent intent = new Intent(context, PzRequirementDetailActivity.class);
				intent.putExtra("id", String.valueOf(requirementEntities.get(position).id));
				intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
				intent.putExtra("status", entity.status);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else if (entity.status.equals("200"))
			{
				// Status 200 opens RequirementWaitDetailActivity with id and title only.
				Intent intent = new Intent(context, RequirementWaitDetailActivity.class);
				intent.putExtra("id", String.valueOf(requirementEntities.get(position).id));
				intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else if (entity.status.equals("1100"))
			{
				// Status 1100 opens the received-orders project list with id and title only.
				Intent intent = new Intent(context, RequirementOrderReceivedProjListActivity.class);
				intent.putExtra("id", String.valueOf(requirementEntities.get(position).id));
				intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
				getActivity().startActivity(intent);
			}
			else if (entity.status.equals("1300"))
			{
				// Statuses 1300, 1400, 1500, 1700 and 1220 open RequirementCorProgressingActivity
				// with id, title and status. Status 1600 opens the same screen with id and status
				// but no title.
				Intent intent = new Intent(context, RequirementCorProgressingActivity.class);
				intent.putExtra("id", String.valueOf(requirementEntities.get(position).id));
				intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
				intent.putExtra("status", entity.status);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else if (entity.status.equals("1400"))
			{
				Intent intent = new Intent(context, RequirementCorProgressingActivity.class);
				intent.putExtra("id", String.valueOf(requirementEntities.get(position).id));
				intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
				intent.putExtra("status", entity.status);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else if (entity.status.equals("1500"))
			{
				Intent intent = new Intent(context, RequirementCorProgressingActivity.class);
				intent.putExtra("id", String.valueOf(requirementEntities.get(position).id));
				intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
				intent.putExtra("status", entity.status);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else if (entity.status.equals("1600")) {
				Intent intent = new Intent(context,RequirementCorProgressingActivity.class);
				intent.putExtra("id", String.valueOf(entity.id));
				intent.putExtra("status", entity.status);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else if (entity.status.equals("1700")) {
				Intent intent = new Intent(context,RequirementCorProgressingActivity.class);
				intent.putExtra("id", String.valueOf(requirementEntities.get(position).id));
				intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
				intent.putExtra("status", entity.status);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else if (entity.status.equals("1220")) {
				Intent intent = new Intent(context,RequirementCorProgressingActivity.class);
				intent.putExtra("id", String.valueOf(requirementEntities.get(position).id));
				intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
				intent.putExtra("status", entity.status);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}

		}
		else
		{
			Intent intent = new Intent(context, PzRequirementDetailActivity.class);
			intent.putExtra("id", String.valueOf(entity.id));
			intent.putExtra("status", entity.status);
			intent.putExtra("title", entity.requirementType.equals("3")?entity.name:entity.listcoName);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	@Override
	protected void loadData(int pageNo, boolean isManualRefresh)
	{
		// The refresh spinner only shows for page 1; later pages load quietly at the end of the
		// list.
		if(pageNo==1){
			refreshLayout.setRefreshing(true);
		}
		// While true, the scroll listener won't ask for another page. The success or error
		// listener sets it back to false.
		loading=true;
		Map<String,String> map =new TreeMap<>();
		map.put("pageNo", pageNo + "");
		map.put("pageSize", UtilVars.pageSize + "");
		map.put(HttpApi.commandKey, "fundRequirementList.cmd");
		map.put("moneyType",String.valueOf(type));
		MySuccessListener listener = new MySuccessListener(
				map,DzpzRequirementList.class, pageNo==1)
		{
			public void handleRequirementList(DzpzRequirementList list)
			{
				loading=false;
				refreshLayout.setRefreshing(false);
				requirementList = list;
				// A result of 1 means success. Any other value shows the server message as a toast
				// and leaves the rows as they were.
				if (requirementList.result == 1)
					onDataLoaded();
				else
					Util.showToast(context, list.message);
			}

			@Override
			public void handleResult(Object response)
			{
				handleRequirementList((DzpzRequirementList) response);
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError volleyError)
			{
				refreshLayout.setRefreshing(false);
				loading=false;
				// With no network and no rows, the no-net layout replaces the no-data layout and
				// becomes tappable to retry. Otherwise a toast appears, but only while the no-net
				// layout is GONE.
				if (volleyError != null)
				{
					volleyError.printStackTrace();
					if (!Util.isNetConn(context) && requirementEntities.size() == 0)
					{
						noNetLayout.setVisibility(View.VISIBLE);
						Util.setGone(noDataLayout);
						noNetLayout.setOnClickListener(DzpzRequirementListFragment.this);
					}
					else if (noNetLayout.getVisibility() == View.GONE)
					{
						Util.showToast(context, "网络异常，请稍后再试!");
					}
				}
			}
		};
		// Requests are made only for a logged-in user.
		if(RoadShowApp.getInstance().isLoggedIn()){
			if(!isManualRefresh)
			{
				// Non-manual loads show the cached response at once if it parses to a non-null
				// object; the listener and error listener are still handed to the request.
				String cache=HttpApi.requestWithCache(map,listener,errorListener);
				requirementList = new Gson().fromJson(cache, DzpzRequirementList.class);
				if(requirementList!=null)
					onDataLoaded();
			}
			else
				HttpApi.requestWithoutCache(map,listener,errorListener);
		}
	}

	@Override
	protected void initListeners()
	{
		Util.setOnClickListeners(this, buttonGo);
		adapter.setOnItemClickListener(new InterfaceOnItemClickListener()
		{
			@Override
			public void onItemClick(View v, int position)
			{
				MobEvent.trackUmengEvent(context,"my_requirement_dzpz_single_item_click");
				// Recorded so that a later statechanged broadcast updates this row.
				openedIndex = position;
				openRequirementDetail(position);
				MobEvent.trackEventById(type==1?240:242);
			}

			@Override
			public void onItemLongClick(View v, int pos)
			{
			}
		});

		RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState)
			{
				super.onScrollStateChanged(recyclerView, newState);
				// load the next page once scrolling stops at the last item
				if (newState == RecyclerView.SCROLL_STATE_IDLE && pageIndex + 1 == adapter.getItemCount())
				{
					// pageOffset holds nextPageNo from the last response, and -1 means there are
					// no more pages. For example, after page 1 returns nextPageNo 2, stopping on
					// the last row calls loadData(2, false) unless a load is still running.
					if (pageOffset != -1)
					{
						if (pageOffset > 0&&!loading)
							loadData(pageOffset, false);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				// For example, with 20 rows and the last visible position 19, pageIndex + 1 equals
				// 20, which matches the item count, so the next idle state triggers a load.
				pageIndex = layoutManager.findLastVisibleItemPosition();
			}
		};
		recyclerView.addOnScrollListener(onScrollListener);
	}

	@Override
	protected void initIntentData()
	{
		// The adapter holds this same list instance, so later changes to requirementEntities only
		// show after adapter.notifyDataSetChanged(). The cast needs requirementEntities to stay an
		// ArrayList.
		adapter = new DzpzRequirementListAdapter(context, (ArrayList<DzpzRequirementEntity>) requirementEntities);
		recyclerView.setAdapter(adapter);
	}


	@Override
	protected void initReceiver()
	{
		receiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				String action = intent.getAction();
				if ("com.jalbetia.finance.intent.requirement.statechanged".equals(action))
				{
					// The broadcast is ignored while the list is empty or before the adapter
					// exists.
					if (requirementEntities != null && requirementEntities.size() > 0 && adapter != null)
					{
						String newState = intent.getStringExtra("status");
						String descStr = intent.getStringExtra("statusDescription");
						// openedIndex is the row last opened from this list (set on click), so a
						// state broadcast updates that row. It relies on the list not having been
						// reordered or reloaded since the click.
						requirementEntities.get(openedIndex).status = newState;
						requirementEntities.get(openedIndex).statusDescription = descStr;
						adapter.notifyDataSetChanged();
					}
				}

				if ("com.jalbetia.finance.intent.requirement.staterefresh".equals(action))
				{
					// Reloads page 1 through the cache path. onDataLoaded then clears the rows if
					// the response reports currentPageNo 1.
					loadData(1, false);
				}
			}
		};

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalbetia.finance.intent.requirement.statechanged");
		intentFilter.addAction("com.jalbetia.finance.intent.requirement.staterefresh");
		// The receiver is registered on the host activity, and only while one is attached.
		if (getActivity()!=null)
			getActivity().registerReceiver(receiver, intentFilter);
	}

	//为空时显示的提示内容
	@Override
	public void initAdapter(){
		noDataImage.setImageResource(R.mipmap.img_publish_nodata); //需要无数据时的图片
		noDataText.setText("还没发过结构化融资需求");
		noDataTipFirstLine.setText("看好定增项目，资金不够，怎么办～告诉小鹿，小鹿为您解决～~");
		buttonGo.setText("我要结构化融资");
	}

	@Override
	protected void refreshContent()
	{
		adapter.notifyDataSetChanged();
	}

	/**
	 * Called from the cache path and after a successful network response.
	 */
	protected void onDataLoaded()
	{
		noNetLayout.setVisibility(View.GONE);
		if (requirementList != null && requirementList.data != null && requirementList.data.list != null)
		{
			Util.setVisible(refreshLayout);
			// This value drives the scroll listener, and -1 stops further paging.
			pageOffset = requirementList.data.nextPageNo;
			// Page 1 replaces the rows, so a refresh doesn't duplicate them; any other page
			// appends.
			if (requirementList.data.currentPageNo == 1)
				requirementEntities.clear();
			requirementEntities.addAll(requirementList.data.list);
			// When no further page exists, the final row is flagged isLast for the adapter.
			if(pageOffset==-1&&requirementEntities.size()>0)
			   requirementEntities.get(requirementEntities.size()-1).isLast=true;
			refreshContent();
			noDataLayout.setVisibility(View.GONE);
		}
		// If there are still no rows after merging, or a response came without a list, the list is
		// swapped for the no-data layout with its buttonGo.
		if (requirementEntities.size() == 0)
		{
			Util.setVisible(noDataLayout);
			Util.setGone(refreshLayout);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.view_stub_no_net:
				// A retry only happens if the connection is back; otherwise the tap does nothing.
				if (Util.isNetConn(context))
				{
					noNetLayout.setVisibility(View.GONE);
					loadData(1,false);
				}
				break;
			case R.id.tvButtonGo:
				{
					MobEvent.trackUmengEvent(context,"wdxqym_dzpz_fbpzxq_click");
					// A logged-in user with an authenticated business card opens
					// DxzfPeiziNewActivity with dxzfPeiziType 2. A logged-in user without one goes
					// to name authentication, and anyone else goes to login with request code 102.
					if (RoadShowApp.getInstance().isLoggedIn()&&RoadShowApp.getInstance().isBusinessCardAuthed())
					{
						Intent intent = new Intent(context, DxzfPeiziNewActivity.class);
						intent.putExtra("dxzfPeiziType", 2);
						context.startActivity(intent);
						if(getActivity()!=null)
						   getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else if (RoadShowApp.getInstance().isLoggedIn()&&!RoadShowApp.getInstance().isBusinessCardAuthed())
					{
						BaseActivity.gotoNameAuthentic(getActivity(),"MainTabActivity");
					}
					else BaseActivity.gotoLogin(getActivity(), 102);
					break;
				}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.f_dxzf_transfer_list, container,false);
		Bundle bundle = getArguments();
		if(bundle!=null){
			// Defaults to 1 when the key is missing. Without any arguments, type keeps its field
			// default of 0.
			type = bundle.getInt("type",1);
		}

		initViews(rootView);
		start();
		return rootView;
	}

	@Override
	public void onResume()
	{
		// Before the base onResume runs, an offline screen with no rows shows the tappable no-net
		// layout, so a tap can retry page 1 once the network returns.
		if (!Util.isNetConn(context) && requirementEntities.size() == 0)
		{
			noNetLayout.setVisibility(View.VISIBLE);
			noNetLayout.setOnClickListener(DzpzRequirementListFragment.this);
		}
		super.onResume();
	}
}
