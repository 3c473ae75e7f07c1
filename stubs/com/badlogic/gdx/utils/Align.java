// Stand-in for the 2D framework's alignment constants (readable name), written from the game's calls.
package com.badlogic.gdx.utils;

public class Align {
    /** Centre (the value the game also passes as the literal 1). */
    public static final int center = 1;
}
