/*
 * Reads rows from a content provider, through URIs built around a user id, and fills LitePal model
 * objects by reflection. Each load method queries one URI, walks the cursor, creates a model per
 * row, sets its base id, and copies scalar fields through fillFromCursor. The two list loaders
 * then run loadGenericValues, which queries one more URI per collection field and appends each
 * row's value to that field. Field discovery climbs the class hierarchy until LitePalSupport or
 * Object. Each column is read by invoking a Cursor getter looked up by the name getTypeName
 * derives from the field's type.
 */
package app.data.orm;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.User;
import com.milalor.data.bean.ComicCollectBean;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.Operator;
import org.litepal.annotation.Column;
import org.litepal.annotation.Encrypt;
import org.litepal.crud.LitePalSupport;
import org.litepal.exceptions.DatabaseGenerateException;
import org.litepal.exceptions.LitePalSupportException;
import org.litepal.tablemanager.model.GenericModel;
import org.litepal.util.BaseUtility;
import org.litepal.util.DBUtility;

/**
 * LitePal ORM框架工具类，提供反射、数据库查询等功能
 */
public class CollectionLoader {

    /**
     * Every string this class needs is a slice of this table combined with a per-call key in
     * decodeChars, so each decodeChars call site fixes both the slice bounds and the key.
     */
    private static short[] scrambledChars = new short[] { 7943, 7941, 7956, 9616, 9618, 9603, 9653, 9624, 9624,
            9627, 9618, 9622, 9625, 1817, 1819, 1802, 1847, 1808, 1802, 427, 425, 440, 399, 420, 429, 446, 2806,
            2804, 2789, 2770, 2809, 2800, 2787, 2800, 2802, 2789, 2804, 2787, 7525, 7527, 7542, 7494, 7523, 7542,
            7527, 5343, 5341, 5324, 5364, 5335, 5334, 5343, 2863, 2861, 2876, 2817, 2854, 2876, 2861, 2863, 2861,
            2874, 4038, 4036, 4053, 4035, 4056, 4053, 4036, 4090, 4092, 6017, 6019, 6034, 6052, 6026, 6025, 6020,
            402, 400, 385, 422, 385, 391, 412, 411, 402, 4101, 4105, 4104, 4114, 4099, 4104, 4114, 4188, 4169,
            4169, 6293, 6390, 6338, 6392, 6356, 6357, 6351, 6366, 6357, 6351, 6379, 6345, 6356, 6349, 6354, 6367,
            6366, 6345, 6292, 6392, 6356, 6358, 6354, 6360, 6392, 6356, 6359, 6359, 6366, 6360, 6351, 6393, 6366,
            6362, 6357, 6464, 6477, 7313, 7325, 7324, 7302, 7319, 7324, 7302, 7368, 7389, 7389, 8340, 8439, 8387,
            8441, 8405, 8404, 8398, 8415, 8404, 8398, 8426, 8392, 8405, 8396, 8403, 8414, 8415, 8392, 8341, 8441,
            8405, 8406, 8406, 8415, 8409, 8398, 8440, 8405, 8405, 8401, 9773, 9760, 9232, 9244, 9245, 9223, 9238,
            9245, 9223, 9289, 9308, 9308, 4495, 4588, 4568, 4578, 4558, 4559, 4565, 4548, 4559, 4565, 4593, 4563,
            4558, 4567, 4552, 4549, 4548, 4563, 4494, 4596, 4562, 4548, 4563, 4618, 4616, 4615, 4681, 4615, 4614,
            4637, 4681, 4623, 4608, 4615, 4621, 4681, 4616, 4681, 4618, 4613, 4616, 4634, 4634, 4681, 4615, 4616,
            4612, 4620, 4621, 4681, 2505, 2507, 2500, 2442, 2500, 2501, 2526, 2442, 2508, 2499, 2500, 2510, 2442,
            2507, 2442, 2505, 2502, 2507, 2521, 2521, 2442, 2500, 2507, 2503, 2511, 2510, 2442, 3518, 3517, 3503,
            3513, 3475, 3518, 3510, 3477, 3512, 3181, 3163, 3158, 4805, 4808, 1058, 1056, 1073, 1033, 1066, 1067,
            1058, 9290, 9286, 9287, 9309, 9292, 9287, 9309, 9235, 9222, 9222, 9460, 9367, 9379, 9369, 9397, 9396,
            9390, 9407, 9396, 9390, 9354, 9384, 9397, 9388, 9395, 9406, 9407, 9384, 9461, 6938, 6919, 6938, 6917,
            3342, 6112, 8984, 8979, 8964, 8979, 9052, 8990, 8979, 8988, 8981, 9052, 8993, 8966, 8960, 8987, 8988,
            8981, 8816, 8827, 8812, 8827, 8756, 8822, 8827, 8820, 8829, 8756, 8777, 8814, 8808, 8819, 8820, 8829,
            5088, 5101 };

    /**
     * Builds a string of end minus start characters by XOR-ing each table entry in [start, end)
     * with secret and narrowing the result to char. The bounds must satisfy start <= end <= table
     * length, or the allocation or the indexing throws. For example, start 0 and end 3 give a
     * three-character string.
     */
    private static String decodeChars(int start, int end, int secret) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (scrambledChars[start + i] ^ secret);
        }
        return new String(chars);
    }

    /**
     * 忽略算法参数，直接返回原值
     */
    public static Object identity(String algorithm, Object object) {
        // Returns object unchanged whatever algorithm holds, so fields marked Encrypt keep exactly
        // the value read from the cursor.
        return object;
    }

    /**
     * Derives the Cursor getter name that putCursorValue invokes. A primitive class uses its name
     * passed through BaseUtility.capitalize, and any other class uses its simple name. A fixed
     * decoded prefix is then added, and a few resulting names are swapped for other getter names.
     */
    public static String getTypeName(Class<?> clazz) {
        String className = clazz.isPrimitive() ? BaseUtility.capitalize(clazz.getName()) : clazz.getSimpleName();
        className = decodeChars(0, 3, 8032) + className;
        // The chain stops at the first match. A name that matches no branch is returned with only
        // the prefix added.
        if (decodeChars(3, 13, 9719).equals(className)) {
            className = decodeChars(13, 19, 1918);
        } else if (decodeChars(19, 26, 460).equals(className)) {
            // This branch and the next one give the same getter name for two different inputs.
            className = decodeChars(78, 87, 501);
        } else if (decodeChars(26, 38, 2705).equals(className)) {
            className = decodeChars(78, 87, 501);
        } else if (decodeChars(38, 45, 7426).equals(className)) {
            className = decodeChars(45, 52, 5304);
        } else if (decodeChars(52, 62, 2888).equals(className)) {
            className = decodeChars(13, 19, 1918);
        } else if (decodeChars(62, 71, 4001).equalsIgnoreCase(className)) {
            className = decodeChars(71, 78, 6118);
        }
        return className;
    }

    public static String getFieldTypeName(Field field) {
        Class<?> fieldType = field.getType();
        // For a List or Set field, the getter is chosen from the element type, because each
        // provider row holds a single element.
        if (isCollectionType(fieldType)) {
            fieldType = getElementType(field);
        }
        return getTypeName(fieldType);
    }

    /**
     * 查询收藏的漫画列表
     */
    public static List<ComicCollectBean> loadComicCollects(Context context, String userId) {
        // This stays null when the provider returns no cursor. Callers can therefore tell an
        // unavailable query (null) apart from an empty result (an empty list).
        List<ComicCollectBean> models = null;
        Cursor cursor = null;
        try {
            // The URI is a decoded prefix, then userId inserted as is, then a decoded suffix.
            Uri uri = Uri.parse(decodeChars(87, 97, 4198) + userId + decodeChars(97, 132, 6331));
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return models;
            }
            models = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Both lists depend only on the class, so every row rebuilds identical lists by
                // reflection.
                List<Field> supportedFields = getColumnFields(ComicCollectBean.class.getName());
                List<Field> supportedGenericFields = getGenericColumnFields(ComicCollectBean.class.getName());
                ComicCollectBean modelInstance = new ComicCollectBean();
                // getColumnIndexOrThrow throws if the key column is missing. The catch below then
                // ends the load, and the list keeps only the rows added before the failure.
                long baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow(decodeChars(132, 134, 6441)));
                // setBaseObjId ignores ids of 0 or less, so such rows keep the model's default id.
                setBaseObjId(modelInstance, baseObjId);
                fillFromCursor(modelInstance, supportedFields, cursor);
                // A new map per row means the metadata loadGenericValues builds is not reused for
                // the next row.
                Map<Field, GenericModel> mFieldsAlreadyRemoved = new HashMap<>();
                loadGenericValues(context, userId, modelInstance, modelInstance.getDbBaseObjId(), supportedGenericFields, mFieldsAlreadyRemoved);
                models.add(modelInstance);
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so the caller still gets the partly filled
            // list.
            e.printStackTrace();
        } finally {
            // The finally block also runs on the early return above, so the cursor is closed on
            // every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 反射获取字段值
     */
    public static Object getFieldValue(Object modelInstance, String columnName, Class<?> modelClass)
            throws IllegalArgumentException, IllegalAccessException {
        // Ends the climb at the ORM base class or at Object, so a missing field is reported as
        // LitePalSupportException instead of recursing into a null superclass.
        if (modelClass == LitePalSupport.class || modelClass == Object.class) {
            throw new LitePalSupportException(
                    LitePalSupportException.noSuchFieldExceptioin(modelClass.getSimpleName(), columnName));
        }
        try {
            // getDeclaredField sees only this class's own fields, so a miss moves the search to
            // the superclass. A name declared at several levels resolves to the most derived one.
            Field field = modelClass.getDeclaredField(columnName);
            field.setAccessible(true);
            return field.get(modelInstance);
        } catch (NoSuchFieldException e) {
            return getFieldValue(modelInstance, columnName, modelClass.getSuperclass());
        }
    }

    /**
     * 获取集合元素类型
     */
    public static Class<?> getElementType(Field field) {
        Class<?> clazz = null;
        Type fieldType = field.getGenericType();
        // Raw collection types and non-generic fields give null.
        if (fieldType == null || !(fieldType instanceof ParameterizedType)) {
            return clazz;
        }
        ParameterizedType pt = (ParameterizedType) fieldType;
        // Only the first type argument is used. It must be a plain class; a wildcard or nested
        // generic argument fails this cast.
        clazz = (Class<?>) pt.getActualTypeArguments()[0];
        return clazz;
    }

    public static String getElementTypeName(Field field) {
        Class<?> clazz = getElementType(field);
        if (clazz != null) {
            // Returns the fully qualified name, unlike getTypeName. loadGenericValues and
            // putCursorValue compare it with the model's class name to detect self-referencing
            // collections.
            return clazz.getName();
        }
        return null;
    }

    /**
     * 查询收藏的小说列表
     */
    public static List<CollectBook> loadCollectBooks(Context context, String userId) {
        // Follows the same flow as loadComicCollects, with its own URI pieces, its own key column
        // and CollectBook rows.
        List<CollectBook> models = null;
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(decodeChars(134, 144, 7410) + userId + decodeChars(144, 174, 8378));
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return models;
            }
            models = new ArrayList<>();
            while (cursor.moveToNext()) {
                List<Field> supportedFields = getColumnFields(CollectBook.class.getName());
                List<Field> supportedGenericFields = getGenericColumnFields(CollectBook.class.getName());
                CollectBook modelInstance = new CollectBook();
                // The key column name comes from its own decoded slice, separate from the one
                // loadComicCollects uses.
                long baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow(decodeChars(174, 176, 9796)));
                setBaseObjId(modelInstance, baseObjId);
                fillFromCursor(modelInstance, supportedFields, cursor);
                Map<Field, GenericModel> mFieldsAlreadyRemoved = new HashMap<>();
                loadGenericValues(context, userId, modelInstance, modelInstance.getDbBaseObjId(), supportedGenericFields, mFieldsAlreadyRemoved);
                models.add(modelInstance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 查询用户信息
     */
    public static User loadUser(Context context, String userId) {
        User modelInstance = null;
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(decodeChars(176, 186, 9331) + userId + decodeChars(186, 209, 4513));
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            // Any non-null cursor produces a User, even with zero rows. An absent user therefore
            // gives an empty model, and null is returned only when there is no cursor or the query
            // throws.
            if (cursor != null) {
                modelInstance = new User();
                // Only the first row is read. Base id and collection fields are not loaded for
                // User.
                if (cursor.moveToFirst()) {
                    List<Field> supportedFields = getColumnFields(User.class.getName());
                    fillFromCursor(modelInstance, supportedFields, cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelInstance;
    }

    /**
     * 获取支持的字段列表
     */
    public static List<Field> getColumnFields(String className) {
        // Fields are added subclass first, then superclass. An unknown class name is wrapped in
        // DatabaseGenerateException with the name appended.
        List<Field> supportedFields = new ArrayList<>();
        Class<?> modelClass;
        try {
            modelClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new DatabaseGenerateException(decodeChars(209, 236, 4713) + className);
        }
        collectColumnFields(modelClass, supportedFields);
        return supportedFields;
    }

    /**
     * Same lookup as getColumnFields, but it keeps only the collection fields that
     * loadGenericValues can fill.
     */
    public static List<Field> getGenericColumnFields(String className) {
        List<Field> supportedFields = new ArrayList<>();
        Class<?> modelClass;
        try {
            modelClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new DatabaseGenerateException(decodeChars(236, 263, 2474) + className);
        }
        collectGenericFields(modelClass, supportedFields);
        return supportedFields;
    }

    public static void setBaseObjId(LitePalSupport modelInstance, long baseObjId)
            throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // The target field is declared on LitePalSupport itself, so the lookup starts there
        // instead of climbing from the model class.
        if (baseObjId > 0) {
            setDeclaredFieldValue(modelInstance, decodeChars(263, 272, 3548), baseObjId, LitePalSupport.class);
        }
    }

    public static boolean isCollectionType(Class<?> fieldType) {
        return isListType(fieldType) || isSetType(fieldType);
    }

    public static boolean isIdColumnName(String columnName) {
        // Two decoded names count as id columns, compared ignoring case. fillFromCursor maps both
        // to one fixed column.
        return decodeChars(272, 275, 3122).equalsIgnoreCase(columnName)
                || decodeChars(275, 277, 4780).equalsIgnoreCase(columnName);
    }

    public static boolean isListType(Class<?> fieldType) {
        // True for List and every subtype such as ArrayList. A field declared as Collection is
        // neither a list nor a set here, so it is not treated as a collection.
        return List.class.isAssignableFrom(fieldType);
    }

    public static boolean isSetType(Class<?> fieldType) {
        return Set.class.isAssignableFrom(fieldType);
    }

    public static void collectColumnFields(Class<?> modelClass, List<Field> supportedFields) {
        // Recursion ends at LitePalSupport or Object, so fields of those classes are never
        // collected.
        if (modelClass == LitePalSupport.class || modelClass == Object.class) {
            return;
        }
        Field[] reflectionFields = modelClass.getDeclaredFields();
        if (reflectionFields != null && reflectionFields.length > 0) {
            for (Field field : reflectionFields) {
                Column annotation = field.getAnnotation(Column.class);
                // Fields marked Column with ignore set are skipped, as are static fields below,
                // because neither maps to a column.
                if (annotation != null && annotation.ignore()) {
                    continue;
                }
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String fieldType = field.getType().getName();
                // Only types that BaseUtility accepts are kept. Collections and other models
                // therefore fall through to collectGenericFields or are dropped.
                if (BaseUtility.isFieldTypeSupported(fieldType)) {
                    supportedFields.add(field);
                }
            }
        }
        Class<?> superClass = modelClass.getSuperclass();
        collectColumnFields(superClass, supportedFields);
    }

    public static void collectGenericFields(Class<?> modelClass, List<Field> supportedGenericFields) {
        if (modelClass == LitePalSupport.class || modelClass == Object.class) {
            return;
        }
        Field[] reflectionFields = modelClass.getDeclaredFields();
        if (reflectionFields != null && reflectionFields.length > 0) {
            for (Field field : reflectionFields) {
                Column annotation = field.getAnnotation(Column.class);
                if (annotation != null && annotation.ignore()) {
                    continue;
                }
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                if (isCollectionType(fieldType)) {
                    String genericTypeName = getElementTypeName(field);
                    // A collection field is kept when BaseUtility supports its element type, or
                    // when the element type is the declaring class itself (compared ignoring
                    // case), which makes it a self-reference.
                    if (BaseUtility.isGenericTypeSupported(genericTypeName)
                            || modelClass.getName().equalsIgnoreCase(genericTypeName)) {
                        supportedGenericFields.add(field);
                    }
                }
            }
        }
        collectGenericFields(modelClass.getSuperclass(), supportedGenericFields);
    }

    public static void setDeclaredFieldValue(Object instance, String fieldName, Object fieldValue, Class<?> instanceClass)
            throws SecurityException, IllegalArgumentException, IllegalAccessException, NoSuchFieldException {
        // Looks only in instanceClass and throws NoSuchFieldException otherwise. setFieldValue
        // relies on that exception to move up the hierarchy.
        Field field = instanceClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(instance, fieldValue);
    }

    public static void setFieldValue(Object modelInstance, String columnName, Object mergeValue, Class<?> modelClass)
            throws SecurityException, IllegalArgumentException, IllegalAccessException {
        // Mirrors getFieldValue: it climbs superclasses on a miss and throws once LitePalSupport
        // or Object is reached.
        if (modelClass == LitePalSupport.class || modelClass == Object.class) {
            throw new LitePalSupportException(
                    LitePalSupportException.noSuchFieldExceptioin(modelClass.getSimpleName(), columnName));
        }
        try {
            setDeclaredFieldValue(modelInstance, columnName, mergeValue, modelClass);
        } catch (NoSuchFieldException e) {
            setFieldValue(modelInstance, columnName, mergeValue, modelClass.getSuperclass());
        }
    }

    /**
     * 加载泛型值
     */
    public static void loadGenericValues(Context context, String userId, Object modelInstance, String id,
            List<Field> supportedGenericFields, Map<Field, GenericModel> mFieldsAlreadyRemoved)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Each field gets its own query against its own table. Every matching row adds one element
        // to that field's collection.
        for (Field field : supportedGenericFields) {
            Cursor cursor = null;
            String getMethodName = null;
            String columnName = null;
            String tableName = null;
            String selfRefIdColumnName = null;
            // If the field already has cached metadata, its table, column and getter names are
            // reused instead of rebuilt.
            GenericModel genericModel = mFieldsAlreadyRemoved.get(field);
            if (genericModel == null) {
                String genericTypeName = getElementTypeName(field);
                // A self-referencing collection reads the self-reference column with a fixed
                // decoded getter name. Any other collection reads a column named after the field,
                // with the getter chosen from its element type.
                if (modelInstance.getClass().getName().equals(genericTypeName)) {
                    columnName = DBUtility.getM2MSelfRefColumnName(field);
                    getMethodName = decodeChars(277, 284, 1093);
                } else {
                    columnName = DBUtility.convertToValidColumnName(field.getName());
                    getMethodName = getFieldTypeName(field);
                }
                tableName = DBUtility.getGenericTableName(modelInstance.getClass().getName(),
                        field.getName());
                selfRefIdColumnName = DBUtility.getGenericValueIdColumnName(modelInstance.getClass().getName());
                GenericModel model = new GenericModel();
                model.setTableName(tableName);
                model.setValueColumnName(columnName);
                model.setValueIdColumnName(selfRefIdColumnName);
                model.setGetMethodName(getMethodName);
                // The cache is filled before the query runs, so the metadata is kept even if the
                // query below throws.
                mFieldsAlreadyRemoved.put(field, model);
            } else {
                tableName = genericModel.getTableName();
                columnName = genericModel.getValueColumnName();
                selfRefIdColumnName = genericModel.getValueIdColumnName();
                getMethodName = genericModel.getGetMethodName();
            }
            try {
                // The URI is a decoded prefix, then userId, then a decoded path segment, then the
                // table name.
                Uri uri = Uri.parse(decodeChars(284, 294, 9257) + userId
                        + decodeChars(294, 313, 9434) + tableName);
                // The selection is the owner-id column followed by a decoded fragment, and id is
                // the only selection argument.
                cursor = context.getContentResolver().query(uri, null,
                        selfRefIdColumnName + decodeChars(313, 317, 6970),
                        new String[] { id }, null);
                if (cursor.moveToFirst()) {
                    do {
                        // BaseUtility.changeCase adjusts the column name to the case used for
                        // stored columns. Rows without that column add nothing.
                        int columnIndex = cursor.getColumnIndex(BaseUtility.changeCase(columnName));
                        if (columnIndex != -1) {
                            putCursorValue(modelInstance, field, columnIndex, getMethodName, cursor);
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 将数据库列数据映射到对象属性
     */
    public static void putCursorValue(Object modelInstance, Field field, int columnIndex, String getMethodName,
            Cursor cursor) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // The getter is looked up by name among the public methods of the runtime cursor class and
        // must take one int. An unknown name throws NoSuchMethodException.
        Method getCursorValueMethod = cursor.getClass().getMethod(getMethodName, int.class);
        Object fieldValue = getCursorValueMethod.invoke(cursor, columnIndex);
        if (field.getType() == boolean.class || field.getType() == Boolean.class) {
            String value = String.valueOf(fieldValue);
            // Boolean fields are matched as strings against two decoded one-character values. Any
            // other value is passed on unchanged.
            if (decodeChars(317, 318, 3390).equals(value)) {
                fieldValue = false;
            } else if (decodeChars(318, 319, 6097).equals(String.valueOf(fieldValue))) {
                fieldValue = true;
            }
        } else if (field.getType() == char.class || field.getType() == Character.class) {
            String value = (String) fieldValue;
            // Char fields take the first character, so an empty string throws
            // StringIndexOutOfBoundsException.
            fieldValue = value.charAt(0);
        } else if (field.getType() == Date.class) {
            long dateLong = (Long) fieldValue;
            // Zero or negative stored times become null, so 0 means no date.
            if (dateLong > 0) {
                fieldValue = new Date(dateLong);
            } else {
                fieldValue = null;
            }
        }
        if (isCollectionType(field.getType())) {
            Collection<Object> collection = (Collection<Object>) getFieldValue(modelInstance, field.getName(),
                    modelInstance.getClass());
            // The first element creates the collection: an ArrayList for List fields, otherwise a
            // HashSet. It is stored on the model so that later rows append to the same collection.
            if (collection == null) {
                if (isListType(field.getType())) {
                    collection = new ArrayList<>();
                } else {
                    collection = new HashSet<>();
                }
                setFieldValue(modelInstance, field.getName(), collection, modelInstance.getClass());
            }
            String genericClassName = getElementTypeName(field);
            // Only elements whose class name equals a decoded value go through the Encrypt
            // handling.
            if (decodeChars(319, 335, 9074).equals(genericClassName)) {
                Encrypt annotation = field.getAnnotation(Encrypt.class);
                if (annotation != null) {
                    String algorithm = annotation.algorithm();
                    fieldValue = identity(algorithm, fieldValue);
                }
            } else if (modelInstance.getClass().getName().equals(genericClassName)
                    && (fieldValue instanceof Long || fieldValue instanceof Integer)) {
                long id = (long) fieldValue;
                fieldValue = Operator.find(modelInstance.getClass(), id);
            }
            collection.add(fieldValue);
        } else {
            Encrypt annotation = field.getAnnotation(Encrypt.class);
            // Scalar Encrypt handling applies only when the field's type name matches a decoded
            // value. Then setFieldValue climbs the hierarchy to store the result.
            if (annotation != null && decodeChars(335, 351, 8730).equals(field.getType().getName())) {
                String algorithm = annotation.algorithm();
                fieldValue = identity(algorithm, fieldValue);
            }
            setFieldValue(modelInstance, field.getName(), fieldValue, modelInstance.getClass());
        }
    }

    public static void fillFromCursor(Object modelInstance, List<Field> supportedFields, Cursor cursor)
            throws SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {
        String getMethodName = null;
        String columnName = null;
        for (Field field : supportedFields) {
            getMethodName = getFieldTypeName(field);
            // A field whose name isIdColumnName accepts reads from one fixed decoded column. Other
            // fields use the column name DBUtility derives from the field name.
            if (isIdColumnName(field.getName())) {
                columnName = decodeChars(351, 353, 5001);
            } else {
                columnName = DBUtility.convertToValidColumnName(field.getName());
            }
            columnName = BaseUtility.changeCase(columnName);
            int columnIndex = cursor.getColumnIndex(columnName);
            // Fields with no matching column are skipped, so they keep their defaults and no
            // exception is raised.
            if (columnIndex != -1) {
                putCursorValue(modelInstance, field, columnIndex, getMethodName, cursor);
            }
        }
    }
}
