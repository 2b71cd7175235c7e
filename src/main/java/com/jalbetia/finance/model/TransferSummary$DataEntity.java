package com.jalbetia.finance.model;

public class TransferSummary$DataEntity {

    public TransferSummary$DataEntity$TransferEntity transfer;
    /**
     * Back reference to the enclosing response, fixed at construction.
     */
    final TransferSummary owner;

    public TransferSummary$DataEntity(TransferSummary owner) {
        this.owner = owner;
    }
}
