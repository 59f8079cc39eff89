/*
 * Covers the channel pager screen and how HomeFragment opens it. Hosting HomeFragment must start
 * InformationActivity with NameId 0. The screen titles its header after the current channel and
 * switches pages when a tab in magic_indicator is tapped. On back it posts an
 * UpdateUserMaterialEventBusModel whose EMB is "finish" and then finishes. A backend runs for each
 * test.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.find;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.fragment.HomeFragment;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** actEO-09 the channel pager screen, and frag1-13 HomeFragment, which opens it. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    /** Receives what the screen posts when it closes. */
    public static class Receiver {
        /**
         * Holds the latest EMB value received; it is null until an event arrives and is
         * overwritten by each later one.
         */
        String emb;

        @Subscribe
        public void onEvent(UpdateUserMaterialEventBusModel model) {
            emb = model.getEMB();
        }
    }

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void homeFragmentOpensTheChannelScreen() {
        TestApp.host(new HomeFragment());
        // Takes the first activity the application started after HomeFragment was hosted.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, intent.getIntExtra("NameId", -1));
    }

    @Test
    public void channelsSwitchAndBackPostsTheFinishEvent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class).putExtra("NameId", 0);
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("网事热点", title.getText().toString());
        ViewPager channels = activity.findViewById(R.id.tab_viewpager);
        // Thirty channel pages; tapping a tab title moves the pager to that channel's index, 4 for
        // the tab tapped next.
        assertEquals(30, channels.getAdapter().getCount());
        find(activity.findViewById(R.id.magic_indicator), "探索").performClick();
        // The page change is not immediate, so the test waits for index 4 before reading the
        // title.
        waitUntil(() -> channels.getCurrentItem() == 4);
        assertEquals("探索", title.getText().toString());

        Receiver receiver = new Receiver();
        // Registered only around the back tap so that the event from that tap is the one recorded,
        // and unregistered afterwards so the subscriber does not outlive the test.
        EventBusUtils.register(receiver);
        activity.findViewById(R.id.ll_back).performClick();
        // Asserted straight after the click with no wait, so the event must be delivered before
        // performClick returns.
        assertEquals("finish", receiver.emb);
        assertTrue(activity.isFinishing());
        EventBusUtils.unregister(receiver);
    }

    @Test
    public void headerNamesTheChannelAsItsTabDoes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class).putExtra("NameId", 6);
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        // With NameId 6 the header starts on that channel's title; tapping another tab, index 11,
        // retitles it in the same way.
        assertEquals("财经", title.getText().toString());
        ViewPager channels = activity.findViewById(R.id.tab_viewpager);
        find(activity.findViewById(R.id.magic_indicator), "企业风采").performClick();
        waitUntil(() -> channels.getCurrentItem() == 11);
        assertEquals("企业风采", title.getText().toString());
    }
}
