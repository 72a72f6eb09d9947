package com.valmelor.android.ad.outpage;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages that an "outpage:NAME" launch extra may open, by NAME.
 */
public class OutPageRegistry {
    public static final Map<String, Class<?>> pageMap = new HashMap<>();
}
