// Stand-in for the unknown three-callback library listener (guess: ViewPager.OnPageChangeListener) whose no-op methods f, l and n the merged class in app/ui/binding/LayoutBinding.kt implements.
package p;

public interface Y_2 {
    void f(int value);

    void l(int value);

    void n(int value, float offset);
}
