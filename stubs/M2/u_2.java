// Stand-in for kotlinx-coroutines' internal Symbol, read by app/ui/binding/LayoutBinding.kt.
package M2;

/**
 * Lacks Symbol's bracketed toString.
 */
public final class u_2 {
    public final String symbol;

    public u_2(String symbol) {
        this.symbol = symbol;
    }
}
