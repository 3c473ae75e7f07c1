/*
 * Places pipes into a level and steps the moving ones. spawn takes target candidates, scans each
 * candidate's column in level.tileGrid for the nearest solid cells above and below, fills a pooled
 * Pipe from them and runs its placement. Each placed pipe spends part of a budget and marks the
 * rows it blocks in hazardGrid. Cells sealed during a scan are tracked in gridNodes until the
 * placement succeeds or Pipe.release undoes them. handleEvent advances moving pipes in 0.01 phase
 * steps after saving prevGapShift, and update derives renderGapShift from the two shifts.
 */
package app.pipes;

import app.game.level.LevelRenderer;
import app.game.level.TargetSelector;
import app.ghoul.model.IntGrid;
import b.j.g;
import c.b.a.u.n;
import c.b.a.x.a_2;
import c.b.a.x.c0;
import game.core.GameScreen;
import game.core.SpriteSet;
import java.util.Iterator;

public class PipeManager {
   public GameScreen game;
   public a_2<Pipe> staticPipes = new a_2<>();
   public a_2<Pipe> movingPipes = new a_2<>();
   /**
    * Cells that spawn sealed while scanning the current candidate; on failure Pipe.release resets
    * and empties the list, and on success spawn keeps the cells solid and empties it.
    */
   public a_2<n> gridNodes = new a_2<>();
   /**
    * Reusable Pipe objects; pipes that fail placement go back here.
    */
   public c0<Pipe> pipePool = new c0() {
      @Override
      public Object d() {
         return new Pipe();
      }
   };
   public a_2<TargetSelector.Candidate> candidates = new a_2<>();

   public PipeManager(GameScreen game, LevelRenderer level, int poolSize) {
      this.game = game;
      this.pipePool.a(poolSize);
   }

   /**
    * Only moving pipes are updated: renderGapShift comes from a_2.a over alpha, prevGapShift and
    * gapShift * alpha, while static pipes draw gapShift directly.
    */
   public void update(float alpha) {
      Iterator<Pipe> iterator = this.movingPipes.iterator();

      while(iterator.hasNext()) {
         Pipe pipe = iterator.next();
         float targetShift = pipe.gapShift * alpha;
         pipe.renderGapShift = c.a.c.a.a_2.a(1.0F, alpha, pipe.prevGapShift, targetShift);
      }

   }

   /**
    * Returns the budget left over. Each placed pipe costs 0.7 if static, 1.0 if moving and 1.6 if
    * moving with the 2.5 period, and the loop stops once the budget is at or below 0 or
    * candidates.b reaches 0.
    */
   public float spawn(float budget, LevelRenderer level, String pipeType, int count, boolean altSprites) {
      this.candidates.clear();
      this.candidates.d(level.targets.select(1, count));
      boolean isStatic = true;

      while(this.candidates.b != 0) {
         // A pipeType other than these two names keeps the previous choice, which starts as
         // static.
         if (pipeType.equals("pipe_static")) {
            isStatic = true;
         } else if (pipeType.equals("pipe_normal")) {
            isStatic = false;
         }

         float gapSize;
         float cost;
         if (isStatic) {
            cost = 0.7F;
            gapSize = this.game.plan.cloudSpeed;
         } else {
            cost = 1.0F;
            gapSize = this.game.plan.cloudY;
         }

         TargetSelector.Candidate candidate = this.candidates.o(0);
         // Candidates within 250 units of either end of the level are not used.
         if (candidate.posX < 250.0F || candidate.posX > level.levelWidth - 250.0F) {
            continue;
         }

         Pipe pipe = this.pipePool.e();
         pipe.world = this.game;
         pipe.level = level;
         pipe.manager = this;
         boolean placed;
         setup: {
            // Columns for which topSpans.d or bottomSpans.d is true get no pipe; a placed pipe
            // passes its column to topSpans.a further down.
            if (!level.topSpans.d(candidate.column) && !level.bottomSpans.d(candidate.column)) {
               // Resets the retry count shared by all pipes before this pipe's placement.
               Pipe.attempts = 0;
               pipe.phase = 0.0F;
               pipe.period = 5.0F;
               // With chance plan.offsetJitter the period halves to 2.5, which doubles the gap's
               // speed through its range and selects the other moving sprite set.
               if (this.game.levelState.random.chance(this.game.plan.offsetJitter)) {
                  pipe.period = 2.5F;
               }

               pipe.gapSize = gapSize;
               pipe.isStatic = isStatic;
               pipe.cycle = this.game.levelState.random.range(0.0F, pipe.period);
               pipe.drawWidth = 58.0F;
               pipe.hitWidth = 58.0F;
               int variant;
               SpriteSet sprites;
               if (altSprites) {
                  if (pipe.isStatic) {
                     // Static sprites, widths and insets cycle through three sets by levelId % 3;
                     // the alternate branch uses the vs-prefixed versions of the same sets.
                     variant = level.levelId % 3;
                     if (variant == 0) {
                        sprites = this.game.spriteSet;
                        pipe.topRegion = sprites.vsPipeStone;
                        pipe.bottomRegion = sprites.vsPipeStoneEnd;
                        pipe.capRegion = sprites.vsPipeStoneBd;
                        pipe.drawWidth = 70.0F;
                        pipe.capInset = 6.0F;
                     } else if (variant == 1) {
                        sprites = this.game.spriteSet;
                        pipe.topRegion = sprites.vsPipeTree;
                        pipe.bottomRegion = sprites.vsPipeTreeEnd;
                        pipe.capRegion = sprites.vsPipeTreeBd;
                        pipe.drawWidth = 72.0F;
                        pipe.capInset = 8.0F;
                     } else if (variant == 2) {
                        sprites = this.game.spriteSet;
                        pipe.topRegion = sprites.vsPipeWood;
                        pipe.bottomRegion = sprites.vsPipeWoodEnd;
                        pipe.capRegion = sprites.vsPipeWoodBd;
                        pipe.drawWidth = 80.0F;
                        pipe.capInset = 11.0F;
                     }
                  } else {
                     // Moving pipes use minGap 50 and allow up to 15 tries.
                     pipe.minGap = 50.0F;
                     Pipe.maxAttempts = 15;
                     if (pipe.period == 5.0F) {
                        sprites = this.game.spriteSet;
                        pipe.topRegion = sprites.vsPipeTendril2;
                        pipe.bottomRegion = sprites.vsPipeTendril2End;
                     } else {
                        sprites = this.game.spriteSet;
                        pipe.topRegion = sprites.vsPipeTendril;
                        pipe.bottomRegion = sprites.vsPipeTendrilEnd;
                     }

                     pipe.capRegion = this.game.spriteSet.vsPipeTendrilBd;
                     pipe.drawWidth = 75.0F;
                     pipe.capInset = 10.0F;
                  }
               } else if (pipe.isStatic) {
                  variant = level.levelId % 3;
                  if (variant == 0) {
                     sprites = this.game.spriteSet;
                     pipe.topRegion = sprites.pipeStone;
                     pipe.bottomRegion = sprites.pipeStoneEnd;
                     pipe.capRegion = sprites.pipeStoneBd;
                     pipe.drawWidth = 70.0F;
                     pipe.capInset = 6.0F;
                  } else if (variant == 1) {
                     sprites = this.game.spriteSet;
                     pipe.topRegion = sprites.pipeTree;
                     pipe.bottomRegion = sprites.pipeTreeEnd;
                     pipe.capRegion = sprites.pipeTreeBd;
                     pipe.drawWidth = 72.0F;
                     pipe.capInset = 8.0F;
                  } else if (variant == 2) {
                     sprites = this.game.spriteSet;
                     pipe.topRegion = sprites.pipeWood;
                     pipe.bottomRegion = sprites.pipeWoodEnd;
                     pipe.capRegion = sprites.pipeWoodBd;
                     pipe.drawWidth = 80.0F;
                     pipe.capInset = 11.0F;
                  }
               } else {
                  pipe.minGap = 50.0F;
                  Pipe.maxAttempts = 15;
                  if (pipe.period == 5.0F) {
                     sprites = this.game.spriteSet;
                     pipe.topRegion = sprites.pipeTendril2;
                     pipe.bottomRegion = sprites.pipeTendril2End;
                  } else {
                     sprites = this.game.spriteSet;
                     pipe.topRegion = sprites.pipeTendril;
                     pipe.bottomRegion = sprites.pipeTendrilEnd;
                  }

                  pipe.capRegion = this.game.spriteSet.pipeTendrilBd;
                  pipe.drawWidth = 75.0F;
                  pipe.capInset = 10.0F;
               }

               // Walks up and then down from the candidate cell to the nearest solid cells,
               // marking the grid edges as solid when the column runs off the grid.
               int column = candidate.column;
               int bottomRow = candidate.row;
               int topRow = bottomRow;
               scan:
               while(true) {
                  ++topRow;
                  IntGrid solidGrid = level.tileGrid;
                  // Reaching the grid top clamps to the last row. The pipe is abandoned if that
                  // cell or row 0 of the column is a path tile; otherwise that cell is sealed, as
                  // is row 0 if it was empty, and both are recorded so release can restore them.
                  if (topRow == solidGrid.height) {
                     --topRow;
                     if (level.pathTiles.get(column, topRow) || level.pathTiles.get(column, 0)) {
                        pipe.release();
                        break;
                     }

                     level.tileGrid.set(column, topRow, 1);
                     n node = level.pointPool.e();
                     float nodeX = node.b = column;
                     node.c_4 = topRow;
                     this.gridNodes.c(node);
                     if (level.tileGrid.get(column, 0) == 0) {
                        level.tileGrid.set(column, 0, 1);
                        n mirrorNode = level.pointPool.e();
                        mirrorNode.b = nodeX;
                        mirrorNode.c_4 = 0.0F;
                        this.gridNodes.c(mirrorNode);
                     }
                  } else if (solidGrid.get(column, topRow) <= 0) {
                     continue;
                  }

                  // The downward scan mirrors the upward one at row 0 and the last row; if the
                  // upward scan sealed row 0, this scan stops on that cell.
                  do {
                     if (--bottomRow == -1) {
                        ++bottomRow;
                        if (level.pathTiles.get(column, bottomRow) || level.pathTiles.get(column, level.tileGrid.height - 1)) {
                           pipe.release();
                           break scan;
                        }

                        level.tileGrid.set(column, bottomRow, 1);
                        n node = level.pointPool.e();
                        float nodeX = node.b = column;
                        node.c_4 = bottomRow;
                        this.gridNodes.c(node);
                        IntGrid grid = level.tileGrid;
                        if (grid.get(column, grid.height - 1) == 0) {
                           IntGrid edgeGrid = level.tileGrid;
                           edgeGrid.set(column, edgeGrid.height - 1, 1);
                           n mirrorNode = level.pointPool.e();
                           mirrorNode.b = nodeX;
                           mirrorNode.c_4 = level.tileGrid.height - 1;
                           this.gridNodes.c(mirrorNode);
                        }
                        break;
                     }
                  } while(level.tileGrid.get(column, bottomRow) <= 0);

                  // 49.090908F is the size of one grid cell
                  pipe.x = (column + 0.5F) * 49.090908F;
                  // top is the lower edge of the solid cell above and bottom the upper edge of the
                  // one below; solid rows 12 and 2 give top 589.09 and bottom 147.27, a span of
                  // 441.82.
                  float top = pipe.top = topRow * 49.090908F;
                  float bottom = pipe.bottom = (bottomRow + 1) * 49.090908F;
                  if (!pipe.isStatic) {
                     // A moving pipe needs room to travel: the span minus the gap must be at least
                     // 2 * minGap + 200, which gives advancePhase a range of at least 200.
                     if (top - bottom - pipe.gapSize < pipe.minGap * 2.0F + 200.0F) {
                        pipe.release();
                        break;
                     }

                     placed = pipe.placeRandomly();
                  } else if (this.game.plan.pattern.equals("pipe_level")) {
                     // In the pipe_level pattern only odd columns get a pipe, with minGap 30 and
                     // up to 30 tries.
                     if (candidate.column % 2 == 0) {
                        pipe.release();
                        break;
                     }

                     pipe.minGap = 30.0F;
                     Pipe.maxAttempts = 30;
                     // gapShift is measured from the span's centre, so this sets the gap centre at
                     // the candidate's posY before placeLevelPipe corrects it.
                     float center = pipe.bottom + (pipe.top - pipe.bottom) / 2.0F;
                     pipe.gapShift = candidate.posY - center;
                     placed = pipe.placeLevelPipe();
                  } else {
                     // Other static patterns keep wider margins (minGap 75) and allow 5 tries.
                     pipe.minGap = 75.0F;
                     Pipe.maxAttempts = 5;
                     float center = pipe.bottom + (pipe.top - pipe.bottom) / 2.0F;
                     pipe.gapShift = candidate.posY - center;
                     placed = pipe.placeLevelPipe();
                  }

                  // A failed placement restores the sealed cells; a successful one keeps them
                  // solid and only returns the node objects to pointPool.
                  if (!placed) {
                     pipe.release();
                  } else {
                     Iterator<n> iterator = this.gridNodes.iterator();

                     while(iterator.hasNext()) {
                        n node = iterator.next();
                        level.pointPool.b(node);
                     }

                     this.gridNodes.clear();
                  }

                  if (placed) {
                     level.topSpans.a(candidate.column);
                  }
                  break setup;
               }
            }

            placed = false;
         }

         if (placed) {
            if (isStatic) {
               this.staticPipes.c(pipe);
            } else {
               this.movingPipes.c(pipe);
            }

            // A fast moving pipe costs 1.0 * 1.6 = 1.6.
            if (pipe.period == 2.5F && !isStatic) {
               cost *= 1.6F;
            }

            budget -= cost;
            // Marks the open rows between the solid cells in hazardGrid. Half a cell (24.545454)
            // is added to bottom and taken from top before dividing, and all indices are clamped
            // to the grid; bottom 147.27 and top 589.09 raise rows 3 through 11 by one each.
            int hazardColumn = Math.min(Math.max((int)(pipe.x / 49.090908F), 0), pipe.level.hazardGrid.width - 1);
            int hazardTop = Math.min(Math.max((int)((pipe.top - 24.545454F) / 49.090908F), 0), pipe.level.hazardGrid.height - 1);

            for(int row = Math.min(Math.max((int)((pipe.bottom + 24.545454F) / 49.090908F), 0), pipe.level.hazardGrid.height - 1); row <= hazardTop; ++row) {
               IntGrid hazardGrid = pipe.level.hazardGrid;
               hazardGrid.set(hazardColumn, row, hazardGrid.get(hazardColumn, row) + 1);
            }
         } else {
            // Unplaced pipes return to the pool.
            this.pipePool.b(pipe);
         }

         if (budget <= 0.0F || this.candidates.b == 0) {
            break;
         }
      }

      return budget;
   }

   /**
    * g.a maps the event to a case. Each case copies gapShift to prevGapShift before any step, so
    * update can work from the pre-step value. Cases 0, 5, 6 and 7 only copy. Cases 1 and 2 step
    * each moving pipe forward by 0.01. Case 3 steps forward by steps * 0.01 and case 4 steps back
    * by the same amount, and both do nothing at all when steps is 0 or less.
    */
   public void handleEvent(int steps, int event) {
      switch(g.a(event)) {
      case 0:
      case 5:
      case 6:
      case 7: {
         Iterator<Pipe> iterator = this.movingPipes.iterator();

         while(iterator.hasNext()) {
            Pipe pipe = iterator.next();
            pipe.prevGapShift = pipe.gapShift;
         }
         break;
      }
      case 1: {
         Iterator<Pipe> iterator = this.movingPipes.iterator();

         while(iterator.hasNext()) {
            Pipe pipe = iterator.next();
            pipe.prevGapShift = pipe.gapShift;
         }

         Iterator<Pipe> stepIterator = this.movingPipes.iterator();

         while(stepIterator.hasNext()) {
            Pipe pipe = stepIterator.next();
            pipe.advancePhase(0.01F);
         }
         break;
      }
      case 2: {
         Iterator<Pipe> iterator = this.movingPipes.iterator();

         while(iterator.hasNext()) {
            Pipe pipe = iterator.next();
            pipe.prevGapShift = pipe.gapShift;
         }

         Iterator<Pipe> stepIterator = this.movingPipes.iterator();

         while(stepIterator.hasNext()) {
            Pipe pipe = stepIterator.next();
            pipe.advancePhase(0.01F);
         }
         break;
      }
      case 3:
         if (steps > 0) {
            Iterator<Pipe> iterator = this.movingPipes.iterator();

            while(iterator.hasNext()) {
               Pipe pipe = iterator.next();
               pipe.prevGapShift = pipe.gapShift;
            }

            Iterator<Pipe> stepIterator = this.movingPipes.iterator();

            while(stepIterator.hasNext()) {
               Pipe pipe = stepIterator.next();

               // The phase is advanced in single 0.01 steps, applied steps times.
               for(int i = 0; i < steps; ++i) {
                  pipe.advancePhase(0.01F);
               }
            }
         }
         break;
      case 4:
         if (steps > 0) {
            Iterator<Pipe> iterator = this.movingPipes.iterator();

            while(iterator.hasNext()) {
               Pipe pipe = iterator.next();
               pipe.prevGapShift = pipe.gapShift;
            }

            Iterator<Pipe> stepIterator = this.movingPipes.iterator();

            while(stepIterator.hasNext()) {
               Pipe pipe = stepIterator.next();

               for(int i = 0; i < steps; ++i) {
                  pipe.advancePhase(-0.01F);
               }
            }
         }
         break;
      default:
         break;
      }

   }
}
