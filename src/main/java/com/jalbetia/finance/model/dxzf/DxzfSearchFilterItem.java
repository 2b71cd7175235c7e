/*
 * Filter-definition Result nested three levels deep: data holds filtrateDataList, each entry has a
 * filtrateSubTitle and a filtrateList, and each filtrateList entry carries only a name. The sample
 * below shows three groups with three, nine and seven names. A name can repeat within a group: the
 * third group lists one name twice.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class DxzfSearchFilterItem extends Result {

  public DataEntity data;

  /**
   * updateTime must be a long, because the sample's 13-digit value exceeds int's 2147483647 limit.
   */
  public static class DataEntity implements Serializable {
    /**
     * updateTime : 1466850312000
     * displayType : 0
     * filtrateDataList : [{"filtrateSubTitle":"配售类型","filtrateList":[{"name":"限售"},{"name":"机构配售"},{"name":"股份支付"}]},{"filtrateSubTitle":"地域","filtrateList":[{"name":"江浙沪"},{"name":"海西地区"},{"name":"中原和江西"},{"name":"山东地区"},{"name":"两广地区"},{"name":"东北地区"},{"name":"中西部地区"},{"name":"北京天津"},{"name":"海南”"}]},{"filtrateSubTitle":"配售形式","filtrateList":[{"name":"实际"},{"name":"幽灵"},{"name":"回售"},{"name":"无锁定"},{"name":"回售"},{"name":"优先配售"},{"name":"增发"}]}]
     */

    public long updateTime;
    public int displayType;

    public List<FiltrateDataListEntity> filtrateDataList;

    public static class FiltrateDataListEntity implements Serializable {
      /**
       * filtrateSubTitle : 配售类型
       * filtrateList : [{"name":"限售"},{"name":"机构配售"},{"name":"股份支付"}]
       */

      public String filtrateSubTitle;

      public List<FiltrateListEntity> filtrateList;

      public static class FiltrateListEntity implements Serializable {
        /**
         * name : 限售
         */

        public String name;
      }
    }
  }
}
