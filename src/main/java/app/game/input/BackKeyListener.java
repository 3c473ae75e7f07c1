/*
 * Handles the BACK (4) and ESCAPE (111) key codes. With popupManager.b at zero it may open the
 * menu popup or call b.d.a.a_2.e.b(). Otherwise it plays a tap and dismisses the popup from
 * popupManager.m(). It always returns false.
 */
package app.game.input;

import game.core.GameScreen;
import c.b.a.h;

/**
 * Обработчик клавиш возврата
 */
public class BackKeyListener extends h {

    /**
     * Объект игры
     */
    public GameScreen game;

    /**
     * Конструктор
     *
     * @param game Объект игры
     */
    public BackKeyListener(GameScreen game) {
        this.game = game;
    }

    @Override
    public boolean D(int keycode) {

        // 4 - BACK, 111 - ESCAPE
        if (keycode == 4 || keycode == 111) {
            if (game.popupManager.b == 0) {
                if (game.isModeOneOrSix()) {
                    // The menu popup opens only in screenState 1 with mode 1.
                    if (game.screenState == 1 && game.mode == 1) {
                        game.menuPopup.show();
                    }
                }


                // Checked separately from the branch above, so it runs whenever isModeOneOrSix is
                // false.
                if (!game.isModeOneOrSix())
                    b.d.a.a_2.e.b();
            } else {
                game.sounds.play("tap1", true, 1f, 1f);
                game.popupManager.m().dismiss();
            }
        }
        return false;
    }
}
