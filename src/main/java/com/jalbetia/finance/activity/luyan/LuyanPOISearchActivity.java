/*
 * Lets the user pick an address on a map or by keyword, then returns it to the calling screen as
 * the activity result. onCreate binds the views, reads the intent extras and builds the map,
 * search and location services in initMap. Data then moves along two paths. Each pan of the map
 * ends in a reverse geocode, whose POIs fill lvGps. Typed text runs a city POI search, whose
 * results fill lvSearch. Tapping a row in either list sets the result and finishes. The city field
 * ties the paths together: it comes from the intent, a district search or a location fix, each
 * keyword search uses it, and it is returned with the pick.
 */
package com.jalbetia.finance.activity.luyan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.RecyclerViewSideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing all of these listener interfaces lets this one instance take the callbacks from the
 * location client, the map, the district search, the geocoder and the POI search.
 */
public class LuyanPOISearchActivity extends BaseActivity implements View.OnClickListener, BDLocationListener, BaiduMap.OnMapStatusChangeListener, OnGetDistricSearchResultListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.ivCityIndex)
    ImageView ivCityIndex;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.vCenter)
    View vCenter;
    @Bind(R.id.llMapContainer)
    LinearLayout llMapContainer;
    @Bind(R.id.lvGps)
    ListView lvGps;
    /**
     * Read from the "type" extra, default 1. Value 1 picks the roadshow hint, 2 picks the research
     * hint, and any other value picks the meeting hint.
     */
    private int addressType;
    private BaiduMap baiduMap = null;
    private LocationClient locationClient;
    /**
     * Only the first location fix moves the camera (to zoom 18). Later fixes only update the
     * location dot and the city.
     */
    private boolean isFirstLocate = true;
    /**
     * x holds latitude and y holds longitude: initMap builds LatLng(x, y), and results put
     * latitude under "x".
     */
    private double x,y;
    private String city;
    private GeoCoder geoCoder;
    @Bind(R.id.etRoadshowAddress)
    EditText etRoadshowAddress;
    @Bind(R.id.lvSearch)
    ListView lvSearch;
    private SuggestionSearch suggestionSearch = null;
    @Bind(R.id.llSearchResultContainer)
    LinearLayout llSearchResultContainer;
    private PoiAdapter poiAdapter;
    @Bind(R.id.rvCity)
    RecyclerView rvCity;
    @Bind(R.id.rvsbCity)
    RecyclerViewSideBar rvsbCity;
    @Bind(R.id.rlCityContainer)
    RelativeLayout rlCityContainer;

    private PoiSearch poiSearch;//POI搜索
    private DistrictSearch districtSearch;//地区搜索
    @Bind(R.id.ivLocate)
    ImageView ivLocate;
    private LatLng currentLatLng;
    private MyLocationConfiguration.LocationMode locationMode;

    /**
     * Must run after ButterKnife.bind, because it sets the hint on a bound field. Must also run
     * before initMap, which reads x, y and city. If the coordinate extras are absent they default
     * to 0, which sends initMap down the city path.
     */
    private void loadIntentExtras() {
        x = getIntent().getDoubleExtra("x", 0);
        y = getIntent().getDoubleExtra("y", 0);
        city = getIntent().getStringExtra("city");
        UtilLog.logError("cityCurrent", "city: " + city);
        addressType = getIntent().getIntExtra("type",1);
        String hint;
        switch (addressType){
            case 1:
                hint = "请输入您的路演地址";
                break;
            case 2:
                hint = "请输入您的调研地址";
                break;
            default:
                hint = "请输入您的会议地址";
                break;
        }
        etRoadshowAddress.setHint(hint);
    }

    /**
     * PoiAdapter
     */
    class PoiAdapter extends BaseAdapter{
        private Context context;
        private List<PoiInfo> poiList;

        PoiAdapter(Context context, List<PoiInfo> poiList){
            this.context = context;
            this.poiList = poiList;
        }

        @Override
        public int getCount() {
            return poiList.size();
        }

        @Override
        public Object getItem(int position) {
            return poiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_poisearch_near, null);
                viewHolder = new ViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
                viewHolder.detailView = (TextView) convertView.findViewById(R.id.tvDetail);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PoiInfo info = poiList.get(position);
            viewHolder.titleView.setText(info.name);
            viewHolder.detailView.setText(info.address);
            return convertView;
        }

        class ViewHolder{
            TextView titleView;
            TextView detailView;
        }
    }

    /**
     * Updates the label and the search city, then starts a district search. The reply arrives in
     * onGetDistrictResult, which centers the map. This needs districtSearch, which is created in
     * initMap before this can be called.
     */
    private void showCity(String city){
        tvCity.setText(city);
        this.city = city;
        districtSearch.searchDistrict(new DistrictSearchOption().cityName(city));
    }

    /**
     * Creates the three search services and registers this activity on each before any search is
     * issued. It then sets up the map and location options, and finally picks the starting point.
     */
    private void initMap() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(this);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        map = (MapView)findViewById(R.id.map);
        map.removeViewAt(1);
        map.showZoomControls(false);

        // 地图初始化
        baiduMap = map.getMap();

        // Zoom 15 is a starting view until a target point or district center replaces it.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build());
        baiduMap.setMapStatus(mapStatusUpdate);

        //位置改变的监听器
        baiduMap.setOnMapStatusChangeListener(this);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //定位图层显示方式
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // The address is requested so that onReceiveLocation can read a city from each fix.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);// 可选，设置是否需要POI结果
        // The client is configured here but not started. start() is called only from onClick, so
        // location fixes arrive only after a tap on ivLocate, tvCity or ivCityIndex.
        locationClient.setLocOption(option);

        // Only when both coordinates are positive does the map use the passed point. For example,
        // x=31.2, y=121.5 reverse geocodes that point and animates there at zoom 16. x=0 or any
        // negative value falls back to a district search on the passed city.
        if(x > 0 && y > 0){
            LatLng initialLatLng = new LatLng(x, y);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(initialLatLng));
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(initialLatLng, 16f);
            baiduMap.animateMapStatus(update);
        }else {
            showCity(city);
        }

        // Every edit that leaves text starts a new POI search. Clearing the field hides the
        // results panel.
        etRoadshowAddress.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() <= 0){
                    Util.setGone(llSearchResultContainer);
                }else{
                    searchPoi(s.toString(), city);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks for the first page only (pageNum 0). The reply arrives in onGetPoiResult.
     */
    public void searchPoi(String name, String city){
        //在城市搜索
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(name).pageNum(0));
    }

    /**
     * Clicks are routed by view id; setListen registers the four views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCityIndex:
            case R.id.tvCity:
                // The city panel toggles. The icon shows "up" while the panel is hidden and "left"
                // while it is shown.
                if(rlCityContainer.getVisibility() == View.VISIBLE){
                    Util.setGone(rlCityContainer);
                    ivCityIndex.setImageResource(R.mipmap.icon_ditu_list_up);
                }else {
                    Util.setVisible(rlCityContainer);
                    ivCityIndex.setImageResource(R.mipmap.icon_ditu_list_left);
                }
                // 继续执行下面的定位
            case R.id.ivLocate:
                // locationClient is set in initMap, which runs before setListen registers any
                // click.
                if (locationClient == null) {
                    return;
                }
                // The same options as in initMap are applied again just before start().
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);
                option.setCoorType("bd09ll");
                option.setIsNeedAddress(true);
                option.setIsNeedLocationDescribe(true);
                option.setIsNeedLocationPoiList(true);
                locationClient.setLocOption(option);
                locationClient.start();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_luyan_poisearch, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);

        setFlingFinishEnabled(false);
        loadIntentExtras();
        initMap();
        setListen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        locationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        map.onDestroy();
        if (geoCoder != null)
            geoCoder.destroy();
        map = null;
        poiSearch.destroy();
        districtSearch.destroy();
    }

    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        baiduMap.clear();

        if (districtResult != null && districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
            LatLng center = districtResult.getCenterPt();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, 16));
            onMapStatusChangeFinish(baiduMap.getMapStatus());
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            toast("抱歉，未找到结果");
        } else {
            toast(poiDetailResult.getName() + ": " + poiDetailResult.getAddress());
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        List<PoiInfo> pois = poiResult.getAllPoi();
        if (pois != null && pois.size() > 0 && !UtilString.isEmpty(etRoadshowAddress.getText().toString())) {
            Util.setVisible(llSearchResultContainer);
            poiAdapter = new PoiAdapter(mContext, pois);
            lvSearch.setAdapter(poiAdapter);
            lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same list the adapter displays, so the tapped row
                    // maps to the right PoiInfo.
                    PoiInfo info = pois.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("selectedAddress", info.name);
                    intent.putExtra("selectedLongAddress", info.address);
                    // Latitude goes under "x" and longitude under "y", the same keys and meanings
                    // this activity reads on entry.
                    intent.putExtra("x", info.location.latitude);
                    intent.putExtra("y", info.location.longitude);
                    intent.putExtra("city", city);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            Util.setGone(llSearchResultContainer);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        UtilLog.logError("geoCoder", "onMapMovedSearchFinished");
        List<PoiInfo> pois = result.getPoiList();
        //接下来需要对这个List进行处理，交给PoiAdapter这个适配器去处理
        if (pois != null && !"".equals(pois)) {
            for (PoiInfo poiInfo : pois) {
                UtilLog.logError("poiInfo", poiInfo.name + ":" + poiInfo.address);
            }
            PoiAdapter adapter = new PoiAdapter(this, pois);
            lvGps.setAdapter(adapter);
            lvGps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The result extras match those from the keyword list, so the caller handles a
                    // pick from either list the same way.
                    PoiInfo info = pois.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("selectedAddress", info.name);
                    intent.putExtra("selectedLongAddress", info.address);
                    intent.putExtra("x", info.location.latitude);
                    intent.putExtra("y", info.location.longitude);
                    intent.putExtra("city", city);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            // With no POI list, lvGps gets an empty adapter, so rows from an earlier point are not
            // left showing.
            toast("没有检索到位置信息");
            lvGps.setAdapter(new PoiAdapter(this, new ArrayList<PoiInfo>()));
        }
    }

    /**
     * 地图事件监听
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LatLng latLng =  mapStatus.target;
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view needs the activity's lifecycle calls passed to it; onResume does the same
        // for resume.
        map.onPause();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A fix that arrives with no map yet, or a null fix, is logged and ignored.
        if (bdLocation == null || baiduMap == null) {
            UtilLog.logError("baiduMap", "定位失败~~~~ onReceiv");
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();

        // Moves the location dot with the fix's radius and direction.
        baiduMap.setMyLocationData(locData);

        if (isFirstLocate) {
            isFirstLocate = false;
            LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 18);
            baiduMap.animateMapStatus(update);
        }
        currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // The search city and the label both take the located value only when it is non-empty.
        String locatedCity = bdLocation.getCity();
        UtilLog.logError("city:", "city: " + locatedCity +", latitude: " + bdLocation.getLatitude() + ", longitude: " + bdLocation.getLongitude());
        if (!UtilString.isEmpty(locatedCity)){
            // Unlike showCity, this does not run a district search, so the map stays on the
            // located point instead of the city center.
            city = locatedCity;
            tvCity.setText(city);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, ivBack, tvCity, ivCityIndex, ivLocate);
    }

}
