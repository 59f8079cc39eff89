package com.bratador.analysis;

/**
 * An HTTP answer as the posters read it (ViewState holds it): success is status 200.
 */
abstract class ResponseResult {
    abstract boolean isSelected();

    abstract String getText();

    abstract int getPosition();

    boolean isSuccess() {
        return isSelected();
    }

    String getBody() {
        return getText();
    }

    String getContent() {
        return getText();
    }

    int getStatus() {
        return getPosition();
    }
}
