package sdk.ads.base.net.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ToUtil {
    /** The object's fields as a map, as they go out in JSON. */
    public static Map<String, Object> toMap(Object object) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(object), new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
