/*
 * Share outcome callback; each method receives the name it was registered under.
 */
package com.raldetec.jrws.md;

/**
 * 分享回调
 */
public interface ShareListener {
    void success(String listenerName);

    void fail(String listenerName);
}
