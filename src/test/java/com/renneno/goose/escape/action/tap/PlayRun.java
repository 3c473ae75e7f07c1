package com.renneno.goose.escape.action.tap;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): runs the game for a player on a landscape phone-sized display,
 * in real time. With -Dplay.script=FILE it performs the script's lines, `<seconds> tap <x> <y>`,
 * `<seconds> key BACK|ENTER`, `<seconds> type <text>`, `<seconds> screen`, `<seconds> end`, each
 * at its time since the start, and prints the screen at `screen` and at the end. Without a script
 * it runs 10 seconds and prints the screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.DISPLAY)
public class PlayRun {

    @Test
    public void play() throws Exception {
        String script = System.getProperty("play.script");
        List<String> lines = new ArrayList<>();
        if (script != null && !script.isEmpty()) {
            lines.addAll(Files.readAllLines(Paths.get(script)));
        } else {
            lines.add("10 end");
        }
        GameDriver game = Play.start();
        game.realTime = true;
        float clock = 0;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] part = line.split("\\s+", 3);
            float at = Float.parseFloat(part[0]);
            if (at > clock) {
                game.run(at - clock);
                clock = at;
            }
            switch (part[1]) {
                case "tap": {
                    String[] xy = part[2].split("\\s+");
                    game.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                    break;
                }
                case "key":
                    game.key("BACK".equals(part[2]) ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_ENTER);
                    break;
                case "type":
                    game.type(part.length > 2 ? part[2] : "");
                    break;
                case "screen":
                    System.out.println("--- screen at " + at + " s ---\n" + game.screen());
                    break;
                case "end":
                    System.out.println("--- screen at the end, " + at + " s ---\n" + game.screen());
                    return;
                default:
                    throw new IllegalArgumentException("unknown script line: " + line);
            }
        }
        System.out.println("--- screen at the end, " + clock + " s ---\n" + game.screen());
    }
}
