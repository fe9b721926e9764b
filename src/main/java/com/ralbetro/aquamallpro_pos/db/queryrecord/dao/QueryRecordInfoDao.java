/*
 * Wraps an ORMLite Dao for QueryRecordInfo rows obtained through DBHelper.getInstance, turning
 * each operation into a single call whose exception is printed and swallowed instead of passed on.
 * No SQLException reaches callers, so a failed write gives them no signal, and the two list
 * methods return null instead of a list when their query throws.
 */
package com.ralbetro.aquamallpro_pos.db.queryrecord.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.ralbetro.aquamallpro_pos.db.DBHelper;
import com.ralbetro.aquamallpro_pos.db.IDBDao;
import com.ralbetro.aquamallpro_pos.db.queryrecord.bean.QueryRecordInfo;

import java.sql.SQLException;
import java.util.List;

public class QueryRecordInfoDao implements IDBDao<QueryRecordInfo> {

    private Dao<QueryRecordInfo, Integer> mDao;

    /**
     * The Dao is looked up once here and reused by every method below.
     */
    public QueryRecordInfoDao(Context context) {
        DBHelper helper = DBHelper.getInstance(context);
        try {
            mDao = helper.getDao(QueryRecordInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insert(QueryRecordInfo queryRecordInfo) {
        try {
            // A querynum already in the table breaks the unique constraint, so create throws and
            // the only result is a printed stack trace.
            mDao.create(queryRecordInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createOrUpdate(QueryRecordInfo queryRecordInfo) {
        try {
            // ORMLite decides by id: an object with id 0 or with an id that matches no row is
            // inserted, otherwise that row is updated.
            mDao.createOrUpdate(queryRecordInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the columns of the row with the record's own id, which it carries from the table.
     */
    @Override
    public void updateById(QueryRecordInfo queryRecordInfo, Integer id) {
        try {
            mDao.update(queryRecordInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(QueryRecordInfo queryRecordInfo) {
        try {
            // Catches Exception, not only SQLException, so failures of other kinds are printed and
            // swallowed here too.
            mDao.delete(queryRecordInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteList(List<QueryRecordInfo> list) {
        try {
            mDao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<QueryRecordInfo> listAll() {
        // Starts as null so that a failed query returns null, not an empty list.
        List<QueryRecordInfo> list = null;
        try {
            list = mDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**按前缀匹配查询记录*/
    @Override
    public List<QueryRecordInfo> listFuzzyAll(String text) {
        List<QueryRecordInfo> list = null;
        try {
            // Prefix match: "12" finds "12" and "123" but not "012". A % or _ inside text also acts
            // as a wildcard.
            list = mDao.queryBuilder().where().like("querynum", text + "%").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
