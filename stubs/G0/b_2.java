// Stand-in for sqlite's SQLiteDriver (open = d), implemented by the merged class in app/storage/DatabaseHelperAdapter.kt for its kind-4 copy of Room's DriverWrapper.
package G0;

public interface b_2 {
    a_2 d(String fileName);
}
