/*
 * Turns level.pathPoints into candidate target points and orders them for a lane.
 * rebuildCandidates buckets segments by tile column (49.09 wide) and averages each non-empty
 * column into a Candidate. select then sorts the candidates with one of three comparators, or in
 * mode 4 first drops candidates on hazard cells. The lane set by select is read by both distance
 * comparators, so it must be set before they sort. Modes 1 to 3 reorder candidates in place, while
 * mode 4 returns the separate selected list.
 */
package app.game.level;

import c.b.a.x.a_2;
import c.b.a.x.c0;
import c.b.a.x.p;
import game.core.GameScreen;

import java.util.Comparator;

public class TargetSelector {
    public GameScreen screen;
    public LevelRenderer level;
    /**
     * Segment lists per column index; entries persist across rebuilds and are only emptied, so old
     * columns remain as empty lists.
     */
    public p<a_2<LevelGenerator.Segment>> columns = new p<>();
    public a_2<Candidate> candidates = new a_2<>();
    public a_2<Candidate> selected = new a_2<>();
    /**
     * rebuildCandidates hands old candidates to candidatePool.b and takes new ones from
     * candidatePool.e; d builds a fresh Candidate.
     */
    public c0<Candidate> candidatePool = new c0<Candidate>(){

        @Override
        public Candidate d() {
            return new Candidate();
        }
    };
    public int lane;
    public Comparator<Candidate> byCenterDistance = new Comparator<Candidate>(){

        @Override
        public int compare(Candidate a, Candidate b) {
            int width = TargetSelector.this.level.tileGrid.width;
            int laneCount = TargetSelector.this.screen.plan.laneCount;
            // The lane's center column is width/(laneCount+1)*lane, halved and doubled in integer
            // math to land on an even column: width 44, 3 lanes, lane 1 gives 11, then 5, then 10.
            int center = width / (laneCount + 1) * TargetSelector.this.lane / 2 * 2;
            float da = Math.abs(center - a.column);
            float db = Math.abs(center - b.column);
            // Even columns are strongly preferred
            if (a.column % 2 == 0) {
                da *= 0.01f;
            }
            if (b.column % 2 == 0) {
                db *= 0.01f;
            }
            // A cell with hazard value h multiplies the distance by h × 100; a candidate exactly
            // on the center has distance 0, so no multiplier changes it.
            int hand = TargetSelector.this.level.hazardGrid.get(a.column, a.row);
            if (hand > 0) {
                da *= (float)hand * 100.0f;
            }
            if ((hand = TargetSelector.this.level.hazardGrid.get(b.column, b.row)) > 0) {
                db *= (float)hand * 100.0f;
            }
            // The window is width/laneCount - 10 columns wide around the center: width 40 with 3
            // lanes gives 3, so only columns within 1.5 of center escape the 100000 factor.
            int maxDistance = TargetSelector.this.level.tileGrid.width / TargetSelector.this.screen.plan.laneCount - 10;
            float safeStart = center - (float)maxDistance / 2.0f;
            float safeEnd = center + (float)maxDistance / 2.0f;
            // Columns outside the lane window are pushed to the end
            if ((float)a.column < safeStart || (float)a.column > safeEnd) {
                da *= 100000.0f;
            }
            if ((float)b.column < safeStart || (float)b.column > safeEnd) {
                db *= 100000.0f;
            }
            // Ties on scaled distance fall back to lower weight, then lower posY, then lower posX.
            if (da < db) {
                return -1;
            }
            if (da > db) {
                return 1;
            }
            if (a.weight < b.weight) {
                return -1;
            }
            if (a.weight > b.weight) {
                return 1;
            }
            if (a.posY < b.posY) {
                return -1;
            }
            if (a.posY > b.posY) {
                return 1;
            }
            if (a.posX < b.posX) {
                return -1;
            }
            if (a.posX > b.posX) {
                return 1;
            }
            return 0;
        }
    };
    /**
     * Uses the same lane center as byCenterDistance but without the even-column bonus or the lane
     * window; only hazard cells are penalised, by h × 100.
     */
    public Comparator<Candidate> byDistance = new Comparator<Candidate>(){

        @Override
        public int compare(Candidate a, Candidate b) {
            int width = TargetSelector.this.level.tileGrid.width;
            int laneCount = TargetSelector.this.screen.plan.laneCount;
            int center = width / (laneCount + 1) * TargetSelector.this.lane / 2 * 2;
            float da = Math.abs(center - a.column);
            float db = Math.abs(center - b.column);
            float wa = 1.0f;
            float wb = 1.0f;
            int handA = TargetSelector.this.level.hazardGrid.get(a.column, a.row);
            if (handA > 0) {
                wa = (float)handA * 100.0f;
            }
            if ((handA = TargetSelector.this.level.hazardGrid.get(b.column, b.row)) > 0) {
                wb = (float)handA * 100.0f;
            }
            if ((da *= wa) < (db *= wb)) {
                return -1;
            }
            if (da > db) {
                return 1;
            }
            if (a.weight < b.weight) {
                return -1;
            }
            if (a.weight > b.weight) {
                return 1;
            }
            if (a.posY < b.posY) {
                return -1;
            }
            if (a.posY > b.posY) {
                return 1;
            }
            if (a.posX < b.posX) {
                return -1;
            }
            if (a.posX > b.posX) {
                return 1;
            }
            return 0;
        }
    };
    /**
     * Ignores the lane and orders by lower posX first, then lower weight, then lower posY.
     */
    public Comparator<Candidate> byHeight = new Comparator<Candidate>(){

        @Override
        public int compare(Candidate a, Candidate b) {
            if (a.posX < b.posX) {
                return -1;
            }
            if (a.posX > b.posX) {
                return 1;
            }
            if (a.weight < b.weight) {
                return -1;
            }
            if (a.weight > b.weight) {
                return 1;
            }
            if (a.posY < b.posY) {
                return -1;
            }
            if (a.posY > b.posY) {
                return 1;
            }
            return 0;
        }
    };

    public TargetSelector(GameScreen screen, LevelRenderer level) {
        this.screen = screen;
        this.level = level;
    }

    /**
     * Rebuilds from the current level.pathPoints, so it must run after the path is filled and
     * before select.
     */
    public void rebuildCandidates() {
        p.e<a_2<LevelGenerator.Segment>> flat = this.columns.j();
        while (flat.hasNext()) {
            a_2<LevelGenerator.Segment> list = flat.next();
            list.clear();
        }
        for (Candidate candidate : this.candidates) {
            this.candidatePool.b(candidate);
        }
        this.candidates.clear();
        int i = 0;
        while (i < this.level.pathPoints.b) {
            LevelGenerator.Segment segment = (LevelGenerator.Segment)this.level.pathPoints.get(i);
            // Segments are bucketed by the column their x falls in: x = 100 lands in column 2.
            int column = (int)(segment.x / 49.090908f);
            if (!this.columns.c(column)) {
                this.columns.i(column, new a_2<>());
            }
            this.columns.get(column).c(segment);
            ++i;
        }
        p.c_2 iterator = this.columns.f();
        while (iterator.a) {
            int fx;
            int f = iterator.f();
            a_2<LevelGenerator.Segment> list = this.columns.get(f);
            // Columns left over from earlier rebuilds stay in columns as empty lists and are
            // skipped here.
            if (list.b == 0) continue;
            float cx = 0.0f;
            float cy = 0.0f;
            float cw = 0.0f;
            for (fx = 0; fx < list.b; ++fx) {
                LevelGenerator.Segment segment = list.get(fx);
                cx += segment.x;
                cy += segment.y;
                cw += segment.width;
            }
            cx /= (float)list.b;
            cy /= (float)list.b;
            cw /= (float)list.b;
            // Scattered column: use the screen middle if the column has no solid tile
            if (Math.abs(cy - list.get(0).y) > 100.0f) {
                // fx is reused as a flag that stays 1 only if no row of the averaged column holds
                // tile 1; a column with such a tile gets no candidate at all.
                fx = 1;
                for (int r = 0; r < this.level.tileGrid.height; ++r) {
                    if (this.level.tileGrid.get((int)(cx / 49.090908f), r) != 1) continue;
                    fx = 0;
                    break;
                }
                if (fx == 0) continue;
                Candidate c = this.candidatePool.e();
                c.posX = cx;
                c.posY = this.screen.screenHeight / 2.0f - 50.0f;
                c.weight = cw;
                c.column = (int)(cx / 49.090908f);
                c.row = (int)(c.posY / 49.090908f);
                this.candidates.c(c);
                continue;
            }
            Candidate c = this.candidatePool.e();
            c.posX = cx;
            c.posY = cy;
            c.weight = cw;
            c.column = (int)(cx / 49.090908f);
            // row comes from the averaged y the same way column comes from x, so the comparators'
            // hazard lookups use the candidate's own cell.
            c.row = (int)(c.posY / 49.090908f);
            this.candidates.c(c);
        }
    }

    public a_2<Candidate> select(int mode, int lane) {
        this.lane = lane;
        // Modes 1 to 3 sort candidates in place; any mode other than 1 to 4 returns it in its
        // existing order.
        if (mode == 1) {
            this.candidates.sort(this.byCenterDistance);
        } else if (mode == 2) {
            this.candidates.sort(this.byHeight);
        } else if (mode == 3) {
            this.candidates.sort(this.byDistance);
        } else if (mode == 4) {
            // Mode 4 fills selected from candidates, removes those on a cell with a positive
            // hazard value, and sorts the rest by center distance, leaving candidates itself in
            // its existing order.
            this.selected.clear();
            this.selected.d(this.candidates);
            a_2.b_2<Candidate> iterator = this.selected.iterator();
            while (iterator.hasNext()) {
                Candidate candidate = iterator.next();
                int hand = this.level.hazardGrid.get(candidate.column, candidate.row);
                if (hand <= 0) continue;
                iterator.remove();
            }
            this.selected.sort(this.byCenterDistance);
            return this.selected;
        }
        return this.candidates;
    }

    public class Candidate {
        public float posX;
        public float posY;
        public float weight;
        public int column;
        public int row;
    }
}
