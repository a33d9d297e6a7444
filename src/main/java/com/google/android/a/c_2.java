/*
 * Builds a reflective adapter for a class by walking its declared fields from the class itself up
 * through each superclass, deciding for each field whether it is kept, naming it, and registering
 * one FieldDescriptor per name. The adapter method a(R$string, TypeToken) drives the walk and
 * calls the filter method a(Field, boolean) twice per field, once with true and once with false.
 * The four collaborators given to the constructor are read back through small static accessors
 * while the walk runs. A name that is registered twice stops the build with an
 * IllegalArgumentException. Most static helpers wrap a single library call, and two private
 * routines rebuild strings from masked data.
 */
package com.google.android.a;

import android.support.v4.os.UniqueKeyTreeMap;

import androidx.core.n;

import com.bilibili.lib.R$attr;
import com.bilibili.lib.R$string;
import com.google.android.adapter.ReflectiveAdapter;
import com.huawei.hianalytics.R$dimen;
import com.huawei.updatesdk.sdk.R$color;
import com.kotlin.basiclib.base.Access;
import com.kotlin.basiclib.base.FieldFilterConfig;
import com.kotlin.basiclib.base.TargetMarker;
import com.kotlin.basiclib.base.TypeToken;
import com.kotlin.basiclib.user.Descriptor;
import com.kotlin.basiclib.user.FieldDescriptor;
import com.meizu.cloud.R$id;
import com.meizu.flyme.openidsdk.R$integer;
import com.tencent.a.h$2;
import com.tencent.a.h$3;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import okio.BindBool;

public final class c_2 implements com.google.utils.c_2 {

    /**
     * Read only by do_, one entry per position class (index % 4 picks which entry is checked after
     * each appended char).
     */
    private static int[] crk = { 85296307, 12069277, 11317670, 99583140 };
    /**
     * Holds six values that no method shown here reads.
     */
    private static int[] crl = { 27348153, 63028848, 97820106, 83235074, 84481629, 56343278 };
    /**
     * Read only by the loop condition in bXe.
     */
    private static int[] cqO = { 16577407 };
    /**
     * Masked table read only through $(start, end, key); bXy(0, 37, 8656) takes all 37 entries of
     * it.
     */
    private static short[] $ = { 25955, 4365, -21015, -8628, 25903, 4360, -20994, -8630, 25904, 4425, -21023, -8614, 25903, 4381, -21019, -8609, 25903, 4364, -21076, -8603, 25872, 4390, -21054, -8689, 25893, 4352, -21015, -8637, 25895, 4378, -21076, -8639, 25890, 4356, -21015, -8629, 25955 };

    // Rebuilds a string from a slice of the XOR-masked table.
    private static String $(int start, int end, int key)
    {
        char[] chars;
        int index;
        // The result has end minus start chars, with end exclusive; the int key is XORed into each
        // entry and the cast to char keeps only the low 16 bits.
        chars = new char[end - start];
        for (index = 0; index < end - start; index++)
        {
            chars[index] = (char)($[start + index] ^ key);
        }
        return bWL(chars);
    }

    /**
     * One shared h$3 instance per binder; bXd hands it out and bXe passes every kept field to it.
     */
    public final h$3 e = h$3.a;
    /**
     * Provider used twice: bWW asks it for the storage object behind each adapter, and bXt passes
     * it to the annotation resolver.
     */
    public final R$integer a;
    /**
     * Naming policy; its translateName supplies the single name of any field without the rename
     * annotation.
     */
    public final R$color b;
    /**
     * Filter settings read by a(Field, boolean): type matches, excluded modifiers, version,
     * skipped types and the two strategy lists.
     */
    public final FieldFilterConfig c;
    /**
     * Resolver consulted only for fields that carry a TargetMarker annotation.
     */
    public final R$dimen d;

    /**
     * Stores the four collaborators as given; none is checked here, so a null only fails once the
     * method that reads it runs.
     */
    public c_2(R$integer provider,
               R$color namingPolicy,
               FieldFilterConfig filter, R$dimen annotationResolver) {
        this.a = provider;
        this.b = namingPolicy;
        this.c = filter;
        this.d = annotationResolver;
    }

    @Override
    public R$attr a(R$string attrs, TypeToken typeToken) {
        Class<?> raw = bWT(typeToken);
        // Primitive classes are not assignable to Object, so a token for int, for example, gets
        // null and no adapter.
        if (!bWU(Object.class, raw)) {
            return null;
        }

        // The storage object is created once per call, and its a method is handed to the adapter
        // as a method reference at the end.
        h$2 storage = bWW(bWV(this), typeToken);
        // A LinkedHashMap keeps names in discovery order: the class's own fields first, then each
        // superclass's fields in turn.
        LinkedHashMap<String, Descriptor> registry = bWX();

        // Interfaces skip the field walk and get an adapter with an empty registry.
        if (!bWY(raw)) {
            Type containerType = bWZ(typeToken);
            TypeToken<?> currentToken = typeToken;
            Class<?> currentRaw = raw;

            // The walk stops at Object, so Object's own fields are never read, and a token whose
            // raw class is Object registers nothing.
            while (currentRaw != Object.class) {
                // getDeclaredFields returns only the fields declared by currentRaw; inherited
                // fields are picked up on later passes of the outer loop.
                for (Field field : bXa(currentRaw)) {
                    boolean filteredByStrictRules = bXb(this, field, true);
                    boolean filteredByRelaxedRules = bXc(this, field, false);

                    // A field is kept when either mode includes it; the two flags travel into
                    // every FieldDescriptor built for it.
                    if (!filteredByStrictRules && !filteredByRelaxedRules) {
                        continue;
                    }

                    // The field goes to the shared accessor before its generic type and
                    // annotations are read; bXe calls the accessor at least once.
                    bXe(bXd(this), field);

                    // The field's generic type is passed together with the current token's type
                    // and raw class to UniqueKeyTreeMap.a, and the result is shared by every name
                    // of this field.
                    Type mutatedType = bXh(
                    bXf(currentToken),
                    currentRaw,
                    bXg(field)
                    );

                    android.support.v4.app.R$color renameExpedienteA = (android.support.v4.app.R$color) bXi(field,
                    android.support.v4.app.R$color.class);
                    List<String> fieldNames;

                    // Without the rename annotation the field gets exactly one name, from the
                    // naming policy.
                    if (renameExpedienteA == null) {
                        fieldNames = bXk(bXj(this).translateName(field));
                    } else {
                        String renameRecordA = renameExpedienteA.value();
                        String[] alternateNamesA = renameExpedienteA.alternate();

                        // Example: value "id" with alternates {"uid", "key"} gives the list ["id",
                        // "uid", "key"], value first; with no alternates the list holds only "id".
                        if (alternateNamesA.length == 0) {
                            fieldNames = bXl(renameRecordA);
                        } else {
                            ArrayList<String> allNames = new ArrayList<>(1 + alternateNamesA.length);

                            bXm(allNames, renameRecordA);

                            for (String alternateName : alternateNamesA) {
                                bXn(allNames, alternateName);
                            }
                            fieldNames = allNames;
                        }
                    }

                    // Holds the first descriptor that a name of this field pushes out of the
                    // registry; it stays null while every name is new.
                    Descriptor leadingDescriptor = null;
                    int nameCount = fieldNames.size();
                    for (int j = 0; j < nameCount; j++) {
                        String fieldName = fieldNames.get(j);
                        // Only the first name of a field keeps the strict flag.
                        if (j != 0) {
                            filteredByStrictRules = false;
                        }
                        // The token is rebuilt from the same resolved type for each name, so all
                        // names of a field get equal tokens.
                        TypeToken<?> extractedToken = bXo(mutatedType);
                        Class<?> rawClassLegacy = bXp(extractedToken);
                        boolean isPrimitiveField =
                                rawClassLegacy instanceof Class<?> && bXq((Class<?>) rawClassLegacy);

                        TargetMarker sourceResolverAnnotation =
                                (TargetMarker) bXr(field, TargetMarker.class);

                        R$attr resolvedByCustomAnnotation;
                        // The annotation resolver receives the provider, the attrs context, the
                        // field token and the annotation itself.
                        if (sourceResolverAnnotation != null) {
                            resolvedByCustomAnnotation = bXs(this).resolveAttribute(
                            bXt(this),
                            attrs,
                            extractedToken,
                            sourceResolverAnnotation
                            );
                        } else {
                            resolvedByCustomAnnotation = null;
                        }
                        // The flag is taken before the fallback below, so it is true only when the
                        // annotation resolver itself returned a non-null result.
                        boolean hasCustomResolver = resolvedByCustomAnnotation != null;
                        if (resolvedByCustomAnnotation == null) {
                            // Without a usable custom result the attrs context supplies the
                            // attribute for the field's token.
                            resolvedByCustomAnnotation = bXu(attrs, extractedToken);
                        }

                        Descriptor descriptorCandidate = new FieldDescriptor(
                        this,
                        fieldName,
                        filteredByStrictRules,
                        filteredByRelaxedRules,
                        field,
                        hasCustomResolver,
                        resolvedByCustomAnnotation,
                        attrs,
                        extractedToken,
                        isPrimitiveField
                        );

                        // put returns the descriptor previously stored under this name, or null
                        // when the name is new; the new descriptor replaces it either way.
                        Descriptor stored = (Descriptor) bXv(registry, fieldName, descriptorCandidate);
                        if (leadingDescriptor == null) {
                            leadingDescriptor = stored;
                        }
                    }

                    // A clash can come from a subclass field already registered under the same
                    // name, from another field of the same class, or from a repeated alternate
                    // name; the exception discards the whole registry.
                    if (leadingDescriptor != null) {
                        // The message joins the container type, a constant text rebuilt by bXy and
                        // bXz, and the name of the displaced descriptor.
                        StringBuilder messageBuilder = bXw();
                        bXx(messageBuilder, containerType);
                        bXA(
                        messageBuilder,
                        bXz(bXy(0, 37, 8656)).intern()
                        );
                        bXC(messageBuilder, bXB(leadingDescriptor));
                        String errorMessage = bXD(messageBuilder);
                        throw new IllegalArgumentException(
                        errorMessage);
                    }
                }

                // Steps to the superclass: the current type, the raw class and its generic
                // superclass go to UniqueKeyTreeMap.a, and the next token and raw class come from
                // the result.
                Type superContainerType = bXE(currentToken);
                Class<?> superRawType = currentRaw;
                Type genericSuperclass = currentRaw.getGenericSuperclass();
                Type resolvedSuperType = bXF(superContainerType, superRawType, genericSuperclass);

                currentToken = bXG(resolvedSuperType);
                currentRaw = bXH(currentToken);
            }
        }

        // The adapter receives the storage's a method and the registry filled above, in discovery
        // order.
        return new ReflectiveAdapter(storage::a, registry);
    }

    // Whether the field passes every filter of the configured filter for the given mode.
    public boolean a(Field field, boolean strict) {
        // Returns true only when the field's type matches neither filter check and none of the
        // exclusion tests below fires.
        FieldFilterConfig filter = bXI(this);
        Class type = bXJ(field);
        boolean typeMatched = bXK(filter, type);
        // A type match in either check returns false at once, before modifiers or annotations are
        // read.
        if (!typeMatched && !bXL(filter, type, strict)) {
            boolean excluded;
            // Any one of these marks the field excluded: a modifier bit shared with
            // excludedModifiers (for example, if excludedModifiers holds the transient bit 0x80, a
            // transient field), a failed annotation check when version is not -1.0, a synthetic
            // field, a skipped type while allowSkippedTypes is false, or a type that excludesType
            // rejects.
            if ((filter.excludedModifiers & bXM(field)) == 0
                    && (filter.version == -1.0 || bXP(filter, (R$id) bXN(field, R$id.class), (n) bXO(field, n.class)))
                    && !bXQ(field) && (filter.allowSkippedTypes || !bXS(filter, bXR(field))) && !bXU(filter, bXT(field))) {
                List strategies;
                // Strict mode checks the entries of includeList and the other mode those of
                // excludeList; each list holds BindBool entries tested against the field.
                if (strict) {
                    strategies = bXV(filter);
                } else {
                    strategies = bXW(filter);
                }
                excluded = false;
                // An empty list leaves the field included; otherwise the first entry whose
                // matchesOptions is true excludes it and ends the scan.
                if (!strategies.isEmpty()) {
                    Access attributes = bXX(field);
                    Iterator iterator = strategies.iterator();
                    while (iterator.hasNext()) {
                        if (((BindBool) iterator.next()).matchesOptions(attributes)) {
                            excluded = true;
                            break;
                        }
                    }
                }
            } else {
                excluded = true;
            }
            if (!excluded) {
                return true;
            }
        }
        return false;
    }

    public static String bWL(char[] chars)
    {
      return new String(chars);
    }

    public static StringBuilder bWM()
    {
      return new StringBuilder();
    }

    public static char[] bWN(String text)
    {
      return text.toCharArray();
    }

    public static StringBuilder bWO(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static StringBuilder bWP(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static StringBuilder bWQ(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static StringBuilder bWR(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static String bWS(StringBuilder builder)
    {
      return builder.toString();
    }

    public static Class bWT(TypeToken token)
    {
      return token.rawType;
    }

    /**
     * True when candidate equals target or is a subclass or implementer of it; false for primitive
     * classes when target is Object.
     */
    public static boolean bWU(Class target, Class candidate)
    {
      return target.isAssignableFrom(candidate);
    }

    public static R$integer bWV(c_2 binder)
    {
      return binder.a;
    }

    public static h$2 bWW(R$integer provider, TypeToken token)
    {
      return provider.a(token);
    }

    public static LinkedHashMap bWX()
    {
      return new LinkedHashMap();
    }

    public static boolean bWY(Class type)
    {
      return type.isInterface();
    }

    public static Type bWZ(TypeToken token)
    {
      return token.type;
    }

    public static StringBuilder bXA(StringBuilder builder, String text)
    {
      return builder.append(text);
    }

    public static String bXB(Descriptor descriptor)
    {
      return descriptor.name;
    }

    public static StringBuilder bXC(StringBuilder builder, String text)
    {
      return builder.append(text);
    }

    public static String bXD(StringBuilder builder)
    {
      return builder.toString();
    }

    public static Type bXE(TypeToken token)
    {
      return token.type;
    }

    public static Type bXF(Type owner, Class raw, Type target)
    {
      // Same call as bXh; kept separate for the superclass step.
      return UniqueKeyTreeMap.a(owner, raw, target);
    }

    public static TypeToken bXG(Type type)
    {
      return new TypeToken(type);
    }

    public static Class bXH(TypeToken token)
    {
      return token.rawType;
    }

    public static FieldFilterConfig bXI(c_2 binder)
    {
      return binder.c;
    }

    public static Class bXJ(Field field)
    {
      return field.getType();
    }

    public static boolean bXK(FieldFilterConfig filter, Class type)
    {
      return filter.matchesType(type);
    }

    public static boolean bXL(FieldFilterConfig filter, Class type, boolean flag)
    {
      return filter.matchesTypeAndFlag(type, flag);
    }

    public static int bXM(Field field)
    {
      return field.getModifiers();
    }

    public static Annotation bXN(Field field, Class annotationType)
    {
      return field.getAnnotation(annotationType);
    }

    public static Annotation bXO(Field field, Class annotationType)
    {
      return field.getAnnotation(annotationType);
    }

    public static boolean bXP(FieldFilterConfig filter, R$id idAnnotation, n secondAnnotation)
    {
      return filter.matchesIdAndName(idAnnotation, secondAnnotation);
    }

    public static boolean bXQ(Field field)
    {
      return field.isSynthetic();
    }

    public static Class bXR(Field field)
    {
      return field.getType();
    }

    public static boolean bXS(FieldFilterConfig filter, Class type)
    {
      return filter.isSkippedType(type);
    }

    public static Class bXT(Field field)
    {
      return field.getType();
    }

    public static boolean bXU(FieldFilterConfig filter, Class type)
    {
      return filter.excludesType(type);
    }

    public static List bXV(FieldFilterConfig filter)
    {
      return filter.includeList;
    }

    public static List bXW(FieldFilterConfig filter)
    {
      return filter.excludeList;
    }

    public static Access bXX(Field field)
    {
      return new Access(field);
    }

    public static Field[] bXa(Class type)
    {
      return type.getDeclaredFields();
    }

    public static boolean bXb(c_2 binder, Field field, boolean strict)
    {
      return binder.a(field, strict);
    }

    public static boolean bXc(c_2 binder, Field field, boolean strict)
    {
      return binder.a(field, strict);
    }

    public static h$3 bXd(c_2 binder)
    {
      return binder.e;
    }

    /**
     * The accessor call sits inside a do-while, so it runs before the condition on cqO[0] is ever
     * checked.
     */
    public static void bXe(h$3 accessor, AccessibleObject object)
    {
      do
      {
        accessor.a(object);
      }
      while (cqO[0] >= 0 && (cqO[0] & (0x4a88016 ^ cqO[0])) == 0);
    }

    public static Type bXf(TypeToken token)
    {
      return token.type;
    }

    public static Type bXg(Field field)
    {
      return field.getGenericType();
    }

    public static Type bXh(Type owner, Class raw, Type target)
    {
      return UniqueKeyTreeMap.a(owner, raw, target);
    }

    public static Annotation bXi(Field field, Class annotationType)
    {
      return field.getAnnotation(annotationType);
    }

    public static R$color bXj(c_2 binder)
    {
      return binder.b;
    }

    /**
     * singletonList gives an immutable one-element list, so a field's name list from the naming
     * policy cannot be added to later.
     */
    public static List bXk(Object value)
    {
      List list;
      list = Collections.singletonList(value);
      return list;
    }

    public static List bXl(Object value)
    {
      List list;
      list = Collections.singletonList(value);
      return list;
    }

    public static boolean bXm(ArrayList list, Object value)
    {
      return list.add(value);
    }

    public static boolean bXn(ArrayList list, Object value)
    {
      return list.add(value);
    }

    public static TypeToken bXo(Type type)
    {
      TypeToken token;
      token = new TypeToken(type);
      return token;
    }

    public static Class bXp(TypeToken token)
    {
      return token.rawType;
    }

    public static boolean bXq(Class type)
    {
      boolean primitive;
      primitive = type.isPrimitive();
      return primitive;
    }

    public static Annotation bXr(Field field, Class annotationType)
    {
      return field.getAnnotation(annotationType);
    }

    public static R$dimen bXs(c_2 binder)
    {
      return binder.d;
    }

    public static R$integer bXt(c_2 binder)
    {
      return binder.a;
    }

    public static R$attr bXu(R$string attrs, TypeToken token)
    {
      return attrs.a(token);
    }

    /**
     * Returns the value the key held before, or null when it was absent; the caller uses this to
     * detect duplicate names.
     */
    public static Object bXv(HashMap map, Object key, Object value)
    {
      return map.put(key, value);
    }

    public static StringBuilder bXw()
    {
      return new StringBuilder();
    }

    public static StringBuilder bXx(StringBuilder builder, Object value)
    {
      return builder.append(value);
    }

    /**
     * Slices the masked table through $; the result still goes through bXz before use.
     */
    public static String bXy(int start, int end, int key)
    {
      return $(start, end, key);
    }

    /**
     * Second unmasking step, applied after the table slice is rebuilt.
     */
    public static String bXz(String text)
    {
      return do_(text);
    }

    /**
     * XORs each char with one of four keys chosen by index % 4; the char cast keeps the low 16
     * bits, so key 0x50e8a acts as 0x0e8a and -1 flips all 16 bits (0x0041 becomes 0xFFBE).
     */
    private static String dn(String text)
    {
        StringBuilder builder;
        char[] chars;
        builder = new StringBuilder();
        chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            switch (index % 4)
            {
                case 0:
                    {
                        builder.append((char)(chars[index] ^ 0x50e8a));
                        break;
                    }
                case 1:
                    builder.append((char)(chars[index] ^ 0x59ece5c5));
                    break;
                case 2:
                    builder.append((char)(chars[index] ^ 0xe031bd4a));
                    break;
                default:
                    builder.append((char)(chars[index] ^ -1));
            }
        }

        return builder.toString();
    }

    /**
     * Same position-keyed XOR as dn with other keys; after each appended char it checks one crk
     * entry, and one check can restart the whole rebuild with a fresh builder.
     */
    private static String do_(String text)
    {
      restart:
      while (true)
      {
        StringBuilder builder = bWM();
        char[] chars = bWN(text);
        for (int index = 0; index < chars.length; index++)
        {
          switch (index % 4)
          {
            case 0:
            {
              bWP(builder, (char)(chars[index] ^ 0x34493));
              int rounds = crk[1];
              if (rounds >= 0 && rounds % (0x1ce489e ^ rounds) == 0)
                continue restart;
              break;
            }
            case 1:
            {
              bWQ(builder, (char)(chars[index] ^ 0x581d30b9));
              int rounds2 = crk[2];
              if (rounds2 >= 0)
              {
                int remainder;
                do
                {
                  remainder = rounds2 % (0x68b612 ^ rounds2);
                  rounds2 = 11317670;
                }
                while (remainder != 11317670);
              }
              break;
            }
            case 2:
            {
              bWR(builder, (char)(chars[index] ^ 0x1d788c5c));
              int rounds3 = crk[3];
              if (rounds3 >= 0)
                while (rounds3 % (0x28848e0 ^ rounds3) <= 0) {}
              break;
            }
            default:
            {
              bWO(builder, (char)(chars[index] ^ -1));
              int rounds4 = crk[0];
              if (rounds4 >= 0)
                while ((rounds4 & (0x169444f ^ rounds4)) <= 0) {}
              break;
            }
          }
        }
        return bWS(builder);
      }
    }

}
