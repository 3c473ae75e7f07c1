// Stand-in for the 2D framework's action factories and concrete actions (the game never names this class; it builds
// actions through b.d.a.a_2 and the Engine facades, which all come here). Each action is advanced by its actor's
// act(delta); timed ones apply their interpolation (c.b.a.u.e) to the elapsed fraction.
package c.b.a.w.a.i;

public final class Actions {
    private Actions() {
    }

    /** Runs the actions one after another. */
    public static b_2 sequence(b_2... actions) {
        return new Sequence(actions);
    }

    /** Waits the given seconds. */
    public static b_2 delay(float seconds) {
        return new Delay(seconds, null);
    }

    /** Waits the given seconds, then runs the action. */
    public static b_2 delay(float seconds, b_2 action) {
        return new Delay(seconds, action);
    }

    /** Moves the actor's bottom-left corner to (x, y) over the duration. */
    public static b_2 moveTo(float x, float y, float duration, c.b.a.u.e interpolation) {
        return new MoveTo(x, y, duration, interpolation);
    }

    /** Scales the actor to (x, y) over the duration. */
    public static b_2 scaleTo(float x, float y, float duration) {
        return new ScaleTo(x, y, duration);
    }

    /** Takes the actor's alpha to the value over the duration (0 = at once). */
    public static b_2 alpha(float alpha, float duration) {
        return new Alpha(alpha, duration);
    }

    public static b_2 fadeIn(float duration) {
        return new Alpha(1f, duration);
    }

    public static b_2 fadeOut(float duration) {
        return new Alpha(0f, duration);
    }

    /** Takes the actor out of its parent. */
    public static b_2 removeActor() {
        return new RemoveActor();
    }

    /** An action over a duration: begin on its first act, update with the eased fraction, end when time is up. */
    abstract static class Timed extends b_2 {
        final float duration;
        final c.b.a.u.e interpolation;
        float time;
        boolean began;
        boolean done;

        Timed(float duration, c.b.a.u.e interpolation) {
            this.duration = duration;
            this.interpolation = interpolation;
        }

        @Override
        public boolean act(float delta) {
            if (done) {
                return true;
            }
            if (actor == null) {
                return true;
            }
            if (!began) {
                began = true;
                begin();
            }
            time += delta;
            done = time >= duration;
            float fraction = done ? 1f : time / duration;
            if (interpolation != null) {
                fraction = interpolation.a(fraction);
            }
            update(fraction);
            return done;
        }

        void begin() {
        }

        abstract void update(float fraction);
    }

    static final class MoveTo extends Timed {
        final float endX;
        final float endY;
        float startX;
        float startY;

        MoveTo(float x, float y, float duration, c.b.a.u.e interpolation) {
            super(duration, interpolation);
            endX = x;
            endY = y;
        }

        @Override
        void begin() {
            startX = actor.i;
            startY = actor.j_2;
        }

        @Override
        void update(float t) {
            actor.E(startX + (endX - startX) * t, startY + (endY - startY) * t);
        }
    }

    static final class ScaleTo extends Timed {
        final float endX;
        final float endY;
        float startX;
        float startY;

        ScaleTo(float x, float y, float duration) {
            super(duration, null);
            endX = x;
            endY = y;
        }

        @Override
        void begin() {
            startX = actor.getScaleX();
            startY = actor.getScaleY();
        }

        @Override
        void update(float t) {
            actor.setScale(startX + (endX - startX) * t, startY + (endY - startY) * t);
        }
    }

    static final class Alpha extends Timed {
        final float end;
        float start;

        Alpha(float alpha, float duration) {
            super(duration, null);
            end = alpha;
        }

        @Override
        void begin() {
            start = actor.r.a;
        }

        @Override
        void update(float t) {
            actor.r.a = start + (end - start) * t;
        }
    }

    static final class Delay extends b_2 {
        final float duration;
        final b_2 action;
        float time;

        Delay(float duration, b_2 action) {
            this.duration = duration;
            this.action = action;
        }

        @Override
        public void setActor(c.b.a.w.a.b_2 actor) {
            super.setActor(actor);
            if (action != null) {
                action.setActor(actor);
            }
        }

        @Override
        public boolean act(float delta) {
            if (time < duration) {
                time += delta;
                if (time < duration) {
                    return false;
                }
                delta = time - duration;
            }
            return action == null || action.act(delta);
        }
    }

    static final class Sequence extends b_2 {
        final b_2[] actions;
        int index;

        Sequence(b_2[] actions) {
            this.actions = actions;
        }

        @Override
        public void setActor(c.b.a.w.a.b_2 actor) {
            super.setActor(actor);
            for (b_2 action : actions) {
                action.setActor(actor);
            }
        }

        @Override
        public boolean act(float delta) {
            if (index >= actions.length || actor == null) {
                return true;
            }
            if (actions[index].act(delta)) {
                index++;
            }
            return index >= actions.length;
        }
    }

    static final class RemoveActor extends b_2 {
        boolean removed;

        @Override
        public boolean act(float delta) {
            if (!removed && actor != null) {
                removed = true;
                actor.z();
            }
            return true;
        }
    }
}
