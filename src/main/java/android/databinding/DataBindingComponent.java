package android.databinding;

/**
 * Stand-in for the interface that data binding 1.x generates per app. This app's bindings use no
 * adapters that need a component, so it is empty.
 */
public interface DataBindingComponent {
}
