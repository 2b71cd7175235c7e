/*
 * One field description whose choices come either as plain strings in fieldValueList or as
 * ListValueEntity records in listValues.
 */
package com.jalbetia.finance.model.microfinance;

import java.io.Serializable;
import java.util.List;

public class RequestItem implements Serializable {
    public String filed;
    public String synLabel;
    public String fieldValue;
    public String realValue;
    public String fieldType;
    public String defaultValue;
    public String fieldName;
    public List<String> fieldValueList;
    public List<ListValueEntity> listValues;
}
