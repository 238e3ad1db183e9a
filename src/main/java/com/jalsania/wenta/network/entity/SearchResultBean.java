package com.jalsania.wenta.network.entity;

import java.util.List;

/**
 * The answer of a search: one page of results.
 */
public class SearchResultBean extends BTBean {
    public SearchResults value;

    public static class SearchResults {
        /**
         * Null when the JSON carries no searchRes list.
         */
        public List<SearchResult> searchRes;
    }
}
