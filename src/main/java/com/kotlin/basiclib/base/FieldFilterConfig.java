package com.kotlin.basiclib.base;

import androidx.core.n;

import com.meizu.cloud.R$id;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import okio.BindBool;

/**
 * Says which classes and fields the reflective adapter factory leaves out: fields with one of
 * excludedModifiers, fields and classes outside the version (-1.0 checks no version), inner
 * classes unless allowSkippedTypes, anonymous and local classes, and whatever a strategy of
 * includeList (serializing) or excludeList (deserializing) rejects.
 */
public class FieldFilterConfig {
    public int excludedModifiers = Modifier.TRANSIENT | Modifier.STATIC;
    public double version = -1.0;
    public boolean allowSkippedTypes = true;
    public List<BindBool> includeList = new ArrayList<>();
    public List<BindBool> excludeList = new ArrayList<>();

    // True when the class itself is left out, whatever the direction.
    public boolean matchesType(Class<?> type) {
        if (version != -1.0 && !matchesIdAndName(type.getAnnotation(R$id.class), type.getAnnotation(n.class))) {
            return true;
        }
        if (!allowSkippedTypes && isSkippedType(type)) {
            return true;
        }
        return excludesType(type);
    }

    // True when a strategy of the direction's list rejects the class.
    public boolean matchesTypeAndFlag(Class<?> type, boolean serialize) {
        for (BindBool strategy : serialize ? includeList : excludeList) {
            if (strategy.matchesClass(type)) {
                return true;
            }
        }
        return false;
    }

    // True when version lies in [since, until).
    public boolean matchesIdAndName(R$id since, n until) {
        if (since != null && since.value() > version) {
            return false;
        }
        return until == null || until.value() > version;
    }

    // An inner (non-static member) class.
    public boolean isSkippedType(Class<?> type) {
        return type.isMemberClass() && !isStatic(type);
    }

    // An anonymous or local class that is no enum.
    public boolean excludesType(Class<?> type) {
        return !Enum.class.isAssignableFrom(type) && !isStatic(type)
                && (type.isAnonymousClass() || type.isLocalClass());
    }

    private static boolean isStatic(Class<?> type) {
        return (type.getModifiers() & Modifier.STATIC) != 0;
    }
}
