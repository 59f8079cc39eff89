/*
 * Holds one A/B test version: its ids, a current flag and a map of per-element styles.
 * ABTestViewUpdater picks the version flagged current and applies its styles. It also compares the
 * origin version's tag id with the current page, and clears tag ids when pruning.
 */
package com.bratador.analysis.abtest;

import android.widget.TextView;

import java.util.HashMap;

public class ABTestVersion {

    private String versionId="";
    private String versionName="";
    private String tagId="";
    private TextView textView;
    /**
     * Marks the version to display; getCurrentABTestVersion returns the first version in the group
     * with this flag set.
     */
    private boolean current;
    private HashMap<String, ElementStyle> styles = new HashMap<>();

    public HashMap<String, ElementStyle> getStyles() {
        return styles;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;

    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }

    public TextView getTextView() {
        return textView;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
