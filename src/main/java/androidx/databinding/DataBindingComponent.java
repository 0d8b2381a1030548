/*
 * The app's data-binding component (what the data-binding compiler generates for a module). The
 * app's layouts use no instance binding adapters, so it declares no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
