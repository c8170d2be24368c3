package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler writes this interface into the app, with
 * one getter for each binding-adapter class that needs an instance; the app's bindings use none,
 * so it is empty.
 */
public interface DataBindingComponent {
}
