// Stand-in for the Baidu location SDK: what a location request asks for.
package com.baidu.location;

/**
 * Each setter only records its argument in a field; nothing in this stub reads it.
 */
public class LocationClientOption {

    boolean openGps;
    String coorType;
    boolean needAddress;
    boolean needLocationDescribe;
    boolean needLocationPoiList;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }
}
