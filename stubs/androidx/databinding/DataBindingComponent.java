// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), not served by the registry.
package androidx.databinding;

public interface DataBindingComponent {
}
