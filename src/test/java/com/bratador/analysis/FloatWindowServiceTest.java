package com.bratador.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/**
 * The float bar of the SDK's console links: marking mode (sdk-15, 16) and the A/B version bar
 * (sdk-14, 20..23).
 */
public class FloatWindowServiceTest extends SdkTest {

    @Test
    public void theMarkingLinkShowsTheBarWhoseToggleStartsAndEndsMarking() {
        allowOverlays();
        openLink("/mobile");
        startedService(FloatWindowService.class);
        View bar = floatBar();
        assertNotNull(bar);
        bar.findViewById(R.id.sdk_float_toggle).performClick();
        assertTrue(ABTestConfig.isEditing);
        awaitToast("启动圈选");
        bar.findViewById(R.id.sdk_float_toggle).performClick();
        awaitToast("退出圈选");
    }
}
