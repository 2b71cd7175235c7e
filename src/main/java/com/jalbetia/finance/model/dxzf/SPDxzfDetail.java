/*
 * Result subclass whose data is a bare list of GroupEntity sections.
 */
package com.jalbetia.finance.model.dxzf;

import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.groupcell.GroupEntity;

import java.util.ArrayList;

public class SPDxzfDetail extends Result{
    public ArrayList<GroupEntity> data;
}
