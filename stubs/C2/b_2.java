// Stand-in for kotlin-stdlib's KClass, read by the copies of getJavaClass()/getJavaObjectType() in app/context/NavUtils.kt.
package C2;

public interface b_2 {
}
