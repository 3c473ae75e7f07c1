/*
 * Starts or continues play from DPAD_RIGHT (22) or a button-0 touch. In screenState 1 with mode 1,
 * it shows the out-of-lives popup when the wallet has no lives. In other modes it waits until
 * versusController reports replays ready and started. When allowed, it sets screenState 3 and
 * flapRequested. In state 3 each such input only sets flapRequested. Both handlers always return
 * false.
 */
package app.game.input;

import game.core.GameScreen;
import c.b.a.h;
import c.b.a.u.n;

/**
 * Обработчик касаний и клавиш во время игры
 */
public class GameTouchListener extends h {

    /**
     * Точка для проверки координат нажатия
     */
    public n touchPoint = new n();

    /**
     * Объект игры
     */
    public GameScreen game;

    /**
     * Конструктор
     * @param game Объект игры
     */
    public GameTouchListener(GameScreen game) {
        this.game = game;
    }

    @Override
    public boolean D(int keyCode) {

        // 22 - DPAD_RIGHT
        if (keyCode == 22) {
            if (game.screenState == 1) {
                if (game.mode == 1) {
                    if( !game.wallet.hasLives() ) {
                        game.iapPopup.showOutOfGeese(false);
                    } else  {
                        game.screenState = 3;
                        game.flapRequested = true;
                    }
                } else  {
                    // started is read only after checkReplaysReady returns true; if either is
                    // false, the state stays 1.
                    if (game.versusController.checkReplaysReady())
                        if (game.versusController.started) {
                            game.screenState = 3;
                            game.flapRequested = true;
                        }
                }
            } else if (game.screenState == 3) {
                game.flapRequested = true;
            }
        }
        return false;
    }

    @Override
    public boolean e(int screenX, int screenY, int pointer, int button) {

        // The raw screen point is stored with z 0, then passed through game.camera.d before the
        // edge checks read its b and c_4.
        touchPoint.h( screenX, screenY, 0);

        game.camera.d(touchPoint);

        if (game.screenState == 1) {
            // Касания у краёв экрана не обрабатываются
            if (touchPoint.b > (game.screenWidth-100f) ||
                touchPoint.b < 100f ) {
                return false;
            }
            if (touchPoint.c_4 > (game.screenHeight-100f) ||
                touchPoint.c_4 < 100f) {
                return false;
            }

        }
        
        // 0 - левая кнопка
        if (button == 0) {
            // This repeats the transitions in D for key 22, so a change to one needs the same
            // change to the other.
            if (game.screenState == 1) {
                if (game.mode == 1) {
                    if( !game.wallet.hasLives() ) {
                        game.iapPopup.showOutOfGeese(false);
                    } else  {
                        game.screenState = 3;
                        game.flapRequested = true;
                    }
                } else  {
                    if (game.versusController.checkReplaysReady())
                        if (game.versusController.started) {
                            game.screenState = 3;
                            game.flapRequested = true;
                        }
                }
            } else if (game.screenState == 3) {
                game.flapRequested = true;
            }
        }

        return false;
    }
}
