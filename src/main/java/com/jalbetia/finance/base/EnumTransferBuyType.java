/*
 * Two constants, buy and modify, telling apart kinds of transfer operation.
 */
package com.jalbetia.finance.base;

public enum EnumTransferBuyType {
    buy,modify
}
