/*
 * Serializable summary of a stock pledge requirement. It holds the company, pledge amount,
 * expected rate range, validity days, timestamps and a head display group list.
 */
package com.jalbetia.finance.model.stockpledge;

import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SPRequirementEntity implements Serializable {

    public int id;
    public String status;
    public String statusValue;
    public String listcoName;
    public String listcoCode;
    /**
     * An int here, whereas GpzyEntity and StockPledgeRequirementDetail hold pledgedStockAmount as
     * double.
     */
    public int pledgedStockAmount;
    public int financingPrefer;
    public String dateExpectGetMoney;
    public double expectPledgedRateMin;
    public double expectPledgedRateMax;
    public String remainderPledgedRate;
    public String youxianPledgedRate;
    public int remainderValidDay;
    public long createTime;
    public long updateTime;
    public boolean isLast;
    public ArrayList<ColumnDisplayGroupEntity> headDisplayGroup;
}
