/*
 * Builds and manages a floating overlay window for A/B-test editing: createFloatView2 inflates one
 * of two layouts depending on ABTestConfig.displayMode, wires its buttons and adds it to the
 * WindowManager. In the version-bar layout, the original version and each ABTestVersion own a
 * TextView tab. The tab click handlers mark the clicked tab current, draw it in the current-tab
 * color, reset the others and let ABTestViewUpdater refresh the page. addVersion, saveVersions and
 * deleteVersion post requests through SjkAgent and update the bar from the result callbacks. All
 * state is static, so createFloatView2 must run before the show, hide, remove and tab helpers,
 * which reuse its window manager, layout params, context and density.
 */
package com.bratador.analysis;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratador.analysis.abtest.ABTestVersion;
import com.bratador.analysis.abtest.ABTestViewUpdater;
import com.bratador.analysis.abtest.InputDialog;

import generated.outline.text.support.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AbTestFloatWindow {

    /**
     * Root of the overlay, replaced on each createFloatView2 call in display mode 1 or 2 and
     * reused by the drag listener and the show, hide and remove helpers.
     */
    private static ViewGroup floatView;
    /**
     * Shared by addView, the drag handler and showFloatView, so a position set while dragging is
     * kept when the view is shown again.
     */
    private static WindowManager.LayoutParams layoutParams;
    /**
     * Row holding one tab per experiment version; package-visible because DeleteAnimationListener
     * removes tabs from it.
     */
    static LinearLayout versionContainer;

    private static Context appContext;
    /**
     * Tracks whether floatView was added through this class; set after adding and cleared after
     * removal so show and hide do not add or remove twice.
     */
    private static boolean isAttached = false;
    private static WindowManager windowManager;
    /**
     * Screen density used to turn dp sizes into pixels in createTextView; stays 1 until
     * createFloatView2 reads the display metrics.
     */
    private static float density = 1f;

    public static void createFloatView2(Context appContext) {
        layoutParams = new WindowManager.LayoutParams();
        AbTestFloatWindow.appContext = appContext;
        SjkUtils.logDebug(FloatWindowService.class, "SjkFloatService  createFloatView()");
        final DisplayMetrics displayMetrics = AbTestFloatWindow.appContext.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        layoutParams = new WindowManager.LayoutParams();
        Context context = AbTestFloatWindow.appContext;
        // The window manager is looked up once and cached in the static field for later calls.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        final WindowManager windowManager = AbTestFloatWindow.windowManager;

        // Android O and later require the application-overlay type for windows drawn over other
        // apps; older releases use the system-error type.
        layoutParams.type = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input and focus stay with the app below the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        TextView originalTv;
        // Mode 1 shows a fixed-height strip with only the edit toggle, and mode 2 shows the
        // version bar. Any other mode inflates nothing, so the measure, listener and addView below
        // act on whatever floatView an earlier call left.
        if (ABTestConfig.displayMode == 1) {
            // The height is in raw pixels, not dp, so the strip's physical size varies with screen
            // density.
            layoutParams.height = 100;
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(AbTestFloatWindow.appContext).inflate(com.raldetec.jrws.R.layout.sdk_float_mark, null);
            floatView = view;
            ImageButton adjustHeight = view.findViewById(R.id.sdk_float_toggle);
            adjustHeight.setBackgroundResource(ABTestConfig.isEditing ? com.raldetec.jrws.R.drawable.sdk_mark_on : R.drawable.sdk_edit_off);
            adjustHeight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the shared ABTestConfig.isEditing flag, swaps the button drawable to
                    // match and shows a toast for the new state.
                    if (ABTestConfig.isEditing) {
                        ABTestConfig.isEditing = false;
                        v.setBackgroundResource(R.drawable.sdk_edit_off);
                        ToastManager.getInstance().showShortToast2("退出圈选");
                    } else {
                        ABTestConfig.isEditing = true;
                        v.setBackgroundResource(com.raldetec.jrws.R.drawable.sdk_mark_on);
                        ToastManager.getInstance().showShortToast2("启动圈选");
                    }
                }
            });
        } else if (ABTestConfig.displayMode == 2) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            LinearLayout view = (LinearLayout) LayoutInflater.from(AbTestFloatWindow.appContext).inflate(R.layout.sdk_float_versions, null);
            floatView = view;
            versionContainer = view.findViewById(R.id.sdk_float_versions);
            originalTv = floatView.findViewById(R.id.sdk_float_original);
            // Keeps a static reference to the original-version tab.
            addButton = originalTv;
            // Selecting the original clears the current flag and the highlight on every experiment
            // version before marking the original current, then asks ABTestViewUpdater to show the
            // original UI.
            originalTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ABTestConfig.versionList.getVersions().isEmpty()) {
                        for (ABTestVersion version : ABTestConfig.versionList.getVersions()) {
                            version.getTextView().setBackgroundColor(Color.parseColor("#1f4e99"));
                            version.setCurrent(false);
                        }
                    }
                    ABTestConfig.originalVersion.setCurrent(true);
                    ABTestConfig.originalVersion.getTextView().setBackgroundColor(Color.parseColor("#447ed9"));
                    ABTestViewUpdater.updateOriginVersionUI();
                }
            });
            // The listeners below follow the layout ids: sdk_float_add runs addVersion,
            // sdk_float_delete runs deleteVersion and sdk_float_save runs saveVersions.
            LinearLayout versionAdd = floatView.findViewById(R.id.sdk_float_save);
            LinearLayout versionSelect = floatView.findViewById(R.id.sdk_float_add);
            LinearLayout versionDelete = floatView.findViewById(R.id.sdk_float_delete);

            versionSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addVersion();
                }
            });

            versionDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteVersion();
                }
            });
            versionAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveVersions();
                }
            });

            // Same flip of isEditing as in mode 1, but with the edit-on drawable for the active
            // state.
            ImageButton stateImg = floatView.findViewById(R.id.sdk_float_toggle);
            stateImg.setBackgroundResource(ABTestConfig.isEditing ? R.drawable.sdk_edit_on : R.drawable.sdk_edit_off);
            stateImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ABTestConfig.isEditing) {
                        ABTestConfig.isEditing = false;
                        v.setBackgroundResource(R.drawable.sdk_edit_off);
                        ToastManager.getInstance().showShortToast2("退出编辑");
                    } else {
                        ABTestConfig.isEditing = true;
                        v.setBackgroundResource(R.drawable.sdk_edit_on);
                        ToastManager.getInstance().showShortToast2("启动编辑");
                    }
                }
            });
            //------------------设置原版
            ABTestConfig.originalVersion.setTextView(originalTv);
            // Each new window starts with the original selected and drawn in the current-tab
            // color.
            ABTestConfig.originalVersion.setCurrent(true);
            ABTestConfig.originalVersion.getTextView().setBackgroundColor(Color.parseColor("#447ed9"));
            if (!ABTestConfig.versionList.getVersions().isEmpty()) {

                // Builds a fresh, unselected tab for each version already in
                // ABTestConfig.versionList, replacing the TextView that version held from an
                // earlier window.
                for (ABTestVersion version : ABTestConfig.versionList.getVersions()) {
                    TextView textView = createTextView(version.getVersionName());
                    version.setCurrent(false);
                    version.setTextView(textView);
                    versionContainer.addView(textView);
                }
            }
        }
        // Measuring with unspecified specs gives the content's natural size, which the drag
        // handler uses to center the view under the finger.
        floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and up are consumed without moving; every other action repositions the
                // window and returns false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                    default:
                        // Centers the view horizontally on the touch point: a raw x of 500 with a
                        // measured width of 200 gives x = 400.
                        layoutParams.x = (int) event.getRawX() - floatView.getMeasuredWidth() / 2;
                        // 状态栏高度，通过反射读取系统资源
                        int statusBarHeight;
                        Context context = AbTestFloatWindow.appContext;
                        if (context == null) {
                            statusBarHeight = 0;
                        } else {
                            // Any failure in this lookup, like a null context, leaves the height
                            // at 0 so dragging still works.
                            try {
                                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                                Object dimen = dimenClass.newInstance();
                                int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
                                statusBarHeight = context.getResources().getDimensionPixelSize(resId);
                            } catch (Exception e) {
                                SjkUtils.logException(DeviceInfo.class, e);
                                statusBarHeight = 0;
                            }
                        }
                        // Centers vertically and subtracts the status bar height: raw y 800,
                        // measured height 100 and status bar 60 give y = 690.
                        layoutParams.y = (int) event.getRawY() - floatView.getMeasuredHeight() / 2 -
                                statusBarHeight;
                        windowManager.updateViewLayout(floatView, layoutParams);  //刷新显示
                        return false;
                }
            }
        });
        // The window is added last, after every listener is attached, and isAttached is set only
        // once addView returns.
        windowManager.addView(floatView, layoutParams);
        isAttached = true;
    }

    /**
     * Deleting runs in stages: this method refuses while the original is current, the confirmation
     * dialog hands off to DeleteConfirmListener, its request callback DeleteVersionCallback fades
     * the tab, and DeleteAnimationListener removes it.
     */
    public static void deleteVersion() {
        if (ABTestConfig.originalVersion.isCurrent()) {
            ToastManager.getInstance().showShortToast2("不能删除原始版本");
            return;
        }
        // Opens the dialog on the context held in SjkAgent.contextRef, not on appContext, with the
        // keyboard off since only a confirmation is asked.
        new InputDialog(SjkAgent.contextRef.get(), 2132083056,
                "", new DeleteConfirmListener()).setShowKeyboard(false)
                .setTitle("提示")
                .setMessage("是否删除此版本")
                .show();
    }

    /**
     * Asks the server through SjkAgent to create a version; the tab is added only in the success
     * callback, after the response key parses as JSON with a version_id.
     */
    public static void addVersion() {
        SjkAgent.postABTestAddVersion(new ResultDispatcher() {
            @Override
            public void onSuccess(RecordInfo info) {
                // The previously current version, if any, loses its flag and highlight so the new
                // tab can take them.
                ABTestVersion currentVersion = ABTestViewUpdater.getCurrentABTestVersion();
                if (currentVersion != null) {
                    currentVersion.setCurrent(false);
                    currentVersion.getTextView().setBackgroundColor(Color.parseColor("#1f4e99"));
                }
                String key = info.getKey();
                SjkUtils.logDebug(FloatWindowService.class, StringHelper.startBuilder("添加abtest试验版本成功 -- ").append(key).toString());
                String versionId = null;
                String versionName = null;
                JSONObject jsonObject;
                try {
                    // A key that is not JSON or lacks version_id ends the callback with nothing
                    // added.
                    jsonObject = new JSONObject(info.getKey());
                    versionId = jsonObject.getString("version_id");
                } catch (Exception e) {
                    SjkUtils.logError(FloatWindowService.class, "添加版本失败！");
                    return;
                }

                // version_name is optional: a missing field is logged and treated as an empty
                // name.
                try {
                    versionName = jsonObject.getString("version_name");
                } catch (JSONException e) {
                    SjkUtils.logError(FloatWindowService.class, "版本名称解析失败！");
                    versionName = "";
                }

                ABTestVersion newVersion = new ABTestVersion();
                newVersion.setCurrent(true);
                newVersion.setVersionId(versionId);
                // An empty name falls back to a fixed prefix followed by the id, so id 12 shows
                // the prefix plus 12.
                newVersion.setVersionName(TextUtils.isEmpty(versionName) ? "版本#" + versionId : versionName);
                TextView textView = createTextView(newVersion.getVersionName());
                textView.setBackgroundColor(Color.parseColor("#447ed9"));
                newVersion.setTextView(textView);
                versionContainer.addView(textView);
                // Fades the new tab in over 500 ms; fill-after keeps it fully opaque once the
                // animation ends.
                AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setFillAfter(true);
                animation.setDuration(500);
                textView.startAnimation(animation);

                // The version joins the shared list after its tab is set, so tab clicks that scan
                // the list can read getTextView on it.
                ABTestConfig.versionList.getVersions().add(newVersion);
                ABTestViewUpdater.updateOriginVersionUI();
                ToastManager.getInstance().showShortToast2(info.getPath());
            }

            @Override
            public void onFailure(RecordInfo info) {
                String path = info.getName();
                SjkUtils.logDebug(FloatWindowService.class, StringHelper.startBuilder("添加abtest试验版本失败 -- ").append(path).toString());
                ToastManager.getInstance().showShortToast2(info.getName());
            }
        });
    }

    /**
     * Original-version tab, assigned in display mode 2.
     */
    private static TextView addButton;

    /**
     * Saving needs at least one experiment version; ABTestViewUpdater.pruneUnmatchedStyles runs
     * before the content is posted.
     */
    public static void saveVersions() {
        if (ABTestConfig.versionList.getVersions().isEmpty()) {
            ToastManager.getInstance().showShortToast2("必须创建实验版本才能保存!");
            return;
        }
        ABTestViewUpdater.pruneUnmatchedStyles();
        SjkAgent.postABTestSaveVersionContent(new ResultDispatcher() {
            @Override
            public void onFailure(RecordInfo info) {
                ToastManager.getInstance().showShortToast2(info.getName());
                String path = info.getName();
                SjkUtils.logDebug(FloatWindowService.class, "试验版本保存失败 -- " + path);
                ToastManager.getInstance().showShortToast2(info.getName());
            }

            @Override
            public void onSuccess(RecordInfo info) {
                String path = info.getKey();
                SjkUtils.logDebug(FloatWindowService.class, StringHelper.startBuilder("保存abtest试验版本成功 -- ").append(path).toString());
                ToastManager.getInstance().showShortToast2(info.getPath());
            }
        });
    }


    /**
     * Builds a version tab whose text and tag are both the version name, drawn in the normal tab
     * color; its click handler finds its version by comparing this exact view object.
     */
    private static TextView createTextView(String text) {
        SjkUtils.logDebug(FloatWindowService.class, "getTextView tag = " + text);
        TextView textView = new TextView(appContext);
        textView.setBackgroundColor(Color.parseColor("#1f4e99"));
        textView.setTag(text);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // Width is 70 dp turned into pixels, e.g. 140 px at density 2, and the height fills the
        // row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (70 * density), WindowManager.LayoutParams.MATCH_PARENT);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = (int) (70 * density);
        // The half-dp margin is truncated to an int: density 2 gives 1 px, density 1.5 gives 0.
        int rightMargin = (int) (0.5f * density);
        params.setMargins(rightMargin, rightMargin, rightMargin, rightMargin);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ABTestConfig.versionList.getVersions().isEmpty()) {
                    for (int i = 0; i < ABTestConfig.versionList.getVersions().size(); i++) {
                        ABTestVersion abTestVersionBeanX = ABTestConfig.versionList.getVersions().get(i);
                        // Matching is by view identity, so the clicked tab becomes current and
                        // highlighted while every other version is reset.
                        if (view == abTestVersionBeanX.getTextView()) {
                            SjkUtils.logDebug(FloatWindowService.class, "SjkConstants.testVersionIndex = " + i);
                            abTestVersionBeanX.setCurrent(true);
                            abTestVersionBeanX.getTextView().setBackgroundColor(Color.parseColor("#447ed9"));
                        } else {
                            abTestVersionBeanX.setCurrent(false);
                            abTestVersionBeanX.getTextView().setBackgroundColor(Color.parseColor("#1f4e99"));
                        }
                    }
                }
                // The original is deselected on each tab click, even if no version in the list
                // owns the clicked view.
                ABTestConfig.originalVersion.setCurrent(false);
                ABTestConfig.originalVersion.getTextView().setBackgroundColor(Color.parseColor("#1f4e99"));
                // The tag holds the version name set when the tab was built and is only logged
                // here.
                String tag = String.valueOf(view.getTag());
                SjkUtils.logDebug(FloatWindowService.class, "onClick tag = " + tag);
                ABTestViewUpdater.refreshABTestUI();
            }
        });
        return textView;
    }

    /**
     * Removes only when this class recorded the view as added and, from KitKat on, the view
     * reports itself attached to a window; before KitKat that second check is taken as true.
     */
    public static void removeFloatView() {
        boolean attached = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            attached = floatView.isAttachedToWindow();
        }
        if (isAttached && attached && windowManager != null) {
            windowManager.removeView(floatView);
            isAttached = false;
        }
    }

    /**
     * Re-adds the view with the last layout params, keeping any dragged position, and sets
     * isAttached either way.
     */
    public static void showFloatView() {
        if (!isAttached) {
            windowManager.addView(floatView, layoutParams);
        }
        isAttached = true;
    }

    /**
     * Uses removeViewImmediate, which removes the view synchronously, and clears isAttached either
     * way.
     */
    public static void hideFloatView() {
        if (isAttached) {
            windowManager.removeViewImmediate(floatView);
        }
        isAttached = false;
    }
}
