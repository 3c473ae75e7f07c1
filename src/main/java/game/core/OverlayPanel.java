/*
 * Draws the level-0 overlay of header, footer and optional badge sprites, and holds the flags and
 * timers of its progress. The state field gates drawing and is changed from outside, for example
 * to 2 once the goose passes unlockDistance. reset() clears every flag and timer and sets state to
 * 1 so the overlay can start again.
 */
package game.core;

public class OverlayPanel {

    public GameScreen world;
    public c.b.a.s.q.m.a_2 headerSprite;
    public c.b.a.s.q.m.a_2 footerSprite;
    public c.b.a.s.q.m.a_2 badgeSprite;

    public boolean headerLocked, footerLocked, badgeLocked;
    public float firstGooseY, secondGooseY;
    public float badgeX, badgeY;
    public int state;
    public boolean showBadge;
    public boolean ready;
    public float unlockDistance;

    public boolean firstGooseActive = false;
    public boolean secondGooseActive = false;
    public float firstGooseTime = 0;
    public float secondGooseTime = 0;
    public float exitTime = 0;
    public float scrollOffset = 0;
    public boolean headerDone = false;
    public boolean footerDone = false;
    public float quackTime = 0;


    /**
     * state starts at 4, so the overlay draws nothing until reset() or another caller changes it.
     */
    public OverlayPanel(GameScreen world) {
        this.world = world;
        headerLocked = false;
        footerLocked = false;
        badgeLocked = false;
        badgeX = 0;
        badgeY = 0;
        scrollOffset = 0;
        state = 4;
        showBadge = false;
        firstGooseTime = 0;
        secondGooseTime = 0;
    }

    public void draw() {
        // state 4: nothing is drawn
        if (state != 4) {
            // The header and footer track firstGooseY and secondGooseY, each offset by
            // world.camera.a.b and fixed amounts.
            world.ghoulRenderer.drawAt(headerSprite,
                    firstGooseY - 150.0f - 30.0f - 70.0f + world.camera.a.b,
                    330.0f, 655.9766f, 500.0f, null);
            world.ghoulRenderer.drawAt(footerSprite,
                    secondGooseY - 60.0f - 50.0f + world.camera.a.b,
                    -40.0f, 483.28268f, 500.0f, null);

            if (showBadge) {
                // Subtracting cameraX keeps the badge at a fixed spot on screen while the camera
                // scrolls.
                world.ghoulRenderer.drawAt(badgeSprite, world.screenWidth / 2.0f - world.cameraX + 70.0f,
                        world.screenHeight / 2.0f - 150.0f, 100.0f, 108.92857f, null);
            }
        }
    }

    /**
     * Unlike the constructor, reset() sets state 1, so the overlay is drawn after it.
     */
    public void reset() {
        state = 1;
        headerDone = false;
        footerDone = false;
        headerLocked = false;
        footerLocked = false;
        badgeLocked = false;
        badgeX = 0;
        badgeY = 0;
        scrollOffset = 0;
        quackTime = 0;
        firstGooseActive = false;
        secondGooseActive = false;
        firstGooseTime = 0;
        secondGooseTime = 0;
        exitTime = 0;
    }
}
