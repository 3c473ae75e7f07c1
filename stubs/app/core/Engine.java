// Stand-in static holder, written from the game's calls: the app global, the same storage as
// platform.runtime.context.Engine's, which this extends.
package app.core;

public class Engine extends platform.runtime.context.Engine {
}
