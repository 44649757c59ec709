package com.zenvatix.model.db;

import com.zenvatix.gloable.MobellApp;
import com.zenvatix.model.bean.DevSortBean;
import com.zenvatix.model.bean.DevSortBeanDao;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.ui.main.fragment.RingFragment;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the order of the home device list in the DevSortBean table of the app's greenDAO session:
 * one row per cloud id, whose sort value is the device's place in the list.
 */
public class SqlDataHandle {
    private static SqlDataHandle mSqlDataHandle;

    private SqlDataHandle() {
    }

    public static synchronized SqlDataHandle getmSqlDataHandle() {
        if (mSqlDataHandle == null) {
            mSqlDataHandle = new SqlDataHandle();
        }
        return mSqlDataHandle;
    }

    private DevSortBeanDao getDao() {
        return MobellApp.getInstance().getDaoSession().getDevSortBeanDao();
    }

    private DevSortBean find(String cloudId) {
        return getDao().queryBuilder().where(DevSortBeanDao.Properties.CloudId.eq(cloudId)).limit(1).unique();
    }

    /**
     * Adds a row for a device that has none yet, with the given sort value; a known device keeps
     * its row.
     */
    public void checkDB_DEV(String cloudId, int sort) {
        if (find(cloudId) == null) {
            getDao().insert(new DevSortBean(null, cloudId, sort));
        }
    }

    /**
     * Sorts RingFragment.Devs in place by the stored order (devices without a row go last, equal
     * values keep the server's order), then stores each device's new index as its sort value.
     */
    public void devsSort() {
        List<DeviceInfo> devs = RingFragment.Devs;
        if (devs == null || devs.isEmpty()) {
            return;
        }
        final Map<String, DevSortBean> rows = new HashMap<>();
        for (DeviceInfo dev : devs) {
            DevSortBean row = find(dev.getCloudId());
            if (row != null) {
                rows.put(dev.getCloudId(), row);
            }
        }
        Collections.sort(devs, new Comparator<DeviceInfo>() {
            @Override
            public int compare(DeviceInfo a, DeviceInfo b) {
                return Integer.compare(sortOf(rows.get(a.getCloudId())), sortOf(rows.get(b.getCloudId())));
            }
        });
        for (int i = 0; i < devs.size(); i++) {
            DevSortBean row = rows.get(devs.get(i).getCloudId());
            if (row == null) {
                row = new DevSortBean(null, devs.get(i).getCloudId(), i);
                rows.put(row.getCloudId(), row);
            }
            row.setSort(i);
            getDao().insertOrReplace(row);
        }
    }

    private static int sortOf(DevSortBean row) {
        return row == null ? Integer.MAX_VALUE : row.getSort();
    }

    /**
     * Records that the devices at list places swapOne and swapTwo changed places: the two stored
     * sort values are exchanged. A device without a row is first given the place it was passed
     * with.
     */
    public void updateSwap(int swapOne, int swapTwo, String deviceIdOne, String deviceIdTwo) {
        DevSortBean one = find(deviceIdOne);
        if (one == null) {
            one = new DevSortBean(null, deviceIdOne, swapOne);
        }
        DevSortBean two = find(deviceIdTwo);
        if (two == null) {
            two = new DevSortBean(null, deviceIdTwo, swapTwo);
        }
        int sortOne = one.getSort();
        one.setSort(two.getSort());
        two.setSort(sortOne);
        getDao().insertOrReplace(one);
        getDao().insertOrReplace(two);
    }
}
