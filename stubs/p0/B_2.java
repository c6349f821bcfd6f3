// Stand-in for navigation's NavController, read by the copy of findNavController() in app/context/NavUtils.kt.
package p0;

public class B_2 {
}
