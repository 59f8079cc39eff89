package com.bratador.analysis;

/**
 * Empty class whose Class object tags the log calls.
 */
public class PlaybackLogTag {
}
