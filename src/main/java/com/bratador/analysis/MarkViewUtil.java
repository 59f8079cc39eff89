package com.bratador.analysis;

/**
 * The log tag of the marking mode.
 */
class MarkViewUtil {
}
