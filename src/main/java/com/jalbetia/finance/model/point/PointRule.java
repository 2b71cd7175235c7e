/*
 * Models rules as a list in which each PointRuleItem pairs a scoreRuleDes string with a list of
 * strings.
 */
package com.jalbetia.finance.model.point;

import com.jalbetia.finance.model.Result;

import java.io.Serializable;
import java.util.List;

public class PointRule extends Result {


    public List<PointRuleItem> data;

    public static class PointRuleItem implements Serializable {

        public List<String> list;
        public String scoreRuleDes;


    }

}
