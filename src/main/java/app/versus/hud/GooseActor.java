/*
 * moves a group of three copies of one animation frame across the screen in versus mode, fading
 * them in and out through a small state machine. start() runs only when screen.mode is 2; it
 * resets position and phases and switches to running. update() advances the animation clock, the
 * three bob offsets and bounceProgress. updateState() moves the group right, sets alpha and
 * changes state, ending the fade with reset(). render() draws what those two left behind. All
 * three return early until versusController.started is true.
 */
package app.versus.hud;

import c.b.a.s.q.m;
import c.b.a.u.l;
import game.core.GameScreen;

public class GooseActor {
   public GameScreen screen;

   public float bobOffset1;
   public float bobOffset2;
   public float bobOffset3;

   public float bobPhase1;
   public float bobPhase2;
   public float bobPhase3;

   public float startX;
   public float baseY;
   public float drawX;

   public float width;
   public float height;
   public float alpha;

   public float frameTime;
   public boolean rising;
   public float bounceProgress;
   public boolean caught = false;

   /**
    * start() moves 1 to 2, updateState moves 2 to 3, and a finished fade calls reset(), which puts
    * it back to 1.
    */
   public int state;
   // 1 = hidden (waiting), 2 = running, 3 = fading out

   public GooseActor(GameScreen screen, boolean isRed) {
      this.screen = screen;
   }

   public void render(l clip, boolean isRed) {
      // if match not started, dont render
      if (!screen.versusController.started) return;
      // if state is 1 (waiting) dont render
      if (this.state == 1) return;
      // render ghoul
      m.a_2 frame;
      // frameTime from update() picks the frame, and isRed only chooses which of the two
      // animations it comes from.
      if (isRed) frame = screen.spriteSet.vsRocketFromLeft.b(frameTime, true);
      else frame = screen.spriteSet.rocketFromLeft.b(frameTime, true);
      this.drawX = startX;

      // set alpha
      screen.batch.I(1f, 1f, 1f, alpha);
      // example with width 100, height 60 and startX 0: the first copy sits at x -70, the other
      // two at x -90, offset +50 and -50 on y from the first.
      screen.ghoulRenderer.drawFlipped(frame, drawX - width + height / 2f,
            baseY - height / 2f + bobOffset1, width, height, false, false, clip);
      screen.ghoulRenderer.drawFlipped(frame,
            drawX - width + height / 2f - 20f,
            baseY - height / 2f + bobOffset2 + 50f, width, height, false, false, clip);
      screen.ghoulRenderer.drawFlipped(frame,
            drawX - width + height / 2f - 20f,
            baseY - height / 2f + bobOffset3 - 50f, width, height, false, false, clip);

      // reset alpha
      screen.batch.I(1f, 1f, 1f, 1f);
   }

   public final void reset() {
      // starts the group off to the left of the camera, e.g. height 60 and cameraX 200 give startX
      // -230; with screenHeight 720, baseY is 300.
      startX = -(height / 2f + screen.cameraX);
      baseY = screen.screenHeight / 2f - 100f + 40f;
      caught = false;
      this.state = 1; // set to waiting mode
      bounceProgress = 0f;
      rising = true;

      // separate calls give each copy its own starting phase, and 0 and 4 match the 4 second cycle
      // that update() wraps at.
      bobPhase1 = c.b.a.u.g.f(0f, 4f);
      bobPhase2 = c.b.a.u.g.f(0f, 4f);
      bobPhase3 = c.b.a.u.g.f(0f, 4f);
   }

   public void start() {
      if (screen.mode != 2) return;
      reset();
      this.state = 2;
   }

   public void update(float delta) {
      if (!screen.versusController.started) return;
      // dont update if still waiting
      if (this.state == 1) return;

      frameTime += delta;

      // bob each goose up and down over a 4 second cycle
      bobPhase1 += delta;
      bobPhase1 = b.d.a.a_2.B(bobPhase1, 4.0f);
      // in the first 2 seconds the curve is fed phase/2; the second half feeds 1 minus the same
      // curve, so the motion runs back the way it came. Both halves are scaled by 5 and shifted by
      // -2.5, e.g. phase 1 gives j.a(0.5)*5 - 2.5.
      if (bobPhase1 < 2f) bobOffset1 = c.b.a.u.e.j.a(bobPhase1 / 2f) * 5f - 2.5f;
      else bobOffset1 = (1f - c.b.a.u.e.j.a((bobPhase1 - 2f) / 2f)) * 5f - 2.5f;

      bobPhase2 += delta;
      bobPhase2 = b.d.a.a_2.B(bobPhase2, 4.0f);
      if (bobPhase2 < 2f) bobOffset2 = c.b.a.u.e.j.a(bobPhase2 / 2f) * 5f - 2.5f;
      else bobOffset2 = (1f - c.b.a.u.e.j.a((bobPhase2 - 2f) / 2f)) * 5f - 2.5f;

      bobPhase3 += delta;
      bobPhase3 = b.d.a.a_2.B(bobPhase3, 4.0f);
      if (bobPhase3 < 2f) bobOffset3 = c.b.a.u.e.j.a(bobPhase3 / 2f) * 5f - 2.5f;
      else bobOffset3 = (1f - c.b.a.u.e.j.a((bobPhase3 - 2f) / 2f)) * 5f - 2.5f;

      if (this.rising) {
         // at 2 per second, bounceProgress goes from 0 to 1 in 0.5 s and back in another 0.5 s; it
         // is clamped at each end before the direction flips.
         bounceProgress += delta * 2f;
         if (bounceProgress >= 1f) {
            bounceProgress = 1f;
            this.rising = !this.rising;
         }
      } else {
         bounceProgress -= delta * 2f;
         if (bounceProgress <= 0f) {
            bounceProgress = 0f;
            this.rising = !this.rising;
         }
      }
   }

   public void updateState(float delta, int playerLives) {
      if (!screen.versusController.started) return;
      if (this.state == 1) { // waiting, no update run
         alpha = 0f;
         return;
      }

      // runs in both running and fading states, so the group keeps drifting while it fades, about
      // 0.67 units per frame at 60 fps.
      startX += 40f * delta;

      if (this.state == 2) { // running
         // any lives count other than exactly 1 sends it straight to fading without setting
         // caught.
         if (playerLives != 1) {
            this.state = 3;
         } else if (startX >= -43f && alpha == 1f) {
            this.state = 3;
            this.caught = true;
         }
         // set after the checks so a switch to state 3 in this call starts its fade from full
         // alpha.
         alpha = 1f;
      } else if (this.state == 3) {
         // at 4 per second the fade from 1 to 0 takes 0.25 s; clamping to 0 lets the equality
         // check below catch the end.
         alpha -= delta * 4f;
         if (alpha < 0f) alpha = 0f;
         if (alpha == 0f) reset(); // after finished
      }
   }
}
