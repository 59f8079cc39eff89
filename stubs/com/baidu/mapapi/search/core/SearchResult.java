/*
 * Stand-in for the Baidu search SDK (see com.baidu.mapapi.search.poi.PoiSearch): a search answer's
 * outcome.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
