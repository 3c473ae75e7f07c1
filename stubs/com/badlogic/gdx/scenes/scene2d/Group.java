// Stand-in for the 2D framework's group under its readable name: it extends the shrunk group c.b.a.w.a.e, so the
// same object passes both ways; the readable names the game calls on it are here or on the actor.
package com.badlogic.gdx.scenes.scene2d;

public class Group extends c.b.a.w.a.e {
    public void addActor(c.b.a.w.a.b_2 actor) {
        N(actor);
    }
}
