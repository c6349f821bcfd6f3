// Stand-in for recyclerview's ListUpdateCallback (onInserted = a, onRemoved = c, onMoved = k, onChanged = m), read by app/ui/binding/LayoutBinding.kt.
package w0;

public interface J_2 {
    void a(int position, int count);

    void c(int position, int count);

    void k(int fromPosition, int toPosition);

    void m(int position, int count, Object payload);
}
