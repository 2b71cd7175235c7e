/*
 * Record tied to a user and an agency through userId and smallFundAgencyId. The type and flag
 * fields are ints, while the fund amounts, leverageRatio and status stay strings.
 */
package com.jalbetia.finance.model.microfinance;

import java.io.Serializable;

public class ModifyEntity implements Serializable {
    public int id;
    public int userId;
    public int smallFundAgencyId;
    public int projectType;
    public int subjectType;
    public int enableComplement;
    public String requireFund;
    public String ownFund;
    public String leverageRatio;
    public String buySubject;
    public int shareFines;
    public String contact;
    public String remark;
    public String status;
    public long createTime;
    public long updateTime;
}
