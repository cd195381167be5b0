package androidx.databinding;

/**
 * The app's data-binding component, written by hand in the form the data-binding compiler
 * generates (this build has no such compiler). The app's bound layouts use no instance binding
 * adapters, so it declares none.
 */
public interface DataBindingComponent {
}
