/*
 * Order body shaped for display: headerDisplayGroups and displayGroups hold
 * ColumnDisplayGroupEntity lists, and groups holds GroupEntity lists. Beside them sit the id, the
 * name and a numeric status with its text.
 */
package com.jalbetia.finance.model.microfinance;

import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailEntity implements Serializable {
    public int id;
    public String name;
    public int status;//status                状态
    public String statusDescription;//statusDescription       状态描述

    public  int fundRequirementType;//1普通改单

    //申请号段       headerDisplayGroups
    public ArrayList<ColumnDisplayGroupEntity> headerDisplayGroups;

    public ArrayList<ColumnDisplayGroupEntity> displayGroups; //订单基本信息
    //申请公司信息       groups
    public ArrayList<GroupEntity> groups;



}
