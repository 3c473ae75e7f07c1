// Stand-in for the 2D framework's application interface (the `app` global), written from the game's calls.
package c.b.a;

public interface Application {
    /** The application type: 1 on Android, 6 on iOS, anything else a desktop. */
    int a();

    /** Quits the application. */
    void b();

    /** The preferences stored under the given name. */
    Preferences c(String name);

    Preferences getPreferences(String name);

    void exit();

    /** The system clipboard. */
    c.b.a.x.f h();
}
