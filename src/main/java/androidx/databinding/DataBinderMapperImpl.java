package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's mapper, as the data-binding compiler would write it: the modules' mappers that bind the app's
 * layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new com.tools.box.DataBinderMapperImpl());
        result.add(new com.valmelor.android.base_api_keep.DataBinderMapperImpl());
        return result;
    }
}
