// Stand-in for the screen: the 2D framework's renderer is not rebuilt, so the sprite batch and the font record here
// what the last complete frame drew (atlas region name, texture file name or text), in drawing order, with position
// and size in the view's pixels (origin top-left, y down: the coordinates touch events use).
package c.b.a.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DrawList {
    private static List<Item> current = new ArrayList<>();
    private static List<Item> last = Collections.emptyList();

    private DrawList() {
    }

    /** Starts recording a frame (the backend calls this before each render). */
    public static synchronized void beginFrame() {
        current = new ArrayList<>();
    }

    /** Ends the frame; it becomes the last complete frame (the backend calls this after each render). */
    public static synchronized void endFrame() {
        last = Collections.unmodifiableList(current);
        current = new ArrayList<>();
    }

    /** What the last complete frame drew, in drawing order. */
    public static synchronized List<Item> lastFrame() {
        return last;
    }

    /** Adds an item to the frame being drawn (called by the batch; coordinates in view pixels, y down). */
    public static synchronized void add(String name, float x, float y, float width, float height) {
        current.add(new Item(name, x, y, width, height));
    }

    public static final class Item {
        public final String name;
        public final float x, y, width, height;

        public Item(String name, float x, float y, float width, float height) {
            this.name = name;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return name + " @" + Math.round(x) + "," + Math.round(y) + " " + Math.round(width) + "x" + Math.round(height);
        }
    }
}
