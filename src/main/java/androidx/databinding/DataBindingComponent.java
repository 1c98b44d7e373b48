package androidx.databinding;

/**
 * The component type the data binding runtime passes around. No binding adapter here needs
 * instance state, so it declares nothing.
 */
public interface DataBindingComponent {
}
