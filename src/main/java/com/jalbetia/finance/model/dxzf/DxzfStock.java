/*
 * Result subclass whose data is a list of RatioPoint; unlike its siblings, it declares
 * Serializable itself.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.view.ratio.RatioPoint;

import java.io.Serializable;
import java.util.ArrayList;

public class DxzfStock extends Result implements Serializable{
  public ArrayList<RatioPoint> data;
}
