/*
 * Generic data-access contract for one table type: insert, upsert, update, single and bulk delete,
 * full and keyword-filtered listing.
 */
package com.ralbetro.aquamallpro_pos.db;

import java.util.List;

public interface IDBDao<T>{
    void insert(T t);
    void createOrUpdate(T t);
    void updateById(T t,Integer id);
    void delete(T t);
    void deleteList(List<T> key);
    List<T> listAll();
    List<T> listFuzzyAll(String key);
}
