// Stand-in for the 2D framework's input event under its readable name: it extends the shrunk c.b.a.w.a.f, and the
// stage builds every input event as this class, so listeners under either name receive it.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends c.b.a.w.a.f {
}
