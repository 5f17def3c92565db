/*
 * Reads and writes browsing-history rows through a lazily fetched BrowseKeyDao and returns them
 * with later rows first. Each read lists the whole table and reverses or slices it in memory.
 * getPage cuts the reversed list into pages of 20, or returns all of it for -1, and getRecentKeys
 * keeps only the last five rows. addKey inserts a row only when no row has the same item id, then
 * returns the full reversed list.
 */
package com.briraria.app.greendao.presenter;

import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.BrowseKey;
import com.briraria.app.greendao.BrowseKeyDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrowseKeyHelper {

    /**
     * Cached once and shared by every static call; MyApplication's DAO session must be ready
     * before the first call.
     */
    private static BrowseKeyDao browseKeyDao;

    private static BrowseKeyDao getDao() {
        if (null == browseKeyDao) {
            browseKeyDao = MyApplication.getDaoSession().getBrowseKeyDao();
        }
        return browseKeyDao;
    }

    public static void clearAll() {
        getDao().deleteAll();
    }

    /**
     * return 每页20条、按插入时间从近到远排序的结果;pageNo=-1则返回全部
     */
    public static List<BrowseKey> getPage(int pageNo) {
        List<BrowseKey> query = null;
        if (-1 == pageNo) {
            query = getDao().queryBuilder().list();
        } else {
            query = getDao().queryBuilder().list();
        }
        // An empty table gives null, not an empty list, so callers must check for null.
        if (query.size() > 0) {
            Collections.reverse(query);
            List<BrowseKey> slots = new ArrayList<>();
            for (int i = 0; i < query.size(); i++) {
                slots.add(query.get(i));
            }
            if (-1 == pageNo) {
                return slots;
            }
            List<BrowseKey> browseKeys = new ArrayList<>();
            // For pageNo 1 the indices are 20 to 39; a page past the end yields an empty list.
            int fromIndex = pageNo * 20;
            for (int i = fromIndex; i < fromIndex + 20; i++) {
                if (i < slots.size()) {
                    browseKeys.add(slots.get(i));
                } else {
                    break;
                }
            }
            return browseKeys;
        }
        return null;
    }

    /**
     * return 最近5条按插入时间由近至远排列的记录
     */
    public static List<BrowseKey> getRecentKeys() {
        List<BrowseKey> query = getDao().queryBuilder().list();
        if (query.size() > 0) {
            List<BrowseKey> slots = new ArrayList<>();
            // With 8 rows this takes indices 3 to 7, and the reverse below puts index 7 first.
            if (query.size() > 5) {
                for (int i = query.size() - 5; i < query.size(); i++) {
                    slots.add(query.get(i));
                }
            }else{
                slots.addAll(query);
            }
            Collections.reverse(slots);
            List<BrowseKey> result = new ArrayList<>();
            for (int i=0;i<slots.size();i++){
                result.add(slots.get(i));
            }
            return result;
        }
        return null;
    }

    public static int count() {
        return getDao().queryBuilder().list().size();
    }

    public static List<BrowseKey> addKey(int id, String title, String desc, String time, String url) {
        List<BrowseKey> query = getDao().queryBuilder()
                .where(BrowseKeyDao.Properties.itemIdProperty.eq(id))
                .build()
                .list();
        if (query.size() > 0) {
            // Null tells the caller the item was already stored and nothing was inserted.
            return null;
        } else {
            // The int item id is stored as text, and a null key lets the DAO assign the row id.
            getDao().insert(new BrowseKey(null, id + "", title, desc, time, url));
            return getPage(-1);
        }
    }

}
