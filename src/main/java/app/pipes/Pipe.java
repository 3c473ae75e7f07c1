/*
 * Models one vertical obstacle column with an opening between a lower and an upper section.
 * PipeManager fills in the bounds, gap size and sprite fields, then calls placeRandomly or
 * placeLevelPipe, which retry against level.pathPoints using the static attempts counter shared by
 * every Pipe. Moving pipes get gapShift from advancePhase, driven in 0.01 steps by setPhaseIndex
 * and the manager's event handler. draw and collidesWith split the column at the same gap edges,
 * and release undoes the grid cells the manager sealed while scanning for this pipe.
 */
package app.pipes;

import app.game.level.LevelGenerator;
import app.game.level.LevelRenderer;
import c.b.a.s.q.m;
import c.b.a.u.b_2;
import c.b.a.u.l;
import c.b.a.u.n;
import game.core.GameScreen;
import java.util.Iterator;

public class Pipe {
   /**
    * Shared by all pipes: the spawner resets attempts to 0 before each placement, each try adds
    * one, and a try that still collides fails once attempts reaches maxAttempts.
    */
   public static int attempts;
   public static int maxAttempts;
   public GameScreen world;
   public LevelRenderer level;
   public PipeManager manager;
   public float phase;
   public float cycle;
   public float x;
   public float top;
   public float bottom;
   public float minGap;
   public float gapShift;
   public float prevGapShift;
   public float renderGapShift;
   public float gapSize;
   public float period;
   public boolean isStatic;
   public m.a_2 topRegion;
   public m.a_2 bottomRegion;
   public m.a_2 capRegion;
   public float drawWidth;
   public float capInset;
   public float hitWidth;

   /**
    * Each node in the manager's gridNodes goes back to pointPool and its tileGrid cell is set to
    * 0, which undoes the cells sealed during the current scan; the list is then emptied.
    */
   public final void release() {
      Iterator<n> iterator = this.manager.gridNodes.iterator();

      while(iterator.hasNext()) {
         n node = iterator.next();
         this.level.pointPool.b(node);
         this.level.tileGrid.set((int)node.b, (int)node.c_4, 0);
      }

      this.manager.gridNodes.clear();
   }

   public boolean collidesWith(b_2 shape, float size) {
      float playerHalf = size * 0.5F;
      float spanY = this.top - this.bottom;
      // topHeight is the height from bottom up to the gap's lower edge; with top 500, bottom 100,
      // gapSize 150 and gapShift 0 it is 200 - 75 = 125, so the lower section spans 100..225, the
      // gap 225..375 and the upper section 375..500.
      float topHeight = spanY / 2.0F - this.gapSize / 2.0F + this.gapShift;
      // The box is widened by half of size on each side and grown by size above and below, so the
      // player's extent is covered; level.viewRect is reused as scratch and overwritten on every
      // call.
      this.level.viewRect.c(c.a.c.a.a_2.x(this.hitWidth, 2.0F, this.x, playerHalf), this.bottom - size, this.hitWidth + 2.0F * playerHalf, topHeight + 2.0F * size);
      if (c.b.a.u.f.a(shape, this.level.viewRect)) {
         return true;
      } else {
         // The upper section runs from the gap's upper edge to top and is inflated the same way;
         // false is returned only when neither box hits.
         float bottomY = this.bottom + topHeight + this.gapSize;
         float bottomHeight = this.top - bottomY;
         this.level.viewRect.c(c.a.c.a.a_2.x(this.hitWidth, 2.0F, this.x, playerHalf), bottomY - size, this.hitWidth + 2.0F * playerHalf, bottomHeight + 2.0F * size);
         if (c.b.a.u.f.a(shape, this.level.viewRect)) {
            return true;
         } else {
            return false;
         }
      }
   }

   public void draw(l viewBounds) {
      float cameraX = this.level.offsetX;
      boolean offLeft = this.x + this.drawWidth + cameraX < viewBounds.b;
      if (!offLeft && !(this.x - this.drawWidth + cameraX > viewBounds.b + this.world.viewRect.d)) {
         float drawSize = this.drawWidth / this.topRegion.n;
         float tileHeight = drawSize * this.topRegion.o;
         float capTileHeight = drawSize * this.bottomRegion.o;
         // Static pipes draw gapShift directly; moving pipes draw renderGapShift, which
         // PipeManager.update produces between event steps.
         float shiftValue = this.isStatic ? this.gapShift : this.renderGapShift;
         float pipeHeight = c.a.c.a.a_2.m(this.gapSize, 2.0F, (this.top - this.bottom) / 2.0F, shiftValue) + this.capInset;
         float remainingHeight = pipeHeight - capTileHeight;
         // Worked tiling: pipeHeight 200, capTileHeight 30 and tileHeight 40 give remainingHeight
         // 170, 4 full tiles (160), remainder 10 and partialRatio 0.25; the partial tile fills the
         // bottom 10 and the end region sits at bottom + 170.
         int tileCount = (int)(remainingHeight / tileHeight);
         float tiledHeight = tileCount * tileHeight;
         float remainder = remainingHeight - tiledHeight;
         float partialRatio = remainder / tileHeight;
         if (pipeHeight > capTileHeight) {
            for(int i = 0; i < tileCount; ++i) {
               this.world.ghoulRenderer.drawAt(this.topRegion, c.a.c.a.a_2.m(this.drawWidth, 2.0F, this.x, cameraX), i * tileHeight + this.bottom + remainder, this.drawWidth, tileHeight, viewBounds);
            }

            this.world.ghoulRenderer.drawPart(this.topRegion, c.a.c.a.a_2.m(this.drawWidth, 2.0F, this.x, cameraX), this.bottom, this.drawWidth, remainder, 1.0F - partialRatio, 1.0F, false, viewBounds);
            this.world.ghoulRenderer.drawAt(this.bottomRegion, c.a.c.a.a_2.m(this.drawWidth, 2.0F, this.x, cameraX), this.bottom + tiledHeight + remainder, this.drawWidth, capTileHeight, viewBounds);
         } else {
            this.world.ghoulRenderer.drawPart(this.bottomRegion, c.a.c.a.a_2.m(this.drawWidth, 2.0F, this.x, cameraX), this.bottom, this.drawWidth, pipeHeight, 1.0F - pipeHeight / capTileHeight, 1.0F, false, viewBounds);
         }

         float scaledCapWidth = this.drawWidth * 1.2F;
         float scaledCapHeight = 1.2F * (this.capRegion.o * (this.drawWidth / this.capRegion.n));
         this.world.ghoulRenderer.drawAt(this.capRegion, this.x - scaledCapWidth / 2.0F + cameraX, this.bottom - scaledCapHeight * 0.5F, scaledCapWidth, scaledCapHeight, viewBounds);
         // Subtracting capInset from pipeHeight gets back to the gap's lower edge; gapSize is
         // added, and capInset is subtracted once more, so the upper piece extends by the same
         // inset.
         float topStart = pipeHeight - this.capInset + this.bottom + this.gapSize - this.capInset;
         float topPipeHeight = this.top - topStart;
         float topRemainingHeight = topPipeHeight - capTileHeight;
         int topTileCount = (int)(topRemainingHeight / tileHeight);
         float topTiledHeight = topTileCount * tileHeight;
         float topRemainder = topRemainingHeight - topTiledHeight;
         float topPartialRatio = topRemainder / tileHeight;
         if (topPipeHeight > capTileHeight) {
            for(int i = 0; i < topTileCount; ++i) {
               this.world.ghoulRenderer.drawAt(this.topRegion, c.a.c.a.a_2.m(this.drawWidth, 2.0F, this.x, cameraX), topStart + capTileHeight + i * tileHeight, this.drawWidth, tileHeight, viewBounds);
            }

            this.world.ghoulRenderer.drawPart(this.topRegion, c.a.c.a.a_2.m(this.drawWidth, 2.0F, this.x, cameraX), topStart + capTileHeight + topTiledHeight, this.drawWidth, topRemainder, 0.0F, topPartialRatio, false, viewBounds);
            this.world.ghoulRenderer.drawFlipped(this.bottomRegion, c.a.c.a.a_2.m(this.drawWidth, 2.0F, this.x, cameraX), topStart, this.drawWidth, capTileHeight, false, true, viewBounds);
         } else {
            this.world.ghoulRenderer.drawPart(this.bottomRegion, c.a.c.a.a_2.m(this.drawWidth, 2.0F, this.x, cameraX), this.top - topPipeHeight, this.drawWidth, topPipeHeight, 1.0F - topPipeHeight / capTileHeight, 1.0F, true, viewBounds);
         }

         this.world.ghoulRenderer.drawFlipped(this.capRegion, this.x - scaledCapWidth / 2.0F + cameraX, this.top - scaledCapHeight * 0.5F, scaledCapWidth, scaledCapHeight, false, true, viewBounds);
      }
   }

   /**
    * phase becomes cycle plus index steps of 0.01, the same step size the event handler uses, and
    * advancePhase(0) recomputes gapShift without moving the phase further.
    */
   public void setPhaseIndex(int index) {
      if (!this.isStatic) {
         float base = this.cycle;
         this.phase = base + index * 0.01F;
         this.advancePhase(0.0F);
      }
   }

   // Shifts the cycle and retries until no pillar overlaps the pipe or the attempts run out.
   public final boolean placeRandomly() {
      // Each try moves the start of the cycle by period / maxAttempts, e.g. 5 / 15 = 1/3 for a
      // moving pipe, wrapping at period, so retries sample different starting phases.
      this.cycle += this.period / maxAttempts;
      if (this.cycle >= this.period) {
         this.cycle -= this.period;
      }

      this.setPhaseIndex(0);
      Iterator<LevelGenerator.Segment> iterator = this.level.pathPoints.iterator();

      boolean pillarsClipped;
      while(true) {
         if (!iterator.hasNext()) {
            pillarsClipped = true;
            break;
         }

         LevelGenerator.Segment pillar = iterator.next();
         // The gap moves one 0.01 step before each segment, so the k-th segment is tested against
         // the gap at phase cycle + k * 0.01; an empty pathPoints succeeds at once.
         this.advancePhase(0.01F);
         if (this.world.projectile.collides(pillar, this, this.world.plan.altitude)) {
            pillarsClipped = false;
            break;
         }
      }

      // pillarsClipped is true when no segment collided; with attempts starting at 0 there are at
      // most maxAttempts tries before false is returned.
      ++attempts;
      if (attempts >= maxAttempts && !pillarsClipped) {
         return false;
      } else if (!pillarsClipped) {
         return this.placeRandomly();
      } else {
         this.setPhaseIndex(0);
         return true;
      }
   }

   // Widens the gap on each retry and keeps both pipe halves at least minGap tall.
   public final boolean placeLevelPipe() {
      // Each retry widens the gap by 10; the first call, with attempts at 0, keeps the spawn size.
      if (attempts > 0) {
         this.gapSize += 10.0F;
      }

      if (this.top - this.bottom - this.gapSize < this.minGap * 2.0F) {
         return false;
      } else {
         // topTrimmed is the lower section's height and bottomTrimmed the upper one's, both
         // measured before either correction; span 400, gapSize 150, minGap 75 and gapShift -100
         // give 25 and 225, so gapShift rises by 50 to -50 and the lower section becomes 75.
         float topTrimmed = (this.top - this.bottom) / 2.0F - this.gapSize / 2.0F + this.gapShift;
         float bottomTrimmed = this.top - (this.bottom + topTrimmed + this.gapSize);
         if (topTrimmed < this.minGap) {
            this.gapShift += this.minGap - topTrimmed;
         }

         if (bottomTrimmed < this.minGap) {
            this.gapShift -= this.minGap - bottomTrimmed;
         }

         Iterator<LevelGenerator.Segment> iterator = this.level.pathPoints.iterator();

         boolean pillarsClipped;
         while(true) {
            if (!iterator.hasNext()) {
               pillarsClipped = true;
               break;
            }

            LevelGenerator.Segment pillar = iterator.next();
            if (this.world.projectile.collides(pillar, this, this.world.plan.altitude)) {
               pillarsClipped = false;
               break;
            }
         }

         ++attempts;
         if (attempts >= maxAttempts && !pillarsClipped) {
            return false;
         } else if (!pillarsClipped) {
            return this.placeLevelPipe();
         } else {
            return true;
         }
      }
   }

   // Moves the gap up during the first half of the period and back down during the second half.
   public void advancePhase(float deltaTime) {
      if (!this.isStatic) {
         this.phase += deltaTime;
         this.phase = b.d.a.a_2.B(this.phase, this.period);
         // range is the travel left after the gap and two minGap margins; span 600, gapSize 150
         // and minGap 50 give 350, so gapShift runs from -175 at phase 0 to 175 at period/2. At
         // either extreme one section is exactly minGap tall.
         float range = this.top - this.bottom - this.gapSize - this.minGap * 2.0F;
         float low = -range / 2.0F;
         float high = range / 2.0F;
         if (this.phase < this.period / 2.0F) {
            this.gapShift = low + this.phase / (this.period / 2.0F) * (high - low);
         } else {
            this.gapShift = high - (this.phase - this.period / 2.0F) / (this.period / 2.0F) * (high - low);
         }

      }
   }
}
