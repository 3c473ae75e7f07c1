/*
 * Routes menu keys and touches to two popups, checking leaderboardPopup before settingsPopup.
 * BACK, ENTER or ESCAPE submits the name while leaderboardPopup.isClosing is set, or else hides
 * settings while settingsPopup.halfOpen is set, returning true in both cases. A touch in those
 * states is passed through each widget's A() and tested with u(). A hit returns false, while a
 * miss submits or hides and returns true. With neither flag set, both handlers return false.
 */
package app.game.input;

import game.core.GameScreen;
import c.b.a.h;
import c.b.a.u.m;

/**
 * Обработчик нажатий меню игры
 */
public class MenuInputHandler extends h {

    /**
     * Точка касания для обработки событий
     */
    public m touchPoint = new m();

    /**
     * Игровой объект
     */
    public GameScreen game;

    /**
     * Создать объект обработки событий
     * @param game игровой объект
     */
    public MenuInputHandler(GameScreen game) {
        this.game = game;
    }

    @Override
    public boolean D(int keycode) {

        // 4 - BACK, 66 - ENTER, 111 - ESCAPE
        if( keycode == 4 ||
            keycode == 66 ||
            keycode == 111 ) {
            if (game.leaderboardPopup.isClosing) {
                game.leaderboardPopup.submitName();
                return true;
            }
            if (game.settingsPopup.halfOpen) {
                game.settingsPopup.hide();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean e(int screenX, int screenY, int pointer, int button) {

        if (game.leaderboardPopup.isClosing) {

            touchPoint.a = screenX;
            touchPoint.b = screenY;

            game.leaderboardPopup.nameField.A(touchPoint);

            c.b.a.w.a.b_2 hit = game.leaderboardPopup.nameField.u(touchPoint.a, touchPoint.b, false);
            if (hit != null) {
                return false;
            }

            // A touch that misses nameField submits the name, the same result as the keys give.
            game.leaderboardPopup.submitName();

            return true;
        }

        if (game.settingsPopup.halfOpen) {
            touchPoint.a = screenX;
            touchPoint.b = screenY;

            game.settingsPopup.recoverInput.A(touchPoint);

            // Касание попало в элемент окна
            c.b.a.w.a.b_2 hit = game.settingsPopup.recoverInput.u(touchPoint.a, touchPoint.b, false);
            if (hit != null) {
                return false;
            }

            // recoverInput.A was given this same object, so x and y are set again from the raw
            // screen values before recoverButton receives it.
            touchPoint.a = screenX;
            touchPoint.b = screenY;

            game.settingsPopup.recoverButton.A(touchPoint);

            // Касание попало в элемент окна
            hit = game.settingsPopup.recoverButton.u(touchPoint.a, touchPoint.b, false);
            if (hit != null) {
                return false;
            }

            // Only a touch that misses both recoverInput and recoverButton hides the popup.
            game.settingsPopup.hide();
            return true;
        }

        return false;
    }
}
