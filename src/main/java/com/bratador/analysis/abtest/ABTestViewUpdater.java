/*
 * Applies A/B test element styles to the views of the current activity and keeps the shared static
 * state in ABTestConfig consistent. refreshABTestUI is the main path: it restores origin values,
 * prunes origin styles that no version uses, then applies the current version's styles. Each step
 * finds its view by tag id under the activity's decor view. Styles are matched to the page by
 * comparing their origin id, or a group's url, with AnalysisUtil.getCurrentActivityPage().
 */
package com.bratador.analysis.abtest;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratador.analysis.ABTestConfig;
import com.bratador.analysis.ActivityHolder;
import com.bratador.analysis.AnalysisUtil;
import com.bratador.analysis.ClickViewUtil;
import com.bratador.analysis.DeviceInfo;
import com.bratador.analysis.SjkUtils;

import java.util.HashMap;
import java.util.List;

public class ABTestViewUpdater {

    public enum ViewType {
        ViewGroup_TYPE,
        EditText_TYPE,
        CheckedTextView_TYPE,
        Button_TYPE,
        TextView_TYPE,
        ImageView_TYPE,
        SeekBar_TYPE,
        RatingBar_TYPE,
        ProgressBar_TYPE,
        SurfaceView_TYPE,
        View_TYPE
    }

    public static ViewType viewType;
    public static View copiedView;

    public static ElementStyle currentStyle;
    public static ElementStyle pendingStyle;

    /**
     * Returns the color of a plain ColorDrawable background. It returns 0 when the background is
     * absent, is another drawable type, or reading it throws (that case is logged). So a result of
     * 0 can't tell a transparent color from a missing one.
     */
    public static int getBackgroundColor(View pView) {
        int color = 0;
        try {
            Drawable drawable = pView.getBackground();
            if (drawable != null && drawable instanceof ColorDrawable) {
                color = ((ColorDrawable)drawable).getColor();
            }
        } catch(Exception exception) {
            SjkUtils.logExceptionWithMessage(ABTestViewUpdater.class, "copyView getBackgroundColor = ", exception);
        }

        return color;
    }

    /**
     * Maps a Typeface back to the names parseTypeface accepts. Any other typeface, including null,
     * gives "sans", so a round trip through both methods turns unknown fonts into
     * Typeface.SANS_SERIF.
     */
    public static String getTypefaceName(Typeface pTypeface) {
        if (Typeface.SANS_SERIF.equals(pTypeface)) {
            return "sans";
        } else if (Typeface.SERIF.equals(pTypeface)) {
            return "serif";
        } else if (Typeface.MONOSPACE.equals(pTypeface)) {
            return "monospace";
        } else {
            return "sans";
        }
    }

    /**
     * Builds the id for a page: finds the first group whose url equals pUrl and joins its test id
     * and its first version's id with an underscore, e.g. test "t1" and version "v2" give "t1_v2".
     * Returns "" when no group matches or either id is empty, and the loop stops at the first
     * match even then. A matching group with no versions makes get(0) throw, which is caught and
     * logged and also yields "".
     */
    public static String getABTestIdForUrl(String pUrl) {
        String ab_test_id = "";
        try {
            for (VersionGroup versionGroup : ABTestConfig.versionGroupList.getGroups()) {
                if (versionGroup.getUrl().equals(pUrl)) {
                    if (!versionGroup.getTestId().isEmpty() && !versionGroup.getVersions().get(0).getVersionId().isEmpty()) {
                        ab_test_id = versionGroup.getTestId() + "_" + versionGroup.getVersions().get(0).getVersionId();
                    }
                    break;
                }
            }
        } catch(Exception e) {
            SjkUtils.logExceptionWithMessage(ABTestViewUpdater.class, "getABTestID4Url = ", e);
        }

        return ab_test_id;
    }

    /**
     * Resets the current group's url and the tag ids of the origin and of each version to the
     * empty string; the style maps are left as they are.
     */
    private static void clearAllVersions() {
        ABTestConfig.currentGroup.setUrl("");
        ABTestConfig.originVersion.setTagId("");
        if (!ABTestConfig.currentGroup.getVersions().isEmpty()) {
            for (ABTestVersion version : ABTestConfig.currentGroup.getVersions()) {
                version.setTagId("");
            }
        }
    }

    /**
     * Applies one style to the view whose tag id matches it in the current activity. It does
     * nothing when no activity is held or no view is found. Each property is written only when its
     * has-flag is set, and text size is taken as pixels.
     */
    private static void updateVersionUI(ElementStyle elementStyle) {
        String oldTagId = elementStyle.getTagId();
        SjkUtils.logDebug(ABTestViewUpdater.class, "updateVersionUI    oldTagId =  " + oldTagId);
        if (null != ActivityHolder.getInstance().getActivityRef()) {
            View pView = ClickViewUtil.findAbTestView(ActivityHolder.getInstance().getActivityRef().getWindow().getDecorView(), oldTagId, "");
            SjkUtils.logDebug(ABTestViewUpdater.class, "updateVersionUI    view==null is "+(pView==null));
            if ((null != pView)) {
                if (elementStyle.hasText()) {
                    ((TextView)pView).setText(elementStyle.getText());
                }

                if (elementStyle.hasTextColor()) {
                    ((TextView)pView).setTextColor(elementStyle.getTextColor());
                }

                if (elementStyle.hasTextSize()) {
                    ((TextView) pView).setTextSize(TypedValue.COMPLEX_UNIT_PX, elementStyle.getTextSize());
                }

                if (elementStyle.hasTypeface()) {
                    ((TextView) pView).setTypeface(parseTypeface(elementStyle.getTypeface()));
                }

                if (elementStyle.hasBackgroundColor()) {
                    pView.setBackgroundColor(elementStyle.getBackgroundColor());
                }
                // Position and size are in dp. Any value missing from the style falls back to the
                // view's current position or layout-params size (its current size when the
                // layout params wrap content or match the parent), converted from px to dp.
                float x,y;
                int width,height;
                if (elementStyle.hasX()) {
                    x = elementStyle.getX();
                } else {
                    x = DeviceInfo.pxToDp(pView.getX());
                }
                if (elementStyle.hasY()) {
                    y = elementStyle.getY();
                } else {
                    y = DeviceInfo.pxToDp(pView.getY());
                }

                ViewGroup.LayoutParams layoutParams = pView.getLayoutParams();
                if (elementStyle.hasWidth()) {
                    width = elementStyle.getWidth();
                } else {
                    width = DeviceInfo.pxToDp(layoutParams.width >= 0 ? layoutParams.width : pView.getWidth());
                }
                if (elementStyle.hasHeight()) {
                    height = elementStyle.getHeight();
                } else {
                    height = DeviceInfo.pxToDp(layoutParams.height >= 0 ? layoutParams.height : pView.getHeight());
                }

                // layout() sets the view's bounds directly without touching its LayoutParams, so
                // the parent's next layout pass can move it again. Example: x = 10 and width = 100
                // put the left edge at dpToPx(10) and the right edge at dpToPx(110).
                pView.layout(DeviceInfo.dpToPx(x),
                        DeviceInfo.dpToPx(y),
                        DeviceInfo.dpToPx(x + width),
                        DeviceInfo.dpToPx(y + height));
                pView.invalidate();

                SjkUtils.logDebug(ABTestViewUpdater.class,
                        "1111 layoutParams.width = " + DeviceInfo.dpToPx((float) width) + "  layoutParams.height = " + DeviceInfo.dpToPx((float) height) + "  view.getX() = " + DeviceInfo.dpToPx(x) + "  view.getY() = " + DeviceInfo.dpToPx(y));
                SjkUtils.logDebug(ABTestViewUpdater.class,
                        "1111 layoutParams.width = " + layoutParams.width + "  layoutParams.height = " + layoutParams.height + "  view.getX() = " + pView.getX() + "  view.getY() = " + pView.getY());
                SjkUtils.logDebug(ABTestViewUpdater.class,
                        "1111 aBTestViewBean.getWidth() = " + width + "  aBTestViewBean.getHeight() = " + height + "  aBTestViewBean.getX() = " + x + "  aBTestViewBean.getY() = " + y);
            }

        }

    }

    /**
     * Inverse of getTypefaceName; null, empty or unrecognised names fall back to
     * Typeface.SANS_SERIF.
     */
    public static Typeface parseTypeface(String pTypeface) {
        if ("sans".equals(pTypeface)) {
            return Typeface.SANS_SERIF;
        } else if ("serif".equals(pTypeface)) {
            return Typeface.SERIF;
        } else if ("monospace".equals(pTypeface)) {
            return Typeface.MONOSPACE;
        } else {
            return Typeface.SANS_SERIF;
        }
    }

    /**
     * Scans the current group's versions in order and returns the first one flagged current. With
     * no versions, or none flagged, it falls back to ABTestConfig.originVersion, so callers then
     * get the origin's styles.
     */
    public static ABTestVersion getCurrentABTestVersion() {
        ABTestVersion currentTestVersionBean = null;
        int index=-1;

        List<ABTestVersion> versions = ABTestConfig.currentGroup.getVersions();
        if (!versions.isEmpty()) {
            for (int i = 0; i < versions.size(); i++) {
                ABTestVersion versionBean = versions.get(i);
                if (versionBean.isCurrent()) {
                    currentTestVersionBean = versionBean;
                    index = i;
                    SjkUtils.logDebug(ABTestViewUpdater.class, "getCurrentABTestVersionBean index = " + index);
                    break;
                }
            }
        }

        if (null == currentTestVersionBean) {
            SjkUtils.logDebug(ABTestViewUpdater.class, "getCurrentABTestVersionBean index = " + index);
            return ABTestConfig.originVersion;
        }

        return currentTestVersionBean;
    }

    /**
     * Drops origin styles that no version of the current group still styles. It then clears the
     * group's url and tag ids when either the origin or every version is left with no styles.
     */
    public static void pruneUnmatchedStyles() {

        // Iterating a copy lets entries be removed from the real origin map inside the loop
        // without a ConcurrentModificationException.
        HashMap<String, ElementStyle> originStyleBeanHashMap = ABTestConfig.originVersion.getStyles();
        HashMap<String, ElementStyle> viewTagIdHashMap = new HashMap<>();
        viewTagIdHashMap.putAll(originStyleBeanHashMap);
        // With no origin styles at all, every version's styles are cleared as well.
        if (viewTagIdHashMap.size() == 0) {
            if (!ABTestConfig.currentGroup.getVersions().isEmpty()) {
                for (ABTestVersion version : ABTestConfig.currentGroup.getVersions()) {
                    version.getStyles().clear();
                }
            }
        } else {
            for (String key : viewTagIdHashMap.keySet()) {
                boolean isIn = false;
                ElementStyle elementStyle = viewTagIdHashMap.get(key);
                if (!ABTestConfig.currentGroup.getVersions().isEmpty()) {
                    for (ABTestVersion version : ABTestConfig.currentGroup.getVersions()) {
                        if (version.getStyles().containsKey(elementStyle.getTagId())) {
                            isIn = true;
                            break;
                        }
                    }
                }
                // Removal happens only on the page named by the origin version's tag id. Example:
                // with origin styles a and b, versions styling only a, and that page open, b is
                // removed and a stays.
                if (!isIn && AnalysisUtil.getCurrentActivityPage().equals(ABTestConfig.originVersion.getTagId())) {
                    originStyleBeanHashMap.remove(elementStyle.getTagId());
                }
            }
        }

        // An empty origin map, or versions (possibly none) that hold no styles, resets the group
        // through clearAllVersions.
        if (originStyleBeanHashMap.size() == 0) {
            clearAllVersions();
        } else {
            boolean isEmpty = true;
            if (!ABTestConfig.currentGroup.getVersions().isEmpty()) {
                for (ABTestVersion version : ABTestConfig.currentGroup.getVersions()) {
                    if (version.getStyles().size() > 0) {
                        isEmpty = false;
                        break;
                    }
                }
            }

            if (isEmpty) {
                clearAllVersions();
            }
        }
    }

    /**
     * Restores each origin style whose origin id is the current page onto its view. Unlike
     * updateVersionUI it ignores the has-flags and writes every field, so unset fields write their
     * defaults (empty text, color 0, size 0, sans typeface). Text fields are written only for
     * TextView instances.
     */
    public static void updateOriginVersionUI() {
        HashMap<String, ElementStyle> viewHashMap = ABTestConfig.originVersion.getStyles();
        for (String key : viewHashMap.keySet()) {
            ElementStyle elementStyle = viewHashMap.get(key);
            String originId = elementStyle.getOriginId();
            if (null != originId && originId.equals(AnalysisUtil.getCurrentActivityPage())) {
                String oldTagId = elementStyle.getTagId();
                SjkUtils.logDebug(ABTestViewUpdater.class, "updateOriginVersionUI    oldTagId =  " + oldTagId);
                if (null != ActivityHolder.getInstance().getActivityRef()) {
                    View pView = ClickViewUtil.findAbTestView(ActivityHolder.getInstance().getActivityRef().getWindow().getDecorView(), oldTagId, "");
                    SjkUtils.logDebug(ABTestViewUpdater.class, "updateOriginVersionUI    view==null is "+(pView==null));
                    if ((null != pView)) {
                        if (pView instanceof TextView) {
                            ((TextView) pView).setText(elementStyle.getText());
                            ((TextView) pView).setTextColor(elementStyle.getTextColor());
                            ((TextView) pView).setTextSize(TypedValue.COMPLEX_UNIT_PX, elementStyle.getTextSize());
                            ((TextView) pView).setTypeface(parseTypeface(elementStyle.getTypeface()));
                        }
                        pView.setBackgroundColor(elementStyle.getBackgroundColor());
                        pView.layout(DeviceInfo.dpToPx(elementStyle.getX()),
                                DeviceInfo.dpToPx(elementStyle.getY()),
                                DeviceInfo.dpToPx(elementStyle.getX() + elementStyle.getWidth()),
                                DeviceInfo.dpToPx(elementStyle.getY() + elementStyle.getHeight()));
                        ViewGroup.LayoutParams layoutParams = pView.getLayoutParams();
                        SjkUtils.logDebug(ABTestViewUpdater.class,
                                "2222 layoutParams.width = " + layoutParams.width + "  layoutParams.height = " + layoutParams.height + "   view.getX() = " + pView.getX() + "  view.getY() = " + pView.getY());
                        SjkUtils.logDebug(ABTestViewUpdater.class,
                                "2222 aBTestViewBean.getWidth() = " + elementStyle.getWidth() + "  aBTestViewBean.getHeight() = " + elementStyle.getHeight() + "  aBTestViewBean.getX() = " + elementStyle.getX() + "  aBTestViewBean.getY() = " + elementStyle.getY());
                        pView.invalidate();
                    }
                }
            }
        }
    }

    /**
     * For every group whose url is the current page, applies all styles of that group's first
     * version through updateVersionUI; other versions and the current flag play no part here.
     */
    public static void applyCurrentGroupStyles() {

        if(!ABTestConfig.versionGroupList.getGroups().isEmpty()) {
            for (VersionGroup versionGroup : ABTestConfig.versionGroupList.getGroups()) {
                if(AnalysisUtil.getCurrentActivityPage().equals(versionGroup.getUrl()))
                {
                    HashMap<String, ElementStyle> viewHashMap = versionGroup.getVersions().get(0).getStyles();
                    for (String key : viewHashMap.keySet()) {
                        ElementStyle elementStyle = viewHashMap.get(key);
                        updateVersionUI(elementStyle);
                    }
                }
            }
        }
    }

    /**
     * Order matters: origin values are restored before pruning, so styles that pruning drops are
     * still restored on this pass. The current version's flagged properties are then laid on top
     * of the restored views, limited to styles whose origin id is the current page.
     */
    public static void refreshABTestUI() {
        updateOriginVersionUI();
        pruneUnmatchedStyles();
        HashMap<String, ElementStyle> styleHashMap = getCurrentABTestVersion().getStyles();
        for (String key : styleHashMap.keySet()) {
            ElementStyle elementStyle = styleHashMap.get(key);
            String originId = elementStyle.getOriginId();
            if (null != originId && originId.equals(AnalysisUtil.getCurrentActivityPage())) {
                updateVersionUI(elementStyle);
            }
        }

    }
}
