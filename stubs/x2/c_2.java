// Stand-in for kotlin-stdlib's ClassBasedDeclarationContainer (getJClass = a), read by the copies of getJavaClass()/getJavaObjectType() in app/context/NavUtils.kt.
package x2;

public interface c_2 {
    Class<?> a();
}
