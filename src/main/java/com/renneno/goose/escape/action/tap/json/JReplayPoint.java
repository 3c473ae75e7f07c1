/*
 * Holds four float values for one replay point, exposed both as public fields and through getters
 * and setters that read and write those same fields directly.
 */
package com.renneno.goose.escape.action.tap.json;

public class JReplayPoint {

    public float rot;
    public float st;
    public float x;
    public float y;

    public float getRot() {
        return rot;
    }

    public float getSt() {
        return st;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setRot(float rot) {
        this.rot = rot;
    }

    public void setSt(float st) {
        this.st = st;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
