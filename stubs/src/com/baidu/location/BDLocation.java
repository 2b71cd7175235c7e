// Stand-in for the Baidu location SDK: one location fix.
package com.baidu.location;

/**
 * Nothing here sets these fields, unlike Baidu's class, whose location fixes fill them, so every
 * getter gives 0 or null.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }
}
