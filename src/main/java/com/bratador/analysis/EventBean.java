package com.bratador.analysis;

/**
 * One event for the collector (SjkUtils.buildEventQuery): its type (e=), page (f=), tag (g=) and
 * the values of its kind: the time spent on a page (ak=), where a tap landed (an=), a crash's
 * stack trace (ck=), a form's A/B snapshot (bn..bs).
 */
class EventBean {
    String eventType;
    String pageName;
    String eventLabel = "";
    int sequence;
    String duration;
    String loadTime;
    String position;
    String tagLocationId;
    String tagTypeId;
    String exceptionInfo;
    AbTestSnapshot abTestSnapshot;
    VariantItem variantItem;

    String getRefPage() {
        return null;
    }

    String getExtra() {
        return duration;
    }

    String getContent() {
        return position;
    }

    String getSpotId() {
        return null;
    }

    String getExceptionInfo() {
        return exceptionInfo;
    }

    String getTargetUrl() {
        return null;
    }

    String getTargetTitle() {
        return null;
    }
}
