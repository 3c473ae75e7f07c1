/*
 * Draws a column made of a wall texture and stacked ground tiles, a status panel with an icon, and
 * a pair of bubble sprites, at a horizontal offset picked by a side test against a GameScreen
 * threshold. drawScene and drawEffects each redo that test and overwrite the shared offsetX.
 * offsetY and every texture field except bubbleTexture are only read here.
 */
package app.game.level;

import game.core.GameScreen;
import c.b.a.s.q.m;

public class ViewRenderer {

    public GameScreen world;
    public float offsetX;
    public float offsetY;
    public m.a_2 wallTexture;
    public m.a_2 groundTexture;
    public m.a_2 iconTexture;
    public m.a_2 statusTexture;
    public m.a_2 bubbleTexture;

    public ViewRenderer(GameScreen world) {
        this.world = world;
    }

    public void drawScene() {
        LevelRenderer lvlA = world.centerLevel;
        boolean swap;
        if (world.mode == 2) {
            // In mode 2 the ternaries reduce to modeTwoLimit + 170, so this is duck.x >
            // modeTwoLimit + 170.
            swap = world.duck.x > (world.mode == 2 ? world.modeTwoLimit : world.progressValue) + (world.mode == 1 && world.centerLevel.levelId >= 11 ? 375.0f : 170.0f);
        } else {
            // Otherwise the bound is progressValue plus 375 when mode is 1 and the centre level id
            // is at least 11, else plus 170; e.g. mode 1, level 12, progressValue 100 gives 475.
            swap = world.shakeCamera.a.b > (world.mode == 2 ? world.modeTwoLimit : world.progressValue) + (world.mode == 1 && world.centerLevel.levelId >= 11 ? 375.0f : 170.0f);
        }
        if (swap) {
            // Past the bound everything is drawn one centre-level width further along x.
            offsetX = lvlA.levelWidth;
        } else {
            offsetX = 0.0f;
        }

        m.a_2 tex = wallTexture;
        float drawW = 350.0f;
        float imgHW = (float) tex.o / (float) tex.n;
        float drawH = imgHW * drawW;
        // With o/n = 2 the wall is 700 tall and is drawn from y = offsetY - 635.
        float baseY = offsetY - drawH + 65.0f;
        world.ghoulRenderer.drawFlipped(tex, offsetX - (drawW / 2.0f) + -10.0f, baseY, drawW, drawH, true, false, world.viewRect);

        tex = groundTexture;
        imgHW = (float) tex.o / (float) tex.n;
        drawH = imgHW * drawW;

        // Uses the wall's baseY against the ground tile height: baseY 1000 with drawH 350 gives 2
        // + 1 = 3 tiles at 650, 300 and -50. The cast truncates toward zero, so a baseY between
        // -drawH and 0 still gives one tile.
        int tileCount = (int) (baseY / drawH) + 1;

        for (int i = 0; i < tileCount; i++) {
            // Stepping down before each draw keeps the first ground tile off the wall's y.
            baseY -= drawH;
            world.ghoulRenderer.drawFlipped(tex, offsetX - (drawW / 2.0f) + -10.0f, baseY, drawW, drawH, true, false, world.viewRect);
        }


        drawW = 150.0f;
        drawH = (float) statusTexture.o / (float) statusTexture.n;
        drawH *= drawW;
        drawH *= 0.8f;

        // The steps below net to rootX = offsetX - 72 and rootY = offsetY - 150, so the panel is
        // drawn at x = offsetX - 82.
        float rootX = offsetX + 50.0f;
        float rootY = offsetY - 150.0f + 50.0f;
        rootY -= 30.0f;
        rootX -= 30.0f;
        rootX -= 50.0f;
        rootX -= 20.0f;
        rootX -= 20.0f;
        rootY -= 10.0f;
        rootY -= 5.0f;
        rootY -= 5.0f;
        rootX += 3.0f;
        rootX -= 15.0f;
        rootX += 10.0f;

        // Panel and icon both add nestHud.slideY and dropOffset, so they shift in y together.
        world.ghoulRenderer.drawFlipped(statusTexture, rootX + -10.0f, rootY + world.nestHud.slideY + world.nestHud.dropOffset, drawW, drawH, true, false, world.viewRect);

        // These net to rootX = offsetX - 62 and rootY = offsetY - 153, placing the 75-unit icon 10
        // units right of the panel.
        rootX += 3.0f;
        rootY += 9.0f;
        rootX += 15.0f;
        rootY -= 5.0f;
        rootY -= 5.0f;
        rootX -= 3.0f;
        rootX -= 1.0f;
        rootY -= 3.0f;
        rootX -= 4.0f;
        rootY += 2.0f;
        rootY -= 1.0f;

        float iconSize = 75.0f;
        world.ghoulRenderer.drawAt(iconTexture, rootX + -10.0f, rootY + world.nestHud.slideY + world.nestHud.dropOffset, iconSize, iconSize, world.viewRect);

    }

    public void drawEffects() {
        LevelRenderer activeFx;

        boolean sideFlag;
        if (world.mode == 2) {
            sideFlag = world.duck.x > (world.mode == 2 ? world.modeTwoLimit : world.progressValue) + (world.mode == 1 && world.centerLevel.levelId >= 11 ? 375.0f : 170.0f);
        } else {
            sideFlag = world.shakeCamera.a.b > (world.mode == 2 ? world.modeTwoLimit : world.progressValue) + (world.mode == 1 && world.centerLevel.levelId >= 11 ? 375.0f : 170.0f);
        }
        // Same side test as drawScene, but it also picks the level whose tracker is shown:
        // centerLevel past the bound, leftLevel otherwise.
        if (sideFlag) {
            activeFx = world.centerLevel;
            offsetX = activeFx.levelWidth;
        } else {
            activeFx = world.leftLevel;
            offsetX = 0.0f;
        }

        // offsetX has already been overwritten when an inactive level returns here.
        if (!activeFx.active) {
            return;
        }

        LevelButton btn = activeFx.progressTracker;
        if (btn.alpha > 0.0f) {
            if (btn.locked) {
                bubbleTexture = world.spriteSet.flap.a(btn.remaining);
            } else {
                bubbleTexture = iconTexture;
            }

            world.batch.I(1.0f, 1.0f, 1.0f, activeFx.progressTracker.alpha);

            // The bubbles go to (offsetX - 130, offsetY - 48) and (offsetX + 30, offsetY - 51),
            // each 100 square.
            float bubbleX = offsetX - 50.0f - 80.0f + 10.0f - 5.0f - 5.0f;
            float bubbleY = offsetY - 48.0f;
            float bubbleSize = 100.0f;
            world.ghoulRenderer.drawAt(bubbleTexture, bubbleX, bubbleY, bubbleSize, bubbleSize, world.viewRect);
            bubbleX = offsetX - 50.0f + 80.0f;
            bubbleY = offsetY - 50.0f;
            bubbleY -= 4.0f;
            bubbleY += 3.0f;
            world.ghoulRenderer.drawAt(bubbleTexture, bubbleX, bubbleY, bubbleSize, bubbleSize, world.viewRect);

            world.batch.I(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }
}
