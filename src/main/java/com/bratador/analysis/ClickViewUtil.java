/*
 * Finds the view under a touch and gives it path-style identifiers. It then either logs the click
 * as an analytics event, with an optional playback record, or, while A/B editing, snapshots the
 * view for marking or copies it and its style into ABTestViewUpdater for the editor. handleClick
 * clears the static tag fields and calls findClickView, which descends from the decor view through
 * the topmost hit children and extends tagId, tagTypeId and tagLocationId on the way.
 * findAbTestView rebuilds the same id scheme to locate a view by a saved id. collectVisibleRects
 * gathers the rects of fully visible, uncovered EditTexts.
 */
package com.bratador.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratador.analysis.abtest.ABTestEditActivity;
import com.bratador.analysis.abtest.ABTestViewUpdater;
import com.bratador.analysis.abtest.ElementStyle;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickViewUtil {
    /**
     * Path id of the clicked view without the click-text hash; ids of this form are what
     * findAbTestView matches.
     */
    public static String abTestTagId;
    /**
     * Full click id: each hit child's simple class name and index followed by dashes, then the md5
     * of the clicked view's id, a dash and the md5 of its text, e.g. FrameLayout-0-Button-2-
     * followed by the two hashes.
     */
    public static String tagId;
    /**
     * Index of each hit child joined by dashes, e.g. 0-2; children of a ListView use their adapter
     * position instead of the child index.
     */
    public static String tagLocationId;
    /**
     * Simple class name of each hit child joined by dashes, e.g. FrameLayout-Button.
     */
    public static String tagTypeId;
    /**
     * Text of the clicked view when it is a TextView, otherwise empty.
     */
    public static String clickText;

    /**
     * The context must be an Activity, because it is cast to reach the decor view. The five static
     * fields are reset first because findClickView only appends to them, and values left from a
     * previous click would otherwise prefix the new ids. The click info is read from those fields
     * only after the search returns.
     */
    public static void handleClick(Context context, MotionEvent event) {
        tagId = "";
        tagLocationId = "";
        tagTypeId = "";
        abTestTagId = "";
        clickText = "";
        // Null when the touch misses the decor view or the decor view is not visible; the tag
        // fields then stay empty.
        View clickView = findClickView(((Activity) context).getWindow().getDecorView(),
                event);
        ClickInfo clickBean = new ClickInfo();
        clickBean.clickText = clickText;
        clickBean.tag = tagId;
        clickBean.segmentTag = tagLocationId;
        clickBean.pageTag = tagTypeId;
        // While editing, clicks feed the A/B tools instead of being reported as analytics events.
        if (ABTestConfig.isEditing) {
            // Mode 1 opens the marking screen and mode 2 copies the view for the editor; any other
            // mode only reaches the debug logging at the end.
            switch (ABTestConfig.displayMode) {
                case 1:
                    if (clickView == null) {
                        break;
                    }
                    // The view snapshot is passed through PrefsStore as a Base64 string, while the
                    // intent carries only the click info.
                    PrefsStore.getInstance().setString(PrefsStore.PrefKey.CLICK_BITMAP_DATA, BitmapUtil.captureViewAsBase64(clickView));
                    Intent intent = new Intent(context, MarkActivity.class);
                    intent.putExtra("click_mark_view_bean", clickBean);
                    context.startActivity(intent);
                    break;
                case 2:
                    // Copying is refused with a toast while the origin version is the current one,
                    // or when it is tied to a page other than the one now shown; a click that hit
                    // no view does nothing.
                    if (ABTestConfig.originVersion.isCurrent()) {
                        ToastManager.getInstance().showShortToastRes(R.string.export_state_forbidden);
                        break;
                    } else if (!TextUtils.isEmpty(ABTestConfig.originVersion.getTagId()) &&
                            !ABTestConfig.originVersion.getTagId().equals(AnalysisUtil.getCurrentActivityPage())) {
                        ToastManager.getInstance().showShortToastRes(R.string.export_state_page_forbidden);
                        break;
                    } else if (clickView != null) {
                        // Stored before copying starts, because the ViewGroup branch decodes this
                        // same string back into a bitmap.
                        PrefsStore.getInstance().setString(PrefsStore.PrefKey.CLICK_BITMAP_DATA, BitmapUtil.captureViewAsBase64(clickView));
                        // Copy the clicked view and its style for the A/B test editor
                        String page = AnalysisUtil.getCurrentActivityPage();
                        // When the element already has a saved style, currentStyle keeps it,
                        // and the later containsKey checks stop it being overwritten with the
                        // view's current values.
                        if (ABTestConfig.originVersion.getStyles().containsKey(abTestTagId)) {
                            ABTestViewUpdater.currentStyle = ABTestConfig.originVersion.getStyles().get(abTestTagId);
                        } else {
                            ABTestViewUpdater.currentStyle = new ElementStyle();
                            ABTestViewUpdater.currentStyle.setTagId(abTestTagId);
                            ABTestViewUpdater.currentStyle.setOriginId(page);
                        }
                        // pendingStyle always starts from the view as it is now.
                        ABTestViewUpdater.pendingStyle = new ElementStyle();
                        ABTestViewUpdater.pendingStyle.setTagId(abTestTagId);
                        ABTestViewUpdater.pendingStyle.setOriginId(page);
                        // getX and getY are relative to the parent; width and height are kept as
                        // whole dp, so any fractional dp is dropped here.
                        float x = DeviceInfo.pxToDp(clickView.getX());
                        float y = DeviceInfo.pxToDp(clickView.getY());
                        int width = DeviceInfo.pxToDp(clickView.getWidth());
                        int height = DeviceInfo.pxToDp(clickView.getHeight());
                        SjkUtils.logDebug(ABTestViewUpdater.class, "copyView abTestViewBean.getElement_tag() = "
                                + ABTestViewUpdater.pendingStyle.getTagId() + " x = " + x + " y = " + y
                                + " width = " + width + " height = " + height);
                        try {
                            // A ViewGroup is not rebuilt child by child. Its copy is an ImageView
                            // showing the snapshot stored just above, scaled with CENTER_INSIDE
                            // and given the source's layout params.
                            if (clickView instanceof ViewGroup) {
                                Bitmap bitmap = BitmapUtil.decodeBase64Bitmap(PrefsStore.getInstance().getString(PrefsStore.PrefKey.CLICK_BITMAP_DATA));
                                ImageView imageView = new ImageView(context);
                                imageView.setImageBitmap(bitmap);
                                imageView.setLayoutParams(clickView.getLayoutParams());
                                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                ABTestViewUpdater.copiedView = imageView;
                                ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.ViewGroup_TYPE;
                            } else if (clickView instanceof TextView) {
                                TextView textView = (TextView) clickView;
                                if (!ABTestConfig.originVersion.getStyles().containsKey(abTestTagId)) {
                                    ABTestViewUpdater.currentStyle.setText(textView.getText().toString());
                                    ABTestViewUpdater.currentStyle.setTextColor(textView.getCurrentTextColor());
                                    ABTestViewUpdater.currentStyle.setTypeface(ABTestViewUpdater.getTypefaceName(textView.getTypeface()));
                                    ABTestViewUpdater.currentStyle.setTextSize(textView.getTextSize());
                                }
                                ABTestViewUpdater.pendingStyle.setText(textView.getText().toString());
                                ABTestViewUpdater.pendingStyle.setTextColor(textView.getCurrentTextColor());
                                ABTestViewUpdater.pendingStyle.setTypeface(ABTestViewUpdater.getTypefaceName(textView.getTypeface()));
                                ABTestViewUpdater.pendingStyle.setTextSize(textView.getTextSize());
                                if (clickView instanceof EditText) {
                                    EditText editText = (EditText) clickView;
                                    // Only the hint and hint colours are taken here; text and
                                    // style come from the shared TextView copy below.
                                    EditText editTextCopy = new EditText(context);
                                    editTextCopy.setHint(editText.getHint());
                                    editTextCopy.setHintTextColor(editText.getHintTextColors());
                                    ABTestViewUpdater.copiedView = editTextCopy;
                                    ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.EditText_TYPE;
                                } else if (clickView instanceof Button) {
                                    ABTestViewUpdater.copiedView = new Button(context);
                                    ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.Button_TYPE;
                                } else if (clickView instanceof CheckedTextView) {
                                    CheckedTextView checkedView = (CheckedTextView) clickView;
                                    CheckedTextView checkedViewCopy = new CheckedTextView(context);
                                    checkedViewCopy.setChecked(checkedView.isChecked());
                                    // getCheckMarkDrawable exists only from API 16, so older
                                    // devices keep the default check mark.
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        checkedViewCopy.setCheckMarkDrawable(checkedView.getCheckMarkDrawable());
                                    }
                                    ABTestViewUpdater.copiedView = checkedViewCopy;
                                    ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.CheckedTextView_TYPE;
                                } else {
                                    ABTestViewUpdater.copiedView = new TextView(context);
                                    ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.TextView_TYPE;
                                }
                                // Every inner branch assigned a TextView subclass, so this cast
                                // holds.
                                TextView textCopy = (TextView) ABTestViewUpdater.copiedView;
                                textCopy.setText(textView.getText());
                                textCopy.setTextColor(textView.getCurrentTextColor());
                                textCopy.setTypeface(textView.getTypeface());
                                // getTextSize returns pixels, so the size is set in pixel units to
                                // avoid scaling it a second time.
                                textCopy.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
                                // Paint.set copies every attribute of the source paint, including
                                // flags not covered by the setters above.
                                textCopy.getPaint().set((Paint) textView.getPaint());
                                textCopy.setGravity(textView.getGravity());
                                // Fixes the copy to the number of lines the source currently lays
                                // out.
                                textCopy.setLines(textView.getLineCount());
                                textCopy.setEllipsize(textView.getEllipsize());
                                // getHighlightColor is available only from API 16.
                                if (Build.VERSION.SDK_INT >= 16) {
                                    textCopy.setHighlightColor(textView.getHighlightColor());
                                }
                            } else if (clickView instanceof ProgressBar) {
                                // SeekBar and RatingBar both extend ProgressBar, so they are
                                // checked first; the progress values below are then copied for all
                                // three kinds.
                                if (clickView instanceof SeekBar) {
                                    SeekBar seekBar = (SeekBar) clickView;
                                    SeekBar seekBarCopy = new SeekBar(context);
                                    // getThumb is available only from API 16.
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        seekBarCopy.setThumb(seekBar.getThumb());
                                    }
                                    seekBarCopy.setThumbOffset(seekBar.getThumbOffset());
                                    ABTestViewUpdater.copiedView = seekBarCopy;
                                    ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.SeekBar_TYPE;
                                } else if (clickView instanceof RatingBar) {
                                    RatingBar ratingBar = (RatingBar) clickView;
                                    RatingBar ratingBarCopy = new RatingBar(context);
                                    ratingBarCopy.setNumStars(ratingBar.getNumStars());
                                    ratingBarCopy.setRating(ratingBar.getRating());
                                    ratingBarCopy.setStepSize(ratingBar.getStepSize());
                                    ratingBarCopy.setMax(ratingBar.getMax());
                                    ABTestViewUpdater.copiedView = ratingBarCopy;
                                    ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.RatingBar_TYPE;
                                } else {
                                    ABTestViewUpdater.copiedView = new ProgressBar(context);
                                    ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.ProgressBar_TYPE;
                                }
                                ProgressBar progressBar = (ProgressBar) clickView;
                                ProgressBar progressCopy = (ProgressBar) ABTestViewUpdater.copiedView;
                                progressCopy.setMax(progressBar.getMax());
                                progressCopy.setProgress(progressBar.getProgress());
                                progressCopy.setProgressDrawable(progressBar.getProgressDrawable());
                                progressCopy.setSecondaryProgress(progressBar.getSecondaryProgress());
                            } else {
                                // Remaining views: images keep their drawable and scale type,
                                // while surfaces and plain views are recreated empty.
                                if (clickView instanceof ImageView) {
                                    ImageView imageView = (ImageView) clickView;
                                    ImageView imageViewCopy = new ImageView(context);
                                    imageViewCopy.setImageDrawable(imageView.getDrawable());
                                    imageViewCopy.setScaleType(imageView.getScaleType());
                                    ABTestViewUpdater.copiedView = imageViewCopy;
                                    ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.ImageView_TYPE;
                                } else if (clickView instanceof SurfaceView) {
                                    ABTestViewUpdater.copiedView = new SurfaceView(context);
                                    ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.SurfaceView_TYPE;
                                } else {
                                    ABTestViewUpdater.copiedView = new View(context);
                                    ABTestViewUpdater.viewType = ABTestViewUpdater.ViewType.View_TYPE;
                                }
                            }
                            // The same background colour goes onto the copy and into pendingStyle,
                            // and into currentStyle only when no saved style exists.
                            int backgroundColor = ABTestViewUpdater.getBackgroundColor(clickView);
                            ABTestViewUpdater.copiedView.setBackgroundColor(backgroundColor);
                            // As with the other guarded writes, currentStyle takes the view's
                            // values only when no saved style exists.
                            if (!ABTestConfig.originVersion.getStyles().containsKey(abTestTagId)) {
                                ABTestViewUpdater.currentStyle.setBackgroundColor(backgroundColor);
                            }
                            ABTestViewUpdater.pendingStyle.setBackgroundColor(backgroundColor);
                            ABTestViewUpdater.copiedView.setScrollBarStyle(clickView.getScrollBarStyle());
                            ABTestViewUpdater.copiedView.setAlpha(clickView.getAlpha());
                            ABTestViewUpdater.copiedView.setVisibility(clickView.getVisibility());
                            // The ViewGroup.LayoutParams copy constructor takes only width and
                            // height, so margins and parent-specific fields are dropped; the size
                            // is then replaced by the dp values converted back.
                            ABTestViewUpdater.copiedView.setLayoutParams(new ViewGroup.LayoutParams(clickView.getLayoutParams()));
                            // Converting the whole-dp values back can differ from the source's
                            // pixel size by the fraction dropped earlier.
                            ABTestViewUpdater.copiedView.getLayoutParams().width = DeviceInfo.dpToPx((float) width);
                            ABTestViewUpdater.copiedView.getLayoutParams().height = DeviceInfo.dpToPx((float) height);
                            if (!ABTestConfig.originVersion.getStyles().containsKey(abTestTagId)) {
                                ABTestViewUpdater.currentStyle.setX(x);
                                ABTestViewUpdater.currentStyle.setY(y);
                                ABTestViewUpdater.currentStyle.setWidth(width);
                                ABTestViewUpdater.currentStyle.setHeight(height);
                            }
                            ABTestViewUpdater.pendingStyle.setX(x);
                            ABTestViewUpdater.pendingStyle.setY(y);
                            ABTestViewUpdater.pendingStyle.setWidth(width);
                            ABTestViewUpdater.pendingStyle.setHeight(height);
                            ABTestViewUpdater.copiedView.setPadding(clickView.getPaddingLeft(), clickView.getPaddingTop(),
                                    clickView.getPaddingRight(), clickView.getPaddingBottom());
                        } catch (Exception e) {
                            SjkUtils.logException(ABTestViewUpdater.class, e);
                        }
                        // The editor is started only when a copied view is present; otherwise the
                        // click ends with a debug log.
                        if (ABTestViewUpdater.copiedView != null) {
                            Intent intentABTest = new Intent(context, ABTestEditActivity.class);
                            context.startActivity(intentABTest);
                        } else {
                            SjkUtils.logDebug(ClickViewUtil.class, "CopyViewUtil.tempView is null");
                        }

                        break;
                    }
            }
        } else {
            // Playback clicks are recorded with raw screen coordinates and the time since
            // recording started.
            if (ABTestConfig.playbackRecording) {
                JSONObject playbackEventInputs = new JSONObject();
                try {
                    // Example: a stored start of 10000 ms and a click at 12500 ms give a time of
                    // 2500.
                    playbackEventInputs.put("time", System.currentTimeMillis() - PrefsStore.getInstance().getLong(PrefsStore.PrefKey.PLAYBACK_VIDEO_START_TIME));
                    playbackEventInputs.put("type", "click");
                    playbackEventInputs.put("x", event.getRawX());
                    playbackEventInputs.put("y", event.getRawY());
                } catch (JSONException e) {
                    SjkUtils.logExceptionWithMessage(ClickViewUtil.class, "JSONException", e);
                }
                PlaybackEventPoster.pendingEvents.put(playbackEventInputs);
            }
            // Clicks that land on a WebView are not posted as events, only logged.
            if (!(clickView instanceof WebView)) {
                EventBean bean = new EventBean();
                bean.eventType = "click";
                // Raw screen x and y joined by a comma, e.g. 120.0,340.5.
                bean.position = String.valueOf(event.getRawX()) + "," + String.valueOf(event.getRawY());
                bean.eventLabel = clickBean.tag;
                bean.tagLocationId = clickBean.segmentTag;
                bean.tagTypeId = clickBean.pageTag;
                SjkAgent.postEventBean(context, bean);
            } else {
                SjkUtils.logDebug(ClickViewUtil.class, "clickView instanceof WebView = true");
            }
        }
        String[] tagIds = (clickBean.tag + "-").split("-");
        SjkUtils.logDebug(ClickViewUtil.class, "searchClickView  tagId = " + tagIds.length + "   " + tagIds);
        SjkUtils.logDebug(ClickViewUtil.class, "searchClickView  abTestTagId = " + abTestTagId);
        SjkUtils.logDebug(ClickViewUtil.class, "searchClickView  tagId = " + clickBean.tag);
        SjkUtils.logDebug(ClickViewUtil.class, "searchClickView  tagLocationId = " + clickBean.segmentTag);
        SjkUtils.logDebug(ClickViewUtil.class, "searchClickView  tagTypeId = " + clickBean.pageTag);

    }

    // Collects the screen rects of EditTexts that are fully shown and not covered by later siblings
    public static void collectVisibleRects(View view, List<Rect> rects) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() == View.VISIBLE){
            if (view instanceof ViewGroup){
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are visited from last to first; only EditTexts add rects, and other
                // leaf views are ignored.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    final View child = viewGroup.getChildAt(i);
                    collectVisibleRects(child, rects);
                }
            }
            else if (view instanceof EditText){
                Rect localRect = new Rect();
                // An EditText counts as fully shown when it is on screen and its visible rect is
                // at least its measured size, i.e. no parent clips it.
                boolean isWindowShown = view.getGlobalVisibleRect(localRect);
                boolean isHeightVisible = localRect.bottom - localRect.top >= view.getMeasuredHeight();
                boolean isWidthVisible = localRect.right - localRect.left >= view.getMeasuredWidth();
                boolean isTotalViewVisible = isWindowShown && isHeightVisible && isWidthVisible;

                if (isTotalViewVisible){
                    View parent = view;
                    // Walks up from the EditText. At each level the parent must be visible, and
                    // the current node must not overlap any later sibling, since later children
                    // draw on top.
                    while (parent.getParent() instanceof ViewGroup){
                        ViewGroup currentParent = (ViewGroup) parent.getParent();
                        if (currentParent.getVisibility() != View.VISIBLE){
                            isTotalViewVisible = false;
                            break;
                        }

                        // Finds the node's index among the parent's children; only siblings with a
                        // higher index are checked for overlap.
                        int start = 0;
                        for (; start < currentParent.getChildCount(); start++){
                            if (currentParent.getChildAt(start) == parent){
                                break;
                            }
                        }

                        // Example: an EditText at index 0 in a FrameLayout is dropped when the
                        // child at index 1 intersects it on screen, however small the overlap.
                        for (int j = start + 1; j < currentParent.getChildCount(); j++){
                            Rect rect = new Rect();
                            view.getGlobalVisibleRect(rect);

                            View viewB = currentParent.getChildAt(j);
                            Rect rectB = new Rect();
                            viewB.getGlobalVisibleRect(rectB);

                            if (Rect.intersects(rect, rectB)){
                                isTotalViewVisible = false;
                                break;
                            }
                        }

                        if (!isTotalViewVisible){
                            break;
                        }

                        // Moves one level up; the loop ends at the first parent that is not a
                        // ViewGroup, the top of the view hierarchy.
                        parent = currentParent;
                    }
                }

                // The rect added is the EditText's global visible rect.
                if (isTotalViewVisible){
                    final Rect viewRect = new Rect();
                    view.getGlobalVisibleRect(viewRect);
                    rects.add(viewRect);
                }
            }
        }
    }


    /**
     * Looks for the view whose id equals tClickViewId, where abClickViewId is the id prefix the
     * given view stands for. For a search from the decor view this prefix is the empty string,
     * since findClickView adds no segment for the root. Returns null when no view matches.
     */
    public static View findAbTestView(View view,String tClickViewId, String abClickViewId) {
        SjkUtils.logDebug(ClickViewUtil.class, "searchABTestView0  view.getClass().getName() = " + view.getClass().getName());
        View aClickView = null;
        SjkUtils.logDebug(ClickViewUtil.class, "searchABTestView1  oldTagId = " + tClickViewId + "      newTagId = " + abClickViewId);

        // A whole branch is skipped when the target does not begin with this view's prefix.
        if (tClickViewId.startsWith(abClickViewId)) {
            // A match has the same form as abTestTagId: the prefix plus the md5 of the view id,
            // with no text hash; a view without an id hashes -1.
            final String newTagId = abClickViewId + AnalysisUtil.md5(view.getId() + "");
            SjkUtils.logDebug(ClickViewUtil.class, "searchABTestView2  oldTagId = " + tClickViewId + "      newTagId = " + abClickViewId);

            if (tClickViewId.equals(newTagId)) {
                SjkUtils.logDebug(ClickViewUtil.class, "searchABTestView3  oldTagId.equals(newTagId) = " + newTagId);
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Child segments are built as in findClickView, from last child to first, so the
                // same path is reproduced.
                for (int j = viewGroup.getChildCount() - 1; j >= 0; j--) {
                    View viewA = viewGroup.getChildAt(j);
                    String[] namesArray = viewA.getClass().getName().split("\\.");
                    String aClickViewId ;
                    // For a ListView the adapter position replaces the child index, as
                    // findClickView does.
                    if (viewGroup instanceof ListView){
                        aClickViewId = abClickViewId + namesArray[namesArray.length - 1] +
                                "-" + ((ListView) viewGroup).getPositionForView(viewA) + "-";
                    }
                    else {
                        aClickViewId = abClickViewId + namesArray[namesArray.length - 1] +
                                "-" + j + "-";
                    }

                    // Descends only into a child whose extended prefix the target still starts
                    // with.
                    if (tClickViewId.startsWith(aClickViewId)) {
                        aClickView = ClickViewUtil.findAbTestView(viewA,tClickViewId, aClickViewId);
                        SjkUtils.logDebug(ClickViewUtil.class, "searchABTestView4 oldTagId = " + tClickViewId + "     newTagId = " + aClickViewId);
                        if (aClickView != null) {
                            SjkUtils.logDebug(ClickViewUtil.class, "searchABTestView4 clickView != null");
                            return aClickView;
                        }
                        abClickViewId = aClickViewId;
                    }

                }
            }
        }
        SjkUtils.logDebug(ClickViewUtil.class, "searchABTestView5 clickView == null  is " + (aClickView == null));
        return  aClickView;
    }

    /**
     * Compares the raw touch point with the view's on-screen bounds, both in screen pixels.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        final float x = event.getRawX();
        final float y = event.getRawY();
        final int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        final int left = viewLocation[0];
        final int top = viewLocation[1];
        final int right = left + view.getWidth();
        final int bottom = top + view.getHeight();

        // The bounds are exclusive: a view at left 100 with width 50 accepts x only strictly
        // between 100 and 150, so a touch on an edge pixel misses.
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Returns the deepest visible view under the touch, taking the topmost hit child at each
     * level, or null when the touch misses currentView or currentView is not visible. It also
     * extends the static tag fields along the chosen path.
     */
    public static View findClickView(View currentView, MotionEvent event) {
        SjkUtils.logDebug(ClickViewUtil.class, "searchClickView0  view.getClass().getName() = "+currentView.getClass().getName());
        View clickView = null;
        SjkUtils.logDebug(ClickViewUtil.class, "searchClickView1  tagId = " + tagId);
        if (isTouchInside(currentView, event) && currentView.getVisibility() == View.VISIBLE) {
            if (currentView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) currentView;
                // Children are tried from last to first, so a later sibling drawn on top wins over
                // one beneath it.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    View viewA = viewGroup.getChildAt(i);
                    if (isTouchInside(viewA, event)) {
                        String[] names = viewA.getClass().getName().split("\\.");
                        // Saved so the segments added for this child can be undone if the child
                        // yields no view.
                        String savedTagId = tagId;
                        String savedTagTypeId = tagTypeId;
                        String savedTagLocationId = tagLocationId;

                        // Rows of a ListView get their adapter position instead of the child
                        // index.
                        if (viewGroup instanceof ListView){
                            tagId += names[names.length - 1] + "-" + ((ListView) viewGroup).getPositionForView(viewA) + "-";
                        }
                        else {
                            tagId += names[names.length - 1] + "-" +  i + "-";
                        }

                        // Only the simple class name, e.g. Button, taken after splitting the full
                        // class name on dots.
                        tagTypeId += names[names.length - 1] + "-";

                        if (viewGroup instanceof ListView){
                            tagLocationId += ((ListView) viewGroup).getPositionForView(viewA) + "-";
                        }
                        else {
                            tagLocationId += i + "-";
                        }

                        // A child that passes the bounds test can still return null when it is not
                        // visible; the next sibling is then tried.
                        clickView = findClickView(viewA, event);

                        if (clickView != null) {
                            SjkUtils.logDebug(ClickViewUtil.class, "searchClickView2 clickView != null");
                            return clickView;
                        }
                        // Restores the fields so that a failed child leaves no segment behind.
                        tagId = savedTagId;
                        tagTypeId = savedTagTypeId;
                        tagLocationId = savedTagLocationId;
                    }
                }
            }
            SjkUtils.logDebug(ClickViewUtil.class, "searchClickView3 clickView != null");
            // No child claimed the touch, so this view is the result; only a TextView contributes
            // click text.
            if (currentView instanceof TextView) {
                clickText = ((TextView) currentView).getText().toString();
            }
            // Ends the path with the md5 of the view id. abTestTagId keeps this text-free form,
            // while tagId also gets a dash and the md5 of clickText.
            tagId += AnalysisUtil.md5(currentView.getId() + "");
            abTestTagId = tagId;
            tagId += "-"+ AnalysisUtil.md5(clickText);
            // Drops the trailing dash; both fields stay empty when the decor view itself is the
            // result.
            if (tagLocationId.length() > 0) {
                tagLocationId = tagLocationId.substring(0, tagLocationId.length() - 1);
            }
            if (tagTypeId.length() > 0) {
                tagTypeId = tagTypeId.substring(0, tagTypeId.length() - 1);
            }
            // No child was hit, so this view is the clicked one
            clickView = currentView;
        }
        SjkUtils.logDebug(ClickViewUtil.class, "searchClickView4 clickView != null");
        return clickView;
    }
}
