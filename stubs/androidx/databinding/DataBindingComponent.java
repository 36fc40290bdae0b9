// Stand-in for code the data-binding compiler generates into the app (no binding adapters with
// instance methods are declared, so the component has no getters). Used by the JAnalytics/ZAnalytics
// *Binding classes.
package androidx.databinding;

public interface DataBindingComponent {
}
