package com.bratador.analysis;

import java.io.Serializable;

/**
 * A tapped element as the marking screen and the console know it: its tags by element, position
 * and type, its text, and the mark made of it (name, page, scope "0" this page / "1" all pages,
 * type "1" element / "2" position / "3" type).
 */
class ClickInfo implements Serializable {
    String tag;
    String segmentTag;
    String pageTag;
    String clickText = "";
    String tagName;
    String url;
    String isCrossPage;
    String tagType;

    String getContent() {
        return clickText;
    }
}
