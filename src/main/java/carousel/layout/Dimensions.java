/*
 * Mutable width and height pair; the no-argument and int constructors leave both at 0.
 */
package carousel.layout;

public final class Dimensions {
    public float width;
    public float height;

    public Dimensions() {
    }

    public Dimensions(float f, float f2) {
        this.width = f;
        this.height = f2;
    }

    public Dimensions(int i) {
    }
}
