package app.ads.billing;

import android.media.SoundPool;

import com.renneno.goose.escape.action.tap.AndroidLauncher;

import java.util.concurrent.ExecutorService;

import app.billing.Updatable;
import game.core.GameScreen;

/**
 * SoundPool worker. The pool is built, loaded and played on one worker thread (SoundInitTask,
 * SoundLoadTask and the commands below). play() hands out a voice id at once; the worker maps it
 * to the pool's stream when the sound starts.
 */
public class AudioBackend implements Updatable {
    public GameScreen app;
    public AndroidLauncher activity;
    public ExecutorService executor;
    public volatile boolean pendingWork;
    public volatile boolean disposed;
    public final Object lock = new Object();

    public SoundPool soundPool;
    // voice id -> stream id
    public c.b.a.x.o streams;
    // sound name -> sample id
    public c.b.a.x.y<String> soundIds;
    // looping sounds whose sample was still loading, started again with the next command
    public c.b.a.x.a_2<Command> loadQueue;
    // one-shot voices whose ids the game hands back through unregister
    public c.b.a.x.a_2<UnloadEntry> unregisterQueue = new c.b.a.x.a_2<>();

    public volatile int lastVoice = 0;
    public boolean pausedAll = false;

    public AudioBackend(GameScreen app, AndroidLauncher activity) {
        this.app = app;
        this.activity = activity;
    }

    public Command newCommand() {
        return new Command();
    }

    public void submit(Command command) {
        // Before the worker exists or after dispose the command is dropped.
        if (executor == null || disposed) return;
        executor.submit(command);
        pendingWork = true;
    }

    /**
     * Returns the voice id used by pause, resume and setVolume. Kept voices (the ambient loops)
     * keep their id; others are handed back through unregisterQueue once started.
     */
    public int play(String name, float volume, float pitch, float pan, boolean loop, boolean keep, int priority) {
        Command c = newCommand();
        c.command = "play";
        c.voice = ++lastVoice;
        c.name = name;
        c.volume = volume;
        c.pitch = pitch;
        c.pan = pan;
        c.loop = loop;
        c.keep = keep;
        c.priority = priority;
        submit(c);
        return c.voice;
    }

    public void pause() {
        send("pause", 0, 0);
    }

    public void resume() {
        send("resume", 0, 0);
    }

    public void pause(int voice) {
        send("pauseVoice", voice, 0);
    }

    public void resume(int voice) {
        send("resumeVoice", voice, 0);
    }

    public void pauseAll() {
        send("pauseAll", 0, 0);
    }

    public void resumeAll() {
        send("resumeAll", 0, 0);
    }

    public void setVolume(int voice, float volume) {
        send("setVolume", voice, volume);
    }

    public void unregister(UnloadEntry entry) {
        send("unregister", entry.voice, 0);
    }

    public void send(String command, int voice, float volume) {
        Command c = newCommand();
        c.command = command;
        c.voice = voice;
        c.volume = volume;
        submit(c);
    }

    public static class UnloadEntry {
        public int voice;
    }

    public class Command implements Runnable {
        public String command;
        public int voice;
        public String name;
        public float volume;
        public float pitch;
        public float pan;
        public boolean loop;
        public boolean keep;
        public int priority;

        @Override
        public void run() {
            if (soundPool == null) return;
            retryLoads();
            int stream = streams.get(voice, 0);
            switch (command) {
                case "play":
                    start(this);
                    break;
                case "pause":
                    soundPool.autoPause();
                    break;
                case "resume":
                    // Sounds paused by the sfx switch stay paused.
                    if (!pausedAll) soundPool.autoResume();
                    break;
                case "pauseVoice":
                    if (stream != 0) soundPool.pause(stream);
                    break;
                case "resumeVoice":
                    if (stream != 0) soundPool.resume(stream);
                    break;
                case "pauseAll":
                    pausedAll = true;
                    soundPool.autoPause();
                    break;
                case "resumeAll":
                    pausedAll = false;
                    soundPool.autoResume();
                    break;
                case "setVolume":
                    if (stream != 0) soundPool.setVolume(stream, volume, volume);
                    break;
                case "unregister":
                    streams.remove(voice, 0);
                    break;
                case "stopAll":
                    for (int v = 1; v <= lastVoice; v++) {
                        int s = streams.remove(v, 0);
                        if (s != 0) soundPool.stop(s);
                    }
                    synchronized (lock) {
                        loadQueue.clear();
                    }
                    pausedAll = false;
                    break;
                case "dispose":
                    soundPool.release();
                    soundPool = null;
                    break;
            }
        }
    }

    public void start(Command c) {
        int sound = soundIds.get(c.name, 0);
        if (sound == 0) return;
        float left = c.pan > 0 ? c.volume * (1 - c.pan) : c.volume;
        float right = c.pan < 0 ? c.volume * (1 + c.pan) : c.volume;
        int stream = soundPool.play(sound, left, right, c.priority, c.loop ? -1 : 0, c.pitch);
        if (stream == 0) {
            // The pool answers 0 while the sample is still loading.
            if (c.loop) {
                synchronized (lock) {
                    loadQueue.add(c);
                }
            }
            return;
        }
        streams.put(c.voice, stream);
        if (!c.keep) {
            UnloadEntry entry = new UnloadEntry();
            entry.voice = c.voice;
            synchronized (lock) {
                unregisterQueue.add(entry);
            }
        }
    }

    public void retryLoads() {
        c.b.a.x.a_2<Command> waiting = new c.b.a.x.a_2<>();
        synchronized (lock) {
            if (loadQueue.size == 0) return;
            waiting.addAll(loadQueue);
            loadQueue.clear();
        }
        for (Command c : waiting) start(c);
    }
}
