// Stand-in for material's KeylineState.Keyline, read by the copy in carousel/layout/CarouselGuideDecoration.java.
package carousel.layout;

public final class GuideLine {
}
