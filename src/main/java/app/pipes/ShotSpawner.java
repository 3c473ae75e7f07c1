/*
 * Places hazard paths between solid tiles of a level grid on a budget, then steps and blends them
 * over time. spawn reads target candidates from creator.targets and looks for a span between two
 * solid cells of creator.tileGrid for each one. The span runs along a row, or up a column when the
 * type is "saw_up_down". Each accepted path is charged against the money budget that spawn
 * returns, goes into bullets, gets a chain segment, registers its two end cells in
 * creator.sawSupports and raises the hazardGrid count of every cell it crosses. handleEvent copies
 * each path's posX, posY and angle into spinRate, launchSpeed and sparkRate before advancing it,
 * and update blends those saved values with the current ones, so update relies on that copy having
 * been made first.
 */
package app.pipes;

import game.core.GameScreen;
import app.level.hazard.ChainLayer;
import app.game.level.LevelRenderer;
import app.game.level.TargetSelector;
import app.ghoul.model.IntGrid;
import b.j.g;
import c.b.a.u.n;
import c.b.a.x.a_2;
import c.b.a.x.c0;

import java.util.Iterator;

public class ShotSpawner {
    /**
     * Paths that spawn accepted; update and handleEvent walk only this collection.
     */
    public a_2<RocketPath> bullets = new a_2<>();
    /**
     * Source of RocketPath objects: d() builds a fresh one, spawn takes them through e() and hands
     * rejected ones back through b().
     */
    public c0<RocketPath> pool = new c0<RocketPath>() {
        @Override public RocketPath d() { return new RocketPath(); }
    };

    /**
     * Grid cells that the vertical wrap-around search set to solid while handling the current
     * path; on success they are passed back to creator.pointPool.b and the list is emptied.
     */
    public a_2<n> traces = new a_2<>();
    /**
     * Candidates for the current spawn call; spawn clears it and refills it each time.
     */
    public a_2<TargetSelector.Candidate> queue = new a_2<>();
    public GameScreen level;

    public ShotSpawner (GameScreen level, LevelRenderer creator, int targetCount) {
        this.level = level;
        // targetCount is handed to pool.a; the creator argument is not stored.
        pool.a(targetCount);
    }

    // Blends each bullet's previous and current state by the given factor.
    public void update (float seconds) {
        // Example with seconds = 0.25, posX = 100 and spinRate = 80: drift = 100 * 0.25 + 80 *
        // 0.75 = 85, so a factor of 1 yields the current value and 0 yields the saved one.
        for (RocketPath bullet : bullets) {
            float t_drift = bullet.posX;
            t_drift *= seconds;
            t_drift += bullet.spinRate * (1f - seconds);
            bullet.drift = t_drift;
            float t_gravity = bullet.posY;
            t_gravity *= seconds;
            t_gravity += bullet.launchSpeed * (1f - seconds);
            bullet.gravity = t_gravity;
            float t_lifeSpan = bullet.angle;
            t_lifeSpan *= seconds;
            t_lifeSpan += bullet.sparkRate * (1f - seconds);
            bullet.lifeSpan = t_lifeSpan;
        }
    }

    /**
     * Spends money on paths for creator's targets and returns what is left, which may be zero or
     * negative. The value drops by 0.5 per vertical path, 0.6 per horizontal path and 1.5 times
     * that for a fast path. It is reduced only while it is still above zero.
     */
    public float spawn(float money, LevelRenderer creator, String type, int limit, boolean second) {
        level.getClass();
        queue.clear();
        // The queue is loaded through queue.d with creator.targets.select(1, limit).
        queue.d(creator.targets.select(1, limit));
        while (queue.b != 0) {
            float step;
            boolean vertical;
            // Only the exact string "saw_up_down" gives vertical paths at the lower cost of 0.5;
            // any other type gives horizontal ones at 0.6.
            if (type.equals("saw_up_down")) {
                step = 0.5f;
                vertical = true;
            } else {
                step = .6f;
                vertical = false;
            }
            // Each pass of the outer loop works on the candidate that queue.o(0) returns.
            TargetSelector.Candidate grid = queue.o(0);
            // skip candidates close to the left and right level borders
            if (grid.posX < 250f || grid.posX > creator.levelWidth - 250f) {
                continue;
            }
            // Horizontal paths also skip the three rows at each edge; with a grid height of 20
            // only rows 3 to 16 pass.
            if (!vertical && (grid.row <= 2
                    || grid.row >= creator.tileGrid.height-3)) {
                continue;
            }
            int i = 0;
            int sawCount = 1;
            // A vertical candidate gets level.plan.pipeCount placement attempts; a horizontal one
            // gets one.
            if (vertical) {
                sawCount = level.plan.pipeCount;
            }
            while (i < sawCount) {
                i++;
                // Each attempt takes its own RocketPath, and every field read later is reset here
                // so no leftover values from an earlier use remain.
                RocketPath rPath = pool.e();
                rPath.game = level;
                rPath.level = creator;
                rPath.bodies = this;
                rPath.depth = 42f;
                RocketPath.retries = 0;
                rPath.phase = 0.f;
                rPath.period = 10.f;
                rPath.vertical = vertical;
                level.levelState.random.range(0, 360);
                boolean itOkToShoot;
                decided:
                {
                    rejected:
                    {
                        if (!vertical) {
                            int y1 = grid.row;
                            int right = grid.column;
                            int left = right;
                            // Example: candidate column 5 with solid cells at columns 2 and 9 of
                            // that row gives left = 2 and right = 9. If no solid cell is found
                            // before either grid edge, the candidate is rejected.
                            while (true) { // find a brick on the left, then one on the right
                                if (--left < 0) {
                                    break rejected;
                                }
                                if (creator.tileGrid.get(left, y1) > 0) {
                                    do {
                                        right++;
                                        if (right >= creator.tileGrid.width) {
                                            break rejected;
                                        }
                                    } while (creator.tileGrid.get(right, y1) <= 0);
                                    // Grid indices are scaled by 49.090908f. startX is the right
                                    // edge of the left solid cell, endX is the left edge of the
                                    // right one, and both ends share the row's centre height. With
                                    // left 2 and right 9 that gives 147.27 and 441.82.
                                    rPath.startX = (left + 1f) * 49.090908f;
                                    rPath.startY = (y1 + 0.5f) * 49.090908f;
                                    rPath.endX = right * 49.090908f;
                                    rPath.endY = rPath.startY;
                                    break;
                                }
                            }
                        } else {
                            // A vertical candidate is rejected up front when creator.topSpans.d
                            // reports its column.
                            if (creator.topSpans.d(grid.column)) {
                                break rejected;
                            }
                            int column = grid.column;
                            int bottom = grid.row;
                            int top = bottom;
                            IntGrid solid;
                            // The upward search starts one row above the candidate and stops at
                            // the first cell whose value is above zero.
                            do { // find the nearest brick above
                                top++;
                                solid = creator.tileGrid;
                                if (top == solid.height) {
                                    // nothing above: close the top row and wrap around to the bottom row
                                    top--;
                                    // The wrap is refused when creator.pathTiles has either the
                                    // top row or row 0 of this column set. The path's bodies are
                                    // released before rejecting.
                                    if (creator.pathTiles.get(column, top) || creator.pathTiles.get(column, 0)) {
                                        rPath.releaseBodies();
                                        break rejected;
                                    }
                                    // The top cell is made solid so the path ends there, and the
                                    // changed cell is recorded in traces.
                                    creator.tileGrid.set(column, top, 1);
                                    n trace = creator.pointPool.e();
                                    float traceX = trace.b = column;
                                    trace.c_4 = top;
                                    traces.c(trace);
                                    // Row 0 of the same column is also made solid, and recorded,
                                    // only if it was empty.
                                    if (creator.tileGrid.get(column, 0) == 0) {
                                        creator.tileGrid.set(column, 0, 1);
                                        n wrapTrace = creator.pointPool.e();
                                        wrapTrace.b = traceX;
                                        wrapTrace.c_4 = 0f;
                                        traces.c(wrapTrace);
                                    }
                                    break;
                                }
                            } while (solid.get(column, top) <= 0);
                            // The downward search mirrors the upward one. Running past row 0
                            // closes row 0 and, if needed, the top row of the same column.
                            do { // find the nearest brick below
                                if (--bottom == -1) {
                                    // nothing below: close the bottom row and wrap around to the top row
                                    bottom++;
                                    if (creator.pathTiles.get(column, bottom) || creator.pathTiles.get(column, creator.tileGrid.height - 1)) {
                                        rPath.releaseBodies();
                                        break rejected;
                                    }
                                    creator.tileGrid.set(column, bottom, 1);
                                    n trace = creator.pointPool.e();
                                    float traceX = trace.b = column;
                                    trace.c_4 = bottom;
                                    traces.c(trace);
                                    if (creator.tileGrid.get(column, creator.tileGrid.height - 1) == 0) {
                                        creator.tileGrid.set(column, creator.tileGrid.height - 1, 1);
                                        n wrapTrace = creator.pointPool.e();
                                        wrapTrace.b = traceX;
                                        wrapTrace.c_4 = creator.tileGrid.height - 1;
                                        traces.c(wrapTrace);
                                    }
                                    break;
                                }
                            } while (creator.tileGrid.get(column, bottom) <= 0);
                            // The path sits at the column centre. startY is the top solid row
                            // times the scale and endY is one row above the bottom solid cell.
                            // Example: column 4 with solid cells at rows 10 and 2 gives x 220.91,
                            // startY 490.91 and endY 147.27.
                            float centerX = rPath.startX = (column + 0.5f) * 49.090908f;
                            rPath.startY = top * 49.090908f;
                            rPath.endX = centerX;
                            rPath.endY = (bottom + 1) * 49.090908f;
                        }
                        // speed takes the value that b.d.a.a_2.i returns for the start and end
                        // points. It is used below for the fast-path test and the tolerance.
                        rPath.speed = b.d.a.a_2.i(rPath.startX, rPath.startY, rPath.endX, rPath.endY);
                        // Only a path whose speed value is within level.screenHeight can become
                        // fast. That happens when a chance roll on level.plan.waveJitter succeeds,
                        // and it halves the period from 10 to 5.
                        if (rPath.speed <= level.screenHeight && level.levelState.random.chance(level.plan.waveJitter)) {
                            rPath.period = 5.f; // speed up rockets.
                        }
                        // Horizontal paths always pass this check. A vertical path falls through
                        // to rejection when creator.sideSpans.d reports the path's hashX key.
                        if (!vertical || !creator.sideSpans.d(rPath.hashX(grid))) {
                            // The sprite depends on both the second flag and the period. A period
                            // of 10 picks saw or vsSaw, and a period of 5 picks sawBam or
                            // vsSawBam.
                            if (second) {
                                if (rPath.period == 10.f) {
                                    rPath.region = level.spriteSet.vsSaw;
                                } else {
                                    rPath.region = level.spriteSet.vsSawBam;
                                }
                            } else {
                                if (rPath.period == 10.f) {
                                    rPath.region = level.spriteSet.saw;
                                } else {
                                    rPath.region = level.spriteSet.sawBam;
                                }
                            }
                            // Example: a speed of 490.9 and a period of 10 give 490.9 / 5 = 98.18;
                            // a fast path with period 5 gets twice that.
                            rPath.tolerance = rPath.speed / (rPath.period / 2f);
                            RocketPath.retries = 0;
                            rPath.offset = level.levelState.random.range(0, rPath.period);
                            boolean paired;
                            // If entityPool.c holds true for this hashX key, a vertical path is
                            // offset from the stored path's offset by a random amount. For a
                            // period of 10 that amount lies between 1.25 and 3.75, so the two
                            // paths do not move in step.
                            if (vertical && creator.entityPool.c(rPath.hashX(grid))) {
                                float pairedOffset = creator.entityPool.get(rPath.hashX(grid)).offset;
                                rPath.offset = level.levelState.random.range(rPath.period * 0.25f * 0.5f, rPath.period * 0.75f * 0.5f) + pairedOffset;
                                paired = true;
                            } else {
                                paired = false;
                            }
                            // findFreeSpot makes the final decision. A refusal releases the path's
                            // bodies and leaves itOkToShoot false so the object goes back to the
                            // pool.
                            itOkToShoot = rPath.findFreeSpot(paired, grid);
                            if (!itOkToShoot) {
                                rPath.releaseBodies();
                            } else {
                                // On success the recorded wrap-around cells stay solid in
                                // tileGrid; only their point objects go back to creator.pointPool.
                                Iterator iterator = traces.iterator();
                                while (iterator.hasNext()) {
                                    n point = (n) iterator.next();
                                    creator.pointPool.b(point);
                                }
                                traces.clear();
                            }
                            if (itOkToShoot) {
                                // occupied cells are stored as column * 10000 + row
                                if (vertical) {
                                    // The first vertical path under a hashX key is stored in
                                    // entityPool. A second one adds the key to sideSpans, and the
                                    // check above then turns away later vertical paths whose key
                                    // sideSpans.d reports.
                                    if (creator.entityPool.c(rPath.hashX(grid))) {
                                        creator.sideSpans.a(rPath.hashX(grid));
                                    } else {
                                        creator.entityPool.i(rPath.hashX(grid), rPath);
                                    }
                                    creator.bottomSpans.a(grid.column);
                                    // The end cells are found by moving half a cell into each
                                    // solid cell. startY 490.91 + 24.55 gives row 10, so the key
                                    // is 4 * 10000 + 10 = 40010; endY 147.27 - 24.55 gives row 2
                                    // and key 40002.
                                    int x0B = (int) (rPath.startX / 49.090908f);
                                    int ySpan = (int) ((rPath.startY + 24.545454f) / 49.090908f);
                                    int x0 = x0B * 10000 + ySpan;
                                    creator.sawSupports.i(x0);
                                    x0B = (int) (rPath.endX / 49.090908f);
                                    int y = (int) ((rPath.endY - 24.545454f) / 49.090908f);
                                    x0 = x0B * 10000 + y;
                                    creator.sawSupports.i(x0);
                                } else {
                                    // For a horizontal path, 147.27 - 24.55 gives column 2 and
                                    // 441.82 + 24.55 gives column 9. These are the two solid cells
                                    // the path spans, keyed as column * 10000 + row.
                                    int x0 = (int) ((rPath.startX - 24.545454f) / 49.090908f);
                                    int y4 = (int) (rPath.startY / 49.090908f);
                                    int k = x0 * 10000 + y4;
                                    creator.sawSupports.i(k);
                                    x0 = (int) ((rPath.endX + 24.545454f) / 49.090908f);
                                    y4 = (int) (rPath.endY / 49.090908f);
                                    k = x0 * 10000 + y4;
                                    creator.sawSupports.i(k);
                                    // Horizontal paths are grouped by hashY key. When
                                    // pathGroups.get returns null, a list from
                                    // creator.pathArrayPool is stored under the key first.
                                    a_2<RocketPath> arrayList = creator.pathGroups.get(rPath.hashY(grid));
                                    if (arrayList == null) {
                                        arrayList = creator.pathArrayPool.e();
                                        creator.pathGroups.i(rPath.hashY(grid), arrayList);
                                    }
                                    arrayList.c(rPath);
                                }
                            }
                            break decided;
                        }
                    }
                    itOkToShoot = false;
                }
                if (itOkToShoot) {
                    // Each accepted path is drawn as a chain segment from its start point to its
                    // end point.
                    bullets.c(rPath);
                    ChainLayer chains = creator.chainLayer;
                    RocketPath shot = rPath;
                    ChainLayer.ChainSegment segment = chains.segmentPool.e();
                    ChainLayer.ChainSegment.set(segment, shot.startX, shot.startY, shot.endX, shot.endY);
                    chains.segments.c(segment);
                    // Example: a fast vertical path costs 0.5 * 1.5 = 0.75, so a budget of 1.0
                    // leaves 0.25.
                    float cost = step;
                    if (rPath.period == 5.f) {
                        cost *= 1.5f;
                    }
                    // A budget already at or below zero is not reduced further.
                    if (money > 0f) {
                        money -= cost;
                    }
                    int top, bubble, y;
                    if (rPath.vertical) {
                        // mark the hazard cells along the vertical path
                        top = Math.max((int) (rPath.startX / 49.090908f), 0);
                        bubble = Math.max((int) ((rPath.startY - 24.545454f) / 49.090908f), 0);
                        y = Math.max((int) ((rPath.endY + 24.545454f) / 49.090908f), 0);
                        top = Math.min(top, rPath.level.hazardGrid.width - 1);
                        bubble = Math.min(bubble, rPath.level.hazardGrid.height - 1);
                        y = Math.min(y, rPath.level.hazardGrid.height - 1);
                        // Every crossed cell is incremented rather than set, so cells crossed by
                        // several paths hold the number of paths.
                        for (int y2 = y; y2 <= bubble; y2++) {
                            int top2 = top;
                            int tVal = rPath.level.hazardGrid.get(top2, y2);
                            rPath.level.hazardGrid.set(top2, y2, tVal + 1);
                        }
                    } else {
                        // mark the hazard cells along the horizontal path
                        top = Math.max((int) ((rPath.startX + 24.545454f) / 49.090908f), 0);
                        // With startX 147.27 and endX 441.82 the marked columns are 3 to 8 of the
                        // path's row, again excluding the solid end cells.
                        bubble = Math.max((int) (rPath.startY / 49.090908f), 0);
                        y = Math.max((int) ((rPath.endX - 24.545454f) / 49.090908f), 0);
                        top = Math.min(top, rPath.level.hazardGrid.width - 1);
                        bubble = Math.min(bubble, rPath.level.hazardGrid.height - 1);
                        y = Math.min(y, rPath.level.hazardGrid.width - 1);
                        for (int top2 = top; top2 <= y; top2++) {
                            int tVal = rPath.level.hazardGrid.get(top2, bubble);
                            rPath.level.hazardGrid.set(top2, bubble, tVal + 1);
                        }
                    }
                } else {
                    // A rejected attempt returns its object through pool.b, so the pool can hand
                    // it out again on the next attempt.
                    pool.b(rPath);
                }
            }

            // The budget is checked once a candidate's attempts are all processed, so a vertical
            // candidate can spend past zero.
            if (money <= 0f) {
                break;
            }
            if (queue.b == 0) {
                break;
            }
        }

        level.getClass();
        // The returned value is the remaining budget after the charges above.
        return money;
    }

    /**
     * Every handled case first copies each path's current posX, posY and angle into spinRate,
     * launchSpeed and sparkRate, which update later blends against. Most cases then advance the
     * paths.
     */
    public void handleEvent(int count, int type) {
        int j;
        Iterator iterator;
        // Values of g.a(type) outside 0 to 7 leave the paths untouched.
        switch (g.a(type)) {
            default:
                return;
            // Cases 1 and 2 advance each path once by 0.01, whatever the count.
            case 1:
                iterator = bullets.iterator();
                while (iterator.hasNext()) {
                    RocketPath b = (RocketPath) iterator.next();
                    b.spinRate = b.posX;
                    b.launchSpeed = b.posY;
                    b.sparkRate = b.angle;
                }
                for (j = 0; j < 1; j++) {
                    iterator = bullets.iterator();
                    while (iterator.hasNext()) {
                        ((RocketPath) iterator.next()).advance(0.01f);
                    }
                }
                return;
            case 2:
                iterator = bullets.iterator();
                while (iterator.hasNext()) {
                    RocketPath b = (RocketPath) iterator.next();
                    b.spinRate = b.posX;
                    b.launchSpeed = b.posY;
                    b.sparkRate = b.angle;
                }
                for (j = 0; j < 1; j++) {
                    iterator = bullets.iterator();
                    while (iterator.hasNext()) {
                        ((RocketPath) iterator.next()).advance(0.01f);
                    }
                }
                return;
            // Case 3 advances each path count times by 0.01; count 3 moves it 0.03 in total, and a
            // count of zero or less does nothing.
            case 3:
                if (count <= 0) {
                    return;
                }
                iterator = bullets.iterator();
                while (iterator.hasNext()) {
                    RocketPath b2 = (RocketPath) iterator.next();
                    b2.spinRate = b2.posX;
                    b2.launchSpeed = b2.posY;
                    b2.sparkRate = b2.angle;
                }
                iterator = bullets.iterator();
                while (iterator.hasNext()) {
                    RocketPath b2 = (RocketPath) iterator.next();
                    for (j = 0; j < count; j++) {
                        b2.advance(0.01f);
                    }
                }
                return;
            // Case 4 steps each path backwards, count times by -0.01, and also ignores a count of
            // zero or less.
            case 4:
                if (count <= 0) {
                    return;
                }
                iterator = bullets.iterator();
                while (iterator.hasNext()) {
                    RocketPath b3 = (RocketPath) iterator.next();
                    b3.spinRate = b3.posX;
                    b3.launchSpeed = b3.posY;
                    b3.sparkRate = b3.angle;
                }
                iterator = bullets.iterator();
                while (iterator.hasNext()) {
                    RocketPath b3 = (RocketPath) iterator.next();
                    for (j = 0; j < count; j++) {
                        b3.advance(-0.01f);
                    }
                }
                return;
            // These cases only take the copy, so update then blends between identical values until
            // the paths move again.
            case 0:
            case 5:
            case 6:
            case 7:
                iterator = bullets.iterator();
                while (iterator.hasNext()) {
                    RocketPath b4 = (RocketPath) iterator.next();
                    b4.spinRate = b4.posX;
                    b4.launchSpeed = b4.posY;
                    b4.sparkRate = b4.angle;
                }
                return;
        }
    }
}
