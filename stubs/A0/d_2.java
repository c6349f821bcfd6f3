// Stand-in for room-runtime's PooledConnection, read by the copy in app/migration/ConnectionAction.kt.
package A0;

/**
 * Declares no methods here, unlike room-runtime's PooledConnection.
 */
public interface d_2 {
}
