package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.List;

public class Configuration implements Serializable {

    public int pageSize;
    public int historyChatPageSize;
    public int requestInterval;
    public String serviceMobile;
    public String wxmpNumber;
    public String regTermUrl;
    public String copyright;
    public List<TransferTypeSetEntity> transferTypeSet;

    public static class TransferTypeSetEntity implements Serializable {
        public String transferType;
        public String transferTypeDisplay;
        public String transferTypeFullDisplay;
    }

    /**
     * Both enable flags start as true, so they stay enabled unless something sets them to false
     * after construction.
     */
    public boolean scoreShopEnable = true;
    public String scoreShopUrl;

    public boolean myCreditEnable = true;
    public String myCreditUrl;

}
