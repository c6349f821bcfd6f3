// Stand-in for the unknown library type of NavUtils.g()'s first parameter, read by app/context/NavUtils.kt.
package n1;

public class v_2 {
}
