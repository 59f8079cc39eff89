package com.bratador.analysis;

/**
 * The log tag of the screenshots (SjkUtils.takeScreenshot).
 */
class ScreenshotUtil {
}
