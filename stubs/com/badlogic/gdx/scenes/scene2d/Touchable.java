// Stand-in for the 2D framework's touchable setting under its readable name; Actor.setTouchable keeps the shrunk
// int field f_3 in step (1 enabled, 2 disabled).
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled
}
