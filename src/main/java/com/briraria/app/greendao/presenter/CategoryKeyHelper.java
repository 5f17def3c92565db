/*
 * Keeps industry category rows, each with a name (hangye), a type, a focus flag and a position, in
 * CategoryKeyDao, and reads them back as two parallel lists ordered by position. Read methods
 * return Object[]{names, types} with matching indices, or null when no row matches. syncCategories
 * makes the table follow a given list: each name is inserted or updated with its list index as
 * position and with focus set when its type is "1", then stored names missing from the list are
 * deleted. Lookups match by name, and updates and deletes act on the first matching row.
 */
package com.briraria.app.greendao.presenter;

import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.CategoryKey;
import com.briraria.app.greendao.CategoryKeyDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CategoryKeyHelper {
    /**
     * Lazily fetched from MyApplication's session and then reused by every static method.
     */
    private static CategoryKeyDao categoryKeyDao;

    private static CategoryKeyDao getDao() {
        if (null == categoryKeyDao) {
            categoryKeyDao = MyApplication.getDaoSession().getCategoryKeyDao();
        }
        return categoryKeyDao;
    }

    public static void clearAll() {
        getDao().deleteAll();
    }

    public static Object[] getAllHangyeAndTypes() {
        List<CategoryKey> query = getDao().queryBuilder()
                .build().list();
        // No rows gives null instead of two empty lists.
        if (query.size() > 0) {
            Collections.sort(query, new Comparator<CategoryKey>() {
                @Override
                public int compare(CategoryKey o1, CategoryKey o2) {
                    // Sorts ascending by pos. Rows with equal pos compare as equal and keep their
                    // stored order.
                    return o1.getPos() > o2.getPos() ? 1 : (o1.getPos() < o2.getPos() ? -1 : 0);
                }
            });
            List<String> hys = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (int i = 0; i < query.size(); i++) {
                hys.add(query.get(i).getHangye());
                types.add(query.get(i).getType());
            }
            // Index i of both lists belongs to the same row; callers cast each element back to a
            // list of strings.
            return new Object[]{hys, types};
        }
        return null;
    }

    /**
     * Only rows whose focusRemain equals isFocus are returned, still sorted by pos.
     */
    public static Object[] getHangyeAndTypesByFlag(boolean isFocus) {
        List<CategoryKey> query = getDao().queryBuilder()
                .where(CategoryKeyDao.Properties.focusRemainProperty.eq(isFocus))
                .build().list();
        if (query.size() > 0) {
            Collections.sort(query, new Comparator<CategoryKey>() {
                @Override
                public int compare(CategoryKey o1, CategoryKey o2) {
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
     * 按给定列表插入或更新行业分类（类型为"1"即关注），并删除列表中已不存在的分类
     */
    public static void syncCategories(List<String> names, List<String> types) {
        // names and types are parallel, so types needs at least as many elements as names, none of
        // them null.
        for (int i = 0; i < names.size(); i++) {
            List<CategoryKey> query = getDao().queryBuilder()
                    .where(CategoryKeyDao.Properties.hangyeProperty.eq(names.get(i)))
                    .build()
                    .list();
            if (query.size() < 1) {
                // The list index becomes pos; for names [A, B] with types ["1", "0"], A is stored
                // focused at pos 0 and B unfocused at pos 1.
                getDao().insert(new CategoryKey(null, names.get(i), types.get(i).equals("1"), i, types.get(i)));
            } else {
                // An existing row keeps its stored type; only focus and position are rewritten.
                updateCategory(names.get(i), types.get(i).equals("1"), i);
            }
        }
        // Collects every stored name by querying the focused and unfocused rows separately.
        List<String> exicts = new ArrayList<>();
        Object[] hyAndTypesByFlag = getHangyeAndTypesByFlag(true);
        if (null != hyAndTypesByFlag) {
            exicts.addAll((Collection<String>) hyAndTypesByFlag[0]);
        }
        hyAndTypesByFlag = getHangyeAndTypesByFlag(false);
        if (null != hyAndTypesByFlag) {
            exicts.addAll((Collection<String>) hyAndTypesByFlag[0]);
        }

        for (int i = 0; i < exicts.size(); i++) {
            if (!names.contains(exicts.get(i))) {
                List<CategoryKey> query = getDao().queryBuilder()
                        .where(CategoryKeyDao.Properties.hangyeProperty.eq(exicts.get(i)))
                        .build()
                        .list();
                // When no row is found the whole method returns, so names later in the list are
                // not checked.
                if (query.size() < 1) {
                    return;
                } else {
                    // Removes only the first row with this name.
                    getDao().deleteByKey(query.get(0).getId());
                }
            }
        }
    }

    /**
     * 行业不存在时以位置0插入，类型为"1"即关注
     */
    public static void addCategory(String hangye, String type) {
        List<CategoryKey> query = getDao().queryBuilder()
                .where(CategoryKeyDao.Properties.hangyeProperty.eq(hangye))
                .build()
                .list();
        if (query.size() > 0) {
            return;
        } else {
            // Position 0 sorts the new row with the lowest positions, and ties keep their stored
            // order.
            getDao().insert(new CategoryKey(null, hangye, type.equals("1"), 0, type));
        }
    }

    /**
     * 行业不存在时按指定位置和关注状态插入
     */
    public static void addCategoryWithPos(String hangye, String type, int pos, boolean isFocus) {
        List<CategoryKey> query = getDao().queryBuilder()
                .where(CategoryKeyDao.Properties.hangyeProperty.eq(hangye))
                .build()
                .list();
        // An existing name is left unchanged, with its position and focus untouched.
        if (query.size() > 0) {
            return;
        } else {
            getDao().insert(new CategoryKey(null, hangye, isFocus, pos, type));
        }
    }

    public static void updateCategory(String hangye, boolean isFocus, int pos) {
        List<CategoryKey> query = getDao().queryBuilder()
                .where(CategoryKeyDao.Properties.hangyeProperty.eq(hangye))
                .build().list();
        if (query.size() < 1) {
            return;
        }
        // A new entity carrying the found id makes update overwrite that row, keeping its stored
        // type.
        getDao().update(new CategoryKey(query.get(0).getId(), hangye, isFocus, pos, query.get(0).getType()));
    }
}
