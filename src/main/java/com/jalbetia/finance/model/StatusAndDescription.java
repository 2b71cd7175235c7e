/*
 * Holds a status string, its description and an isLast flag.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class StatusAndDescription implements Serializable {
	public String status;
	public String statusDescription; // 详细描述
	public boolean isLast;
}
