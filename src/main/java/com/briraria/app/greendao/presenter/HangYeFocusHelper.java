/*
 * Stores industry rows in HangYeKeyDao and returns them as parallel name and type lists, filtered
 * by focus flag and sorted by position. syncHangYe only inserts names that are missing, placing
 * them after the rows already focused, and never rewrites existing rows. It then deletes stored
 * names no longer in the given list. The add and update methods find rows by name and leave
 * duplicates alone.
 */
package com.briraria.app.greendao.presenter;

import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.HangYeKey;
import com.briraria.app.greendao.HangYeKeyDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HangYeFocusHelper {
    /**
     * Lazily fetched from MyApplication's session and cached for all static calls.
     */
    private static HangYeKeyDao hangYeKeyDao;

    private static HangYeKeyDao getDao() {
        if (null == hangYeKeyDao) {
            hangYeKeyDao = MyApplication.getDaoSession().getHangYeKeyDao();
        }
        return hangYeKeyDao;
    }

    public static void clearAll() {
        getDao().deleteAll();
    }

    /**
     * Returns Object[]{names, types} for rows whose focusRemain equals isFocus, or null when none
     * match.
     */
    public static Object[] getHangyeAndTypes(boolean isFocus) {
        List<HangYeKey> query = getDao().queryBuilder()
                .where(HangYeKeyDao.Properties.focusRemainProperty.eq(isFocus))
                .build().list();
        if (query.size() > 0) {
            Collections.sort(query, new Comparator<HangYeKey>() {
                @Override
                public int compare(HangYeKey o1, HangYeKey o2) {
                    return o1.getPos() > o2.getPos() ? 1 : (o1.getPos() < o2.getPos() ? -1 : 0);
                }
            });
            List<String> hys = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (int i = 0; i < query.size(); i++) {
                hys.add(query.get(i).getHangye());
                types.add(query.get(i).getType());
            }
            return new Object[]{hys, types};
        }
        return null;
    }

    /**
     * 插入列表中尚未存在的行业（位置接在已关注行业之后），并删除列表中已不存在的行业
     */
    public static void syncHangYe(List<String> names, List<String> types) {
        // The base position is the number of focused rows; with 3 focused rows, new names at list
        // indices 1 and 4 get positions 4 and 7, because the list index, not the count of inserts,
        // is added.
        Object[] hyAndTypes = getHangyeAndTypes(true);
        int order = 0;
        if (null != hyAndTypes) {
            order = ((Collection<String>) hyAndTypes[0]).size();
        }
        for (int i = 0; i < names.size(); i++) {
            List<HangYeKey> query = getDao().queryBuilder()
                    .where(HangYeKeyDao.Properties.hangyeProperty.eq(names.get(i)))
                    .build()
                    .list();
            // Rows already stored keep their focus, type and position.
            if (query.size() < 1) {
                getDao().insert(new HangYeKey(null, names.get(i), types.get(i).equals("1"), order + i, types.get(i)));
            }
        }
        List<String> exicts = new ArrayList<>();
        // Read again after the inserts, so the new rows are also collected; they are in names and
        // survive the delete pass.
        hyAndTypes = getHangyeAndTypes(true);
        if (null != hyAndTypes) {
            exicts.addAll((Collection<String>) hyAndTypes[0]);
        }
        hyAndTypes = getHangyeAndTypes(false);
        if (null != hyAndTypes) {
            exicts.addAll((Collection<String>) hyAndTypes[0]);
        }

        for (int i = 0; i < exicts.size(); i++) {
            if (!names.contains(exicts.get(i))) {
                List<HangYeKey> query = getDao().queryBuilder()
                        .where(HangYeKeyDao.Properties.hangyeProperty.eq(exicts.get(i)))
                        .build()
                        .list();
                if (query.size() < 1) {
                    // A missing row ends the method, so later names are not checked.
                    return;
                } else {
                    getDao().deleteByKey(query.get(0).getId());
                }
            }
        }
    }

    public static void addHangYe(String hangye, String type) {
        List<HangYeKey> query = getDao().queryBuilder()
                .where(HangYeKeyDao.Properties.hangyeProperty.eq(hangye))
                .build()
                .list();
        if (query.size() > 0) {
            return;
        } else {
            // Inserted at position 0, focused when type is "1".
            getDao().insert(new HangYeKey(null, hangye, type.equals("1"), 0, type));
        }
    }

    public static void addHangYeWithPos(String hangye,String type, int pos, boolean isFocus) {
        List<HangYeKey> query = getDao().queryBuilder()
                .where(HangYeKeyDao.Properties.hangyeProperty.eq(hangye))
                .build()
                .list();
        if (query.size() > 0) {
            return;
        } else {
            getDao().insert(new HangYeKey(null, hangye, isFocus, pos,type));
        }
    }

    public static void updateHangYe(String hangye, boolean isFocus, int pos) {
        List<HangYeKey> query = getDao().queryBuilder()
                .where(HangYeKeyDao.Properties.hangyeProperty.eq(hangye))
                .build().list();
        if (query.size() < 1) {
            return;
        }
        // Rebuilds the entity with the stored id and type so update overwrites focus and position
        // in place.
        getDao().update(new HangYeKey(query.get(0).getId(), hangye, isFocus, pos,query.get(0).getType()));
    }
}
