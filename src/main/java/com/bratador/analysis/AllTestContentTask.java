/*
 * Fetches the content of every A/B test through AbTestVersionManager and turns the returned JSON
 * into VersionGroup objects that are appended to ABTestConfig.versionGroups. run builds the
 * manager from the context in SjkAgent.contextRef and an anonymous ResultDispatcher, then calls
 * fetchAllTestContent. The payload is parsed in the dispatcher's onFailure, while onSuccess only
 * logs the record's name as an error. Each test becomes one group, each of its versions becomes
 * one ABTestVersion, and each tagged element config becomes one ElementStyle keyed by its tag.
 */
package com.bratador.analysis;

import android.text.TextUtils;

import com.bratador.analysis.abtest.ABTestVersion;
import com.bratador.analysis.abtest.ElementStyle;
import com.bratador.analysis.abtest.VersionGroup;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来获取APP端所有AbTest实验内容
 */
 final class AllTestContentTask implements Runnable {
    @Override
    public void run() {
        SjkUtils.logDebug(SjkAgent.class, "Call postABTestGetAllTestContent");
        // The dispatcher is handed over at construction, so it is in place before
        // fetchAllTestContent runs at the end of run.
        AbTestVersionManager abTestHttpRequest = new AbTestVersionManager(SjkAgent.contextRef.get(), new ResultDispatcher() {
            @Override
            public void onSuccess(RecordInfo callbackInfo) {

                // Only the record's name is used on this path: it is logged as an error and
                // nothing is added to the shared config.
                String errMsg = "postABTestGetAllTestContent callbackInfo err  = " + callbackInfo.getName();
                SjkUtils.logError(SjkAgent.class, errMsg);
            }

            @Override
            public void onFailure(RecordInfo info) {
                try {

                    // The record's key holds the whole test list as a JSON array string. A
                    // malformed array, or a missing test_id, url or version_id in any entry,
                    // throws to the outer catch. That stops the loop: groups already appended
                    // stay, and the later ones are skipped.
                    JSONArray testListJsonArray = new JSONArray(info.getKey());
                    for (int t = 0; t < testListJsonArray.length(); t++) {
                        // Each entry is reparsed from its string form into a JSONObject before its
                        // fields are read.
                        JSONObject jsonObject = new JSONObject(testListJsonArray.getString(t));

                        VersionGroup abTestExperimentBean = new VersionGroup();
                        abTestExperimentBean.setTestId(jsonObject.getString("test_id"));
                        abTestExperimentBean.setUrl(jsonObject.getString("url"));

                        // 获取实验版本
                        JSONArray versionsJsonArray = null;
                        // A missing or unparsable versions field is only logged, and the group is
                        // still appended, with no versions.
                        try {
                            versionsJsonArray = new JSONArray(jsonObject.getString("versions"));
                        } catch (JSONException exception) {
                            SjkUtils.logException(SjkAgent.class, exception);
                        }
                        if (versionsJsonArray != null && versionsJsonArray.length() > 0) {
                            for (int i = 0; i < versionsJsonArray.length(); i++) {

                                JSONObject jsonObject1 = new JSONObject(versionsJsonArray.getString(i));
                                ABTestVersion abTestVersionBean = new ABTestVersion();
                                abTestVersionBean.setCurrent(false);
                                abTestVersionBean.setVersionId(jsonObject1.getString("version_id"));

                                // Failures inside one version's config are caught here. These are
                                // bad JSON, a missing style key or a non-numeric value. The
                                // version is still added, holding the styles that were stored
                                // before the failure.
                                try {
                                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("version_config"));
                                    if (jsonArray.length() > 0) {
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jsonObject2 = new JSONObject(jsonArray.getString(j));

                                            String elementTag = jsonObject2.getString("element_tag");

                                            // Elements with an empty tag are skipped before any
                                            // style key is read. For a tagged element all nine
                                            // style keys must be present, because getString throws
                                            // on a missing key, and the catch below then drops the
                                            // rest of this version's elements.
                                            if (!TextUtils.isEmpty(elementTag)) {
                                                ElementStyle elementStyle = new ElementStyle();

                                                elementStyle.setTagId(elementTag);
                                                // The origin id is the group's url, so every element
                                                // of every version in this test shares it.
                                                elementStyle.setOriginId(abTestExperimentBean.getUrl());

                                                String text = (jsonObject2.getString("text"));
                                                // Each style field is optional. An empty string
                                                // clears its has-flag and leaves the value unset.
                                                // Numeric fields but the font size are read with
                                                // Integer.parseInt, so colours come as decimal integers.
                                                if (text.isEmpty()) {
                                                    elementStyle.setHasText(false);
                                                } else {
                                                    elementStyle.setHasText(true);
                                                    elementStyle.setText(text);
                                                }

                                                String color = jsonObject2.getString("color");
                                                if (color.isEmpty()) {
                                                    elementStyle.setHasTextColor(false);
                                                } else {
                                                    elementStyle.setHasTextColor(true);
                                                    // For example, a color of "16711680" is stored as
                                                    // the int 16711680. A value such as "#FF0000" throws
                                                    // NumberFormatException, which is handled by the
                                                    // version-level catch.
                                                    elementStyle.setTextColor(Integer.parseInt(color));
                                                }

                                                String font_size = jsonObject2.getString("font_size");
                                                if (font_size.isEmpty()) {
                                                    elementStyle.setHasTextSize(false);
                                                } else {
                                                    elementStyle.setHasTextSize(true);
                                                    // Only font_size goes through parseFloat, so "14.5"
                                                    // is accepted here, while the same text in width,
                                                    // height, x or y throws.
                                                    elementStyle.setTextSize(Float.parseFloat(font_size));
                                                }

                                                String font_family = jsonObject2.getString("font_family");
                                                if (font_family.isEmpty()) {
                                                    elementStyle.setHasTypeface(false);
                                                } else {
                                                    elementStyle.setHasTypeface(true);
                                                    elementStyle.setTypeface(font_family);
                                                }

                                                String background_color = jsonObject2.getString("background_color");
                                                if (background_color.isEmpty()) {
                                                    elementStyle.setHasBackgroundColor(false);
                                                } else {
                                                    elementStyle.setHasBackgroundColor(true);
                                                    elementStyle.setBackgroundColor(Integer
                                                            .parseInt(background_color));
                                                }

                                                String width = jsonObject2.getString("width");
                                                if (width.isEmpty()) {
                                                    elementStyle.setHasWidth(false);
                                                } else {
                                                    elementStyle.setHasWidth(true);
                                                    elementStyle.setWidth(Integer.parseInt(width));
                                                }

                                                String height = jsonObject2.getString("height");
                                                if (height.isEmpty()) {
                                                    elementStyle.setHasHeight(false);
                                                } else {
                                                    elementStyle.setHasHeight(true);
                                                    elementStyle.setHeight(Integer.parseInt(height));
                                                }

                                                String x = jsonObject2.getString("x");
                                                if (x.isEmpty()) {
                                                    elementStyle.setHasX(false);
                                                } else {
                                                    elementStyle.setHasX(true);
                                                    elementStyle.setX(Integer.parseInt(x));
                                                }

                                                String y = jsonObject2.getString("y");
                                                if (y.isEmpty()) {
                                                    elementStyle.setHasY(false);
                                                } else {
                                                    elementStyle.setHasY(true);
                                                    elementStyle.setY(Integer.parseInt(y));
                                                }

                                                Map<String, ElementStyle> styles = abTestVersionBean.getStyles();
                                                // Styles are keyed by tag, so a second config entry
                                                // with the same element_tag replaces the first one
                                                // within this version.
                                                styles.put(elementStyle.getTagId(), elementStyle);

                                            }

                                        }
                                    }
                                } catch (JSONException | NumberFormatException exception) {
                                    SjkUtils.logException(SjkAgent.class, exception);
                                }
                                // The version is appended even when its config failed part way
                                // through, so a group can hold versions with partial or empty
                                // style maps.
                                abTestExperimentBean.getVersions().add(abTestVersionBean);
                                String url = abTestExperimentBean.getUrl();
                                SjkUtils.logDebug(SjkAgent.class, "abTestExperimentBean.getUrl()  = " + url);
                            }
                        }

                        // Each group that parses is appended to the shared
                        // ABTestConfig.versionGroups, and nothing in this task clears that
                        // collection first.
                        ABTestConfig.versionGroups.getGroups().add(abTestExperimentBean);
                    }
                } catch (JSONException e) {
                    SjkUtils.logExceptionWithMessage(SjkAgent.class, "testListJsonArray  err = ", e);
                }

            }
        });
        abTestHttpRequest.fetchAllTestContent(); // 用来获取APP端所有AbTest实验内容
    }

}
