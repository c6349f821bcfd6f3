// Stand-in for kotlin-stdlib's Pair as bundleOf takes them, read by the SavedStateRegistryController copy (kind 3) in app/util/MultiHolder.java.
package pairs;

public class StateEntry {
}
