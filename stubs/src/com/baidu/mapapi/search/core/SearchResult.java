// Stand-in for the Baidu search SDK: the outcome every search result carries.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    /**
     * There is no search service on this host: a search finds nothing unless its stand-in makes a place from the query.
     */
    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
