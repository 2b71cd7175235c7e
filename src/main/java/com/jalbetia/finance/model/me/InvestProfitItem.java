package com.jalbetia.finance.model.me;

import java.io.Serializable;

public class InvestProfitItem implements Serializable {
    public String id;//	主键
    public String historyDxzfId;//	路演id
    public String listcode;//		路演股票代码
    /**
     * Amounts, counts and rates below are Strings, so parse them before any arithmetic.
     */
    public String amountMoney;//	投资金额
    public String dateLimitless;//	申购日/退出日
    public String listcoName; //股票名称

    public String stockNum;//	股票数量
    public String stockPrice;//		股票价格
    public String floatingProfitRate;//	浮动盈亏率
    public String incomeRate;//		收益率

    public boolean sellStatus;//		是否已退出
}
