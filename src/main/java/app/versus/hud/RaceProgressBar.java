/*
 * draws the versus race bar, a 500 wide strip centred in the screen area right of match.gapX, with
 * a marker, icon and metre label for each of the three opponent lanes and for the player. Each
 * position is mapped onto the bar as (distance + distanceOffset - min) / (max - min) times the bar
 * width, so min, max and distanceOffset must be set before render() is called. Drawing happens
 * only in mode 2, when the match is online and checkReplaysReady() returns true. Before
 * match.started it also shows a countdown above the bar.
 */
package app.versus.hud;

import c.b.a.s.q.m;
import game.core.GameScreen;

public class RaceProgressBar {
   public GameScreen screen;
   public RaceProgressBar(GameScreen screen) {
      this.screen = screen;
   }
   public int stage;
   public float distanceOffset;
   public float max;
   public float min;
   public int racerCount;
   public float timer;
   public void render() {
      if (screen.mode != 2) return;
      // lanes A, B and C are drawn by the same steps; they differ only in the lane read and the
      // badge asset.
      VersusMatchController match = screen.versusController;
      if (match.offline) return;
      if (!match.checkReplaysReady()) return;
      screen.batch.J(screen.camera.f);
      screen.batch.e();

      // left border uses viewport.b plus the gap
      float cameraLeft = screen.bounds.b;
      // example: bounds.b 0, gapX 300 and screenWidth 1280 give gapLeft 300, availableWidth 980,
      // barCenter 790 and barX 540.
      float gapLeft = cameraLeft + match.gapX;
      float availableWidth = screen.screenWidth - gapLeft; // width right of the gap

      float barWidth = 500f;
      float barCenter = gapLeft + availableWidth / 2f; // center of the area right of the gap
      float barX = barCenter - barWidth / 2f;

      float barY = 45f;
      float h = 20f;

      // distance bar
      m.a_2 distanceBarFrame = (m.a_2) screen.assets.C("ui_new/versusingame_proressbar");
      // drawn at a fixed width of 500, so it keeps the same size as barWidth.
      screen.ghoulRenderer.drawAt(distanceBarFrame, barX, barY, 500f, h, null);

      // render marker a
      VersusView a = match.laneA;
      // a lane is drawn only while active and updateReady() is true; a lane that fails either
      // check has no marker at all.
      if (a.active && a.updateReady()) {
         float distance = (a.maxMeters + distanceOffset);
         float segmentLength = max - min;
         float segmentOffset = distance - min;

         // not clamped, so a distance below min or above max puts the marker past the bar's ends;
         // e.g. min 0, max 1000, offset 0 and maxMeters 250 give 0.25 and inner 125.
         float relativePos = segmentOffset / segmentLength;
         float inner = barWidth * relativePos;

         // draw marker along bar
         float markerY = barY;
         float mh = h;
         m.a_2 marker = (m.a_2) screen.assets.C("ui_new/versusingame_proressbar_marker");
         // the 6 wide marker is shifted by half its width so it is centred on inner.
         screen.ghoulRenderer.drawAt(marker, barX + inner - 3f, markerY, 6f, mh, null);

         // draw tiny runner icon
         m.a_2 g = (m.a_2) screen.assets.C("ui_new/versusingame_proressbar_goose");
         // the 50 wide icon starts 30 left of inner, so it sits 5 units left of the marker's
         // centre and 10 above barY.
         screen.ghoulRenderer.drawAt(g, barX + inner - 25f - 5f, markerY + 10, 50f, 50f, null);

         // draw lane badge
         m.a_2 b1 = (m.a_2) screen.assets.C("versus/batch1");
         // the 25 wide badge is centred on inner and moved 1 unit right.
         screen.ghoulRenderer.drawAt(b1, barX + inner - 25f / 2f + 1f, barY + 11.5f, 25f, 25f, null);

         // render distance label
         String dist = new StringBuilder("").append((int) a.maxMeters).append("m").toString();
         // the text is laid out first so half of glyphLayout.e can be subtracted to centre the
         // label on the marker, 5 below barY.
         screen.glyphLayout.c(screen.smallFont, dist);
         screen.smallFont.e(screen.batch, dist, barX + inner - screen.glyphLayout.e / 2f, barY - 5f);

         // render death part
         if (a.isOutOfLives()) {
            // the frame is chosen from timeAlive with false as the second argument; the 60 square
            // sprite starts 30 left of inner, which centres it on the marker.
            m.a_2 dead = screen.spriteSet.idleAnimation.b(a.timeAlive, false);
            screen.ghoulRenderer.drawAt(dead, barX + inner - 30f, markerY, mh * 3f, mh * 3f, null);
         }
      }

      // render marker b
      VersusView b = match.laneB;
      if (b.active && b.updateReady()) {
         float distance = (b.maxMeters + distanceOffset);
         float segmentLength = max - min;
         float segmentOffset = distance - min;

         float relativePos = segmentOffset / segmentLength;
         float inner = barWidth * relativePos;

         // draw marker along bar
         float markerY = barY;
         float mh = h;
         m.a_2 marker = (m.a_2) screen.assets.C("ui_new/versusingame_proressbar_marker");
         screen.ghoulRenderer.drawAt(marker, barX + inner - 3f, markerY, 6f, mh, null);

         // draw tiny runner icon
         m.a_2 g = (m.a_2) screen.assets.C("ui_new/versusingame_proressbar_goose");
         screen.ghoulRenderer.drawAt(g, barX + inner - 25f - 5f, markerY + 10, 50f, 50f, null);

         // draw lane badge
         m.a_2 b2 = (m.a_2) screen.assets.C("versus/batch2");
         screen.ghoulRenderer.drawAt(b2, barX + inner - 25f / 2f + 1f, barY + 11.5f, 25f, 25f, null);

         // render distance label
         String dist = new StringBuilder("").append((int) b.maxMeters).append("m").toString();
         screen.glyphLayout.c(screen.smallFont, dist);
         screen.smallFont.e(screen.batch, dist, barX + inner - screen.glyphLayout.e / 2f, barY - 5f);

         // render death part
         if (b.isOutOfLives()) {
            m.a_2 dead = screen.spriteSet.idleAnimation.b(b.timeAlive, false);
            screen.ghoulRenderer.drawAt(dead, barX + inner - 30f, markerY, mh * 3f, mh * 3f, null);
         }
      }

      // render marker c
      VersusView c = match.laneC;
      if (c.active && c.updateReady()) {
         float distance = (c.maxMeters + distanceOffset);
         float segmentLength = max - min;
         float segmentOffset = distance - min;

         float relativePos = segmentOffset / segmentLength;
         float inner = barWidth * relativePos;

         // draw marker along bar
         float markerY = barY;
         float mh = h;
         m.a_2 marker = (m.a_2) screen.assets.C("ui_new/versusingame_proressbar_marker");
         screen.ghoulRenderer.drawAt(marker, barX + inner - 3f, markerY, 6f, mh, null);

         // draw tiny runner icon
         m.a_2 g = (m.a_2) screen.assets.C("ui_new/versusingame_proressbar_goose");
         screen.ghoulRenderer.drawAt(g, barX + inner - 25f - 5f, markerY + 10, 50f, 50f, null);

         // draw lane badge
         m.a_2 b3 = (m.a_2) screen.assets.C("versus/batch3");
         screen.ghoulRenderer.drawAt(b3, barX + inner - 25f / 2f + 1f, barY + 11.5f, 25f, 25f, null);

         // render distance label
         String dist = new StringBuilder("").append((int) c.maxMeters).append("m").toString();
         screen.glyphLayout.c(screen.smallFont, dist);
         screen.smallFont.e(screen.batch, dist, barX + inner - screen.glyphLayout.e / 2f, barY - 5f);

         // render death part
         if (c.isOutOfLives()) {
            m.a_2 dead = screen.spriteSet.idleAnimation.b(c.timeAlive, false);
            screen.ghoulRenderer.drawAt(dead, barX + inner - 30f, markerY, mh * 3f, mh * 3f, null);
         }
      }

      // render player marker
      float distance2 = (match.elapsedTime + distanceOffset);
      float segmentLength2 = max - min;
      float segmentOffset2 = distance2 - min;

      float relativePos2 = segmentOffset2 / segmentLength2;
      float inner2 = barWidth * relativePos2;

      // draw marker along bar
      float markerY2 = barY;
      float mh2 = h;
      m.a_2 marker2 = (m.a_2) screen.assets.C("ui_new/versusingame_proressbar_marker");
      screen.ghoulRenderer.drawAt(marker2, barX + inner2 - 3f, markerY2, 6f, mh2, null);

      // draw tiny runner icon
      m.a_2 g2 = (m.a_2) screen.assets.C("ui_new/versusingame_proressbar_goose");
      // the player icon is drawn 70 square with 0.5 and 0.5 passed to drawScaled and starts 40
      // left of inner, unlike the 50 square lane icons.
      screen.ghoulRenderer.drawScaled(g2, barX + inner2 - 35f - 5f, markerY2 + 10, 70f, 70f, 0.5f, 0.5f, 0f, null);

      // render distance label
      String dist2 = new StringBuilder("").append((int) match.elapsedTime).append("m").toString();
      // uses screen.font instead of smallFont and sits at barY, not 5 below, so the player's label
      // differs from the lane labels.
      screen.glyphLayout.c(screen.font, dist2);
      screen.font.e(screen.batch, dist2, barX + inner2 - screen.glyphLayout.e / 2f, barY + 0f);

      // before the match starts, show the countdown
      if (!match.started) {
         // adding 1 before the int cast makes the countdown round up, e.g. 2.4 s left shows "3s"
         // and 0.5 s shows "1s".
         float displayRemaining = match.remainingTime() + 1f;
         screen.textBuilder.c_4 = 0;
         screen.textBuilder.f("Match starting in ");
         screen.textBuilder.a((int) displayRemaining);
         screen.textBuilder.f("s");
         String text = screen.textBuilder.toString();
         screen.glyphLayout.c(screen.font, text);

         // centred on the middle of the bar using the laid out text, and placed 120 above barY
         // plus half of glyphLayout.f.
         screen.font.e(screen.batch, text, barX + barWidth / 2f - screen.glyphLayout.e / 2f, barY + screen.glyphLayout.f / 2f + 120f);
      }

      screen.batch.C();
   }
}
