/*
 * Spawns, moves, fades and draws feather particles. spawn fills a Feather from featherPool with an
 * offset position, one of the "bird_federn/feder_" regions, a size and motion values, and appends
 * it to feathers. update ages and moves each one every frame and hands it to featherPool.b once it
 * is 1.5 seconds old. render draws whatever is still listed.
 */
package game.core;

import c.b.a.x.c0;
import engine.Engine;
import util.MathUtils;

public class FeatherEmitter {
    public GameScreen game;
    public c.b.a.x.a_2<Feather> feathers = new c.b.a.x.a_2<>();
    public c0<Feather> featherPool = new c0<Feather>() {
        @Override
        public Feather d() {
            return new Feather();
        }
    };

    public class Feather {
        public float age;
        public float alpha;
        public float angle;
        public float heading;
        public float height;
        public float lift;
        public float scale;
        public c.b.a.s.q.m.a_2 sprite;
        public float spin;
        public float width;
        public float x;
        public float y;

        public Feather() {
        }
    }

    public FeatherEmitter(GameScreen game) {
        this.game = game;
    }

    public void render(c.b.a.u.l bounds) {
        c.b.a.x.a_2.b_2<Feather> it = feathers.iterator();
        while (it.hasNext()) {
            Feather f = it.next();
            game.batch.I(1.0f, 1.0f, 1.0f, f.alpha);
            // x and y are the feather's centre, so half the width and height are subtracted to
            // give the corner that drawScaled receives.
            game.ghoulRenderer.drawScaled(f.sprite, f.x - (f.width / 2.0f), f.y - (f.height / 2.0f), f.width, f.height, 0.5f, 0.5f, f.angle, bounds);
        }
        // The same call with alpha 1 after the loop keeps the last feather's alpha from carrying
        // over to later drawing.
        game.batch.I(1.0f, 1.0f, 1.0f, 1.0f);
    }

    public void spawn(float x, float y) {
        Feather feather = featherPool.e();
        feather.x = c.b.a.u.g.f(-40.0f, 40.0f) + x;
        feather.y = c.b.a.u.g.f(-40.0f, 40.0f) + y;
        feather.sprite = (c.b.a.s.q.m.a_2) MathUtils.findRegion("bird_federn/feder_", c.b.a.u.g.g(0, 2), game.assets);
        feather.width = feather.sprite.n;
        feather.height = feather.sprite.o;
        // One factor scales width and height alike, so the sprite keeps its aspect ratio; a 100 by
        // 60 region at 0.6 becomes 60 by 36.
        float tmp = c.b.a.u.g.f(0.5f, 0.7f);
        feather.width *= tmp;
        feather.height *= tmp;
        feather.spin = c.b.a.u.g.f(-100.0f, 100.0f);
        feather.heading = c.b.a.u.g.f(0.0f, 360.0f);
        feather.lift = c.b.a.u.g.f(-100.0f, 100.0f) + 850.0f;
        feather.age = 0.0f;
        feather.alpha = 1.0f;
        feather.scale = c.b.a.u.g.f(0.8f, 1.2f);
        feathers.c(feather);
    }

    public void update(float dt) {
        c.b.a.x.a_2.b_2<Feather> it = feathers.iterator();
        while (it.hasNext()) {
            Feather f = it.next();
            f.age += dt;
            f.angle += f.spin * dt;
            float vx = Engine.cosDeg(f.heading) * f.scale;
            float vy = Engine.sinDeg(f.heading) * f.scale;
            f.x = MathUtils.advance(vx, f.lift, dt, f.x);
            f.y = MathUtils.advance(vy, f.lift, dt, f.y);
            // The burst slows down quickly until it settles at a minimum drift
            if (f.lift > 20.0f) {
                f.lift -= 6000.0f * dt;
            }
            // From 850, lift drains to the floor after about 0.14 s of frames (830 / 6000). This
            // check also snaps any overshoot below 20 back up in the same frame.
            if (f.lift <= 20.0f) {
                f.lift = 20.0f;
            }
            // Fade out after half a second, gone after one and a half
            if (f.age >= 0.5f) {
                // Alpha falls linearly over the second after 0.5 s: 0.5 at age 1.0 and 0 at age
                // 1.5.
                f.alpha = 1.0f - ((f.age - 0.5f) / 1.0f);
                if (f.alpha < 0.0f) {
                    f.alpha = 0.0f;
                }
            }
            // Removal happens in the same frame alpha reaches 0, so no feather past age 1.5 stays
            // listed after update returns.
            if (f.age >= 1.5f) {
                featherPool.b(f);
                it.remove();
            }
        }
    }
}
