package app.util;

/**
 * Horizontal placement of the menu labels around the centre of their grass tile.
 */
public final class LayoutMath {

    /** Centred on centre, then moved right by offset. */
    public static float centerOffsetX(float width, float parts, float centre, float offset) {
        return centre - width / parts + offset;
    }

    /** Centred on centre, then moved left by inset. */
    public static float centerInsetX(float width, float parts, float centre, float inset) {
        return centre - width / parts - inset;
    }
}
