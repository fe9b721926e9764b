/*
 * Implements IDBDao for SaleWaterRecord on top of an ORMLite Dao obtained from the shared DBHelper
 * instance. Each method wraps one ORMLite call and prints SQLException instead of throwing it, so
 * failures show only as a missing effect or a null list.
 */
package com.ralbetro.aquamallpro_pos.db.Incomerecord.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.ralbetro.aquamallpro_pos.db.DBHelper;
import com.ralbetro.aquamallpro_pos.db.IDBDao;
import com.ralbetro.aquamallpro_pos.db.Incomerecord.bean.SaleWaterRecord;

import java.sql.SQLException;
import java.util.List;

public class SaleWaterRecordDao implements IDBDao<SaleWaterRecord> {
    private Dao<SaleWaterRecord, Integer> mDao;

    /**
     * If getDao throws, mDao stays null, and every method except delete then throws
     * NullPointerException; delete swallows it because it catches Exception.
     */
    public SaleWaterRecordDao(Context context) {
        DBHelper dbHelper=DBHelper.getInstance(context);
        try {
            mDao=dbHelper.getDao(SaleWaterRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insert(SaleWaterRecord saleWaterRecord) {
        try {
            // ORMLite writes the generated id back into the object after the insert, so the same
            // object can later be updated or deleted.
            mDao.create(saleWaterRecord);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 不存在就新增、存在就更新
     */
    @Override
    public void createOrUpdate(SaleWaterRecord saleWaterRecord) {
        try {
            // Decides by the object's id, so a record that was never saved (id 0) is inserted and
            // one read from the table is updated.
            mDao.createOrUpdate(saleWaterRecord);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void updateById(SaleWaterRecord saleWaterRecord, Integer id) {
        try {
            // The record read from the table carries its id, so update rewrites that row's columns.
            mDao.update(saleWaterRecord);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(SaleWaterRecord saleWaterRecord) {
        try {
            mDao.delete(saleWaterRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void deleteList(List<SaleWaterRecord> key) {
        try {
            // Removes the rows matching the ids of the given objects.
            mDao.delete(key);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<SaleWaterRecord> listAll() {
        // Stays null if the query throws, so callers get null rather than an empty list.
        List<SaleWaterRecord> list=null;
        try {
            list = mDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public List<SaleWaterRecord> listFuzzyAll(String text) {
        //筛选出所有以tex字符串+任意字符串的字段
        List<SaleWaterRecord> list=null;
        try {
            // A "%" or "_" inside text also acts as a wildcard. A null text becomes the pattern
            // "null%".
            list = mDao.queryBuilder().where().like("customernum", text+"%").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Sorts by the saledate text, so the order is string order; isAsc false, as
     * SaleWaterTotalIncome uses it, puts the greatest string first.
     */
    public List<SaleWaterRecord> listByTime(boolean isAsc){
        List<SaleWaterRecord> list=null;
        try {
            list = mDao.queryBuilder().orderBy("saledate", isAsc).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;

    }
}
