/*
 * User state with three boolean flags, an int myIntegral and several message strings; the two
 * limit integrals are strings, not ints like myIntegral.
 */
package com.jalbetia.finance.model.dxzf;

import java.io.Serializable;

public class UserConditionEntity implements Serializable {
    public boolean attendStatu;
    public boolean quoteStatus;
    public boolean roadStatus;
    public String myInteMsg;
    public int myIntegral;
    public String minLimMsg;
    public String mxLimMsg;
    public String inputMsg;
    public String minLimitIntegral;
    public String maxLimitIntegral;
    public String viewRule;
}
