package com.shopping.android.company;

import com.shopping.android.ScreenTest;
import com.shopping.android.utils.SPUtil;
import com.shopping.server.BackendServer;

import java.io.IOException;

/** The enterprise-purchase tests: an account logged in through the server's login, stored as the login screen stores it. */
abstract class CompanyTestBase extends ScreenTest {

    /** A new account, logged in as the app stores it; company "1" approves it as a company. */
    protected BackendServer.User login(String isCompany) throws IOException {
        BackendServer.User account = server.addUser("13800000010", "123456");
        account.isCompany = isCompany;
        storeGlobalParams();
        SPUtil.put("user_data", post("/api/publics/login.html", "phone", account.phone, "password", "123456"));
        user = account;
        return account;
    }
}
