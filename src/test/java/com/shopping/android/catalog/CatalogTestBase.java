package com.shopping.android.catalog;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.android.ScreenTest;
import com.shopping.android.TestSupport;
import com.shopping.android.activity.MainActivity;
import com.shopping.server.BackendServer;

import org.junit.After;
import org.junit.Before;

/** Shared start for the catalogue tests: the server's global parameters stored as the start screen stores them. */
public abstract class CatalogTestBase extends ScreenTest {

    @Before
    public void storeParams() throws Exception {
        storeGlobalParams();
    }

    @After
    public void resetCity() {
        MainActivity.mCityAddress = "北京市";
        MainActivity.mCityCode = "1";
    }

    protected BackendServer.User login() {
        return TestSupport.accountLoggedIn(server, "13800000007", "secret7");
    }

    protected static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** A single tap on a child of a view, as a finger would give it. */
    protected static void tap(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls a refresh layout's content to its end, then pulls it up to load the next page. */
    protected static void loadMore(ViewGroup refresh) {
        View content = refresh.getChildAt(0);
        TestSupport.waitFor(() -> {
            content.scrollBy(0, 5000);
            return !content.canScrollVertically(1);
        });
        drag(refresh, 700, 100);
    }
}
