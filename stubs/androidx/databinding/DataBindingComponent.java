/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which
 * no registry here serves: the component type the bindings pass around. No binding adapters are
 * used, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
