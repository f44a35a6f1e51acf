package androidx.databinding;

/**
 * Written by the data-binding compiler in a normal build: the component the bindings pass around.
 * The app's layouts use no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
