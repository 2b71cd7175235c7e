/*
 * Plain holder of four string fields, with no Serializable marker.
 */
package com.jalbetia.finance.model;

public class Listco {
		public String dxzfId;
		public String listcoCode;
		public String listcoName;
		public String requirementType;
}
