/*
 * Serializable wrapper holding a single WxSharedInfoEntity.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class GenericSharedInfoEntity implements Serializable {

    public WxSharedInfoEntity wxSharedInfo;
}
