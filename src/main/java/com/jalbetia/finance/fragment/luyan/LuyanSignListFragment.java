/*
 * Shows the user's signed-up roadshows as a paged swipe list and lets the user confirm or cancel
 * attendance. onCreateView reads the arguments, builds the views and calls start; loadData posts a
 * roadshowBaomingList.cmd request for one page, and its success listener stores the reply in
 * publishedList and calls updateList, which merges the page into luyanItems, the list the adapter
 * was built on. Swipe-menu clicks and adapter sign-up clicks open dialogs or post cancel and
 * attend-possible commands, and each successful reply calls onRefresh. A scroll listener asks for
 * the next page number the server returned once the last row is visible.
 */
package com.jalbetia.finance.fragment.luyan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.luyan.LuyanHomeSignUpActivity;
import com.jalbetia.finance.adapter.SignedUpLuyanAdapter;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.BaseLuyanListFragment;
import com.jalbetia.finance.listener.OnLuyanSignUpClickListener;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.luyan.LuyanItem;
import com.jalbetia.finance.model.luyan.LuyanPublishedList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.MyDialogFragment;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 路演报名列表
 */
public class LuyanSignListFragment extends BaseLuyanListFragment {
  /**
   * Built in initIntentData over luyanItems; it must exist before initListeners attaches its click
   * listeners and sets it on the swipe list.
   */
  SignedUpLuyanAdapter adapter;
  /**
   * Holds the most recently shown dialog from either cancel flow; each new dialog replaces it.
   */
  MyDialogFragment dialogFragment;
  private int fragmentType;
  /**
   * Last reply with result 1; updateList reads its paging numbers and rows.
   */
  private LuyanPublishedList publishedList;
  /**
   * Rows in display order across all loaded pages; cleared only when a reply reports page 1.
   */
  private ArrayList<LuyanItem> luyanItems = new ArrayList<>();

  /**
   * Builds one selectable reason row for the cancel-reason dialog: full width, 40dp tall, text
   * vertically centred with 10dp left padding, 12sp dark text.
   */
  private TextView createItemView(String sItem) {
    TextView tvItem = new TextView(context);
    tvItem.setLayoutParams(ViewUtil.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(40.0F)));
    tvItem.setGravity(Gravity.CENTER_VERTICAL);
    tvItem.setPadding(Util.dp2px(10.0F), 0, 0, 0);
    tvItem.setText(sItem);
    tvItem.setTextColor(Color.parseColor("#0b182f"));
    tvItem.setTextSize(12);
    return tvItem;
  }


  private void initArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Stays 0 when the fragment was created without arguments.
      fragmentType = bundle.getInt("type");
    }
  }

  private void updateList() {
    // A reply has arrived, so the no-network layout is hidden before deciding between the list and
    // the empty state.
    noNetLayout.setVisibility(View.GONE);
    if (publishedList != null && publishedList.data != null && publishedList.data.RoadshowAttendList != null) {
      Util.setVisible(refreshLayout);
      // nextPageNo becomes the page the scroll listener asks for next; -1 means the server has no
      // further page.
      pageOffset = publishedList.data.nextPageNo;
      // Page 1 replaces the list, so a pull-to-refresh does not append duplicates; later pages are
      // appended.
      if (publishedList.data.currentPageNo == 1) luyanItems.clear();
      luyanItems.addAll(publishedList.data.RoadshowAttendList);
      // With no next page the final row is flagged isLast, for example the 23rd of 23 rows after
      // the last page arrives.
      if (pageOffset == -1 && luyanItems.size() > 0) {
        luyanItems.get(luyanItems.size() - 1).isLast = true;
      }
      adapter.notifyDataSetChanged();
      noDataLayout.setVisibility(View.GONE);
    }
    // Checked even when the reply had no list, so an empty first load shows the no-data layout
    // instead of a blank list.
    if (luyanItems.size() == 0) {
      noDataLayout.setVisibility(View.VISIBLE);
      Util.setGone(refreshLayout);
    }
  }

  @Override
  protected void loadData(final int pageNo, boolean isNeedProgress) {
    // Only a first-page load shows the pull-to-refresh spinner; both the success and error paths
    // turn it off.
    if (pageNo == 1) {
      refreshLayout.setRefreshing(true);
    }
    // A TreeMap, so the request parameters iterate in sorted key order.
    Map<String, String> map = new TreeMap<>();
    map.put(HttpApi.commandKey, "roadshowBaomingList.cmd");
    map.put("pageSize", String.valueOf(UtilVars.pageSize));
    map.put("pageNo", String.valueOf(pageNo));
    HttpApi.requestWithoutCache(
        map,
        new MySuccessListener(map, LuyanPublishedList.class, pageNo == 1) {
          @Override
          public void handleResult(Object result) {
            onListResponse((LuyanPublishedList) result);
          }

          public void onListResponse(LuyanPublishedList result) {
            refreshLayout.setRefreshing(false);
            // Only result 1 replaces publishedList; any other value shows the server's message and
            // keeps the rows already shown.
            if (result.result == 1) {
              publishedList = result;
              updateList();
            } else {
              Util.showToast(context, result.message);
            }
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            refreshLayout.setRefreshing(false);
            if (error != null) {
              error.printStackTrace();
              // The no-network screen only replaces an empty list; its click comes back to
              // onClick, which reloads page 1 once a connection exists.
              if (!Util.isNetConn(context) && luyanItems.size() == 0) {
                noNetLayout.setVisibility(View.VISIBLE);
                noNetLayout.setOnClickListener(LuyanSignListFragment.this);
                Util.setGone(noDataLayout);
              } else if (noNetLayout.getVisibility() == View.GONE) {
                Util.showToast(context, "网络异常，请稍后再试!");
              }
            }
          }
        }
    );
  }

  @Override
  protected void initViews(View v) {
    super.initViews(v);
    // Only rows whose adapter view type is 2 get a swipe menu, holding one delete item in the
    // second menu; that item is menuPosition 0 in the swipe click listener.
    swipeMenuCreator=new SwipeMenuCreator() {
      @Override
      public void onCreateMenu(SwipeMenu firstMenu, SwipeMenu secondMenu, int viewType) {
        if (viewType == 2){
          SwipeMenuItem swipeMenuItem=new SwipeMenuItem(context)
              .setBackgroundColor(Color.parseColor("#f0f2f5"))
              .setImage(R.mipmap.icon_luyan_delete)
              .setWidth(Util.dp2px(80.0F))
              .setTextColor(Color.WHITE);
          secondMenu.addMenuItem(swipeMenuItem);
        }
      }
    };
    swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
  }
  /** 侧滑菜单定义*/
  SwipeMenuCreator swipeMenuCreator;
  /**
   * Confirmation dialog used when the row's attendStatus is "1"; type picks the wording: 1 for a
   * roadshow, 2 for research, any other value for a meeting.
   */
  private void showCancelAttendDialog(final String roadshowId,int type){
    MobEvent.trackUmengEvent(context, "wdly_bmly_zh_qx_click");
    String sCancelType = type==1 ? "取消路演" : (type==2 ? "取消调研" : "取消会议");
    String dialogContent="每场"+(type==1 ? "路演" : (type==2 ? "调研" : "会议"))+"只能报名一次，小鹿建议您谨慎考虑哦~";
    dialogFragment=Util.showDialogWithButtons(getFragmentManager(), R.layout.dialog_title_msg_positive, sCancelType, dialogContent,
        "不参加", "坚决参加", new InterfaceDialogClickListener() {
          @Override
          public void onNeutralClick(View convertView, MyDialogFragment dialogFragment) {
          }

          @Override
          public void onPositiveClick(View convertView, MyDialogFragment dialogFragment) {
            dialogFragment.dismiss();
            // An empty reason means cancelAttend sends no reason parameter.
            cancelAttend(roadshowId,"");
            MobEvent.trackUmengEvent(context, "wdly_bmly_zh_qx_bcj_click");
          }

          @Override
          public void onNegativeClick(View convertView,
                                      MyDialogFragment dialogFragment) {
            dialogFragment.dismiss();
            MobEvent.trackUmengEvent(context, "wdly_bmly_zh_qx_cj_click");
          }
        });
  }
  /**
   * Posts roadshowAttendCancle.cmd for one roadshow behind a loading dialog; on result 1 it shows
   * a success toast and calls onRefresh.
   */
  private void cancelAttend(String roadshowId,String reason){
    Util.showLoadingDialog(getFragmentManager(),false);
    Map<String, String> map = new TreeMap<>();
    map.put(HttpApi.commandKey, "roadshowAttendCancle.cmd");
    map.put("roadshowId", roadshowId);
    // The reason key is sent only when non-empty, as with the confirmation dialog's empty reason.
    if(!UtilString.isEmpty(reason)){
      map.put("reason",reason);
    }

    HttpApi.requestWithoutCache(map,
        new MySuccessListener(map, Result.class) {
          @Override
          public void handleResult(Object result) {
            onCancelResult((Result) result);
          }

          public void onCancelResult(Result result) {
            Util.postDialogUpdate();
            if (result.result == 1) {
              Util.showToast(context, "取消成功");
              onRefresh();
            }
          }
        },
        new MyDefaultErrorListener(context)
    );
  }
  /**
   * Posts roadshowAttendPossible.cmd with the flag encoded as a string: true sends "2", false
   * sends "1".
   */
  private void setAttendPossible(final String roadshowId,final boolean attendPossible){
    Util.showLoadingDialog(getFragmentManager(), false);
    Map<String, String> map = new TreeMap<String, String>();
    map.put(HttpApi.commandKey, "roadshowAttendPossible.cmd");
    map.put("roadshowId", roadshowId);
    map.put("attendPossible", attendPossible ? "2" : "1");
    HttpApi.requestWithoutCache(
        map,
        new MySuccessListener(map, Result.class) {
          @Override
          public void handleResult(Object result) {
            onCancelResult((Result) result);
          }

          public void onCancelResult(Result result) {
            Util.postDialogUpdate();
            if (result.result == 1) {
              // The toast wording follows the flag that was sent; the list is then refreshed
              // through onRefresh.
              Util.showToast(context, attendPossible ? "确定成功" : "取消成功");
              onRefresh();
            }
          }
        },
        new MyDefaultErrorListener(context)
    );
  }
  /**
   * Cancel dialog with a reason picker; the confirm button sends the reason text currently shown
   * to cancelAttend.
   */
  private void showCancelReasonDialog(final String roadshowId, int type){
    String title = type==1 ? "取消路演" : (type==2 ? "取消调研" : "取消会议");
    String msg = "将取消的原因告诉小鹿吧";
    dialogFragment=Util.showDialogWithButtons(getFragmentManager(), R.layout.dialog_cancelluyanrequest,title,msg,"不参加","坚决参加" ,
        new InterfaceDialogClickListener() {

          // Fields of the listener so the row, editor and button callbacks built in onNeutralClick
          // can reach the same views later.
          TextView cancelReasonText ,positiveText;
          EditText otherReasonInput ;
          // Fixed reason choices; the last one, 其它 (other), takes its text from the free-text
          // input instead of the row label.
          String[] reasonOptions={"时间调整","其它"};
          LinearLayout expandReasonLayout, reasonContainer;
          ImageView expandIcon, foldIcon;

          @Override
          public void onNeutralClick(View convertView, final MyDialogFragment dialogFragment) {
            /**id用来获取layout内部的component*/
            positiveText = (TextView) convertView.findViewById(R.id.tv_dialog_positive);
            expandReasonLayout = (LinearLayout)convertView.findViewById(R.id.llExpandCancelReason);
            expandIcon = (ImageView)convertView.findViewById(R.id.ivExpand);
            foldIcon = (ImageView)convertView.findViewById(R.id.ivFold);
            reasonContainer = (LinearLayout)convertView.findViewById(R.id.llCancelReasonContainer);
            cancelReasonText = (TextView)convertView.findViewById(R.id.tvCancelReason);
            otherReasonInput =(EditText)convertView.findViewById(R.id.etOtherReason);
            // The first option is preselected, so confirming without choosing sends 时间调整.
            cancelReasonText.setText(reasonOptions[0]);
            Util.setOnClickListeners(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                switch (v.getId()){
                  case R.id.ivExpand:{
                    // The expand icon shows the reason list and the fold icon hides it; other ids
                    // are ignored.
                    Util.setVisible(new View[]{expandReasonLayout});
                    break;
                  }
                  case R.id.ivFold:{
                    Util.setGone(expandReasonLayout);
                    break;
                  }
                  default:
                    break;
                }
              }
            },expandIcon,foldIcon);
            for(int i=0;i<reasonOptions.length;i++){
              final TextView reasonView=createItemView(reasonOptions[i]);
              reasonContainer.addView(reasonView);
              reasonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Picking 其它 copies the typed text only when it is non-empty; otherwise a toast
                  // asks for input and the list stays open.
                  if(reasonView.getText().toString().equals("其它")){
                    if(UtilString.isEmpty(otherReasonInput.getText().toString())){
                      Util.showToast(context, "请输入其它原因");
                    }else{
                      Util.setGone(expandReasonLayout);
                      cancelReasonText.setText(otherReasonInput.getText().toString());
                    }
                  }else{
                    Util.setGone(expandReasonLayout);
                    cancelReasonText.setText(reasonView.getText());
                  }
                }
              });
            }
            otherReasonInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
              @Override
              public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action applies the typed reason with the same empty check as
                // the 其它 row.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                  if(!UtilString.isEmpty(otherReasonInput.getText().toString())){
                    Util.setGone(expandReasonLayout);
                    cancelReasonText.setText(otherReasonInput.getText().toString());
                  }else{
                    Util.showToast(context, "请输入其它原因");
                  }
                }
                // Returning false leaves the editor's default done handling in place.
                return false;
              }
            });


          }
          @Override
          public void onPositiveClick(View convertView, MyDialogFragment dialogFragment) {
            dialogFragment.dismiss();
            cancelAttend(roadshowId,cancelReasonText.getText().toString());
          }
          @Override
          public void onNegativeClick(View convertView,
                                      MyDialogFragment dialogFragment) {
            dialogFragment.dismiss();
          }
        });
  }
  /**
   * Optional callback set through setOnGpsStartListener; a long press on a row's location control
   * does nothing while it is null.
   */
  OnGpsStartListener gpsStartListener;

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      // Retry from the no-network screen reloads page 1 only when a connection is present;
      // otherwise the screen stays.
      case R.id.view_stub_no_net:{
        if (Util.isNetConn(context)) {
          noNetLayout.setVisibility(View.GONE);
          loadData(1, false);
        }
        break;
      }
      case R.id.tvButtonGo:
        // Logged-in users with an authenticated business card go to sign-up, logged-in users
        // without one go to name authentication, and everyone else goes to login with request code
        // 102.
        if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed())
          startActivity(new Intent(context, LuyanHomeSignUpActivity.class));
        else if(RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()){
          BaseActivity.gotoNameAuthentic(getActivity(),"LuyanSignListFragment");
        }else
          BaseActivity.gotoLogin(getActivity(), 102);
        break;
      default:
        break;
    }
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.f_luyan_publishedlist_fragment, container, false);
    // Arguments are read first, then the views are built, then start is called, in that order.
    initArguments();
    initViews(view);
    start();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife bindings made for this fragment once its view is destroyed.
    ButterKnife.unbind(this);
  }
  /**
   * 初始化监听器；例如，setOnItemClickListener, setOnScrollListener
   */
  @Override
  protected void initListeners() {
    // 滑动的监听
    swipeRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
      @Override
      public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        // The menu is closed before any dialog opens, so the row is not left swiped open.
        closeable.smoothCloseMenu();
        if (menuPosition==0){
          MobEvent.trackEventById(205);
          // attendStatus "1" gets the confirmation dialog; any other value gets the reason dialog.
          // The row is looked up by adapter position in luyanItems, so both must list rows in the
          // same order.
          if (luyanItems.get(adapterPosition).attendStatus.equals("1"))
            showCancelAttendDialog(luyanItems.get(adapterPosition).id,luyanItems.get(adapterPosition).type);
          else showCancelReasonDialog(luyanItems.get(adapterPosition).id,luyanItems.get(adapterPosition).type);
        }
      }
    });

    adapter.setSignUpClickListener(new OnLuyanSignUpClickListener() {
      @Override
      public void onLuyanSignUpClick(final int position, final boolean isConfirmed) {
        // Confirming attendance posts directly with no dialog; declining opens the reason dialog.
        if (isConfirmed){
          setAttendPossible(luyanItems.get(position).id,isConfirmed);
          MobEvent.trackUmengEvent(context, "wdly_bmly_cj_click");
        }else {
          MobEvent.trackUmengEvent(context, "wdly_bmly_bcj_click");
          showCancelReasonDialog(luyanItems.get(position).id,luyanItems.get(position).type);
        }
      }
    });

    adapter.setGpsClickListener(new InterfaceOnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {

      }

      @Override
      public void onItemLongClick(View v, int position) {
        if(gpsStartListener!=null)
          gpsStartListener.onGpsStart(luyanItems.get(position));
      }
    });
    Util.setOnClickListeners(this, new View[]{buttonGo});

    // 设置滑动的监听
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Loads the next page when scrolling stops with the last row visible, for example 10 rows
        // with row index 9 last visible gives 9 + 1 == 10, no load is running and nextPageNo is
        // positive.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && pageIndex + 1 == adapter.getItemCount() // adapter.getItemCount()-1代表最后一个item的位置索引
            && !loading
            && pageOffset != -1
            && pageOffset > 0
            ) {
          loadData(pageOffset, false);
        }
      }
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (layoutManager != null) {
          // Records the last visible row on every scroll, so the idle check above compares against
          // the latest position.
          pageIndex = layoutManager.findLastVisibleItemPosition();
        }
      }
    };
    swipeRecyclerView.addOnScrollListener(onScrollListener);
    // The swipe list takes its menu click listener only before its adapter.
    swipeRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void initIntentData() {
    // The adapter is given this fragment's luyanItems; updateList changes that list and then calls
    // notifyDataSetChanged.
    adapter = new SignedUpLuyanAdapter(context, this.luyanItems);
  }

  @Override
  protected void initReceiver() {

  }

  @Override
  protected void initAdapter() {
    // Fills in the empty-state texts and the label of the go button that leads to sign-up.
    noDataImage.setImageResource(R.mipmap.img_publish_nodata);
    noDataText.setText("您还没报名/预约过路演");
    noDataTipFirstLine.setText("");
    buttonGo.setText("去报名");
  }

  @Override
  protected void refreshContent() {
    // Redraws every row from the current luyanItems without a new request.
    adapter.notifyDataSetChanged();
  }

  /**
   * Receives the row whose location control was long-pressed.
   */
  public interface OnGpsStartListener{
    public void onGpsStart(LuyanItem luyanItem);
  }

  public void setOnGpsStartListener(OnGpsStartListener onGpsStartListener){
    this.gpsStartListener = onGpsStartListener;
  }


}
