/*
 * Parses a single A/B test description into the shared ABTestConfig state, then starts the float
 * window. The payload arrives in onFailure as the record's key. The url goes to versionGroup,
 * origin_version's config fills originVersion's styles, and each entry of versions becomes an
 * ABTestVersion whose empty fields are filled from the origin style with the same tag. After
 * parsing, the origin is marked as the current version with id -1, styles are pruned through
 * ABTestViewUpdater, display mode and playback are switched on, and FloatWindowManager starts if
 * permission is granted or the API level is below N. onSuccess only logs and toasts the record's
 * name.
 */
package com.bratador.analysis;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bratador.analysis.abtest.ABTestVersion;
import com.bratador.analysis.abtest.ABTestViewUpdater;
import com.bratador.analysis.abtest.ElementStyle;
import com.bratador.analysis.floatwindow.FloatWindowManager;
import com.bratador.analysis.floatwindow.FloatWindowPermissionChecker;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务端直接返回的ABTest实验信息
 */
final class TestInfoCallback extends ResultDispatcher {
    /**
     * Used for the permission check and to start the float window once parsing succeeds.
     */
    final Context context;

    TestInfoCallback(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onSuccess(RecordInfo callbackInfo) {
        // This path only reports the record's name and leaves the shared config unchanged.
        String errMsg = "获取abtest试验信息失败 -- " + callbackInfo.getName();
        SjkUtils.logDebug(SjkAgent.class, errMsg);
        ToastManager.getInstance().showShortToast2(callbackInfo.getName());
    }

    @Override
    public void onFailure(RecordInfo result) {
        String errMsg = "获取abtest试验信息成功 -- " + result.getKey();
        SjkUtils.logDebug(SjkAgent.class, errMsg);
        try {

            JSONObject testJsonObject = null;
            // If the key is not a JSON object, the error is only logged and testJsonObject stays
            // null. The getString below then throws NullPointerException into the outer catch,
            // which logs it and shows the retry toast.
            try {
                testJsonObject = new JSONObject(result.getKey());
            } catch (JSONException exception) {
                SjkUtils.logException(SjkAgent.class, exception);
            }

            String url = testJsonObject.getString("url");
            // Both an empty url and the literal text "null" are stored as an empty url.
            if (TextUtils.isEmpty(url) || "null".equals(url)) {
                ABTestConfig.versionGroup.setUrl("");
            } else {
                ABTestConfig.versionGroup.setUrl(url);
            }

            // 获取原始实验内容
            JSONObject oriVersionsJsonObject = null;
            // A missing origin_version or versions entry is only logged, and the matching section
            // below is skipped.
            try {
                oriVersionsJsonObject = new JSONObject(testJsonObject.getString("origin_version"));
            } catch (JSONException exception) {
                SjkUtils.logException(SjkAgent.class, exception);
            }

            // 获取所有的versions的json数组
            JSONArray versionsJsonArray = null;
            try {
                versionsJsonArray = new JSONArray(testJsonObject.getString("versions"));
            } catch (JSONException exception) {
                SjkUtils.logException(SjkAgent.class, exception);
            }

            // 解析原始版本配置
            if (oriVersionsJsonObject != null) {

                try {
                    oriVersionsJsonObject.getString("version_url");
                } catch (JSONException exception) {
                    SjkUtils.logException(SjkAgent.class, exception);
                }

                // The origin version's tag id is the test url, the same value each parsed version
                // receives below.
                ABTestConfig.originVersion.setTagId(ABTestConfig.versionGroup.getUrl());

                // Unlike the fields above, a missing or malformed origin version_config is not
                // caught locally and aborts the whole parse through the outer catch.
                JSONArray jsonArray = new JSONArray(oriVersionsJsonObject.getString("version_config"));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = new JSONObject(jsonArray.getString(i));

                    String elementTag = jsonObject.getString("element_tag"); // 按钮的ID

                    if (!TextUtils.isEmpty(elementTag)) {
                        ElementStyle elementStyle = new ElementStyle();
                        elementStyle.setTagId(elementTag);
                        elementStyle.setOriginId(ABTestConfig.versionGroup.getUrl());
                        // Origin styles keep every has-flag false and need all nine fields
                        // present. Numeric fields must also parse, so an empty color, size or
                        // position throws NumberFormatException and aborts the parse.
                        elementStyle.setHasText(false);
                        elementStyle.setText(jsonObject.getString("text"));
                        elementStyle.setHasTextColor(false);
                        elementStyle.setTextColor(Integer.parseInt(jsonObject.getString("color")));

                        elementStyle.setHasTextSize(false);
                        elementStyle.setTextSize(Float.parseFloat(jsonObject.getString("font_size")));
                        elementStyle.setHasTypeface(false);
                        elementStyle.setTypeface(jsonObject.getString("font_family"));
                        elementStyle.setHasBackgroundColor(false);
                        elementStyle.setBackgroundColor(Integer.parseInt(jsonObject.getString("background_color")));
                        elementStyle.setHasWidth(false);
                        elementStyle.setWidth(Integer.parseInt(jsonObject.getString("width")));
                        elementStyle.setHasHeight(false);
                        elementStyle.setHeight(Integer.parseInt(jsonObject.getString("height")));
                        elementStyle.setHasX(false);
                        elementStyle.setX(Integer.parseInt(jsonObject.getString("x")));
                        elementStyle.setHasY(false);
                        elementStyle.setY(Integer.parseInt(jsonObject.getString("y")));

                        // Origin styles are keyed by tag so that each version element can look up
                        // its fallback by the same element_tag.
                        Map<String, ElementStyle> styles = ABTestConfig.originVersion.getStyles();
                        styles.put(elementStyle.getTagId(), elementStyle);
                    }
                }
            }

            // 用来解析versions的实验版本的信息
            if (versionsJsonArray != null && versionsJsonArray.length() > 0) {
                for (int i = 0; i < versionsJsonArray.length(); i++) {

                    JSONObject jsonObject = new JSONObject(versionsJsonArray.getString(i));

                    ABTestVersion version = new ABTestVersion();
                    version.setCurrent(false);
                    version.setVersionId(jsonObject.getString("version_id"));
                    version.setVersionName(jsonObject.getString("version_name"));
                    version.setTagId(ABTestConfig.versionGroup.getUrl());

                    // Each version's config is required as well. A failure here aborts the parse,
                    // and versions already appended stay in versionGroup.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("version_config"));

                    // 解析abtest实验配置，空值沿用原始版本的值
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject2 = new JSONObject(jsonArray.getString(j));

                        String elementTag = jsonObject2.getString("element_tag"); // 按钮的ID
                        if (!TextUtils.isEmpty(elementTag)) {
                            // originElement is null when the origin config has no entry with this
                            // tag. An element that specifies every field still works, but any
                            // empty field then dereferences null and aborts the parse.
                            ElementStyle originElement =
                                    ABTestConfig.originVersion.getStyles().get(elementTag);
                            ElementStyle elementStyle = new ElementStyle();
                            elementStyle.setTagId(elementTag);
                            elementStyle.setOriginId(ABTestConfig.versionGroup.getUrl());

                            String text = jsonObject2.getString("text");

                            if (text.isEmpty()) {
                                elementStyle.setHasText(false);
                                // Example: origin text "Buy" with version text "" keeps "Buy" and
                                // sets hasText false, while version text "Pay" sets hasText true.
                                elementStyle.setText(originElement.getText());
                            } else {
                                elementStyle.setHasText(true);
                                elementStyle.setText(text);
                            }

                            String color = jsonObject2.getString("color");
                            if (color.isEmpty()) {
                                elementStyle.setHasTextColor(false);
                                elementStyle.setTextColor(originElement.getTextColor());
                            } else {
                                elementStyle.setHasTextColor(true);
                                elementStyle.setTextColor(Integer.parseInt(color));
                            }

                            String fontSize = jsonObject2.getString("font_size");
                            if (fontSize.isEmpty()) {
                                elementStyle.setHasTextSize(false);
                                elementStyle.setTextSize(originElement.getTextSize());
                            } else {
                                elementStyle.setHasTextSize(true);
                                elementStyle.setTextSize(Float.parseFloat(fontSize));
                            }

                            String fontFamily = jsonObject2.getString("font_family");
                            if (fontFamily.isEmpty()) {
                                elementStyle.setHasTypeface(false);
                                fontFamily = originElement.getTypeface();
                            } else {
                                elementStyle.setHasTypeface(true);
                            }
                            elementStyle.setTypeface(fontFamily);

                            String mbackgroundColor = jsonObject2.getString("background_color");
                            if (mbackgroundColor.isEmpty()) {
                                elementStyle.setHasBackgroundColor(false);
                                // Fallback values are turned into strings so they share the single
                                // parseInt call below with values taken from the version config.
                                mbackgroundColor = originElement.getBackgroundColor() + "";
                            } else {
                                elementStyle.setHasBackgroundColor(true);
                            }
                            elementStyle.setBackgroundColor(Integer.parseInt(mbackgroundColor));

                            String width = jsonObject2.getString("width");
                            if (width.isEmpty()) {
                                elementStyle.setHasWidth(false);
                                width = originElement.getWidth() + "";
                            } else {
                                elementStyle.setHasWidth(true);
                            }
                            elementStyle.setWidth(Integer.parseInt(width));

                            String height = jsonObject2.getString("height");
                            if (height.isEmpty()) {
                                elementStyle.setHasHeight(false);
                                height = originElement.getHeight() + "";
                            } else {
                                elementStyle.setHasHeight(true);
                            }
                            elementStyle.setHeight(Integer.parseInt(height));

                            String x = jsonObject2.getString("x");
                            // x and y are held as float. Origin values are taken directly and
                            // version values go through parseInt, so a version x of "12.5" throws.
                            float xValue;
                            if (x.isEmpty()) {
                                elementStyle.setHasX(false);
                                xValue = originElement.getX();
                            } else {
                                elementStyle.setHasX(true);
                                xValue = Integer.parseInt(x);
                            }
                            elementStyle.setX(xValue);

                            String y = jsonObject2.getString("y");
                            float yValue;
                            if (y.isEmpty()) {
                                elementStyle.setHasY(false);
                                yValue = originElement.getY();
                            } else {
                                elementStyle.setHasY(true);
                                yValue = Integer.parseInt(y);
                            }
                            elementStyle.setY(yValue);


                            //将styles添加进 abTestExperimentVersionBean里面
                            Map<String, ElementStyle> styles = version.getStyles();
                            styles.put(elementStyle.getTagId(), elementStyle);
                        }

                    }
                    // Each version that parses is appended to the shared versionGroup, and nothing
                    // here clears earlier entries first.
                    ABTestConfig.versionGroup.getVersions().add(version);
                }

            }
            // The origin is marked current and given id -1 and its display name only after every
            // version has parsed. An exception earlier skips these steps and everything after
            // them.
            ABTestConfig.originVersion.setCurrent(true);
            ABTestConfig.originVersion.setVersionId("-1");
            ABTestConfig.originVersion.setVersionName("原始版本");
            ABTestViewUpdater.pruneUnmatchedStyles(); // 准备实验
            // displayMode 2 and playbackEnabled are set before the permission check, so they hold
            // even when the window does not start.
            ABTestConfig.displayMode = 2;
            SjkConstants.playbackEnabled = true;

            String infoMsg = "startService = SjkAgent";
            SjkUtils.logDebug(FloatWindowService.class, infoMsg);
            // Below Android N the window starts without checking permission. Otherwise a missing
            // permission only logs an error, and toBMode is left unchanged.
            if (FloatWindowPermissionChecker.getInstance().hasPermission(context)
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                SjkConstants.toBMode = true;
                FloatWindowManager.getInstance().start(context);
                SjkUtils.logDebug(FloatWindowService.class, "bindService = SjkAgent -- 1com.bratador.analysis = " + true);
            } else {
                String errMsg2 = "Permission error";
                SjkUtils.logError(FloatWindowService.class, errMsg2);
            }

        } catch (Exception exception) {
            // Any failure during parsing, including NullPointerException and
            // NumberFormatException, is logged and reported to the user with a toast asking them
            // to scan again.
            SjkUtils.logException(SjkAgent.class, exception);
            ToastManager.getInstance().showShortToast2("实验信息解析失败，请扫码重试！");
        }
    }
}
