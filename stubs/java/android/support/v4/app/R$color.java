// Stand-in for the JSON library's field-name annotation (Gson's @SerializedName), called
// android.support.v4.app.R$color by the copied reflective adapter factory: value is the field's
// name in JSON, alternate the other names it is read under.
package android.support.v4.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface R$color {
    String value();

    String[] alternate() default {};
}
