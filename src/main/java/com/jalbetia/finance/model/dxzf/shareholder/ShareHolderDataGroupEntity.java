/*
 * Groups LabelEntity items under one background color string.
 */
package com.jalbetia.finance.model.dxzf.shareholder;

import java.io.Serializable;
import java.util.List;

public class ShareHolderDataGroupEntity implements Serializable {
    public String bgColor;
    public List<LabelEntity> data;
}
