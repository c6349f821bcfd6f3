// Stand-in for material's Snackbar, read by the copy of its action click in the default case of app/notes/ActionClickListener.java.
package p1;

public class j extends h_2 {
}
