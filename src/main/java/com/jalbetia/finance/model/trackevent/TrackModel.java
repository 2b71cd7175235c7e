/*
 * A total count plus a list of TrackItem events.
 */
package com.jalbetia.finance.model.trackevent;

import java.io.Serializable;
import java.util.ArrayList;

public class TrackModel implements Serializable {

    public int totalCount;
    public ArrayList<TrackItem> trackList;
}
