// Stand-in under a renamed package: a string helper called as (text, suffix, ignoreCase, mask, null), the
// default-arguments form of Kotlin's endsWith; bit 2 of the mask means ignoreCase takes its default, false.
package u54e0u7573u9c9cu90e3u65b0u5259u9cf0u6d3bu8319u90fau5d5d.u95c1u7a0bu6274u9873u6843u76bbu692eu590cu7c35;

import kotlin.text.StringsKt;

public final class u6779u85d7u7036u59d9u7b3bu4ef6u7a1au5d45u8502 {
    public static boolean 銗姷嶫濩蔛埻溙(String text, String suffix, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.endsWith(text, suffix, (mask & 2) == 0 && ignoreCase);
    }
}
