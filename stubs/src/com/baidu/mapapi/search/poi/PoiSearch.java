// Stand-in for the Baidu search SDK's place search: there is no map data here, so a keyword search in a city finds one place made from
// the query (named and addressed as typed, at a position drawn from the city and the keyword); the listener hears it on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (!keyword.isEmpty()) {
            PoiInfo place = new PoiInfo();
            place.name = keyword;
            place.address = keyword;
            int h = (option.city + keyword).hashCode();
            place.location = new LatLng(20 + Math.floorMod(h, 25000) / 1000.0, 100 + Math.floorMod(h / 25000, 25000) / 1000.0);
            result.getAllPoi().add(place);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
