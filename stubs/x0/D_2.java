// Stand-in for kotlinx-coroutines' FlowCollector of Room's table versions, read by app/ui/binding/LayoutBinding.kt.
package x0;

public interface D_2 {
}
