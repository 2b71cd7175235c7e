/*
 * Response object holding a two-level tree: each region has a long id, a name and a list of
 * children with their own id and name.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryRegion extends Result implements Serializable {

	public DataEntity data;

	public class DataEntity implements Serializable {

		public List<RegionListEntity> regionList;

		public class RegionListEntity implements Serializable {
			public long id;
			public String name;

			public ArrayList<ChildListEntity> childList;

			/**
			 * Children declare no list of their own, so the tree never goes deeper than two
			 * levels.
			 */
			public class ChildListEntity implements Serializable {
				public long id;
				public String name;
			}
		}
	}

}
