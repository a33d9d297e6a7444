// Stand-in for LitePal's org.litepal.Operator (LitePal 3.x): the work behind LitePal's static API
// and LitePalSupport, on the framework's SQLite. The database name, version and model classes
// come from assets/litepal.xml; each listed model gets a table named after its class, with one
// column a field of a supported type (missing columns are added when the models grow).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.litepal.exceptions.DatabaseGenerateException;
import org.litepal.util.BaseUtility;
import org.litepal.util.DBUtility;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Operator {
    private static Context context;
    private static Handler handler;
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context && helper != null) {
            // a new application context gets its own connection
            helper.close();
            helper = null;
        }
        context = app;
    }

    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            final Config config = readConfig();
            helper = new SQLiteOpenHelper(context, config.dbName, null, config.version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            SQLiteDatabase db = helper.getWritableDatabase();
            for (String className : config.classNames) {
                try {
                    createOrUpgradeTable(db, Class.forName(className));
                } catch (ClassNotFoundException e) {
                    throw new DatabaseGenerateException("class not found: " + className);
                }
            }
        }
        return helper.getWritableDatabase();
    }

    private static final class Config {
        String dbName;
        int version = 1;
        List<String> classNames = new ArrayList<>();
    }

    private static Config readConfig() {
        Config config = new Config();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("dbname".equals(name)) {
                    config.dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(name)) {
                    config.version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(name)) {
                    config.classNames.add(parser.getAttributeValue(null, "class").trim());
                }
            }
        } catch (Exception e) {
            throw new DatabaseGenerateException("cannot read assets/litepal.xml: " + e);
        }
        if (config.dbName == null || config.dbName.trim().isEmpty()) {
            throw new DatabaseGenerateException("litepal.xml names no dbname");
        }
        config.dbName = config.dbName.trim();
        if (!config.dbName.endsWith(".db")) {
            config.dbName = config.dbName + ".db";
        }
        return config;
    }

    // ---- model mapping

    public static String tableName(Class<?> modelClass) {
        return BaseUtility.changeCase(DBUtility.getTableNameByClassName(modelClass.getName()));
    }

    public static String columnName(Field field) {
        return BaseUtility.changeCase(DBUtility.convertToValidColumnName(field.getName()));
    }

    static boolean isIdField(Field field) {
        String name = field.getName();
        return ("id".equalsIgnoreCase(name) || "_id".equalsIgnoreCase(name))
                && (field.getType() == int.class || field.getType() == long.class
                || field.getType() == Integer.class || field.getType() == Long.class);
    }

    /** The mapped fields of a model (its own and its superclasses' up to LitePalSupport), id included. */
    public static List<Field> supportedFields(Class<?> modelClass) {
        List<Field> cached = FIELDS.get(modelClass);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.ignore()) {
                    continue;
                }
                if (!BaseUtility.isFieldTypeSupported(field.getType().getName())) {
                    continue;
                }
                if (names.add(columnName(field))) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        FIELDS.put(modelClass, fields);
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        if (type == byte[].class) {
            return "blob";
        }
        return "integer";
    }

    private static String columnDefinition(Field field) {
        StringBuilder sb = new StringBuilder(columnName(field)).append(' ').append(columnType(field.getType()));
        Column column = field.getAnnotation(Column.class);
        if (column != null) {
            if (!column.nullable()) {
                sb.append(" not null");
            }
            if (column.unique()) {
                sb.append(" unique");
            }
            if (!column.defaultValue().isEmpty()) {
                sb.append(" default ").append(DatabaseUtils.sqlEscapeString(column.defaultValue()));
            }
        }
        return sb.toString();
    }

    private static void createOrUpgradeTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = tableName(modelClass);
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndex("name")).toLowerCase());
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("create table ").append(table)
                    .append(" (id integer primary key autoincrement");
            for (Field field : supportedFields(modelClass)) {
                if (!isIdField(field)) {
                    sql.append(", ").append(columnDefinition(field));
                }
            }
            db.execSQL(sql.append(')').toString());
            return;
        }
        for (Field field : supportedFields(modelClass)) {
            if (!isIdField(field) && !existing.contains(columnName(field))) {
                db.execSQL("alter table " + table + " add column " + columnDefinition(field));
            }
        }
    }

    // ---- values

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Character) {
            values.put(column, String.valueOf(value));
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else if (value instanceof Number) {
            if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else {
                values.put(column, ((Number) value).longValue());
            }
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The values of a model. With onlyChanged, a field counts only when it differs from a freshly
     * made model's value or is named in forcedDefaults (LitePal's update rule).
     */
    public static ContentValues values(Object model, boolean onlyChanged, Collection<String> forcedDefaults) {
        ContentValues values = new ContentValues();
        Object empty = onlyChanged ? newInstance(model.getClass()) : null;
        for (Field field : supportedFields(model.getClass())) {
            if (isIdField(field)) {
                continue;
            }
            Object value = get(field, model);
            boolean forced = forcedDefaults != null && forcedDefaults.contains(field.getName());
            if (onlyChanged && !forced && Objects.deepEquals(value, get(field, empty))) {
                continue;
            }
            put(values, columnName(field), forced ? get(field, empty) : value);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                    best = c;
                }
            }
            if (best == null) {
                throw new DatabaseGenerateException("no constructor: " + modelClass.getName());
            }
            best.setAccessible(true);
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = defaultValue(types[i]);
            }
            return (T) best.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseGenerateException("cannot create " + modelClass.getName() + ": " + e);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return type.isPrimitive() ? null : Void.class;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? null : s.charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }

    private static <T> T fromCursor(Class<T> modelClass, Cursor cursor) {
        T model = newInstance(modelClass);
        for (Field field : supportedFields(modelClass)) {
            int index = cursor.getColumnIndex(isIdField(field) ? "id" : columnName(field));
            if (index == -1) {
                continue;
            }
            Object value = read(cursor, index, field.getType());
            if (value == Void.class) {
                set(field, model, null);
            } else if (value != null) {
                set(field, model, value);
            }
        }
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).assignBaseObjId(cursor.getLong(cursor.getColumnIndex("id")));
        }
        return model;
    }

    private static void setIdField(Object model, long id) {
        for (Field field : supportedFields(model.getClass())) {
            if (isIdField(field)) {
                Class<?> type = field.getType();
                set(field, model, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
            }
        }
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    // ---- operations

    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String order, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(tableName(modelClass), null, where(conditions), args(conditions),
                null, null, order, limit)) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(modelClass, cursor));
            }
        }
        return list;
    }

    public static int count(Class<?> modelClass, String[] conditions) {
        String w = where(conditions);
        String sql = "select count(1) from " + tableName(modelClass) + (w == null ? "" : " where " + w);
        try (Cursor cursor = getDatabase().rawQuery(sql, args(conditions))) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, new String[] {"id = ?", String.valueOf(id)}, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, "id", null);
        }
        StringBuilder in = new StringBuilder("id in (");
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "" : ",").append(ids[i]);
        }
        return query(modelClass, new String[] {in.append(')').toString()}, "id", null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(tableName(modelClass), where(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return getDatabase().update(tableName(modelClass), values, where(conditions), args(conditions));
    }

    /** Inserts an unsaved model, or writes all fields of a saved one to its row. */
    public static void save(LitePalSupport model) {
        SQLiteDatabase db = getDatabase();
        String table = tableName(model.getClass());
        if (model.isSaved()) {
            db.update(table, values(model, false, null), "id = ?", new String[] {String.valueOf(model.getBaseObjId())});
            return;
        }
        long id = db.insertOrThrow(table, null, values(model, false, null));
        model.assignBaseObjId(id);
        setIdField(model, id);
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                save(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
