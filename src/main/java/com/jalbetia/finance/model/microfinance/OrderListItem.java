/*
 * Summary row for the order list. Its status is a String here, unlike the int status in
 * OrderDetailEntity, and displayGroups reuses the ColumnDisplayGroupEntity type from the detail
 * view.
 */
package com.jalbetia.finance.model.microfinance;

import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;

import java.io.Serializable;
import java.util.List;

public class OrderListItem implements Serializable {

    public int id;
    public String listcoCode;
    public String listcoName;
    public String status;
    public String statusDescription;
    public List<ColumnDisplayGroupEntity> displayGroups;
    /**
     * 收益权，优先申购权，充裕投资标的，无保本保收益
     */
    public String requirementType;
    public boolean isLast;

}
