/*
 * Stand-in for a support-library annotation under its shrunk name android.support.a.ac, which
 * service/OrderNotifyService.java puts on onBind (whose result may be null). It marks a method,
 * parameter or field and has no effect.
 */
package android.support.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface ac {
}
