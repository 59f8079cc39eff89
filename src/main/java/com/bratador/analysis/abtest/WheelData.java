package com.bratador.analysis.abtest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wheel's choices: text sizes "1".."n" (index = size - 1) and the three typefaces.
 */
final class WheelData {
    static List<String> sizes(int max) {
        List<String> sizes = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            sizes.add(String.valueOf(i));
        }
        return sizes;
    }

    static List<String> fontTypes() {
        return Arrays.asList("sans", "serif", "monospace");
    }
}
