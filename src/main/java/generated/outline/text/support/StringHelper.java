package generated.outline.text.support;

/**
 * Starts the builders of the SDK's log lines.
 */
public class StringHelper {
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
