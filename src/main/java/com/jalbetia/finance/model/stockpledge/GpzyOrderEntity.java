/*
 * Serializable order summary used as the element type of SPOrderList pages. Its fields match
 * SPOrderDetail's HeadDisplayGroupEntity, plus an isLast flag, with top and bottom display group
 * lists.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class GpzyOrderEntity implements Serializable {
    public int id;
    public String status;
    public String orderName;
    public String listcoName;
    public String statusDescription;
    public boolean isLast;
    public int isStared;
    public String listcoCode;
    public ArrayList<ColumnDisplayGroupEntity> topDisplayGroups;
    public ArrayList<ColumnDisplayGroupEntity> bottomDisplayGroups;
    public String requirementType;
}
