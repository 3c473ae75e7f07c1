/*
 * Creates the AudioBackend's SoundPool with ten streams, then gives the backend fresh stream,
 * sound-id and load-queue containers; only loadQueue is replaced while holding manager.lock.
 */
package app.ads.billing;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundInitTask implements Runnable {
    public final AudioBackend manager;

    public SoundInitTask(AudioBackend manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.app.getClass();

        // Below API 21 the deprecated constructor with the music stream is used; newer versions
        // describe the sounds as game sonification through AudioAttributes.
        if (Build.VERSION.SDK_INT < 21) {
            manager.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        } else {
            AudioAttributes attributes = new AudioAttributes
                    .Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            manager.soundPool = new SoundPool
                    .Builder()
                    .setAudioAttributes(attributes)
                    .setMaxStreams(10)
                    .build();
        }
        manager.streams = new c.b.a.x.o();
        manager.soundIds = new c.b.a.x.y<>();
        synchronized (manager.lock) {
            manager.loadQueue = new c.b.a.x.a_2<>();
        }

        manager.app.getClass();
    }
}
