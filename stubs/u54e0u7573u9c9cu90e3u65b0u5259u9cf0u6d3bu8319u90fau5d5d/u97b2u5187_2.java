// Stand-in under a renamed package: a Kotlin-metadata-style class annotation (d1, d2, k, mv, xi).
package u54e0u7573u9c9cu90e3u65b0u5259u9cf0u6d3bu8319u90fau5d5d;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface u97b2u5187_2 {
    String[] d1() default {};

    String[] d2() default {};

    int k() default 1;

    int[] mv() default {};

    int xi() default 0;
}
