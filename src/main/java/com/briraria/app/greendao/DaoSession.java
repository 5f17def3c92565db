/*
 * Gives each database session its own instance of the four DAOs, built from the master's shared
 * config map. The constructor gives each DAO a private copy of its config with the requested
 * identity scope. It then registers each DAO under its entity class, so the generic session
 * methods can find the right DAO for an entity. The getters return these fixed instances for the
 * life of the session.
 */
package com.briraria.app.greendao;

import com.briraria.app.bean.BrowseKey;
import com.briraria.app.bean.CategoryKey;
import com.briraria.app.bean.HangYeKey;
import com.briraria.app.bean.SearchHisKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity for a database, as greenDAO generates it.
 */
public class DaoSession extends AbstractDaoSession {

    private final BrowseKeyDao browseKeyDao;
    private final CategoryKeyDao categoryKeyDao;
    private final HangYeKeyDao hangYeKeyDao;
    private final SearchHisKeyDao searchHisKeyDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        browseKeyDao = new BrowseKeyDao(config(daoConfigMap, BrowseKeyDao.class, type), this);
        categoryKeyDao = new CategoryKeyDao(config(daoConfigMap, CategoryKeyDao.class, type), this);
        hangYeKeyDao = new HangYeKeyDao(config(daoConfigMap, HangYeKeyDao.class, type), this);
        searchHisKeyDao = new SearchHisKeyDao(config(daoConfigMap, SearchHisKeyDao.class, type), this);
        // Links each entity class to its DAO so the base session methods that take only an entity,
        // such as insert, can route it.
        registerDao(BrowseKey.class, browseKeyDao);
        registerDao(CategoryKey.class, categoryKeyDao);
        registerDao(HangYeKey.class, hangYeKeyDao);
        registerDao(SearchHisKey.class, searchHisKeyDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning gives this session its own identity scope instead of sharing one with other
        // sessions; get returns null, and this line throws, for a DAO class that DaoMaster did not
        // register.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public BrowseKeyDao getBrowseKeyDao() {
        return browseKeyDao;
    }

    public CategoryKeyDao getCategoryKeyDao() {
        return categoryKeyDao;
    }

    public HangYeKeyDao getHangYeKeyDao() {
        return hangYeKeyDao;
    }

    public SearchHisKeyDao getSearchHisKeyDao() {
        return searchHisKeyDao;
    }
}
