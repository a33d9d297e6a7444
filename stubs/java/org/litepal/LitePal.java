// Stand-in for LitePal's static API (org.litepal.LitePal, LitePal 3.x): the calls the code makes,
// handed on to Operator, which works on the framework's SQLite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Collection;
import java.util.List;

public class LitePal {
    public static void initialize(Context context) {
        Operator.initialize(context);
    }

    public static SQLiteDatabase getDatabase() {
        return Operator.getDatabase();
    }

    public static Handler getHandler() {
        return Operator.getHandler();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static int count(Class<?> modelClass) {
        return Operator.count(modelClass, null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return Operator.find(modelClass, id);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return Operator.findAll(modelClass, ids);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = Operator.query(modelClass, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Operator.deleteAll(modelClass, conditions);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Operator.updateAll(modelClass, values, conditions);
    }

    public static UpdateOrDeleteExecutor updateAllAsync(final Class<?> modelClass, final ContentValues values,
            final String... conditions) {
        return new UpdateOrDeleteExecutor(() -> Operator.updateAll(modelClass, values, conditions));
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> collection) {
        Operator.saveAll(collection);
    }
}
