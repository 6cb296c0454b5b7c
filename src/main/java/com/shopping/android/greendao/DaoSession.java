/*
 * Builds the greenDAO session that holds the search history DAO. The constructor clones the shared
 * config, gives the clone an identity scope of the requested type, then creates and registers the
 * DAO. clear() empties that scope.
 */
package com.shopping.android.greendao;

import com.shopping.android.model.SearchHistoryModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchHistoryModelDaoConfig;

    private final SearchHistoryModelDao searchHistoryModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session; daoConfigMap must contain an
        // entry for SearchHistoryModelDao, or get returns null and clone throws.
        searchHistoryModelDaoConfig = daoConfigMap.get(SearchHistoryModelDao.class).clone();
        searchHistoryModelDaoConfig.initIdentityScope(type);

        searchHistoryModelDao = new SearchHistoryModelDao(searchHistoryModelDaoConfig, this);

        registerDao(SearchHistoryModel.class, searchHistoryModelDao);
    }

    public void clear() {
        searchHistoryModelDaoConfig.clearIdentityScope();
    }

    public SearchHistoryModelDao getSearchHistoryModelDao() {
        return searchHistoryModelDao;
    }

}
