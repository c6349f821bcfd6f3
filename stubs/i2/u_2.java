// Stand-in for kotlin-stdlib's Unit (INSTANCE = a), read by case 16 of the copy in app/notes/ProjectionFunction.java.
package i2;

public final class u_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
