package com.jalbetia.finance.model;

import java.io.Serializable;

/**
 * Only data.transfer is mapped; transferRank and transferLimitDiscount from the sample have no
 * field here.
 */
public class TransferSummary extends Result implements Serializable{


    /**
     * data : {"transferRank":{},"transferLimitDiscount":{},"transfer":{"transferType":"0","id":332,"listcoCode":"GHK292","listcoName":"古汉科技","limitDate":120}}
     * status : 0000
     * statusMsg : 接口请求成功
     */
    public TransferSummary$DataEntity data;
}
