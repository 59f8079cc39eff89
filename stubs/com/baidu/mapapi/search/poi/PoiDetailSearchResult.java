/*
 * Stand-in for the Baidu search SDK (see PoiSearch): an answer kind this stand-in never gives
 * (place details, indoor places).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
