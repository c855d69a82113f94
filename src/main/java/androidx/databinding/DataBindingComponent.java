package androidx.databinding;

/**
 * The component that binding classes are built with. The app's binding adapters are all static,
 * so it holds no instance adapters.
 */
public interface DataBindingComponent {
}
