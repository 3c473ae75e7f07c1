// Stand-in for the 2D framework's asset manager, written from the game's calls: L(file, type) queues a file, each
// R() (update) loads the next queued file and returns true once the queue is empty, k() loads everything queued,
// n(file, type) returns a loaded asset, K(file) tells whether it is loaded, a() disposes all. Atlases are read
// through the atlas class (c.b.a.s.q.m) from the files global's internal file handles; music and sound files become
// silent c.b.a.p.SilentMusic / SilentSound objects (the file must exist). Progress counters, read by the game under
// synchronized(this): i files loaded and j files queued since the queue was last empty (both back to 0 when it
// empties), k sub-steps of the file in progress and h its remaining sub-steps (always 0 / empty here: each file
// loads in one step).
package c.b.a.o;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
    /** Files loaded since the queue was last empty. */
    public int i;
    /** Files queued since the queue was last empty. */
    public int j;
    /** Sub-steps of the file being loaded. */
    public int k;
    /** Remaining sub-steps of the file being loaded. */
    public c.b.a.x.a_2<Object> h = new c.b.a.x.a_2<>();

    private static final class Entry {
        final String file;
        final Class<?> type;

        Entry(String file, Class<?> type) {
            this.file = file;
            this.type = type;
        }
    }

    private final ArrayDeque<Entry> queue = new ArrayDeque<>();
    private final Map<String, Object> loaded = new LinkedHashMap<>();
    private final Map<String, Class<?>> types = new LinkedHashMap<>();

    /** Queues the file to load as the type (shrunk name of load). A file already loaded or queued is not queued again. */
    public synchronized <T> void L(String file, Class<T> type) {
        Class<?> known = types.get(file);
        if (known != null) {
            if (known != type) {
                throw new IllegalArgumentException("Asset with name '" + file + "' already loaded/queued as "
                        + known.getName() + ", cannot load as " + type.getName());
            }
            return;
        }
        types.put(file, type);
        queue.add(new Entry(file, type));
        j++;
    }

    /** Loads the next queued file; true when nothing is left to load (shrunk name of update). */
    public synchronized boolean R() {
        Entry next = queue.poll();
        if (next != null) {
            try {
                loaded.put(next.file, load(next.file, next.type));
            } catch (RuntimeException ex) {
                types.remove(next.file);
                throw new RuntimeException("Couldn't load asset: " + next.file, ex);
            }
            i++;
        }
        if (queue.isEmpty()) {
            i = 0;
            j = 0;
            return true;
        }
        return false;
    }

    /** Loads everything queued (shrunk name of finishLoading). */
    public synchronized void k() {
        while (!R()) {
            // keep loading
        }
    }

    /** The loaded asset (shrunk name of get); throws if it is not loaded. */
    public synchronized <T> T n(String file, Class<T> type) {
        Object asset = loaded.get(file);
        if (asset == null) {
            throw new RuntimeException("Asset not loaded: " + file);
        }
        return type.cast(asset);
    }

    /** Whether the file is loaded (shrunk name of isLoaded). */
    public synchronized boolean K(String file) {
        return loaded.containsKey(file);
    }

    /** Disposes every loaded asset and forgets the queue (shrunk name of dispose). */
    public synchronized void a() {
        for (Object asset : loaded.values()) {
            if (asset instanceof c.b.a.s.q.m) {
                ((c.b.a.s.q.m) asset).a();
            } else if (asset instanceof c.b.a.p.a_2) {
                ((c.b.a.p.a_2) asset).f();
            }
        }
        loaded.clear();
        types.clear();
        queue.clear();
        i = 0;
        j = 0;
        k = 0;
        h.clear();
    }

    private static Object load(String file, Class<?> type) {
        c.b.a.Files files = b.d.a.a_2.i_2 != null ? b.d.a.a_2.i_2 : platform.runtime.context.Engine.files;
        if (files == null) {
            throw new IllegalStateException("no files global to load " + file + " with");
        }
        c.b.a.r.a_2 handle = files.b(file);
        if (type == c.b.a.s.q.m.class) {
            return new c.b.a.s.q.m(handle);
        }
        if (type == c.b.a.p.a_2.class || type == c.b.a.p.b_2.class) {
            if (!handle.exists()) {
                throw new RuntimeException("File not found: " + file + " (Internal)");
            }
            return type == c.b.a.p.a_2.class ? new c.b.a.p.SilentMusic(file) : new c.b.a.p.SilentSound(file);
        }
        throw new IllegalArgumentException("No loader for type: " + type.getName());
    }
}
