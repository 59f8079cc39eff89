/*
 * Plain data holder for one A/B test: its name, a version tag, start and end times as longs, and a
 * map of VariantItem entries keyed by string, each set and read through plain accessors.
 */
package com.bratador.analysis;

import java.util.HashMap;

public class AbTestSnapshot {
    private long startTime;
    private String testName;
    private String versionTag;
    private long endTime;
    private HashMap<String, VariantItem> variants;


    public String getVersionTag() {
        return versionTag;
    }

    public void setEndTime(long e) {
        endTime = e;
    }

    public void setVersionTag(String v) {
        versionTag = v;
    }

    /**
     * Stores the map passed in, and getVariants returns that same map, so changes made through
     * either reference are shared.
     */
    public void setVariants(HashMap<String, VariantItem> p) {
        variants = p;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long s) {
        startTime = s;
    }

    public void setTestName(String n) {
        testName = n;
    }

    public HashMap<String, VariantItem> getVariants() {
        return variants;
    }

    public String getTestName() {
        return testName;
    }

    public long getStartTime() {
        return startTime;
    }

}
