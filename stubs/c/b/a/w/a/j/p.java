// Stand-in for the 2D framework's skin (shrunk name), written from the game's calls, which also use it as the
// game's asset holder: atlases added with i(), regions (C, and the game's own names get/getRegion/getPatchRegion/
// texture) and drawables (n, region, I tinted) looked up by region name, named resources (fonts) added with e() and
// fetched with k(). The animation fields are the game's own: it reads them here, and whatever loads the textures
// must fill them.
package c.b.a.w.a.j;

import c.b.a.s.q.a_2;
import c.b.a.w.a.k.Drawable;
import c.b.a.w.a.k.RegionDrawable;
import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class p {
    private final ArrayList<c.b.a.s.q.m> atlases = new ArrayList<>();
    private final Map<Class<?>, Map<String, Object>> resources = new HashMap<>();
    private final Map<String, Drawable> drawables = new HashMap<>();

    public p() {
    }

    /** addRegions: the atlas's regions become available by name (later atlases are searched first). */
    public void i(c.b.a.s.q.m atlas) {
        atlases.add(0, atlas);
    }

    /** add: a named resource of the given type. */
    public void e(String name, Object resource, Class<?> type) {
        resources.computeIfAbsent(type, t -> new HashMap<>()).put(name, resource);
    }

    /** get: the named resource of the type; throws when there is none. */
    public <T> T k(String name, Class<T> type) {
        Map<String, Object> named = resources.get(type);
        Object found = named == null ? null : named.get(name);
        if (found == null) {
            throw new IllegalArgumentException("No " + type.getSimpleName() + " registered with name: " + name);
        }
        return type.cast(found);
    }

    /** getRegion: the atlas region with the name; throws when no atlas has it. */
    public c.b.a.s.q.m.a_2 C(String name) {
        for (c.b.a.s.q.m atlas : atlases) {
            c.b.a.s.q.m.a_2 region = atlas.e(name);
            if (region != null) {
                return region;
            }
        }
        throw new IllegalArgumentException("No region in the skin's atlases with name: " + name);
    }

    /** getDrawable: a drawable of the named region (one per name). */
    public Drawable n(String name) {
        Drawable drawable = drawables.get(name);
        if (drawable == null) {
            drawable = new RegionDrawable(C(name));
            drawables.put(name, drawable);
        }
        return drawable;
    }

    /** newDrawable: the named region tinted with the colour. */
    public Drawable I(String name, Color tint) {
        return new RegionDrawable(C(name), tint.cpy());
    }

    /** dispose: disposes the atlases. */
    public void a() {
        for (c.b.a.s.q.m atlas : atlases) {
            atlas.a();
        }
    }

    /** The game's name for n(). */
    public Drawable region(String name) {
        return n(name);
    }

    /** The game's names for C(). */
    public c.b.a.s.q.m.a_2 texture(String name) {
        return C(name);
    }

    public c.b.a.s.q.m.a_2 get(String name) {
        return C(name);
    }

    public c.b.a.s.q.m.a_2 getRegion(String name) {
        return C(name);
    }

    public c.b.a.s.q.m.a_2 getPatchRegion(String name) {
        return C(name);
    }
}
