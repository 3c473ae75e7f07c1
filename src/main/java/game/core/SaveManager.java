/*
 * Stamps saveState with a platform tag, version 4 and a hash seeded from levelState. It then
 * serialises saveState with json, encodes the text with c.b.a.x.c_2.c and stores it under "ss" in
 * "goose_data", unless saving is locked or suspended.
 */
package game.core;

import c.b.a.x.u;
import engine.Engine;

import com.renneno.goose.escape.action.tap.json.JSaveState;

public class SaveManager {
    public GameScreen game;
    public JSaveState saveState;
    public c.b.a.x.r json;

    public SaveManager(GameScreen game) {
        this.game = game;
        this.json = new c.b.a.x.r();
        this.json.d = u.b_2.json;
        this.json.e = true;
    }

    public void save() {
        if (!(this.game.saveLocked || this.game.saveSuspended)) {
            // When isModeOneOrSix is false the tag is "desktop"; otherwise isModeSix picks "ios",
            // and any other case gets "android".
            if (!this.game.isModeOneOrSix()) {
                this.saveState.setDevice_os("desktop");
            } else if (this.game.isModeSix()) {
                this.saveState.setDevice_os("ios");
            } else {
                this.saveState.setDevice_os("android");
            }
            this.saveState.setVersion(4);
            this.game.levelState.restoreState();
            // The hash is set last, after device_os, version and levelState.restoreState(), so it
            // is computed from the values written below.
            this.saveState.setHash(this.saveState.hash(this.game.levelState.defaultSeedValue()));
            try {
                String serialString = this.json.m(this.saveState, JSaveState.class);
                String stringToBase64Bytes = c.b.a.x.c_2.c(serialString);
                // An empty encoding is only reported on the console, and the earlier "ss" entry is
                // left as it was.
                if (stringToBase64Bytes.equals("")) {
                    System.out.println("ERROR ENCODING SAVE");
                } else {
                    c.b.a.q.a.r pref = (c.b.a.q.a.r) Engine.app.c("goose_data");
                    pref.b("ss", stringToBase64Bytes);
                    pref.a();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
