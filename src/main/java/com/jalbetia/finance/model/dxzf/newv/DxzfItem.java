/*
 * Holds one row of a list: name and code strings, an int id and status, isLast and isNew flags,
 * and two string lists, tags and values.
 */
package com.jalbetia.finance.model.dxzf.newv;

import java.io.Serializable;
import java.util.ArrayList;

public class DxzfItem implements Serializable {

	public String listcoName;
	public String listcoCode;
	public int id;
	public int status;
	public boolean isLast;
	public boolean isNew;
	public ArrayList<String> tags;
	public ArrayList<String> values;

}
