/*
 * Response object whose data is an ArrayList of StockConceptEntity.
 */
package com.jalbetia.finance.model;

import java.util.ArrayList;

public class StockConcept extends Result{
	
	public ArrayList<StockConceptEntity> data;
}
