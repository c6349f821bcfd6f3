// Stand-in for recyclerview's DiffUtil.ItemCallback (areContentsTheSame = a, areItemsTheSame = b), read by app/ui/binding/LayoutBinding.kt.
package w0;

public abstract class b_2 {
    public abstract boolean a(Object oldItem, Object newItem);

    public abstract boolean b(Object oldItem, Object newItem);
}
