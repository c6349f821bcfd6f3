// Stand-in for the unknown library interface named first in the header of the merged class in app/ui/binding/LayoutBinding.kt (no member of it is overridden there).
package app.ui.binding;

public interface h_2 {
}
