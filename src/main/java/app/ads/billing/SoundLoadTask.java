/*
 * Loads one asset file into the backend's SoundPool with priority 1 and passes the returned sound
 * id, with name, to soundIds.h.
 */
package app.ads.billing;

public class SoundLoadTask implements Runnable {
    public final AudioBackend manager;
    public final String name;
    public final String path;

    public SoundLoadTask(AudioBackend manager, String name, String path) {
        this.manager = manager;
        this.name = name;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            manager.app.getClass();

            int id = manager.soundPool.load(manager.activity.getAssets().openFd(path), 1);
            manager.soundIds.h(name, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
