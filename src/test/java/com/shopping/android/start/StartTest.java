/*
 * Checks app start-up and tab switching under Robolectric. The launcher intent opens the welcome
 * screen, which shows its advert image and loads the global model. After the main looper's clock
 * moves four seconds, it finishes into the main screen with its four named tabs, the first one
 * shown. Posting intoCart and firstfragment on the default EventBus switches the shown tab without
 * starting another screen. assertTabShown is the check both tests end on.
 */
package com.shopping.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.android.R;
import com.shopping.android.ScreenTest;
import com.shopping.android.TestSupport;
import com.shopping.android.activity.MainActivity;
import com.shopping.android.activity.WelcomeActivity;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.utils.SPUtil;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ScreenTest {

    /** Which of the four tabs is shown, checked against the tab bar's colours. */
    private static void assertTabShown(MainActivity main, int shown) {
        // This assumes the fragment manager lists the four tab fragments first and in tab bar
        // order, so index i is tab i.
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        int[] bar = {R.id.main_tab_home, R.id.main_tab_category, R.id.main_tab_cart, R.id.main_tab_mine};
        // The shown tab is recognised by its text colour equalling this resource colour, and every
        // other tab must differ from it.
        int selected = main.getResources().getColor(R.color.bottom_menu_tv_color);
        for (int i = 0; i < 4; i++) {
            assertEquals("tab " + i, i != shown, tabs.get(i).isHidden());
            assertEquals("tab " + i, i == shown, ((TextView) main.findViewById(bar[i])).getCurrentTextColor() == selected);
        }
    }

    @Test
    public void welcomeShowsTheAdvertThenMainWithFourTabs() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = open(WelcomeActivity.class, launch);
        TestSupport.waitFor(() -> ((ImageView) welcome.findViewById(R.id.adv_start)).getDrawable() != null);
        TestSupport.waitFor(() -> SPUtil.getGlobalModel() != null);

        // Moves the main looper's clock four seconds ahead so that delayed posts due by then run,
        // including the one that leaves the welcome screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(welcome.isFinishing());
        MainActivity main = follow(welcome, MainActivity.class);
        String[] names = {"首页", "分类", "购物车", "我的"};
        int[] bar = {R.id.main_tab_home, R.id.main_tab_category, R.id.main_tab_cart, R.id.main_tab_mine};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) main.findViewById(bar[i])).getText().toString());
        }
        assertTabShown(main, 0);
    }

    @Test
    public void intoCartAndFirstfragmentSwitchTabs() {
        TestSupport.accountLoggedIn(server, "13800000004", "secret4");
        MainActivity main = open(MainActivity.class);

        EventBus.getDefault().post(new EventBusModel("intoCart"));
        // Runs the work queued on the main looper, such as anything the event handler posted,
        // before the tabs are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTabShown(main, 2);
        // Switching tabs must stay inside MainActivity rather than start another screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        EventBus.getDefault().post(new EventBusModel("firstfragment"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTabShown(main, 0);
    }
}
