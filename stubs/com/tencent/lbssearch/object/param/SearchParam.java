/*
 * Stand-in for the Tencent place search (see com.tencent.lbssearch.TencentSearch): what to look
 * for, where, and which page.
 */
package com.tencent.lbssearch.object.param;

public class SearchParam {

    public static class Region {
        final String city;
        /**
         * Stored but never read here, so results stay in the city; the Tencent service widens a
         * search the city cannot fill.
         */
        boolean autoExtend = true;

        public Region(String city) {
            this.city = city;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }

    private String keyword;
    private Region region;
    private int pageIndex = 1;
    private int pageSize = 10;

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region region) {
        this.region = region;
        return this;
    }

    public SearchParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = Math.min(20, pageSize);
        return this;
    }

    public String keyword() {
        return keyword;
    }

    public String region() {
        return region == null ? null : region.city;
    }

    public int pageIndex() {
        return pageIndex;
    }

    public int pageSize() {
        return pageSize;
    }
}
