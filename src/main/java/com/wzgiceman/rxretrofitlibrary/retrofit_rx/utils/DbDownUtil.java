package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfo;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfoDao;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownState;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * The download records (DownInfo) in the library's own greenDAO database, opened on the
 * application that RxRetrofitApp.init was given. One record per download id.
 */
public class DbDownUtil {
    private static final String DB_NAME = "rx-down-db";
    private static final int SCHEMA_VERSION = 1;
    private static DbDownUtil db;
    private DownInfoDao dao;

    private DbDownUtil() {
    }

    public static synchronized DbDownUtil getInstance() {
        if (db == null) {
            db = new DbDownUtil();
        }
        return db;
    }

    /**
     * The database is opened on first use. Records are cached by id, so the same download is the
     * same DownInfo object everywhere.
     */
    private synchronized DownInfoDao getDao() {
        if (dao == null) {
            DaoConfig config = new DaoConfig(new OpenHelper(RxRetrofitApp.getApplication()).getWritableDb(),
                    DownInfoDao.class);
            config.initIdentityScope(IdentityScopeType.Session);
            dao = new DownInfoDao(config);
        }
        return dao;
    }

    /**
     * Stores the record, replacing one with the same id.
     */
    public void save(DownInfo info) {
        getDao().insertOrReplace(info);
    }

    public void update(DownInfo info) {
        getDao().update(info);
    }

    public void deleteInfo(DownInfo info) {
        getDao().delete(info);
    }

    /**
     * Deletes the records of the file at savePath.
     */
    public void deleteDowninfo(String savePath) {
        getDao().deleteInTx(getDao().queryBuilder().where(DownInfoDao.Properties.SavePath.eq(savePath)).list());
    }

    public void delectAll() {
        getDao().deleteAll();
    }

    /**
     * True when a record exists (in any state) for the download URL without its query.
     */
    public boolean isDown(String cutUrl) {
        return getDao().queryBuilder().where(DownInfoDao.Properties.CutUrl.eq(cutUrl)).count() > 0;
    }

    /**
     * The records of downloads that have not finished.
     */
    public List<DownInfo> queryDownState() {
        return getDao().queryBuilder()
                .where(DownInfoDao.Properties.StateInte.notEq(DownState.FINISH.ordinal())).list();
    }

    /**
     * Creates the table on a new database; an older schema is dropped and created anew.
     */
    private static class OpenHelper extends DatabaseOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            DownInfoDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            DownInfoDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
