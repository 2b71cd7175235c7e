/*
 * Response object that adds to Result's status fields a data block with the current and next page
 * numbers and a list of TransferItem.
 */
package com.jalbetia.finance.model;

import com.jalbetia.finance.model.transfer.TransferItem;

import java.io.Serializable;
import java.util.List;

public class SellerPublishAndDone extends Result implements Serializable {

	/**
	 * Non-static inner class, so each instance is tied to an enclosing SellerPublishAndDone
	 * object.
	 */
	public class DataEntity implements Serializable {
		public int currentPageNo;
		public int nextPageNo;

		public List<TransferItem> transferList;
	}

	public DataEntity data;
}
