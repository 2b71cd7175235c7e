/*
 * A list of CellEntity cells tagged with one int clickType for the whole list.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.groupcell.CellEntity;

import java.io.Serializable;
import java.util.List;

public class ExtraCellListEntity implements Serializable{
  public int clickType;
  public List<CellEntity> cellList;
}
