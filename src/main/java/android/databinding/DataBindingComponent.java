package android.databinding;

/**
 * The component the data-binding library hands to every binding. No binding of this app calls a
 * getter on it, so it declares none.
 */
public interface DataBindingComponent {
}
