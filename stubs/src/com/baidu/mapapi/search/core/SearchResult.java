// Stand-in for the Baidu search SDK: the outcome every search result carries.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    /**
     * There is no search service on this host, so every search finds nothing.
     */
    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
