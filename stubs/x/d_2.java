// Stand-in for constraintlayout-core's PriorityGoalRow, read by kind 3 (GoalVariableAccessor) of the copy in app/storage/DatabaseHelperAdapter.kt.
package x;

public class d_2 {
}
