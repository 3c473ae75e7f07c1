/*
 * Rebuilds the tile solver's rules: it resets the solver with a block size and asset prefix,
 * registers the cells of two tile groups with four string labels each, then fills each tile's
 * left, right, up and down neighbour sets by matching labels across tiles. After that it passes
 * variant, weighting and corner-pairing data to the solver and records one TileEntry in
 * stageSpecs. The neighbour pass sees only tiles in tilesByKey when it runs, so registrations must
 * come first.
 */
package app.solver.tile;

import game.core.GameScreen;
import c.b.a.x.a_2;
import c.b.a.x.c0;
import c.b.a.x.p;

public class TileLayoutBuilder {

    public GameScreen world;
    /**
     * Emptied and refilled on every rebuildLayout call.
     */
    public a_2<TileEntry> stageSpecs = new a_2<>();
    /**
     * The d override is where bandPool makes new TileEntry objects; it can call new TileEntry()
     * directly because TileEntry is an inner class of this builder.
     */
    public c0<TileEntry> bandPool = new c0<TileEntry>() {
        @Override
        public TileEntry d() {
            return new TileEntry();
        }
    };

    public TileLayoutBuilder(GameScreen world) {
        this.world = world;
    }

    /**
     * darkMode only changes the block size (21 instead of 60) and the prefix passed to resetAll;
     * every tile name and rule below is the same in both modes.
     */
    public void rebuildLayout(boolean darkMode) {
        int blockW = 60;
        int blockH = 60;
        String prefix = "tiles/";
        if (darkMode) {
            blockW = 21;
            blockH = 21;
            prefix = "tiles_vs/";
        }
        world.tileSolver.resetAll(prefix, blockW, blockH);

        // Each old entry is passed to bandPool.b before the list is cleared, so entries from a
        // previous rebuild are not kept.
        a_2.b_2<TileEntry> it = stageSpecs.iterator();
        while(it.hasNext()) {
            TileEntry e = it.next();
            bandPool.b(e);
        }
        stageSpecs.clear();

        String baseName = "biome1_luft_erde/block_1";

        // The first group's block_1 is registered as a 3x3 grid, block_2 as 2x2 and the edge
        // pieces as single cells, matching the sizes later given to n. The centre (1,1) goes
        // through m, the rest through l with an extra integer. A cell's second label equals the
        // first label of the next x, and its fourth equals the third of the next y: (0,0) has a1
        // and a3, (1,0) starts with a1, (0,1) has a3 third.
        world.tileSolver.m(baseName, 1, 1, "y2", "y2", "y1", "y1", "_1");
        world.tileSolver.l(baseName, 0, 0, "x2", "a1", "x1", "a3", 4, "_1");
        world.tileSolver.l(baseName, 1, 0, "a1", "a1", "x1", "y1", 12, "_1");
        world.tileSolver.l(baseName, 2, 0, "a1", "x2", "x1", "a4", 8, "_1");
        world.tileSolver.l(baseName, 0, 1, "x2", "y2", "a3", "a3", 6, "_1");
        world.tileSolver.l(baseName, 2, 1, "y2", "x2", "a4", "a4", 9, "_1");
        world.tileSolver.l(baseName, 0, 2, "x2", "a2", "a3", "x1", 2, "_1");
        world.tileSolver.l(baseName, 1, 2, "a2", "a2", "y1", "x1", 3, "_1");
        world.tileSolver.l(baseName, 2, 2, "a2", "x2", "a4", "x1", 1, "_1");
        world.tileSolver.l("biome1_luft_erde/block_2", 0, 0, "y2", "a2", "y1", "a4", 11, "_1");
        world.tileSolver.l("biome1_luft_erde/block_2", 1, 0, "a2", "y2", "y1", "a3", 7, "_1");
        world.tileSolver.l("biome1_luft_erde/block_2", 0, 1, "y2", "a1", "a4", "y1", 13, "_1");
        world.tileSolver.l("biome1_luft_erde/block_2", 1, 1, "a1", "y2", "a3", "y1", 14, "_1");
        world.tileSolver.l("biome1_luft_erde/block_edge_1", 0, 0, "a2", "a1", "a4", "a3", 5, "_1");
        world.tileSolver.l("biome1_luft_erde/block_edge_2", 0, 0, "a1", "a2", "a3", "a4", 10, "_1");

        // The second group repeats the first group's coordinates and labels cell for cell, all
        // through m, with suffix _2.
        world.tileSolver.m("biome1_erde_erde2/block_1", 1, 1, "y2", "y2", "y1", "y1", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_1", 0, 0, "x2", "a1", "x1", "a3", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_1", 1, 0, "a1", "a1", "x1", "y1", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_1", 2, 0, "a1", "x2", "x1", "a4", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_1", 0, 1, "x2", "y2", "a3", "a3", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_1", 2, 1, "y2", "x2", "a4", "a4", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_1", 0, 2, "x2", "a2", "a3", "x1", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_1", 1, 2, "a2", "a2", "y1", "x1", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_1", 2, 2, "a2", "x2", "a4", "x1", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_2", 0, 0, "y2", "a2", "y1", "a4", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_2", 1, 0, "a2", "y2", "y1", "a3", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_2", 0, 1, "y2", "a1", "a4", "y1", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_2", 1, 1, "a1", "y2", "a3", "y1", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_edge_1", 0, 0, "a2", "a1", "a4", "a3", "_2");
        world.tileSolver.m("biome1_erde_erde2/block_edge_2", 0, 0, "a1", "a2", "a3", "a4", "_2");

        // These pair x1 and x2 written with the second group's _2 suffix with y1 and y2 written
        // with the first group's _1 suffix.
        world.tileSolver.k("x1_2", "y1_1");
        world.tileSolver.k("x2_2", "y2_1");
        TileSolver solver = world.tileSolver;
        // tilesA is emptied and refilled from tilesByKey to serve as the candidate list below;
        // without the clear, tiles from an earlier rebuild would stay candidates.
        solver.tilesA.clear();
        p.c_2 keys = solver.tilesByKey.f();
        while (keys.a) {
            int key = keys.f();
            solver.tilesA.c(solver.tilesByKey.get(key));
        }

        // For each tile, every candidate, the tile itself included, whose right labels share a
        // value with the tile's left labels has its key added to leftSet; likewise right against
        // left, up against down, down against up. One shared label is enough: a tile with a1 among
        // its left labels accepts on its left any tile with a1 among its right labels. Work grows
        // with the square of the tile count.
        p.c_2 outerKeys = solver.tilesByKey.f();
        while (outerKeys.a) {
            int outerKey = outerKeys.f();

            TileSolver.Tile tileA = solver.tilesByKey.get(outerKey);
            a_2.b_2<TileSolver.Tile> iter = solver.tilesA.iterator();
            while (iter.hasNext()) {
                TileSolver.Tile candidate = iter.next();
                a_2.b_2<String> leftIt = tileA.leftLinks.iterator();
                while (leftIt.hasNext()) {
                    String leftVal = leftIt.next();
                    a_2.b_2<String> rightIt = candidate.rightLinks.iterator();
                    while (rightIt.hasNext()) {
                        if (leftVal.equals(rightIt.next())) {
                            int productVal = (solver.keyOf(candidate.name, candidate.gridX, candidate.gridY));
                            if (tileA.leftSet.c(productVal)) {
                                solver.owner.getClass();
                            }
                            tileA.leftSet.a(solver.keyOf(candidate.name, candidate.gridX, candidate.gridY));
                        }
                    }
                }

                a_2.b_2<String> rightIt = tileA.rightLinks.iterator();
                while (rightIt.hasNext()) {
                    String rightVal = rightIt.next();
                    a_2.b_2<String> leftIt2 = candidate.leftLinks.iterator();
                    while (leftIt2.hasNext()) {
                        if (rightVal.equals(leftIt2.next())) {
                            int productVal = (solver.keyOf(candidate.name, candidate.gridX, candidate.gridY));
                            if (tileA.rightSet.c(productVal)) {
                                solver.owner.getClass();
                            }
                            tileA.rightSet.a(solver.keyOf(candidate.name, candidate.gridX, candidate.gridY));
                        }
                    }
                }

                a_2.b_2<String> topIt = tileA.upLinks.iterator();
                while (topIt.hasNext()) {
                    String topVal = topIt.next();
                    a_2.b_2<String> bottomIt = candidate.downLinks.iterator();
                    while (bottomIt.hasNext()) {
                        if (topVal.equals(bottomIt.next())) {
                            int productVal = (solver.keyOf(candidate.name, candidate.gridX, candidate.gridY));
                            if (tileA.upSet.c(productVal)) {
                                solver.owner.getClass();
                            }
                            tileA.upSet.a(solver.keyOf(candidate.name, candidate.gridX, candidate.gridY));
                        }
                    }
                }

                a_2.b_2<String> bottomIt = tileA.downLinks.iterator();
                while (bottomIt.hasNext()) {
                    String bottomVal = bottomIt.next();
                    a_2.b_2<String> topIt2 = candidate.upLinks.iterator();
                    while (topIt2.hasNext()) {
                        if (bottomVal.equals(topIt2.next())) {
                            int productVal = (solver.keyOf(candidate.name, candidate.gridX, candidate.gridY));
                            if (tileA.downSet.c(productVal)) {
                                solver.owner.getClass();
                            }
                            tileA.downSet.a(solver.keyOf(candidate.name, candidate.gridX, candidate.gridY));
                        }
                    }
                }
            }

        }
        // Each run of a calls, a base cell then variant names ending in that cell's x_y and an
        // index, closes with one e call holding one value per a call in the run: 5, 3, 3, then 2.
        // Keep that count in step when adding or removing a variant line.
        world.tileSolver.a("biome1_luft_erde/block_1", 1, 1);
        world.tileSolver.a("biome1_luft_erde/block_1_var_1_1_1", 0, 0);
        world.tileSolver.a("biome1_luft_erde/block_1_var_1_1_2", 0, 0);
        world.tileSolver.a("biome1_luft_erde/block_1_var_1_1_3", 0, 0);
        world.tileSolver.a("biome1_luft_erde/block_1_var_1_1_4", 0, 0);
        world.tileSolver.e(20.0f, 20.0f, 20.0f, 20.0f, 120.0f);
        world.tileSolver.a("biome1_luft_erde/block_1", 1, 0);
        world.tileSolver.a("biome1_luft_erde/block_1_var_1_0_1", 0, 0);
        world.tileSolver.a("biome1_luft_erde/block_1_var_1_0_2", 0, 0);
        world.tileSolver.e(10.0f, 1.0f, 1.0f);
        world.tileSolver.a("biome1_erde_erde2/block_1", 1, 1);
        world.tileSolver.a("biome1_erde_erde2/block_1_var_1_1_1", 0, 0);
        world.tileSolver.a("biome1_erde_erde2/block_1_var_1_1_2", 0, 0);
        world.tileSolver.e(5.0f, 20.0f, 20.0f);
        world.tileSolver.a("biome1_erde_erde2/block_1", 0, 1);
        world.tileSolver.a("biome1_erde_erde2/block_1_var_0_1_1", 0, 0);
        world.tileSolver.e(20.0f, 20.0f);
        world.tileSolver.a("biome1_erde_erde2/block_1", 1, 0);
        world.tileSolver.a("biome1_erde_erde2/block_1_var_1_0_1", 0, 0);
        world.tileSolver.e(20.0f, 20.0f);
        world.tileSolver.a("biome1_erde_erde2/block_1", 1, 2);
        world.tileSolver.a("biome1_erde_erde2/block_1_var_1_2_1", 0, 0);
        world.tileSolver.e(20.0f, 20.0f);
        world.tileSolver.a("biome1_erde_erde2/block_1", 2, 1);
        world.tileSolver.a("biome1_erde_erde2/block_1_var_2_1_1", 0, 0);
        world.tileSolver.e(20.0f, 20.0f);
        world.tileSolver.a("biome1_erde_erde2/block_1", 0, 0);
        world.tileSolver.a("biome1_erde_erde2/block_1_var_0_0_1", 0, 0);
        world.tileSolver.e(20.0f, 10.0f);
        world.tileSolver.a("biome1_erde_erde2/block_1", 2, 0);
        world.tileSolver.a("biome1_erde_erde2/block_1_var_2_0_1", 0, 0);
        world.tileSolver.e(20.0f, 10.0f);
        world.tileSolver.a("biome1_erde_erde2/block_1", 2, 2);
        world.tileSolver.a("biome1_erde_erde2/block_1_var_2_2_1", 0, 0);
        world.tileSolver.e(20.0f, 10.0f);
        world.tileSolver.a("biome1_erde_erde2/block_1", 0, 2);
        world.tileSolver.a("biome1_erde_erde2/block_1_var_0_2_1", 0, 0);
        world.tileSolver.e(20.0f, 10.0f);
        // Each first-group block is given to n with the grid size it was registered with and the
        // same 0.1.
        world.tileSolver.n("biome1_luft_erde/block_1", 3, 3, 0.1f);
        world.tileSolver.n("biome1_luft_erde/block_2", 2, 2, 0.1f);
        world.tileSolver.n("biome1_luft_erde/block_edge_1", 1, 1, 0.1f);
        world.tileSolver.n("biome1_luft_erde/block_edge_2", 1, 1, 0.1f);
        // o gives 10.0 to the centre cell of each group and 0.3 to the second group's four
        // edge-middle cells; corners get no o call.
        world.tileSolver.o("biome1_luft_erde/block_1", 1, 1, 10.0f);
        world.tileSolver.o("biome1_erde_erde2/block_1", 1, 1, 10.0f);
        world.tileSolver.o("biome1_erde_erde2/block_1", 0, 1, 0.3f);
        world.tileSolver.o("biome1_erde_erde2/block_1", 2, 1, 0.3f);
        world.tileSolver.o("biome1_erde_erde2/block_1", 1, 0, 0.3f);
        world.tileSolver.o("biome1_erde_erde2/block_1", 1, 2, 0.3f);
        // Corner cells of the second group's block_1 are joined in pairs: pairs sharing y pass
        // true, false, pairs sharing x pass false, true, all with 0.01.
        world.tileSolver.b("biome1_erde_erde2/block_1", 0, 0, "biome1_erde_erde2/block_1", 2, 0, 0.01f, true, false);
        world.tileSolver.b("biome1_erde_erde2/block_1", 0, 0, "biome1_erde_erde2/block_1", 0, 2, 0.01f, false, true);
        world.tileSolver.b("biome1_erde_erde2/block_1", 0, 2, "biome1_erde_erde2/block_1", 2, 2, 0.01f, true, false);
        world.tileSolver.b("biome1_erde_erde2/block_1", 2, 0, "biome1_erde_erde2/block_1", 2, 2, 0.01f, false, true);
        // All four fields are set, so nothing from an earlier use of the entry survives; with the
        // list emptied at the start, each rebuild leaves only this entry in stageSpecs.
        TileEntry spec = bandPool.e();
        spec.tileName = "biome1_erde_erde2/block_1";
        spec.tileX = 1;
        spec.tileY = 1;
        spec.weight = 10.0f;
        stageSpecs.c(spec);
    }


    /**
     * One cell of a tile block by grid position, with a weight; as an inner class, each instance
     * is tied to the builder that created it.
     */
    public class TileEntry {
        public String tileName;
        public int tileY;
        public int tileX;
        public float weight;
    }


}
