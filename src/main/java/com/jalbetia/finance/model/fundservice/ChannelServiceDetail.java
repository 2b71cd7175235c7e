/*
 * Wraps a Result with a payload that holds a single order: a dxzfId, requirement and service types
 * as strings, listco fields, a total fund amount, an agency name and a list of GroupEntity
 * sections.
 */
package com.jalbetia.finance.model.fundservice;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.util.List;

public class ChannelServiceDetail extends Result{

    
    public DataEntity data;
    
    public static class DataEntity{
        
        public OrderEntity order;
        
        public static class OrderEntity{
            
            public int dxzfId;
            /**
             * requirementType is a String here, while the list entries such as
             * ChannelReceivedOrders.OrdersEntity keep it as an int.
             */
            public String requirementType;
            public String listcoCode;
            public String listcoName;
            public double totalFund;
            public String serviceType;
            public String agencyName;
            public List<GroupEntity> groups;
        }
        
        
    }
    
}
