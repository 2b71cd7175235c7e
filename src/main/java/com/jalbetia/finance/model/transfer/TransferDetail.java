/*
 * Result for an equity transfer detail page: the transfer itself, two GroupEntity cell lists for
 * transfer and company information, and sharing data. DataEntity and TransferEntity are inner, not
 * static, classes, so each instance is bound to its enclosing object.
 */
package com.jalbetia.finance.model.transfer;

import com.jalbetia.finance.model.GenericSharedInfoEntity;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 股权转让详情
 */
public class TransferDetail extends Result implements Serializable {

    public DataEntity data;

    public class DataEntity implements Serializable {

        public TransferEntity transfer; //转让详情
        public List<GroupEntity> groupCellList; //转让基本信息
        public List<GroupEntity> listoInfoCellList; //公司基本信息

        // 分享相关数据
        public GenericSharedInfoEntity genericSharedInfo;

        /**
         * Can only be created through a DataEntity instance, because it is an inner class of an
         * inner class.
         */
        public class TransferEntity implements Serializable {

            public int id;
            public String listcoCode;
            public String listcoName;
            public String transferType;
            /**
             * The raw amount and price are doubles. The amountDisplay and priceDisplay fields and
             * their unit fields carry the formatted text.
             */
            public double transferAmount;
            public double transferPrice;
            public String amountDisplay;
            public String amountUnitDisplay;
            public String priceDisplay;
            public String priceUnitDisplay;
            public long onlineTime; //上线时间
            public long limitDate; //限期
            /**
             * Uses the same status codes as TransferItem.status.
             */
            public int status; //线下:10,待审核:21,驳回:22,审核中:23,通过:24,服务中:25,流标:29,成交:30,关闭:90
            public int ownerId; //所属用户id
            public int followerAmount; //关注数
            public boolean followed; //关注标注
            public String memo;//备注
            public String transferTypeDisplay;
            public String transferTypeFullDisplay;
            public int progress;
            public int priceType;//0，全日制 价格可议; 1，一口价; 2，限价
            /**
             * A String, not a number, unlike transferAmount.
             */
            public String biderAmount;
            public String limitDateDisplay;
            public String limitDateUnitDisplay;
            public String dealAmountDisplay;
            public String dealAmountUnitDisplay;
            public String serviceTel;
        }
    }
}
