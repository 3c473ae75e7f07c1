package app.game.fireworks;

import game.core.GameScreen;
import c.b.a.s.q.m;
import c.b.a.u.g;

/**
 * Класс ракеты
 */
public class Rocket {

    /**
     * Координата X
     */
    public float posX;

    /**
     * Координата Y
     */
    public float posY;

    /**
     * Ширина анимации
     */
    public float width;

    /**
     * Высота анимации
     */
    public float height;

    /**
     * Угол полета ракеты
     */
    public float angle;

    /**
     * Скорость полета
     */
    public float speed;

    /**
     * Текущее время
     */
    public float elapsed;

    /**
     * Время на анимацию полета (для взрыва)
     */
    public float lifetime;

    /**
     * Анимация
     */
    public c.b.a.s.q.a_2<m.a_2> texture;

    /**
     * Игровой объект
     */
    public GameScreen game;

    /**
     * Создать новый (пустой) объект ракеты
     * @param game игровой объект
     */
    public Rocket(GameScreen game) {
        this.game = game;
    }

    /**
     * Запустить ракету в заданном направлении
     * @param x координата X место старта
     * @param y координата Y место старта
     * @param dir направление
     */
    public void launch(float x, float y, float dir) {
        // Every field used by update and render is reset here for reuse. With width 50, height is
        // about 262.4.
        this.posX = x;
        this.posY = y;

        // Ширина анимации
        this.width = 50f;

        // Выоста анимации
        this.height = this.width/0.19052632f;

        this.angle = dir;

        this.speed = 500f;

        // Must restart at zero, because update explodes the rocket once elapsed exceeds lifetime.
        this.elapsed = 0f;

        this.lifetime = g.f(1.4f, 2.1f);

        float rand = g.e();

        // Same split as sparks: the middle band selects the third animation and the top band the
        // second.
        if ( rand < 0.333f ) {
            texture = game.spriteSet.rocketGreen;
        } else if ( rand < 0.666f ) {
            texture = game.spriteSet.rocketBlue;
        } else {
            texture = game.spriteSet.rocketRed;
        }

        // Launching registers the rocket, so callers must not add it to rockets again.
        game.fireworks.rockets.c(this);

        // The key is "firework_rocket_" plus the number from g.g(1, 2); each possible value needs
        // a sound.
        game.sounds.play(c.a.c.a.a_2.s("firework_rocket_").append(g.g(1, 2)).toString(), false, 0.25f, g.f(0.8f, 1.0f));
    }
}
