// Stand-in for navigation's R (id.nav_controller_view_tag), which case 24 of the copy in app/notes/ProjectionFunction.java names without an import.
package app.notes;

public final class R {
    public static final class id {
        public static final int nav_controller_view_tag = androidx.navigation.R.id.nav_controller_view_tag;
    }
}
