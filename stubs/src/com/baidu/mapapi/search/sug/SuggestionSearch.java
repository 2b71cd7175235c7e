// Stand-in for the Baidu search SDK's suggestion search (the app only declares one).
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
}
