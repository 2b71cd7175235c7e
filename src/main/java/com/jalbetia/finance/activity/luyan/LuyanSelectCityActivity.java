/*
 * Lets the user pick a city for a roadshow, research trip or meeting and returns it to the caller.
 * The type extra picks the title, then a single uncached request fetches the city groups.
 * showCities splits them into hot cities and a flat sectioned list and wires both into one adapter
 * and a side bar. Every selection path ends in returnSelectedCity.
 */
package com.jalbetia.finance.activity.luyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.LuyanCityAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.luyan.LuyanCity;
import com.jalbetia.finance.model.luyan.LuyanCityItem;
import com.jalbetia.finance.model.luyan.SubCityList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.view.RecyclerViewSideBar;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 选择路演城市
 */
public class LuyanSelectCityActivity extends BaseActivity {
    @Bind(R.id.rvCity)
    RecyclerView rvCity;
    @Bind(R.id.rvsbCity)
    RecyclerViewSideBar rvsbCity;
    @Bind(R.id.rlCityContainer)
    RelativeLayout rlCityContainer;

    private int cityType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_luyan_selectcity, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        // Defaults to 1 when absent: 1 gives the roadshow title, 2 the research title, and any
        // other value the meeting title.
        cityType = getIntent().getIntExtra("type",1);
        setHeaderBar(cityType == 1? "路演城市":
                cityType == 2? "调研城市":"会议城市");
        loadCities();
    }

    private void loadCities() {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "queryRoadshowCity.cmd");
        // handleResult receives the parsed object and casts it; the list is only built when both
        // the response and its data are present, otherwise nothing is shown.
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, LuyanCity.class) {
            public void onCityResponse(LuyanCity response) {
                if (response != null && response.data != null) {
                    showCities(response);
                }
            }

            @Override
            public void handleResult(Object response) {
                onCityResponse((LuyanCity) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void showCities(LuyanCity response) {
        ArrayList<SubCityList> cities = (ArrayList<SubCityList>) response.data.roadshowCityList;
        final ArrayList<LuyanCityItem> filteredCities = new ArrayList<>();
        final ArrayList<LuyanCityItem> hotCities = new ArrayList<>();
        if (cities != null && cities.size() > 0) {
            // The first group is taken whole as the hot cities. Each later non-empty group has its
            // first item tagged with the group subtitle to mark a section start, and is then
            // appended. For groups hot(3), A(2), B(0), C(1), hotCities gets 3 items and
            // filteredCities gets A1, A2, C1, with tags on A1 and C1.
            int groupIndex = 0;
            for (SubCityList item : cities) {
                if (groupIndex == 0) {
                    hotCities.addAll(item.filtrateList);
                } else {
                    ArrayList<LuyanCityItem> list = (ArrayList<LuyanCityItem>) item.filtrateList;
                    if (list != null && list.size() > 0) {
                        list.get(0).setTag(item.filtrateSubTitle);
                        filteredCities.addAll(list);
                    }
                }
                ++groupIndex;
            }
        }

        if (filteredCities != null) {
            LinearLayoutManager llm = new LinearLayoutManager(mContext);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rvCity.setLayoutManager(llm);
            rvCity.setItemAnimator(new DefaultItemAnimator());
            final LuyanCityAdapter mAdapter = new LuyanCityAdapter(mContext, filteredCities, hotCities);
            // The section index is built before the adapter is attached to the list and shared
            // with the side bar.
            mAdapter.buildSectionIndex();
            rvCity.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Adapter position is one ahead of the list index, so position 1 selects the
                    // first filtered city; hot cities reach the caller through the separate
                    // listener below.
                    String city = filteredCities.get(position - 1).name;
                    returnSelectedCity(city);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            mAdapter.setOnHotCitySelectedListener(new LuyanCityAdapter.OnHotCitySelectedListener() {
                @Override
                public void onCitySelected(String city) {
                    returnSelectedCity(city);
                }
            });

            rvsbCity.setAdapter(mAdapter);
            // The side bar is given the same adapter and the list view it controls.
            rvsbCity.setRecyclerView(rvCity);
        }
    }

    private void returnSelectedCity(String city) {
        // The caller reads the chosen name from the city extra along with RESULT_OK; the screen
        // closes right after.
        Intent data = new Intent();
        data.putExtra("city", city);
        setResult(RESULT_OK, data);
        finish();
    }
}
