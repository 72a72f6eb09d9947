// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), not served by the registry.
// Inflates a layout and asks the app's mapper (androidx.databinding.DataBinderMapperImpl) and every mapper it
// depends on for the binding of that layout.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        Deque<DataBinderMapper> pending = new ArrayDeque<>();
        Set<Class<?>> seen = new HashSet<>();
        pending.add(sMapper);
        while (!pending.isEmpty()) {
            DataBinderMapper mapper = pending.poll();
            if (!seen.add(mapper.getClass())) {
                continue;
            }
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
            pending.addAll(mapper.collectDependencies());
        }
        return null;
    }
}
