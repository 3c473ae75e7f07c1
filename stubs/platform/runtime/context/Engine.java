// Stand-in for the framework's static globals holder: the one storage of the six backend objects. AndroidLauncher
// assigns them; the other holders that read a global under the same name extend this class, so they read this storage.
package platform.runtime.context;

public class Engine {
    public static c.b.a.Application app;
    public static c.b.a.Input input;
    public static c.b.a.Audio audio;
    public static c.b.a.Files files;
    public static c.b.a.Graphics graphics;
    public static c.b.a.Net net;
}
