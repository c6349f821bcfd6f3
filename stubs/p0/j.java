// Stand-in for navigation's NavArgument (isNullable = b, isDefaultValuePresent = c), read by the copy of filterKeys() in app/context/NavUtils.kt.
package p0;

public class j {
    public boolean b;
    public boolean c;
}
