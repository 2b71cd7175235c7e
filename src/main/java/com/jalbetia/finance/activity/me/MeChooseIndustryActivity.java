/*
 * Lets the user choose the industries they follow, with the chosen ones in a three-column grid and
 * the rest in a vertical list. The current choice comes from the intent or the stored user and is
 * sent to the server, and the reply fills both lists. onCreate sets up the layouts and calls
 * loadIndustries only when opened from PreferInvestIndustryFragment. Its success callback runs
 * showIndustries, which builds both adapters and then calls setListen, so setListen always needs
 * those adapters to exist. Taps move names between userIndustries and allIndustries, and the "全部"
 * entry stands for every industry and is never kept beside other names. The header action saves
 * the choice together with the price-rate settings, and a back press after a successful save
 * returns the choice to the caller.
 */
package com.jalbetia.finance.activity.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.MeChooseIndustryAllAdapter;
import com.jalbetia.finance.adapter.MeChooseIndustryUserAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.QueryIndustry;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 关注行业设置
 */
public class MeChooseIndustryActivity extends BaseActivity {
    @Bind(R.id.tv_choose_industry_chooseNot)
    TextView tvTip;
    @Bind(R.id.rv_chosen_industry)
    RecyclerView rvUserIndustry;
    @Bind(R.id.tvCenterPivot)
    TextView tvCenterPivot;
    @Bind(R.id.rv_chooseNot_industry)
    RecyclerView rvAllRestIndustry;
    //关注行业
    private ArrayList<String> userIndustries = new ArrayList<>();
    //剩余行业
    private ArrayList<String> allIndustries = new ArrayList<>();
    /**
     * Both adapters are created only in showIndustries, so they stay null until the industry query
     * succeeds.
     */
    private MeChooseIndustryAllAdapter allAdapter;
    private MeChooseIndustryUserAdapter userAdapter;
    /**
     * Cap on chosen industries: the remaining-list click handler refuses a new pick when the
     * chosen list holds exactly this many.
     */
    private int maxSelectCount = 18;
    /**
     * Column count of the chosen grid; adjustUserListHeight divides by the same value to count
     * rows.
     */
    private int spanCount = 3;
    /**
     * True when the choice is the single "全部" entry. It is read from the intent on load,
     * recomputed in saveIndustries and returned on back.
     */
    private boolean allIndustrySelected;
    /**
     * Becomes true only after the server accepts a save, and onKeyDown sets a result only when it
     * is true.
     */
    private boolean saved = false;
    
    /**
     * Both flags are read from the intent in loadIndustries and sent as "1" or "0" on save.
     */
    private boolean priceRateEnable;
    private boolean priceRateReverse;
    /**
     * These are the raw rate_low and rate_high intent extras, forwarded as priceRateMin and
     * priceRateMax. They are null when the extras are absent.
     */
    private String rateLow;
    private String rateHigh;
    
    /**
     * 获取用户关注以及所有剩余行业 @see {@link QueryIndustry}
     */
    private void loadIndustries() {
        // The intent's list extra takes priority, then the stored user's list. Otherwise the field
        // keeps its current list.
        if (getIntent().getSerializableExtra("list") != null) {
            userIndustries = (ArrayList) getIntent().getSerializableExtra("list");
        } else if (mApp.getUserHost() != null && mApp.getUserHost().interestIndustrys != null) {
            // This assigns the stored user's own list object, so the clear and add below, and
            // later taps, change that list in place.
            userIndustries = mApp.getUserHost().interestIndustrys;
        } else {
            // The field starts as an empty list, so a new list is made here only if it was set to
            // null before.
            if (userIndustries == null) {
                userIndustries = new ArrayList<String>();
            }
        }
        // When the caller marks all industries as chosen, whatever the list held is replaced by
        // the single "全部" entry.
        allIndustrySelected = getIntent().getBooleanExtra("isAllIndustrySelected", false);
        if (allIndustrySelected) {
            //之前选择全部行业
            userIndustries.clear();
            userIndustries.add("全部");
        }
        priceRateEnable = getIntent().getBooleanExtra("isPriceEnable", false);
        priceRateReverse = getIntent().getBooleanExtra("isPriceReverse", false);
        TreeMap params = new TreeMap();
        // The current choice is sent as a JSON array of names.
        params.put("industry", new Gson().toJson(userIndustries));
        params.put(HttpApi.commandKey, "queryIndustry4Filter.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<QueryIndustry>(params, QueryIndustry.class) {
            @Override
            public void handleResult(QueryIndustry response) {
                // The loading dialog opened in onCreate is closed on every reply before the result
                // is checked. Only result 1 shows the lists.
                stopDialogLoading();
                if (response.result == 1) {
                    rvUserIndustry.setVisibility(View.VISIBLE);
                    rvAllRestIndustry.setVisibility(View.VISIBLE);
                    //展示行业
                    showIndustries(response);
                } else {
                    Util.showToast(mContext, "获取行业信息失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    volleyError.printStackTrace();
                }
                // On a network error both lists are hidden with INVISIBLE, so they still take up
                // their space in the layout.
                rvUserIndustry.setVisibility(View.INVISIBLE);
                rvAllRestIndustry.setVisibility(View.INVISIBLE);
                stopDialogLoading();
                Util.showToast(mContext, "网络异常，请稍后再试!");
            }
        });
    }

    /**
     * 如果关注行业不为空，显示已添加行业，
     * 为空，显示未添加行业
     * 展示后需要显示超出高度
     */
    private void animateTip() {
        // The pivot's coordinates are read at call time. The tip slides there when nothing is
        // chosen, and otherwise to 16dp from the left and top.
        float left = tvCenterPivot.getX(), top = tvCenterPivot.getY();
        if (userIndustries == null || userIndustries.size() == 0) {
            PropertyValuesHolder x = PropertyValuesHolder.ofFloat("x", tvTip.getX(), left);
            PropertyValuesHolder y = PropertyValuesHolder.ofFloat("y", tvTip.getY(), top);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(tvTip, x, y);
            // The label text changes only when the 350 ms slide ends, so the old wording stays on
            // screen during the move.
            objectAnimator.setDuration(350).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tvTip.setText("未添加行业");
                    super.onAnimationEnd(animation);
                }
            });
            objectAnimator.start();
        } else {
            PropertyValuesHolder x = PropertyValuesHolder.ofFloat("x", tvTip.getX(), Util.dp2px(16));
            PropertyValuesHolder y = PropertyValuesHolder.ofFloat("y", tvTip.getY(), Util.dp2px(16));
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(tvTip, x, y);
            objectAnimator.setDuration(350).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tvTip.setText("已添加行业");
                    super.onAnimationEnd(animation);
                }
            });
            objectAnimator.start();
        }
        // The grid height is recomputed after every tip move because the number of chosen names
        // may have changed.
        adjustUserListHeight();
    }

    /**
     * 显示超出高度
     */
    private void adjustUserListHeight() {
        if (userIndustries != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rvUserIndustry.getLayoutParams();
            int size = userIndustries.size();
            int span = spanCount;
            // Up to 2×spanCount names, including none, the grid is two 40dp rows. Above that it
            // gets one 40dp row per started group of spanCount: 7 names with 3 columns give 7/3 =
            // 2 rows plus 1 for the remainder, so 3 rows.
            if (size <= span * 2) {
                lp.height = Util.dp2px(40) * 2;
                rvUserIndustry.setLayoutParams(lp);
            } else {
                lp.height = (size % span == 0 ? (size / span) : ((size / span) + 1)) * Util.dp2px(40);
                rvUserIndustry.setLayoutParams(lp);
            }
        }
    }

    /**
     * 保存关注行业
     */
    private void saveIndustries() {
        // With no network connection, this toasts and sends no request.
        if (utilMethod.checkNetworkWithToast()) {
            toast("网络未连接，请检查您的网络设置");
            return;
        }
        TreeMap params = new TreeMap();
        if (userIndustries != null && userIndustries.size() > 0) {
            // A leading "全部" sends only interestingAllIndustry 1, with no industry list. Any other
            // choice is sent as JSON with the flag 0.
            if (userIndustries.get(0).equals("全部")) {
                // The flag is updated before sending, so onKeyDown later returns the state that
                // was sent.
                allIndustrySelected = true;
                params.put("interestingAllIndustry", String.valueOf(1));
            } else {
                allIndustrySelected = false;
                params.put("industry", new Gson().toJson(userIndustries));
                params.put("interestingAllIndustry", String.valueOf(0));
            }
        } else {
            // An empty choice sends a null industry and no interestingAllIndustry value.
            params.put("industry", null);
        }
        //price range
        params.put("priceRateMin", rateLow);
        params.put("priceRateMax", rateHigh);
        params.put("priceRateEnable", priceRateEnable ? String.valueOf(1) : String.valueOf(0));
        params.put("priceRateReverse", priceRateReverse ? String.valueOf(1) : String.valueOf(0));
        params.put(HttpApi.commandKey, "completePreference.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<User>(params, User.class) {
            @Override
            public void handleResult(User response) {
                // Only result 1 counts as saved: the returned user replaces the stored one, saved
                // is set for onKeyDown and the screen exits. Any other result keeps the screen
                // open.
                if (response.result == 1) {
                    mApp.saveHostUser(response);
                    Util.showToast(mContext, "保存成功");
                    saved = true;
                    exit();
                } else {
                    Util.showToast(mContext, "保存失败");
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 数据驱动界面
     */
    protected void showIndustries(QueryIndustry response) {
        // The server's available list becomes allIndustries. If the reply lacks that list, the
        // previous list is kept.
        if (response.data != null && response.data.availableIndustrys != null) {
            allIndustries = response.data.availableIndustrys;
            if (!allIndustrySelected) {
                //之前没有选全部时
                if (userIndustries == null || userIndustries.size() == 0 || !userIndustries.get(0).equals("全部")) {
                    // "全部" goes to the top of the remaining list unless the flag is set or the
                    // chosen list already starts with it, so it never appears in both lists.
                    allIndustries.add(0, "全部");
                }
            }
        }
        adjustUserListHeight();
        animateTip();
        //初始化适配器
        userAdapter = new MeChooseIndustryUserAdapter(mContext, userIndustries);
        allAdapter = new MeChooseIndustryAllAdapter(mContext, allIndustries);
        //设置适配器显示数据
        rvUserIndustry.setAdapter(userAdapter);
        rvAllRestIndustry.setAdapter(allAdapter);
        rvUserIndustry.setItemAnimator(new DefaultItemAnimator());
        rvAllRestIndustry.setItemAnimator(new DefaultItemAnimator());
        // setListen runs last because it dereferences both adapters created just above.
        setListen();
    }

    /**
     * The header action runs the base handling first and then saves the choice.
     */
    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        saveIndustries();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_me_choose_industry, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("添加行业", "保存");
        // from decides whether anything loads: only PreferInvestIndustryFragment triggers
        // loadIndustries. Otherwise no request is made and no adapters or listeners are set.
        String from = getIntent().getStringExtra("from");
        rateLow = getIntent().getStringExtra("rate_low");
        rateHigh = getIntent().getStringExtra("rate_high");

        // The dialog is closed in either callback of loadIndustries.
        showDialogLoading(false);
        // The grid uses the same spanCount as adjustUserListHeight.
        rvUserIndustry.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAllRestIndustry.setLayoutManager(linearLayoutManager);
        if ("PreferInvestIndustryFragment".equals(from)) {
            loadIndustries();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes with a right-slide transition and consumes the key. Result code
        // 150, carrying the list and the flag, is set only after a successful save; otherwise no
        // result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (saved) {
                Intent intent = new Intent();
                intent.putExtra("list", userIndustries);
                intent.putExtra("isAllIndustrySelected", allIndustrySelected);
                UtilLog.logChunked(TAG, "onKeyDown isSaveSuccess");
                setResult(150, intent);
            }
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void setListen() {
        userAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //点击已添加行业，移回未添加行业
                try {
                    // The name is read, the adapter is told of the removal, and then the list
                    // shrinks. "全部" returns to the top of the remaining list and is scrolled into
                    // view, while any other name is appended to the end.
                    String remove = userIndustries.get(position);
                    userAdapter.notifyItemRemoved(position);
                    userIndustries.remove(position);
                    if ("全部".equals(remove)) {
                        //添加到首位
                        allIndustries.add(0, remove);
                        allAdapter.notifyItemInserted(0);
                        rvAllRestIndustry.scrollToPosition(0);
                    } else {
                        //把item加到列表的最后面
                        allIndustries.add(allIndustries.size(), remove);
                        allAdapter.notifyItemInserted(allIndustries.size() - 1);
                    }
                    animateTip();
                    adjustUserListHeight();
                } catch (Exception e) {
                    // An out-of-range position throws at get, before either list changes, and the
                    // exception is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        allAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // The event is tracked for every tap, including taps that are refused below.
                MobEvent.trackUmengEvent(mContext,
                        "industries_adding_page_from_register_industries_list_click");
                //点击未添加行业，加入已添加行业
                try {
                    // While the only choice is "全部", nothing else can be added: the tap just shows
                    // a toast and neither list changes.
                    final String remove = allIndustries.get(position);
                    //已经选了全部，不能再选了
                    if (userIndustries != null && userIndustries.size() == 1 && userIndustries.get(0).equals("全部")) {
                        toast("您已选择全部行业，选太多，小心发胖哦～～～");
                    } else {
                        // Picking "全部" when nothing is chosen simply moves it across. With other
                        // names chosen, it replaces all of them.
                        if (remove.equals("全部")) {
                            if (userIndustries != null) {
                                if (userIndustries.size() == 0) {
                                    allAdapter.notifyItemRemoved(position);
                                    allIndustries.remove(position);
                                    userIndustries.add(remove);
                                    userAdapter.notifyItemInserted(userIndustries.size() - 1);
                                } else if (userIndustries.size() > 0) {
                                    // The chosen names are appended after the existing entries, so
                                    // position still points at "全部" when it is removed. For
                                    // example, chosen [A,B] and remaining [全部,C] with a tap on 0
                                    // gives remaining [全部,C,A,B], then [C,A,B], and chosen [全部].
                                    int start = allIndustries.size();
                                    allIndustries.addAll(userIndustries);
                                    allAdapter.notifyItemRangeInserted(start, userIndustries.size());
                                    userIndustries.clear();
                                    allAdapter.notifyItemRemoved(position);
                                    allIndustries.remove(position);
                                    userIndustries.add(remove);
                                    userAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            //当大于18个不给再选
                            if (userIndustries != null
                                    && userIndustries.size() == maxSelectCount
                                    && !("全部").equals(remove)) {
                                // This toast appears when exactly maxSelectCount (18) names are
                                // already chosen.
                                toast("最多选择" + maxSelectCount + "个行业");
                            } else {
                                // Below the cap, the name leaves the remaining list and is
                                // appended to the end of the chosen grid.
                                allAdapter.notifyItemRemoved(position);
                                allIndustries.remove(position);
                                userIndustries.add(userIndustries.size(), remove);
                                userAdapter.notifyItemInserted(userIndustries.size() - 1);
                            }
                        }
                        // The tip and grid height refresh after every branch except the "全部"-only
                        // refusal.
                        animateTip();
                        adjustUserListHeight();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }
}
