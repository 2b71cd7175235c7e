/*
 * Pairs a name string with a url string.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class NameUrl implements Serializable
{
	public String name;
	public String url;

}
