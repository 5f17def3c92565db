/*
 * Keeps a short search history in SearchHisKeyDao and returns its tags with later rows first.
 * addSearchKey deletes the first listed row once more than seven are stored, skips a tag that
 * already exists, and otherwise inserts it and returns the updated list.
 */
package com.briraria.app.greendao.presenter;

import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.SearchHisKey;
import com.briraria.app.greendao.SearchHisKeyDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHisKeyHelper {

    private static SearchHisKeyDao searchHisKeyDao;

    private static SearchHisKeyDao getDao() {
        if (null == searchHisKeyDao) {
            searchHisKeyDao = MyApplication.getDaoSession().getSearchHisKeyDao();
        }
        return searchHisKeyDao;
    }

    public static void clearAll() {
        getDao().deleteAll();
    }

    public static List<String> getHistoryTags() {
        List<SearchHisKey> query = getDao().queryBuilder()
                .list();
        if (query.size() > 0) {
            // Reversing the listed rows puts later rows first; an empty table gives null.
            Collections.reverse(query);
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < query.size(); i++) {
                keys.add(query.get(i).getTag());
            }
            return keys;
        }
        return null;
    }

    public static List<String> addSearchKey(String key) {
        List<SearchHisKey> list = getDao().queryBuilder().list();
        // Trimming runs before the duplicate check, so with 8 rows one is deleted even when the
        // key is already present, and a new insert brings the count back to 8.
        if (list.size() > 7) {
            getDao().delete(list.get(0));
        }
        List<SearchHisKey> query = getDao().queryBuilder()
                .where(SearchHisKeyDao.Properties.tagProperty.eq(key))
                .build()
                .list();
        if (query.size() > 0) {
            // Null means the tag was already stored and nothing was inserted.
            return null;
        } else {
            getDao().insert(new SearchHisKey(null, key));
            return getHistoryTags();
        }
    }
}
