// Stand-in sound effect that makes no sound but keeps the state of each play (id, volume, pitch, looping, paused);
// the asset manager hands these out for sound files. A play that does not loop ends at once.
package c.b.a.p;

import java.util.LinkedHashMap;
import java.util.Map;

public class SilentSound implements b_2 {
    /** The file the sound was loaded from. */
    public final String path;
    /** Plays still going (looping ones), by id. */
    public final Map<Long, Play> plays = new LinkedHashMap<>();
    /** How many times the sound was started. */
    public int started;
    private long nextId = 1;

    /** One play's state. */
    public static class Play {
        public float volume;
        public float pitch;
        public float pan;
        public boolean paused;
    }

    public SilentSound(String path) {
        this.path = path;
    }

    private synchronized long start(float volume, float pitch, float pan, boolean loop) {
        long id = nextId++;
        started++;
        if (loop) {
            Play p = new Play();
            p.volume = volume;
            p.pitch = pitch;
            p.pan = pan;
            plays.put(id, p);
        }
        return id;
    }

    @Override
    public long F(float volume, float pitch, float pan) {
        return start(volume, pitch, pan, true);
    }

    @Override
    public long m(float volume) {
        return start(volume, 1f, 0f, false);
    }

    @Override
    public synchronized void g(long id) {
        Play p = plays.get(id);
        if (p != null) {
            p.paused = false;
        }
    }

    @Override
    public synchronized void s(long id) {
        Play p = plays.get(id);
        if (p != null) {
            p.paused = true;
        }
    }

    @Override
    public synchronized void j(long id, float volume) {
        Play p = plays.get(id);
        if (p != null) {
            p.volume = volume;
        }
    }

    @Override
    public synchronized void p(long id, float pitch) {
        Play p = plays.get(id);
        if (p != null) {
            p.pitch = pitch;
        }
    }

    @Override
    public synchronized void o(long id) {
        plays.remove(id);
    }
}
