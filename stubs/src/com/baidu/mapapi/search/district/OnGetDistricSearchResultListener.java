// Stand-in for the Baidu search SDK: hears the answer to a district search.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {

    void onGetDistrictResult(DistrictResult result);
}
