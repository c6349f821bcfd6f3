// Stand-in for kotlinx-coroutines' internal NullSurrogateKt (NULL = b), read by app/ui/binding/LayoutBinding.kt.
package L2;

public final class c_2 {
    public static final M2.u_2 b = new M2.u_2("NULL");
}
