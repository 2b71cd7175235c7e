/*
 * Lets the user pick a region in two levels, a top-level region and then one of its children,
 * reusing this class for both levels according to the "type" extra. The first level fetches its
 * list with queryRegion.cmd, showing cached data first and refreshing when the network reply
 * arrives. Picking an entry that has children launches a second-level instance that holds those
 * children. A final choice is returned to the caller when "from" is "roadshow" or "microf" and
 * sent to the server with changeRegion.cmd otherwise. Result codes 401 and 106/155 let the
 * first-level screen close together with the second.
 */
package com.jalbetia.finance.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.MeRegionAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.QueryRegion;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MeRegionActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private MeRegionAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * First-level entries; the adapter holds this same list, so fillData refills it in place
     * instead of reassigning it.
     */
    private List<QueryRegion.DataEntity.RegionListEntity> regions = new ArrayList<>();
    /**
     * Child entries shown at the second level, taken from the intent extra in onCreate.
     */
    private List<QueryRegion.DataEntity.RegionListEntity.ChildListEntity> secondLevelRegions = new ArrayList<>();
    private QueryRegion regionData;
    private long cityCode;
    private long provinceCode;
    private String province;
    private String city;
    /**
     * Overwritten in onCreate by the "type" extra; if that extra is absent, neither branch there
     * runs and no adapter is created.
     */
    private MeRegionType type = MeRegionType.first_level;
    /**
     * Caller tag passed on to the second level; "roadshow" and "microf" make the choice come back
     * as an activity result instead of a server update.
     */
    private String from;


    public enum MeRegionType {
        first_level, second_level
    }


    @Override
    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        setView(R.layout.a_me_region, LAYOUT_TYPE_HEADER);
        setHeaderBar("选择地区");
        this.type = (MeRegionType) getIntent().getSerializableExtra("type");
        from = getIntent().getStringExtra("from");
        if (this.type == MeRegionType.first_level) {
            // The adapter is built before init, because init attaches it to the RecyclerView and
            // setListen registers the click listener on it.
            adapter = new MeRegionAdapter(mContext, regions);
            init();
            request();
        } else if (this.type == MeRegionType.second_level) {
            // Province name and code come from the first level, so the second level only has to
            // supply the city.
            secondLevelRegions = (List<QueryRegion.DataEntity.RegionListEntity.ChildListEntity>) getIntent().
                    getSerializableExtra("secondListData");
            province = (String) getIntent().getSerializableExtra("firstRegionName");
            // Falls back to 0 when the extra is missing.
            provinceCode = getIntent().getLongExtra("firstRegionCode", 0);
            adapter = new MeRegionAdapter(MeRegionType.second_level, mContext, secondLevelRegions);
            init();
            // No request is made at this level; the list is complete from the intent.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void request() {
        super.request();
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "queryRegion.cmd");

        // The returned string is parsed below as the cached reply, while the listener handles the
        // network reply, so fillData can run twice: first from cache, then with fresh data.
        String result = HttpApi.requestWithCache(params, new MySuccessListener(params, QueryRegion.class, true) {
            public void onRegionResponse(QueryRegion queryRegion) {

                regionData = queryRegion;
                // A result of 1 means success; any other value shows the server's message and
                // leaves the list as it was.
                if (regionData.result == 1) {
                    UtilLog.logChunked(TAG, " request 填充网络最新数据-->");
                    fillData();
                } else {
                    toast(regionData.message);
                }
            }

            @Override
            public void handleResult(Object result) {
                onRegionResponse((QueryRegion) result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    volleyError.printStackTrace();
                }
                toast("网络异常，请稍后再试!");
            }
        });

        Gson gson = new Gson();
        UtilLog.logChunked(TAG, " request 读取缓存数据-->" + result);
        // With no cached string, fromJson gives null and the list waits for the network reply.
        regionData = gson.fromJson(result, QueryRegion.class);
        if (regionData != null) {
            UtilLog.logChunked(TAG, " request 填充缓存数据-->" + result);
            fillData();
        }
    }

    @Override
    protected void fillData() {
        super.fillData();
        regions.clear();
        // Clears before adding, so a cache fill followed by a network fill leaves only the fresh
        // entries rather than duplicates.
        regions.addAll(regionData.data.regionList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        super.init();
        recyclerView = (RecyclerView) findViewById(R.id.root_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        setListen();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 二级地区页面完成后，一并关闭当前页面
        if (requestCode == 106 && resultCode == 155) {
            finish();
        }

        // 401 is used when "from" is roadshow or microf: the second level's province, city and
        // codes are forwarded unchanged to this screen's caller. For example, roadshow → pick a
        // province with children → pick a city → returnResult at the second level → this branch →
        // the caller receives the data, with both screens closed.
        if (requestCode == 401 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setListen() {
        super.setListen();
        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (MeRegionActivity.this.type == MeRegionType.first_level) {
                    QueryRegion.DataEntity.RegionListEntity regionListEntity = regions.get(position);
                    // An entry without children is final, so its name fills both province and city
                    // and its id both codes; e.g. an entry with an empty childList is saved as
                    // province = city.
                    if (regionListEntity == null || regionListEntity.childList == null || regionListEntity.childList.size() == 0) {
                        province = regionListEntity.name;
                        city = regionListEntity.name;
                        provinceCode = regionListEntity.id;
                        cityCode = regionListEntity.id;
                        saveRegion();
                    } else {
                        Intent intent = new Intent(mContext, MeRegionActivity.class);
                        // The second-level instance reads these extras back in onCreate.
                        intent.putExtra("secondListData", regionListEntity.childList);
                        intent.putExtra("firstRegionName", regionListEntity.name);
                        intent.putExtra("firstRegionCode", regionListEntity.id);
                        intent.putExtra("type", MeRegionType.second_level);
                        if (UtilString.isEqual(from, "roadshow")) {
                            intent.putExtra("from", "roadshow");
                            // 401 makes this screen forward the returned data; 106 below pairs
                            // with the 155 result that submitRegion sets after a server update.
                            startActivityForResultAndAnima(intent, 401);
                        } else if (UtilString.isEqual(from, "microf")) {
                            intent.putExtra("from", "microf");
                            startActivityForResultAndAnima(intent, 401);
                        } else {
                            startActivityForResultAndAnima(intent, 106);
                        }
                    }
                } else if (MeRegionActivity.this.type == MeRegionType.second_level) {
                    QueryRegion.DataEntity.RegionListEntity.ChildListEntity childListEntity = secondLevelRegions.get(position);
                    // Province fields were set from the intent, so only the city is filled here.
                    city = childListEntity.name;
                    cityCode = childListEntity.id;
                    UtilLog.logChunked(TAG, "secondRegionName = " + city);
                    saveRegion();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 保存地区信息
     */
    private void saveRegion() {
        // Callers tagged roadshow or microf get the choice back directly; any other caller makes
        // the change through the server.
        if (UtilString.isEqual(from, "roadshow") || UtilString.isEqual(from, "microf")) {
            returnResult();
        } else {
            submitRegion();
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("provinceCode", provinceCode);
        intent.putExtra("cityCode", cityCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void submitRegion() {
        // With no network connection, no changeRegion.cmd request is sent.
        if (utilMethod.checkNetworkWithToast()) {
            return;
        }
        final Map<String, String> params = new TreeMap<>();
        // Only the names are sent; provinceCode and cityCode are not part of this request.
        params.put("province", province);
        params.put("city", city);
        params.put(HttpApi.commandKey, "changeRegion.cmd");
        MySuccessListener successListener = new MySuccessListener(params, User.class) {
            public void onUserResponse(User user) {
                // For any other result the screen stays open and no message is shown.
                if (user.result == 1) {
                    toast("修改地区成功");
                    mApp.saveHostUser(user);
                    // 155 tells a first-level screen waiting on request code 106 to close as well.
                    setResult(155);
                    finish();
                }
            }
            @Override
            public void handleResult(Object result) {
                onUserResponse((User) result);
            }
        };
        Response.ErrorListener errorListener = new MyDefaultErrorListener(mContext);
        HttpApi.requestWithoutCache(params, successListener, errorListener);
    }

}
