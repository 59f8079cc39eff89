package com.bratador.analysis;

/**
 * A console answer {"status","msg","data"} as AnalysisUtil.parseResult gives it (in an ItemInfo).
 */
public abstract class ParsedResponse {
    public abstract String getName();

    public abstract String getValue();

    public abstract String getType();

    String getStatus() {
        return getName();
    }

    String getCode() {
        return getName();
    }

    String getMessage() {
        return getValue();
    }

    String getData() {
        return getType();
    }
}
