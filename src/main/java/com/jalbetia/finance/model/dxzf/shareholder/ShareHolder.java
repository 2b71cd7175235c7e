/*
 * Wraps a Result with a payload of a title, a season type, groups of labels
 * (ShareHolderDataGroupEntity) and bottom-list entries (BottomListEntity).
 */
package com.jalbetia.finance.model.dxzf.shareholder;

import com.jalbetia.finance.model.Result;

import java.util.List;

/**
 * 股权结构
 */
public class ShareHolder extends Result {

    public DataEntity data;

    public static class DataEntity {
        public String title;
        public String seasonType;
        public List<ShareHolderDataGroupEntity> dataGroupList;
        public List<BottomListEntity> bottomList;
    }

}
