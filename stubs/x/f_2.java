// Stand-in for constraintlayout-core's SolverVariable (goalStrengthVector = i), read by kind 3 of the copy in app/storage/DatabaseHelperAdapter.kt.
package x;

public class f_2 {
    public final float[] i = new float[9];
}
