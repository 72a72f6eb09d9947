// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), not served by the registry.
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }
}
