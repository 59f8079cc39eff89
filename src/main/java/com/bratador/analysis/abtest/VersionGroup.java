/*
 * Groups the versions of one test with its test id and page url. ABTestViewUpdater matches the url
 * to the current page and uses the first version's id and styles.
 */
package com.bratador.analysis.abtest;

import java.util.ArrayList;
import java.util.List;

public class VersionGroup {

    private String testId = "";
    private String url = "";
    private List<ABTestVersion> versions = new ArrayList<>();

    public List<ABTestVersion> getVersions() {
        return versions;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestId() {
        return testId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
