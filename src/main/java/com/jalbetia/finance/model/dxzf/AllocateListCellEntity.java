/*
 * Four string cells for one allocation row; allocateNum is kept as text, not as a number.
 */
package com.jalbetia.finance.model.dxzf;

import java.io.Serializable;

public class AllocateListCellEntity implements Serializable{
  public String fundCompany;//基金公司
  public String allocateNum;//明星指数
  public String organizationName;//组织方
  public String limitMonth;//锁定月数
}
