/*
 * Builds the greenDAO session for DevSortBean by creating and registering its single DAO, so the
 * base session's generic insert, load and query calls can reach it.
 */
package com.zenvatix.model.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig devSortBeanDaoConfig;

    private final DevSortBeanDao devSortBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session keeps its own identity scope, and the map must hold
        // an entry for DevSortBeanDao.class or get returns null and the clone call throws.
        devSortBeanDaoConfig = daoConfigMap.get(DevSortBeanDao.class).clone();
        devSortBeanDaoConfig.initIdentityScope(type);

        devSortBeanDao = new DevSortBeanDao(devSortBeanDaoConfig, this);

        registerDao(DevSortBean.class, devSortBeanDao);
    }

    /**
     * Drops the cached entities held in that identity scope.
     */
    public void clear() {
        devSortBeanDaoConfig.clearIdentityScope();
    }

    public DevSortBeanDao getDevSortBeanDao() {
        return devSortBeanDao;
    }

}
