// Stand-in for the JSON library's adapter annotation (gson's @JsonAdapter) that the copied JSON
// internals name com.kotlin.basiclib.base.TargetMarker: value() names the adapter class,
// nullSafe() whether nulls are handled around it.
package com.kotlin.basiclib.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TargetMarker {
    Class<?> value();

    boolean nullSafe() default true;
}
