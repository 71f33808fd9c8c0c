// Stand-in for AndroidX DataBindingComponent: the (here empty) holder of instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
