/*
 * Adds to StatusAndDescription an id, a name, listco fields, a requirement type, column display
 * groups and a flag for whether the requirement is invalid.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.StatusAndDescription;

import java.io.Serializable;
import java.util.List;

public class DzpzRequirementEntity extends StatusAndDescription implements Serializable {

    public int id;
    public String name;

    public String listcoCode;
    public String listcoName;
    public String requirementType;// 配资类型

    public List<ColumnDisplayGroupEntity> displayGroups;

    public boolean isRequirementInvalid;// 需求是否已经失效


}
