/*
 * Holds one migration between two numbered schema versions and its schema strings, and orders
 * steps by starting version, then by target version.
 */
package app.migration;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationStep implements Comparable {
    public final int fromVersion;
    public final String fromSchema;
    public final int toVersion;
    public final String toSchema;

    /**
     * The two int versions come before the two schema strings, and both strings must be non-null.
     */
    public MigrationStep(final int fromVersion, final int toVersion, final String from, final String to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
        this.fromSchema = from;
        this.toSchema = to;
    }

    @Override
    public final int compareTo(final Object o) {
        final MigrationStep migrationStep = (MigrationStep)o;
        Intrinsics.checkNotNullParameter(migrationStep, "other");
        int n;
        // Ties on fromVersion fall back to toVersion: comparing 1→3 with 1→2 gives 0, then 3 − 2 =
        // 1, so 1→3 sorts after.
        if ((n = this.fromVersion - migrationStep.fromVersion) == 0) {
            n = this.toVersion - migrationStep.toVersion;
        }
        return n;
    }
}
