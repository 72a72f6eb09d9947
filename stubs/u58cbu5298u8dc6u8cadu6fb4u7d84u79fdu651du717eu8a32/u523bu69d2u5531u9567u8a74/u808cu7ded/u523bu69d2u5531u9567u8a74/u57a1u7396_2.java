// Stand-in under a renamed package: a nullness annotation (never null).
package u58cbu5298u8dc6u8cadu6fb4u7d84u79fdu651du717eu8a32.u523bu69d2u5531u9567u8a74.u808cu7ded.u523bu69d2u5531u9567u8a74;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface u57a1u7396_2 {
}
