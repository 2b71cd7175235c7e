/*
 * Groups RequestItem entries under partList; SetContract carries a list of these.
 */
package com.jalbetia.finance.model.microfinance;

import java.io.Serializable;
import java.util.List;

public class RequestList implements Serializable {

    public List<RequestItem> partList;
}
