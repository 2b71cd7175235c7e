/*
 * Response object whose data bundles a Configuration and an Upgrade stored as versionCheckResult.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class SystemSettings extends Result implements Serializable {
	public class DataEntity implements Serializable {
		public Configuration configuration;
		public Upgrade versionCheckResult;
	}

	public DataEntity data;
}
