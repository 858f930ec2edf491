/*
 * Builds, for one database connection, the seven entity DAOs and hands them out through getters.
 * The constructor takes a shared map of per-DAO configs. It clones each config and gives the clone
 * an identity scope of the requested type. It then builds each DAO on its clone with this session
 * and registers it under its entity class. The session's generic entity methods can then find the
 * right DAO from an entity's class.
 */
package com.zalvorix.point_inspect.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One DAO per entity, all sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the shared configs. Each one holds the identity scope its
     * DAO uses, so caches are not shared between sessions built from the same map.
     */
    private final DaoConfig departmentInfoDaoConfig;
    private final DaoConfig departmentLeaderInfoDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig orderInfoDaoConfig;
    private final DaoConfig pointTaskDaoConfig;
    private final DaoConfig pointTaskICCardDaoConfig;
    private final DaoConfig pointTaskSubmitDaoConfig;

    /**
     * Each DAO is built once in the constructor, and the getters return the same instance for the
     * whole life of the session.
     */
    private final DepartmentInfoDao departmentInfoDao;
    private final DepartmentLeaderInfoDao departmentLeaderInfoDao;
    private final DeviceInfoDao deviceInfoDao;
    private final OrderInfoDao orderInfoDao;
    private final PointTaskDao pointTaskDao;
    private final PointTaskICCardDao pointTaskICCardDao;
    private final PointTaskSubmitDao pointTaskSubmitDao;

    /**
     * The map must hold a config for each of the seven DAO classes. If one is missing, get returns
     * null and the clone call throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line out of the shared map config,
        // so another session built from the same map gets its own cache. The scopes must exist
        // before the DAOs are built from these configs.
        departmentInfoDaoConfig = daoConfigMap.get(DepartmentInfoDao.class).clone();
        departmentInfoDaoConfig.initIdentityScope(type);

        departmentLeaderInfoDaoConfig = daoConfigMap.get(DepartmentLeaderInfoDao.class).clone();
        departmentLeaderInfoDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        orderInfoDaoConfig = daoConfigMap.get(OrderInfoDao.class).clone();
        orderInfoDaoConfig.initIdentityScope(type);

        pointTaskDaoConfig = daoConfigMap.get(PointTaskDao.class).clone();
        pointTaskDaoConfig.initIdentityScope(type);

        pointTaskICCardDaoConfig = daoConfigMap.get(PointTaskICCardDao.class).clone();
        pointTaskICCardDaoConfig.initIdentityScope(type);

        pointTaskSubmitDaoConfig = daoConfigMap.get(PointTaskSubmitDao.class).clone();
        pointTaskSubmitDaoConfig.initIdentityScope(type);

        // Each DAO is given this session, and this runs only after every config has its scope.
        departmentInfoDao = new DepartmentInfoDao(departmentInfoDaoConfig, this);
        departmentLeaderInfoDao = new DepartmentLeaderInfoDao(departmentLeaderInfoDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        orderInfoDao = new OrderInfoDao(orderInfoDaoConfig, this);
        pointTaskDao = new PointTaskDao(pointTaskDaoConfig, this);
        pointTaskICCardDao = new PointTaskICCardDao(pointTaskICCardDaoConfig, this);
        pointTaskSubmitDao = new PointTaskSubmitDao(pointTaskSubmitDaoConfig, this);

        // Registration maps each entity class to its DAO, so session-level calls that receive only
        // an entity or a class, such as insert or load, reach the right DAO.
        registerDao(DepartmentInfo.class, departmentInfoDao);
        registerDao(DepartmentLeaderInfo.class, departmentLeaderInfoDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(OrderInfo.class, orderInfoDao);
        registerDao(PointTask.class, pointTaskDao);
        registerDao(PointTaskICCard.class, pointTaskICCardDao);
        registerDao(PointTaskSubmit.class, pointTaskSubmitDao);
    }

    public DepartmentInfoDao getDepartmentInfoDao() {
        return departmentInfoDao;
    }

    public DepartmentLeaderInfoDao getDepartmentLeaderInfoDao() {
        return departmentLeaderInfoDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public OrderInfoDao getOrderInfoDao() {
        return orderInfoDao;
    }

    public PointTaskDao getPointTaskDao() {
        return pointTaskDao;
    }

    public PointTaskICCardDao getPointTaskICCardDao() {
        return pointTaskICCardDao;
    }

    public PointTaskSubmitDao getPointTaskSubmitDao() {
        return pointTaskSubmitDao;
    }

}
