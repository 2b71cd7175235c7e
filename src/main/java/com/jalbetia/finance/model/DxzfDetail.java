/*
 * Result for a detail view. Its data holds two DxzfEntity values, dxzf and dxzfHistory,
 * shared-info data, and call and roadshow flags. It also holds several lists of GroupEntity cells
 * plus history and allocate lists.
 */
package com.jalbetia.finance.model;

import com.jalbetia.finance.model.dxzf.AllocateListCellEntity;
import com.jalbetia.finance.model.dxzf.DxzfEntity;
import com.jalbetia.finance.model.dxzf.DxzfHistoryListEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.List;

public class DxzfDetail extends Result implements Serializable {

    public DataEntity data;

    /**
     * The four GroupEntity lists share one element type and differ only in which field they fill.
     */
    public static class DataEntity implements Serializable {

        public boolean allowCall;
        public boolean roadshowNew;
        public DxzfEntity dxzf;
        public DxzfEntity dxzfHistory;
        public GenericSharedInfoEntity genericSharedInfo;
        public List<GroupEntity> groupCellList;
        public List<GroupEntity> listoInfoCellList;
        public List<GroupEntity> stockTab;
        public List<GroupEntity> caiwuTabList;
        public List<DxzfHistoryListEntity> dxzfHistoryList;
        public List<AllocateListCellEntity> dxzfHistoryAllocatesList;
    }
}
