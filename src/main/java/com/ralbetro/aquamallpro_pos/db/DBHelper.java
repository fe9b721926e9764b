/*
 * Creates and versions the SQLite file through OrmLite, with one table for SaleWaterRecord and one
 * for QueryRecordInfo. getInstance keeps a single helper built on the application context, so all
 * callers share one connection source. Raising DB_VERSION makes onUpgrade drop both tables and
 * rebuild them, discarding every stored row.
 */
package com.ralbetro.aquamallpro_pos.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ralbetro.aquamallpro_pos.db.Incomerecord.bean.SaleWaterRecord;
import com.ralbetro.aquamallpro_pos.db.queryrecord.bean.QueryRecordInfo;

import java.sql.SQLException;

/** The app's database: the sale records and the customer search history. */
public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "aquamallpro.db";
    /**
     * Raise this to change the schema; onUpgrade then runs on existing installs.
     */
    private static final int DB_VERSION = 1;
    private static DBHelper mInstance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DBHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, SaleWaterRecord.class);
            TableUtils.createTable(connectionSource, QueryRecordInfo.class);
        } catch (SQLException e) {
            // A failed table creation stops the open instead of leaving a database without its
            // tables.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // true ignores errors, so a table that is already missing doesn't stop the rebuild.
            TableUtils.dropTable(connectionSource, SaleWaterRecord.class, true);
            TableUtils.dropTable(connectionSource, QueryRecordInfo.class, true);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }
}
