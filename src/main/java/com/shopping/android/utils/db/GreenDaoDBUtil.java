package com.shopping.android.utils.db;

import com.shopping.android.App;
import com.shopping.android.greendao.DaoMaster;
import com.shopping.android.greendao.DaoSession;

/**
 * 本地数据库(搜索历史)的会话,首次使用时打开
 */
public class GreenDaoDBUtil {

    private static final String DB_NAME = "shopping.db";

    private static DaoSession daoSession;

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
