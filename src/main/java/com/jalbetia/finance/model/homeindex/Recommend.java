/*
 * Extends Result with a data payload that pairs one UserHost under userInfo with an ArrayList of
 * RecommendDxzfItem entries.
 */
package com.jalbetia.finance.model.homeindex;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.UserHost;

import java.io.Serializable;
import java.util.ArrayList;

public class Recommend extends Result {

    public DataEntity data;

    public static class DataEntity implements Serializable {

        public UserHost userInfo;
        public ArrayList<RecommendDxzfItem> dxzfList;

    }
}
