package com.shopping.android.mine;

import com.shopping.android.ScreenTest;
import com.shopping.android.TestSupport;
import com.shopping.server.MineApi;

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
}
