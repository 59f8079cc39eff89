/*
 * Part of the Qiniu upload stand-in (see UploadManager): the options of an upload. The app passes
 * none (null), so it holds nothing.
 */
package com.qiniu.android.storage;

public final class UploadOptions {
}
