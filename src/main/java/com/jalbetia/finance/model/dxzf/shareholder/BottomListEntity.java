/*
 * Holds one bottom-list entry: a name, a type, a request URL string and a dxzfId.
 */
package com.jalbetia.finance.model.dxzf.shareholder;

import java.io.Serializable;

public class BottomListEntity implements Serializable {
    public String name;
    public String type;
    public String reqURL;
    public String dxzfId;
}
