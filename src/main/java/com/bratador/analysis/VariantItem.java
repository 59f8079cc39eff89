/*
 * Plain data holder for one variant: a name, begin and end times as longs, and an integer weight,
 * each set and read through plain accessors.
 */
package com.bratador.analysis;

public class VariantItem {
    private String name;
    private long beginTime;
    private long endTime;


    public String getName() {
        return name;
    }

    public long getBeginTime() {
        return beginTime;
    }
    public long getEndTime() {
        return endTime;
    }

    public void setName(String n) {
        name = n;
    }

    public void setBeginTime(long b) {
        beginTime = b;
    }

    public void setEndTime(long e) {
        endTime = e;
    }
    /**
     * Defaults to 0 until setWeight is called.
     */
    private int weight;

    public int getWeight() {
        return weight;
}
    public void setWeight(int w) {
        weight = w;
    }
}
