package common.text.util.helper;

import com.bratador.analysis.SjkUtils;

/**
 * Builds the marking screen's keys and texts, and writes its debug lines.
 */
public class StringHelper {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static void logConcat(String label, String value, Class<?> tag) {
        SjkUtils.logDebug(tag, label + value);
    }
}
