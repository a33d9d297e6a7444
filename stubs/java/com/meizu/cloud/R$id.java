// Stand-in for the JSON library's "since version" field annotation (Gson's @Since), called
// com.meizu.cloud.R$id by the copied reflective adapter factory: value is the first version that
// serializes the field.
package com.meizu.cloud;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface R$id {
    double value();
}
