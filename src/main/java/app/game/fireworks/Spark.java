package app.game.fireworks;

import game.core.GameScreen;
import c.b.a.s.q.m;
import c.b.a.u.g;

/**
 * Класс вспышки (конечный результат полета ракеты)
 */
public class Spark {
    /**
     * Координата X вспышки
     */
    public float posX;

    /**
     * Координата Y вспышки
     */
    public float posY;

    /**
     * Ширина анимации вспышки
     */
    public float size;

    /**
     * Высота анимации вспышки
     */
    public float height;

    /**
     * Угол поворота фрейма вспышки
     */
    public float angle;

    /**
     * Текущее время
     */
    public float age;

    /**
     * Анимация вспышки
     */
    public c.b.a.s.q.a_2<m.a_2> texture;

    /**
     * Игровой объект
     */
    public GameScreen game;

    /**
     * Создание нового объекта
     * @param game игровой объект
     */
    public Spark(GameScreen game) {
        this.game = game;
    }

    /**
     * Запустить анимацию по заданным координатам
     * @param posX X
     * @param posY Y
     */
    public void launch(float posX, float posY) {

        // Every field read by render and update is reassigned here, so a reused instance keeps
        // nothing from its last launch. Height keeps a fixed ratio to size: 300 gives about 188.9,
        // 450 about 283.3.
        this.posX = posX;
        this.posY = posY;

        // Ширина вспышки
        size = g.f(300f, 450f);
        // Высота вспышки
        height = size /1.5882353f;

        angle = g.f(0f,360f);

        age = 0f;

        float rand = g.e();

        // Bands split at 0.333 and 0.666; the middle band picks the third animation and the top
        // band the second.
        if ( rand < 0.333f ) {
            texture = game.spriteSet.poofGreen;
        } else if ( rand < 0.666f ) {
            texture = game.spriteSet.poofBlue;
        } else {
            texture = game.spriteSet.poofRed;
        }

        // Registration happens here, so obtainSpark().launch(...) alone puts a spark into play.
        game.fireworks.sparks.c(this);
    }
}
