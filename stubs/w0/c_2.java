// Stand-in for recyclerview's AsyncListDiffer (mConfig = b, its mDiffCallback = d), read by app/ui/binding/LayoutBinding.kt.
package w0;

public class c_2 {
    public Config b;

    public static class Config {
        public Object d;
    }
}
