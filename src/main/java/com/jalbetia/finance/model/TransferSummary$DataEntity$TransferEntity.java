package com.jalbetia.finance.model;

/**
 * Transfer header of the summary. limitDate is a long even though the sample value is 120.
 */
public class TransferSummary$DataEntity$TransferEntity {
    /**
     * transferType : 0
     * id : 332
     * listcoCode : GHK292
     * listcoName : 古汉科技
     * limitDate : 120
     */

    public String transferType;
    public int id;
    public String listcoCode;
    public String listcoName;

    public String listcoIndustry1Name;//一级行业
    public String listcoIndustry3Name;//三级行业

    public long limitDate;

    /**
     * Back reference to the enclosing data object, fixed at construction.
     */
    final TransferSummary$DataEntity owner;

    public TransferSummary$DataEntity$TransferEntity(TransferSummary$DataEntity owner) {
        this.owner = owner;
    }

}
