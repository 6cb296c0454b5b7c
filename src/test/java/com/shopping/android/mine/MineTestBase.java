package com.shopping.android.mine;

import static org.junit.Assert.assertTrue;

import com.shopping.android.ScreenTest;
import com.shopping.android.TestSupport;
import com.shopping.server.MineApi;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

/** The "me" tab's screens: the global parameters stored as the start stores them, a logged-in user. */
public abstract class MineTestBase extends ScreenTest {

    protected MineApi mine;

    @Before
    public void logIn() throws Exception {
        mine = server.area(MineApi.class);
        storeGlobalParams();
        user = TestSupport.accountLoggedIn(server, "13900000009", "secret9");
    }

    /**
     * Runs the steps while the backend holds its answers (its handlers run under its lock), then
     * lets them land: fails if one threw (a crash on a device).
     */
    protected void answerAfter(Runnable steps) {
        List<Throwable> thrown = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            synchronized (server) {
                steps.run();
            }
            long end = System.currentTimeMillis() + 1500;
            TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(thrown.toString(), thrown.isEmpty());
    }
}
