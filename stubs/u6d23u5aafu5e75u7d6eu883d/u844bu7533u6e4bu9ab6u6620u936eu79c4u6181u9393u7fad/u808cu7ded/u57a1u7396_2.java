// Stand-in under a renamed package: a nullness annotation (may be null).
package u6d23u5aafu5e75u7d6eu883d.u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad.u808cu7ded;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface u57a1u7396_2 {
}
