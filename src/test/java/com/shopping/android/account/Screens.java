package com.shopping.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.shopping.android.App;
import com.shopping.android.TestSupport;
import com.shopping.android.fragment.TabFourFragment;
import com.shopping.server.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens a test opened, against a fresh backend replacement; stop() destroys them so no
 * screen of an earlier test stays subscribed to EventBus.
 */
public final class Screens {

    public final BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public Screens() throws IOException {
        server = TestSupport.startServer();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes one click a turn). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    public <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen that `from` started last, which must be of the given type. */
    public <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** The activity comes back to the front (pause, then resume). */
    public void reshow(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    /** A view of the "me" tab of MainActivity. */
    public static View meTab(FragmentActivity main, int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabFourFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no TabFourFragment");
    }

    public void stop() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        App.activityList.clear();
        TestSupport.stopServer();
    }
}
