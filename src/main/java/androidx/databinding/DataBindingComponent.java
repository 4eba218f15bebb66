package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates into the app and the runtime
 * passes to the bindings. No layout uses an instance binding adapter, so it declares nothing.
 */
public interface DataBindingComponent {
}
