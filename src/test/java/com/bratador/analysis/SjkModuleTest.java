/*
 * Checks the React Native bridge. SjkPackage gives exactly one native module, named SjkModule. Its
 * JSON-string calls set attributes, bind a user and post an event, and the collector receives
 * these with the same fields a direct SjkAgent call gives.
 */
package com.bratador.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * sdk-33: a React Native host adds SjkPackage; JavaScript's calls of SjkModule reach the SDK.
 */
public class SjkModuleTest extends SdkTest {

    @Test
    public void theHostsPackageGivesTheModuleWhoseCallsReachTheSdk() {
        List<NativeModule> modules = new SjkPackage().createNativeModules(new ReactApplicationContext(context));
        assertEquals(1, modules.size());
        SjkModule module = (SjkModule) modules.get(0);
        assertEquals("SjkModule", module.getName());

        // Arguments arrive as JSON text, as JavaScript sends them. The user's userCity ends up in
        // the report's aw field.
        module.setAttribute("{\"city\":\"杭州\"}");
        module.bindUserInfo("{\"userId\":\"u7\",\"userCity\":\"杭州\"}");
        module.postEvent("share", "{\"channel\":\"wx\"}");
        Map<String, String> share = awaitReport(event("share"));
        assertEquals("wx", share.get("channel"));
        assertEquals("杭州", share.get("a_city"));
        assertEquals("u7", share.get("ap"));
        assertEquals("杭州", share.get("aw"));

        // An empty event type is refused with the same log line that SjkAgent.postEvent writes.
        module.postEvent("", "{}");
        assertTrue(logged("自定义事件类型不能为空！"));
    }
}
