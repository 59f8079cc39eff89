/*
 * Drives the A/B editor through its screens at xhdpi. startEditing allows overlays, logs into the
 * console and opens the app by the test's link. It then starts the float bar service and switches
 * edit mode on, optionally adding a version first. A tap on the app's login view opens
 * ABTestEditActivity on a copy of that view, kept in ABTestViewUpdater.copiedView. Each editor
 * screen is opened with open and changes the copy through the input dialog, answered by answer, or
 * through the wheel; it is then confirmed, reset or cancelled. The tests check the saved style,
 * the version the collector stores and the app's own screen.
 */
package com.bratador.analysis.abtest;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratador.analysis.ABTestConfig;
import com.bratador.analysis.DeviceInfo;
import com.bratador.analysis.FloatWindowService;
import com.bratador.analysis.R;
import com.bratador.analysis.SdkTest;
import com.google.gson.JsonObject;
import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.TestApp;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The A/B editor (sdk-24..29): an element tapped in the version bar's edit mode, its text, colour,
 * size and place edited with a live preview, saved into the version, the version saved to the
 * console of the SDK's servers' stand-in and shown on the app's screen. At twice the density, so
 * that pixels and scaled pixels differ.
 */
@Config(qualifiers = "xhdpi")
public class ABTestEditActivityTest extends SdkTest {

    /**
     * The app screen that startEditing opens; tests pause and resume it so that styles are applied
     * again.
     */
    private ActivityController<MainActivity> screen;
    /**
     * The float bar, whose buttons add a version, toggle edit mode, save, and show the original.
     */
    private View bar;

    /** The app opened from the test's link, a version added and editing switched on. */
    private void startEditing(boolean addVersion) {
        allowOverlays();
        logInToConsole();
        screen = openLink("/abtest?testid=t1");
        // Opening the link makes the app start a service asynchronously, and the wait ensures
        // startedService finds it.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(context).peekNextStartedService() != null);
        startedService(FloatWindowService.class);
        bar = floatBar();
        // The original version cannot be edited, so a test that edits adds a version first and
        // waits for the success toast.
        if (addVersion) {
            bar.findViewById(R.id.sdk_float_add).performClick();
            awaitToast("添加成功");
        }
        // Switches edit mode on, so a tap on the app's screen picks an element instead of acting
        // on it.
        bar.findViewById(R.id.sdk_float_toggle).performClick();
    }

    private TextView appLogin() {
        return (TextView) ((ViewGroup) screen.get().findViewById(com.raldetec.jrws.R.id.lin_login)).getChildAt(0);
    }

    private <T extends Activity> T open(Activity from, int button, Class<T> editor) {
        // Clicks the button on the from screen and returns the editor activity that the click
        // started.
        from.findViewById(button).performClick();
        return startedScreen(editor).get();
    }

    /** Types into the shown input dialog and confirms it; gives the dialog's title. */
    private static String answer(String text) {
        // The dialog is found by its confirm button, and its title is read before the confirm
        // click.
        Dialog dialog = TestApp.dialogWith(R.id.sdk_dialog_confirm);
        String title = ((TextView) dialog.findViewById(R.id.sdk_dialog_title)).getText().toString();
        ((EditText) dialog.findViewById(R.id.sdk_dialog_input_text)).setText(text);
        dialog.findViewById(R.id.sdk_dialog_confirm).performClick();
        return title;
    }

    @Test
    public void editsATappedElementIntoTheVersionThatTheConsoleSavesAndTheScreenShows() throws Exception {
        startEditing(true);
        float size = appLogin().getTextSize();
        tap(appLogin());
        ABTestEditActivity edit = startedScreen(ABTestEditActivity.class).get();
        // The editor works on a copy of the tapped view, so the edits below show on copy, not on
        // the app's view.
        TextView copy = (TextView) ABTestViewUpdater.copiedView;
        assertEquals("登录", copy.getText().toString());

        ABTestContentActivity content = open(edit, R.id.sdk_edit_text, ABTestContentActivity.class);
        assertEquals("文字内容", ((TextView) content.findViewById(R.id.sdk_editor_title)).getText().toString());
        content.findViewById(R.id.sdk_content_input).performClick();
        answer("立即登录");
        assertEquals("立即登录", copy.getText().toString());
        content.findViewById(R.id.sdk_editor_confirm).performClick();

        ABTestColorActivity colour = open(edit, R.id.sdk_edit_text_color, ABTestColorActivity.class);
        colour.findViewById(R.id.sdk_color_hex).performClick();
        // Hex without a leading # is accepted, and the field then shows it in upper case.
        assertEquals("输入文字颜色", answer("ff0000"));
        assertEquals(Color.RED, copy.getCurrentTextColor());
        assertEquals("FF0000", ((TextView) colour.findViewById(R.id.sdk_color_hex)).getText().toString());
        colour.findViewById(R.id.sdk_editor_confirm).performClick();

        // a size picked on the wheel shows at once; cancelled, the size before comes back
        ABTestPickViewActivity pick = open(edit, R.id.sdk_edit_text_size, ABTestPickViewActivity.class);
        // Dragging the wheel picks another size, which the copy takes on; the wait allows for the
        // wheel settling.
        TestApp.drag(pick.findViewById(R.id.sdk_pick_wheel), -200);
        waitUntil(() -> copy.getTextSize() != size);
        pick.findViewById(R.id.sdk_editor_cancel).performClick();
        // Cancel asks a question; confirming it restores the size from before the picker opened.
        assertEquals("是否取消本次修改", answerNothing());
        assertEquals(size, copy.getTextSize(), 0.01);
        pick = open(edit, R.id.sdk_edit_text_size, ABTestPickViewActivity.class);
        TestApp.drag(pick.findViewById(R.id.sdk_pick_wheel), -200);
        waitUntil(() -> copy.getTextSize() != size);
        float picked = copy.getTextSize();
        pick.findViewById(R.id.sdk_editor_confirm).performClick();

        // a width that is no number counts as 0
        ABTestLocationActivity place = open(edit, R.id.sdk_edit_layout, ABTestLocationActivity.class);
        place.findViewById(R.id.sdk_location_width).performClick();
        // The dialog asks for the width in dp. After the non-numeric answer, 120 is given, which
        // dpToPx turns into 240 px at xhdpi.
        assertEquals("宽度 (dp)", answer("宽"));
        place.findViewById(R.id.sdk_location_width).performClick();
        answer("120");
        waitUntil(() -> copy.getWidth() == DeviceInfo.dpToPx(120f));
        place.findViewById(R.id.sdk_editor_confirm).performClick();

        edit.findViewById(R.id.sdk_edit_save).performClick();
        assertTrue(edit.isFinishing());
        // The saved style is keyed by the picked element's tag, and only the edited properties are
        // set in it.
        ElementStyle saved = ABTestViewUpdater.getCurrentABTestVersion().getStyles().get(ABTestViewUpdater.pendingStyle.getTagId());
        assertTrue(saved.hasText() && saved.hasTextColor() && saved.hasTextSize() && saved.hasWidth());
        assertTrue(!saved.hasBackgroundColor() && !saved.hasTypeface());

        bar.findViewById(R.id.sdk_float_save).performClick();
        awaitToast("保存成功");
        // The console's save sends the version to the collector. There, color is the colour's int
        // as text, font_size is the picked size truncated to an int, width is in dp, and unset
        // properties are empty strings.
        JsonObject style = collector.testVersions("t1").get(0).getAsJsonObject()
                .getAsJsonArray("version_config").get(0).getAsJsonObject();
        assertEquals("立即登录", style.get("text").getAsString());
        assertEquals(String.valueOf(Color.RED), style.get("color").getAsString());
        assertEquals(String.valueOf((int) picked), style.get("font_size").getAsString());
        assertEquals("120", style.get("width").getAsString());
        assertEquals("", style.get("background_color").getAsString());

        // back on the app's screen, the version shows; the original tab shows the original
        screen.pause().resume();
        assertEquals("立即登录", appLogin().getText().toString());
        assertEquals(Color.RED, appLogin().getCurrentTextColor());
        assertEquals(picked, appLogin().getTextSize(), 0.01);
        // The original tab restores the login view's first text and size.
        bar.findViewById(R.id.sdk_float_original).performClick();
        assertEquals("登录", appLogin().getText().toString());
        assertEquals(size, appLogin().getTextSize(), 0.01);

        // and an end user of that version sees it too
        collector.config.addProperty("abtest_config_is_start", true);
        // The started flag is stored after the first start, and the groups awaited below load
        // after the second.
        startApp(false);
        startApp(false);
        waitUntil(() -> !ABTestConfig.versionGroups.getGroups().isEmpty());
        screen = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        // The fresh screen shows the version's text only after a pause and resume.
        screen.pause().resume();
        assertEquals("立即登录", appLogin().getText().toString());
    }

    @Test
    public void aTapOnTheScreensEdgePicksNothingAndAPickedElementKeepsItsOwnSize() {
        startEditing(true);
        ViewGroup.LayoutParams params = appLogin().getLayoutParams();
        int width = params.width;
        int height = params.height;
        View root = appLogin().getRootView();
        long t = SystemClock.uptimeMillis();
        // A touch at 0,0 on the root view picks nothing. The later tap on the login view still
        // opens the editor, and picking does not change the view's layout sizes.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 0, 0));

        tap(appLogin());
        startedScreen(ABTestEditActivity.class);
        assertEquals(width, appLogin().getLayoutParams().width);
        assertEquals(height, appLogin().getLayoutParams().height);
    }

    /** Confirms the shown dialog that asks a question; gives its message. */
    private static String answerNothing() {
        // The dialog is found by its confirm button, and its message is read before the confirm
        // click.
        Dialog dialog = TestApp.dialogWith(R.id.sdk_dialog_confirm);
        String message = ((TextView) dialog.findViewById(R.id.sdk_dialog_message)).getText().toString();
        dialog.findViewById(R.id.sdk_dialog_confirm).performClick();
        return message;
    }

    @Test
    public void refusesTheOriginalAndUndoesEditsOnResetOrCancel() {
        startEditing(false);
        tap(appLogin());
        // With no version added, the selected version is the original, so a tap only shows a
        // toast.
        awaitToast("原始版本不能编辑，请先选择实验版本");

        bar.findViewById(R.id.sdk_float_add).performClick();
        awaitToast("添加成功");
        tap(appLogin());
        ABTestEditActivity edit = startedScreen(ABTestEditActivity.class).get();
        TextView copy = (TextView) ABTestViewUpdater.copiedView;
        int colourBefore = copy.getCurrentTextColor();

        ABTestColorActivity colour = open(edit, R.id.sdk_edit_text_color, ABTestColorActivity.class);
        colour.findViewById(R.id.sdk_color_hex).performClick();
        // The three-digit hex 00f becomes blue.
        answer("00f");
        assertEquals(Color.BLUE, copy.getCurrentTextColor());
        // Reset brings back the colour from before the edit and then hides its own button.
        colour.findViewById(R.id.sdk_editor_reset).performClick();
        assertEquals(colourBefore, copy.getCurrentTextColor());
        assertEquals(View.INVISIBLE, colour.findViewById(R.id.sdk_editor_reset).getVisibility());

        ABTestPickViewActivity typeface = open(edit, R.id.sdk_edit_text_style, ABTestPickViewActivity.class);
        // A longer drag reaches monospace, and reset then sets the copy's typeface to sans-serif.
        TestApp.drag(typeface.findViewById(R.id.sdk_pick_wheel), -300);
        waitUntil(() -> copy.getTypeface() == Typeface.MONOSPACE);
        typeface.findViewById(R.id.sdk_editor_reset).performClick();
        assertEquals(Typeface.SANS_SERIF, copy.getTypeface());

        ABTestContentActivity content = open(edit, R.id.sdk_edit_text, ABTestContentActivity.class);
        content.findViewById(R.id.sdk_content_input).performClick();
        answer("注册");
        // Cancel after an answered text asks a question. Confirming it finishes the screen and
        // brings back 登录, and a dialog remains the latest one.
        content.findViewById(R.id.sdk_editor_cancel).performClick();
        assertEquals("是否取消本次修改", answerNothing());
        assertTrue(content.isFinishing());
        assertEquals("登录", copy.getText().toString());
        assertNotEquals(null, ShadowDialog.getLatestDialog());

        // Saving after every edit was undone leaves the version with no styles.
        edit.findViewById(R.id.sdk_edit_save).performClick();
        assertTrue(ABTestViewUpdater.getCurrentABTestVersion().getStyles().isEmpty());
    }
}
