/*
 * A date string and a name string, the entry type of CellEntity.flowList.
 */
package com.jalbetia.finance.model.groupcell;

import java.io.Serializable;

public class FlowListEntity implements Serializable {


    public String flowDate;
    public String flowName;
}
