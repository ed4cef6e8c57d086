package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler generates from the app's
 * binding adapters; none of them needs an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
