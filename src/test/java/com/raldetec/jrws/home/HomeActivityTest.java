/*
 * Tests the channel pager under the 资讯 tab of HomeActivity, with a test backend started and
 * stopped around each test. page finds a channel's fragment through the tag FragmentPagerAdapter
 * gives its pages, inside the child fragment manager of the tab fragment tagged with the radio
 * button's id. The tests check that tapping a title moves the pager and recolours the titles, and
 * that the static goCategoryFragment switches to the video channel.
 */
package com.raldetec.jrws.home;

import static com.raldetec.jrws.TestApp.find;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.fragment.CategoryFragment;
import com.raldetec.jrws.fragment.information.InformationActivityFragment;
import com.raldetec.jrws.fragment.information.InformationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** frag1-07: the 资讯 tab of the main screen: thirty channels under their titles. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private BackendServer backend;
    private HomeActivity home;
    private ViewPager channels;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        channels = home.findViewById(R.id.tab_viewpager);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Fragment page(int position) {
        // The pager's fragments are tagged "android:switcher:" followed by the pager id and the
        // position, and the lookup gives null for a page that has not been created.
        return home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_information)).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_viewpager + ":" + position);
    }

    @Test
    public void titlesSwitchTheChannels() {
        assertEquals(30, channels.getAdapter().getCount());
        // Titles are found by their text inside the indicator.
        TextView society = find(home.findViewById(R.id.magic_indicator), "社会");
        society.performClick();
        waitUntil(() -> channels.getCurrentItem() == 1);
        assertTrue(page(1) instanceof InformationFragment);
        // The selected title turns blue and the others stay grey; the colour follows the page
        // change, so it is awaited.
        waitUntil(() -> society.getCurrentTextColor() == Color.parseColor("#3C7EFE"));
        assertEquals(Color.parseColor("#8a8a8a"), find(home.findViewById(R.id.magic_indicator), "网事热点").getCurrentTextColor());

        find(home.findViewById(R.id.magic_indicator), "历史").performClick();
        // The last of the 30 titles leads to position 29.
        waitUntil(() -> channels.getCurrentItem() == 29);
        assertNotNull(page(29));
    }

    @Test
    public void goCategoryFragmentOpensTheVideoChannel() {
        // No activity is passed in this static call, but it still moves the pager of the activity
        // created in setUp.
        InformationActivityFragment.goCategoryFragment(3);
        waitUntil(() -> page(3) != null);
        assertEquals(3, channels.getCurrentItem());
        // Channel 3 holds a CategoryFragment, unlike the InformationFragment at position 1.
        assertTrue(page(3) instanceof CategoryFragment);
    }
}
