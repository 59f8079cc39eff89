package com.bratador.analysis.floatwindow;

/**
 * What shows and hides the float bar: FloatWindowService.
 */
public interface FloatWindowListener {
    void hideFloatWindow();

    void showFloatWindow();
}
