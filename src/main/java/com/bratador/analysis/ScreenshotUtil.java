package com.bratador.analysis;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * The screenshots of the recording (SjkUtils.takeScreenshot), and their log tag.
 */
class ScreenshotUtil {
    static Bitmap captureBitmap(Activity activity) {
        return SjkUtils.takeScreenshot(activity);
    }
}
