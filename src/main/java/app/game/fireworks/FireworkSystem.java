/*
 * Holds the firework rockets and sparks for one GameScreen and moves them on each frame. update
 * advances every rocket along its angle. Once a rocket's elapsed time passes its lifetime, update
 * launches three sparks at that position, plays an explosion sound and drops the rocket. Sparks
 * are dropped once their age reaches their texture's c_4. render draws both lists from the same
 * fields that update keeps. Objects come from the two c0 subclasses, whose d() builds a new
 * instance bound to game, and removed ones are handed back through b().
 */
package app.game.fireworks;

import game.core.GameScreen;
import app.ghoul.model.render.GhoulRenderer;
import c.b.a.s.q.m;
import c.b.a.u.g;
import c.b.a.x.c0;

import java.util.Iterator;

/**
 * Класс для работы с фейрверками
 */
public class FireworkSystem {

    /**
     * Игровой объект
     */
    public GameScreen game;

    /**
     * Ракеты
     */
    public c.b.a.x.a_2<Rocket> rockets = new c.b.a.x.a_2<>();

    /**
     * Вспышки
     */
    public c.b.a.x.a_2<Spark> sparks = new c.b.a.x.a_2<>();

    /**
     * Пул ракет
     */
    public c0<Rocket> rocketPool = new c0<Rocket>() {
        @Override
        public Rocket d() {
            // The anonymous class reads the enclosing game field when d() runs, not at field
            // initialisation, so new rockets see the value the constructor set.
            return new Rocket(game);
        }
    };

    /**
     * Пул вспышек
     */
    public c0<Spark> sparkPool = new c0<Spark>() {
        @Override
        public Spark d() {
            return new Spark(game);
        }
    };

    /**
     * Создает объект
     * @param game игровой объект
     */
    public FireworkSystem(GameScreen game) {
        this.game = game;
    }

    /**
     * Возвращает пустую вспышку из пула вспышек
     */
    public Spark obtainSpark() {
        // The returned Spark is not yet in sparks; it joins its game's fireworks.sparks only when
        // launch() is called on it, as update does.
        return sparkPool.e();
    }

    /**
     * Отрисовать все текущие ракеты и вспышки на экране
     */
    public void render() {
        // Ракеты
        for (Iterator<Rocket> iter = rockets.iterator(); iter.hasNext(); ) {
            Rocket rocket = iter.next();

            m.a_2 frag = rocket.texture.b(rocket.elapsed, true);
            GhoulRenderer renderer = rocket.game.ghoulRenderer;
            // Example with Rocket.launch's width 50: height is 50/0.19052632 ≈ 262.4, so the
            // sprite is drawn at posX-25, posY-237.4. posX therefore sits at the horizontal
            // centre.
            renderer.drawScaled(frag, rocket.posX-rocket.width/2,
                    rocket.posY-rocket.height+rocket.width/2,
                    rocket.width, rocket.height,
                    0.5f, 0.9f, rocket.angle - 90, null);
        }

        // Вспышки
        for (Iterator<Spark> iter = sparks.iterator(); iter.hasNext(); ) {
            Spark spark = iter.next();

            m.a_2 frag = spark.texture.b(spark.age, false);
            GhoulRenderer renderer = spark.game.ghoulRenderer;
            // Sparks are centred on posX but start at posY itself, and pass 0.5, 0.0 where rockets
            // pass 0.5, 0.9.
            renderer.drawScaled(frag, spark.posX-spark.size/2,
                    spark.posY,
                    spark.size, spark.height,
                    0.5f, 0.0f, spark.angle, null);
        }
    }

    /**
     * Обновить все ракеты и вспышки
     * @param delta Время с последнего обновления
     */
    public void update(float delta) {
        // Ракеты
        for (Iterator<Rocket> iter = rockets.iterator(); iter.hasNext(); ) {
            Rocket rocket = iter.next();
            boolean remove = false;
            rocket.elapsed += delta;

            // Example for the x step: with speed 500 and delta 0.016, posX moves by 8*lx per
            // frame.
            float lx = b.d.a.a_2.M(rocket.angle);
            float ly = b.d.a.a_2.N(rocket.angle);

            rocket.posX += lx * delta * rocket.speed;
            rocket.posY = c.a.c.a.a_2.b(ly,delta,rocket.speed,rocket.posY);

            // Strictly greater, so a rocket explodes on the first frame its elapsed time exceeds
            // the lifetime that Rocket.launch took from g.f(1.4f, 2.1f).
            if (rocket.elapsed > rocket.lifetime) {
                remove = true;

                /**
                 * Если пора взорвать ракету
                 */
                rocket.game.fireworks.obtainSpark().launch(rocket.posX, rocket.posY);
                // The two extra sparks are offset from the rocket by g.f(-50f, 50f) on each axis.
                rocket.game.fireworks.obtainSpark().launch(rocket.posX + g.f(-50f, 50f), rocket.posY + g.f(-50f, 50f));
                rocket.game.fireworks.obtainSpark().launch(rocket.posX + g.f(-50f, 50f), rocket.posY + g.f(-50f, 50f));

                rocket.game.sounds.play(c.a.c.a.a_2.s("firework_exp_").append(g.g(1, 6)).toString(), false, 0.45f, g.f(0.9f, 1.1f));
            }

            if (remove) {
                // The rocket goes back through rocketPool.b and is then removed through the
                // iterator rather than the list, since the loop is still walking it.
                rocketPool.b(rocket);
                iter.remove();
            }
        }

        // Вспышки
        for (Iterator<Spark> iter = sparks.iterator(); iter.hasNext(); ) {
            Spark spark = iter.next();
            boolean remove = false;
            spark.age += delta;
            // Uses >= unlike the rocket check, and the limit depends on which of the three poof
            // textures launch picked.
            if (spark.age >= spark.texture.c_4) {
                remove = true;
            }
            if (remove) {
                sparkPool.b(spark);
                iter.remove();
            }
        }
    }
}
