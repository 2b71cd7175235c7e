/*
 * Serializable track event record. Its toString joins only actionType, bizId and itemName, leaving
 * time and createTime out.
 */
package com.jalbetia.finance.model.trackevent;

import java.io.Serializable;

public class TrackItem implements Serializable {

    public int actionType;
    public String bizId;
    public String itemName;
    public String time;
    public long createTime;

    @Override
    public String toString() {

        return "actionType: " + actionType + "bizId: " + bizId + ", itemName: " + itemName;
    }
}
