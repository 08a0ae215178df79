package androidx.databinding;

/**
 * The component type the bindings take. The data-binding build tool normally generates it with one
 * getter per class that holds instance binding adapters; this app's binding adapters are all
 * static, so it has no members.
 */
public interface DataBindingComponent {
}
