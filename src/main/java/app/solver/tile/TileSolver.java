/*
 * Builds a grid of tiles by constraint propagation. resetAll clears the tile set, then m, l, a, e,
 * b, n and o register tiles, variant groups, weighted side links and noise values, all keyed by
 * keyOf. reset makes a Node for each set flag, seeds its options with the keys of the tiles in
 * tilesByKey, and queues each node in the Scheduler by entropy. collapseAt and propagate narrow a
 * node's options and enqueue it; drainQueue then lowers the per-side counters of neighbouring
 * nodes for each removed option and enqueues any neighbour it changes. When the queue is empty,
 * propagate passes the frame of each solved cell to the Listener.
 */
package app.solver.tile;

import c.b.a.x.a0;
import c.b.a.x.c0;
import c.b.a.x.m;
import c.b.a.x.n;
import c.b.a.x.p;
import c.b.a.x.q;
import app.ghoul.model.FlagGrid;
import app.ghoul.model.ObjectGrid;
import game.core.GameScreen;
import app.world.view.noise.RandomSource;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.TreeSet;

public class TileSolver
{

    /**
     * One grid cell. options holds the candidate tile keys, pending holds keys taken out since the
     * node was last drained, and weights keeps one counter array per side, indexed by tile serial.
     */
    public class Node
    {
        /**
         * Sort key for the Scheduler's TreeSet. It must not change while the node is in the queue,
         * or TreeSet.remove would search the wrong branch.
         */
        public float entropy;
        /**
         * Random per-run value that orders nodes of equal entropy, so ties are not broken by grid
         * position.
         */
        public int tieBreak;
        public int col;
        public int row;
        public q options = new q();
        public m pending = new m();

        public m[] weights = new m[4];

        /**
         * Index of the variant chosen for this cell in propagate's final pass, or 0 when the tile
         * has no variant group.
         */
        public int picked;

        {
            weights[0] = new m();
            weights[1] = new m();
            weights[2] = new m();
            weights[3] = new m();
        }
    }

    /**
     * FIFO work list for drainQueue. openSet mirrors it so that enqueue can skip nodes that are
     * already waiting.
     */
    public LinkedList<Node> openNodes = new LinkedList<>();
    public a0<Node> openSet = new a0<>();


    /**
     * Directed, weighted adjacency from one tile key to another. b creates one in each direction
     * for each axis it is given.
     */
    public class Link
    {
        public int target;
        public int side; // 0 = left; 1 = right; 2 = down; 3 = up
        /**
         * Score that heuristic returns when the neighbour on this side has been solved to target.
         * The highest matching weight wins.
         */
        public float weight;
    }

    /*
    ' Receives the frame picked for each solved cell.
    */
    public interface Listener
    {
        /**
         * Called once per solved cell at the end of propagate, with the cell's grid column and row
         * and the picked frame.
         */
        void setFrame(int col, int row, c.b.a.s.q.m.a_2 frame);
    }

    /*
    ' Reference to main game
    */
    public GameScreen owner;
    /**
     * Cells are null where reset's FlagGrid was false. Every neighbour lookup checks for null
     * before use.
     */
    public ObjectGrid<Node> grid;
    /**
     * When true, schedule computes entropy from heuristic scores; otherwise entropy is options.a.
     */
    public boolean wrapping;

    public Scheduler scheduler = new Scheduler();

    /**
     * Scratch pair used in propagate: candidate keys go in weightsA and their heuristic scores in
     * weightsB, index for index.
     */
    public m weightsA = new m();
    public c.b.a.x.i weightsB = new c.b.a.x.i();
    /**
     * Scratch array for drainQueue, indexed by side: 0 col-1, 1 col+1, 2 row+1, 3 row-1.
     */
    public Node[] neighbours = new Node[4];
    public Listener listener = null;
    /**
     * Tile keys grouped by the int weight passed to l. Duplicate keys within a group are not
     * added.
     */
    public p<m> linksByTile = new p<m>();
    
    public RandomSource random = null;

    /**
     * Only binds the game and creates the grid. Tiles and cells come later from resetAll, the
     * definition methods and reset.
     */
    public TileSolver(GameScreen source)
    {
        owner = source;
        grid = new ObjectGrid<>(owner);
    }

    /**
     * Priority queue of unsolved nodes, ordered lowest entropy first. queueTime and scoreTime
     * collect nanoseconds spent on queue and scoring work.
     */
    public class Scheduler
    {
        public Comparator<Node> comparator = new Comparator<Node>()
        {
            @Override
            public int compare(Node a, Node b)
            {
                // Orders by entropy, then tieBreak, then col, then row. It returns 0 only for the
                // same cell position, so distinct cells with equal entropy and tieBreak can both
                // stay in the TreeSet.
                if (a.entropy > b.entropy)
                {
                    return 1;
                }
                else if (a.entropy < b.entropy)
                {
                    return -1;
                }
                else if (a.tieBreak > b.tieBreak)
                {
                    return 1;
                }
                else if (a.tieBreak < b.tieBreak)
                {
                    return -1;
                }
                else if (a.col > b.col)
                {
                    return 1;
                }
                else if (a.col < b.col)
                {
                    return -1;
                }
                else if (a.row > b.row)
                {
                    return 1;
                }
                else if (a.row < b.row)
                {
                    return -1;
                }

                return 0;
            }
        };

        public TreeSet<Node> queue = new TreeSet<Node>(comparator);

        /**
         * queueTime also includes the scoring interval, because queueStart is taken before
         * scoreStart.
         */
        public long queueTime;
        public long scoreTime;

        /**
         * Recomputes the node's entropy before inserting it. Callers remove the node from the
         * queue first, so the TreeSet never holds a node under a stale key.
         */
        public void schedule(Node node)
        {
            long queueStart = System.nanoTime();

            long scoreStart = System.nanoTime();

            // Shannon entropy of the scores normalized to sum 1: log(sum) - Σ s·log s / sum. For
            // example, two scores of 1 give log 2 - 0 ≈ 0.693, and scores 1 and 3 give log 4 -
            // 3·log 3/4 ≈ 0.562.
            if (wrapping)
            {
                float sum = 0;
                float total = 0;

                for (q.a_2 it = node.options.f();
                    it.a; )
                {
                    float score = heuristic(node, it.b());

                    sum += score;
                    total += score * Math.log(score);
                }

                node.entropy = (float)Math.log(sum) - (total/sum);
            }
            else
            {
                // Without wrapping, the node is ranked by options.a alone.
                node.entropy = node.options.a;
            }

            scoreTime += System.nanoTime() - scoreStart;

            queue.add(node);

            queueTime += System.nanoTime() - queueStart;
        }

    }

    public int collapsed;
    
    /**
     * Builds the tilesB list that e later groups. The first call adds the already registered tile
     * for this key; later calls set up a fresh pooled Tile as a variant.
     */
    public void a(String name, int gridX, int gridY)
    {
        if (tilesB.b == 0)
        {
            tilesB.c(tilesByKey.get(keyOf(name, gridX, gridY)));
        }
        else
        {
            // setup adds the variant to dirtyTiles, so resetAll returns it to tilePool.
            Tile mark = tilePool.e();

            mark.setup(name, gridX, gridY);

            tilesB.c(mark);
        }
    }

    /**
     * Adds a pair of opposite Links between the tiles keyed by name/gridX/gridY and
     * otherName/otherX/otherY. Both tiles must already be in tilesByKey, because the loops below
     * read their side sets, and the key's link list must exist by then.
     */
    public void b(String name, int gridX, int gridY, String otherName, int otherX, int otherY, float weight, boolean horizontal, boolean vertical)
    {
        int key = keyOf(name, gridX, gridY);
        int otherKey = keyOf(otherName, otherX, otherY);

        // On the horizontal axis, the first tile points right (side 1) to the other, and the other
        // points left (side 0) back to it.
        if (horizontal)
        {
            Link forward = linkPool.e();

            forward.side = 1;
            forward.target = otherKey;
            forward.weight = weight;

            Link backward = linkPool.e();

            backward.side = 0;
            backward.target = key;
            backward.weight = weight;

            // A link list is taken from linkListPool and registered the first time a key gets a
            // link. Later links append to it.
            if (!linksByKey.c(key))
            {
                c.b.a.x.a_2<Link> linkList = linkListPool.e();

                linkList.clear();
                linksByKey.i(key, linkList);
            }

            linksByKey.get(key).c(forward);

            if (!linksByKey.c(otherKey))
            {
                c.b.a.x.a_2<Link> linkList = linkListPool.e();

                linkList.clear();
                linksByKey.i(otherKey, linkList);
            }

            linksByKey.get(otherKey).c(backward);
        }

        // On the vertical axis, the first tile points up (side 3) to the other, and the other
        // points down (side 2) back.
        if (vertical)
        {
            Link forward = linkPool.e();

            forward.side = 3;
            forward.target = otherKey;
            forward.weight = weight;

            Link backward = linkPool.e();

            backward.side = 2;
            backward.target = key;
            backward.weight = weight;

            if (!linksByKey.c(key))
            {
                c.b.a.x.a_2<Link> linkList = linkListPool.e();

                linkList.clear();
                linksByKey.i(key, linkList);
            }

            linksByKey.get(key).c(forward);

            if (!linksByKey.c(otherKey))
            {
                c.b.a.x.a_2<Link> linkList = linkListPool.e();

                linkList.clear();
                linksByKey.i(otherKey, linkList);
            }

            linksByKey.get(otherKey).c(backward);
        }

        // Every link must point at a tile that the matching side set allows.
        boolean valid = true;

        for (c.b.a.x.a_2.b_2<Link> it = linksByKey.get(key).iterator();
            it.hasNext(); )
        {
            Link link = it.next();
            Tile tile = tilesByKey.get(key);

            if (link.side == 0 ? !tile.leftSet.c(link.target)
                : link.side == 1 ? !tile.rightSet.c(link.target)
                : link.side == 2 ? !tile.downSet.c(link.target)
                : link.side == 3 && !tile.upSet.c(link.target))
            {
                valid = false;
            }
        }

        for (c.b.a.x.a_2.b_2<Link> it = linksByKey.get(otherKey).iterator();
            it.hasNext(); )
        {
            Link link = it.next();
            Tile tile = tilesByKey.get(otherKey);

            if (link.side == 0 ? !tile.leftSet.c(link.target)
                : link.side == 1 ? !tile.rightSet.c(link.target)
                : link.side == 2 ? !tile.downSet.c(link.target)
                : link.side == 3 && !tile.upSet.c(link.target))
            {
                valid = false;
            }
        }

        if (!valid)
        {
            owner.getClass();
        }
    }

    /**
     * Pooled Nodes keep their options, pending and weights objects between runs; reset clears them
     * before reuse.
     */
    public c0<Node> nodePool =
        new c0<Node>()
        {
            @Override
            public Node d()
            {
                return new Node();
            }
        };


    public c.b.a.x.a_2<Tile> tilesA = new c.b.a.x.a_2<>();
    /**
     * Collects the tiles of one variant group between a calls and the e call that files them under
     * the first tile's key.
     */
    public c.b.a.x.a_2<Tile> tilesB = new c.b.a.x.a_2<>();

    /**
     * Scratch holding options that a collapse removes; its contents are copied into node.pending.
     */
    public q rangeSet = new q();

    /**
     * Keys allowed for the next collapseNode call. collapseAt resets it and fills it.
     */
    public m tempWeights = new m();

    /**
     * One tile or one sliced cell of a larger sprite, with its four lists of link names and its
     * four side sets of compatible tile keys.
     */
    public class Tile
    {
        /**
         * Resets the pooled tile and, for a real name, cuts its frame out of the asset namePrefix
         * + name. resetAll must have set namePrefix, tileWidth and tileHeight first.
         */
        public void setup(String name, int gridX, int gridY)
        {
            // The tile is added to dirtyTiles before the early return, so placeholder tiles are
            // also released by resetAll.
            dirtyTiles.c(this);

            splitCount = 0;
            frame = null;

            leftLinks.clear();
            upLinks.clear();
            rightLinks.clear();
            downLinks.clear();

            leftSet.b = 0;
            rightSet.b = 0;
            downSet.b = 0;
            upSet.b = 0;

            this.name = name;
            this.gridX = gridX;
            this.gridY = gridY;
            // Serials come from the running collapsed counter and index each Node's per-side
            // weight arrays.
            this.serial = collapsed ++;

            // Placeholder key also used by propagate, which skips cells solved to keyOf("", -1,
            // -1). It gets no frame.
            if (name.equals("") && gridX == -1 && gridY == -1)
            {
                return;
            }

            c.b.a.s.q.m.a_2 parent = (c.b.a.s.q.m.a_2)owner.assets.get(namePrefix + name);

            int width = parent.n;

            int right = parent.n;
            int left = parent.l;

            right -= left;
            int bottom = (parent.o);
            int top = (parent.m);
            bottom -= top;
            int plusX = (int)parent.j;
            int plusY = (int)parent.k;

            right = right - plusX;
            bottom = bottom - plusY;

            int spriteWidth = tileWidth;
            int spriteHeight = tileHeight;

            // The column count is also used as the row count.
            width = width / spriteWidth;

            splitCount = width;

            // A single-cell sprite uses the asset's frame as it is.
            if (width == 1)
            {
                frame = parent;
            }
            else
            {
                int regionWidth = spriteWidth;
                int regionHeight = spriteHeight;

                // Edge cells are trimmed: column 0 by parent.j, the last column by right (parent.n
                // - parent.l - plusX); row 0 by bottom, and the last row by parent.k.
                if (gridX == 0)
                {
                    regionWidth = spriteWidth - (int)parent.j;
                }

                if (gridX == width - 1)
                {
                    regionWidth = spriteWidth - right;
                }

                if (gridY == 0)
                {
                    regionHeight = spriteHeight - bottom;
                }

                if (gridY == width - 1)
                {
                    regionHeight = spriteHeight - (int)parent.k;
                }

                int startX = 0;
                int startY = 0;

                // Column 0 starts at 0, and each later column starts after the trimmed first
                // column. With tileWidth 32 and plusX 4: gridX 1 starts at 28 and gridX 2 starts
                // at 60.
                if (gridX == 0)
                {
                    startX = 0;
                }
                else
                {
                    startX = (spriteWidth - plusX) + ((gridX - 1) * spriteWidth);
                }

                if (gridY == 0)
                {
                    startY = 0;
                }
                else
                {
                    startY = (spriteHeight - bottom) + ((gridY - 1) * spriteHeight);
                }

                // The new frame shares parent.a and is offset from the parent's position, scaled
                // through parent.a.D() and C(), by startX and startY.
                c.b.a.s.q.m.a_2 newFrame = new c.b.a.s.q.m.a_2(parent.a,
                            Math.round(parent.b * parent.a.D()) + startX,
                            Math.round(parent.c_4 * parent.a.C()) + startY,
                            regionWidth, regionHeight);

                frame = newFrame;

                // Every slice gets the full tile size in n and o, and its trimmed size in l and m.
                frame.n = spriteWidth;
                frame.o = spriteHeight;
                frame.l = regionWidth;
                frame.m = regionHeight;

                // j is set to plusX on the first column and to 0 on the last. k is 0 on the first
                // row and plusY on the last. For a 1-wide split, the later assignment wins.
                if (gridX == 0)
                {
                    frame.j = plusX;
                }

                if (gridX == width - 1)
                {
                    frame.j = 0;
                }

                if (gridY == 0)
                {
                    frame.k = 0;
                }

                if (gridY == width - 1)
                {
                    frame.k = plusY;
                }
            }
        }

        public int serial;
        public String name;
        public c.b.a.s.q.m.a_2 frame;
        public int gridX;
        public int gridY;
        public int splitCount;

        /**
         * Link names built by m as direction name + allow1. k rewrites them.
         */
        public c.b.a.x.a_2<String> leftLinks = new c.b.a.x.a_2<>();
        public c.b.a.x.a_2<String> upLinks = new c.b.a.x.a_2<>();
        public c.b.a.x.a_2<String> rightLinks = new c.b.a.x.a_2<>();
        public c.b.a.x.a_2<String> downLinks = new c.b.a.x.a_2<>();

        /**
         * Side sets that b checks against. drainQueue walks them when a tile is removed from a
         * node.
         */
        public m leftSet = new m();
        public m rightSet = new m();
        public m downSet = new m();
        public m upSet = new m();
    }

    /**
     * Per-key values set by n and o. heuristic falls back to noise.c(key, 1f) when no solved
     * neighbour matches.
     */
    public n noise = new n();
    public p<c.b.a.x.a_2<Link>> linksByKey = new p<>();
    public p<Tile> tilesByKey = new p<>();

    public String namePrefix;
    public int tileWidth;
    public int tileHeight;

    /**
     * Variant tiles for a key, with weightGroups holding their normalized weights in the same
     * order. Both are filled by e.
     */
    public p<c.b.a.x.a_2<Tile>> tileGroups = new p<>();
    public p<c.b.a.x.i> weightGroups = new p<>();

    public c.b.a.x.a_2<Tile> dirtyTiles = new c.b.a.x.a_2<>();

    public c0<m> intPool = new c0<m>()
    {
        @Override
        public m d()
        {
            return new m();
        }
    };

    public c0<c.b.a.x.a_2<Link>> linkListPool = new c0<c.b.a.x.a_2<Link>>()
    {
        @Override
        public c.b.a.x.a_2<Link> d()
        {
            return new c.b.a.x.a_2<>();
        }
    };

    public c0<Link> linkPool = new c0<Link>()
    {
        @Override
        public Link d()
        {
            return new Link();
        }
    };

    public c0<c.b.a.x.i> weightPool = new c0<c.b.a.x.i>()
    {
        @Override
        public c.b.a.x.i d()
        {
            return new c.b.a.x.i();
        }
    };

    public c0<c.b.a.x.a_2<Tile>> tileListPool = new c0<c.b.a.x.a_2<Tile>>()
    {
        @Override
        public c.b.a.x.a_2<Tile> d()
        {
            return new c.b.a.x.a_2<>();
        }
    };

    public c0<Tile> tilePool = new c0<Tile>()
    {
        @Override
        public Tile d()
        {
            return new Tile();
        }
    };

    /**
     * Applies a collapse that tempWeights describes and runs drainQueue. Returns false, with no
     * change, when tempWeights.b is not positive.
     */
    public final boolean collapseNode(Node node, boolean randomResult)
    {
        if (tempWeights.b > 0)
        {
            rangeSet.c();
            rangeSet.b(node.options);

            if (randomResult)
            {
                // The random path keeps one key drawn from tempWeights as the node's only option;
                // the rest of the old options go into rangeSet.
                int index = random.rangeInt(0, tempWeights.b - 1);

                index = tempWeights.e(index);

                rangeSet.i(index);

                node.options.c();
                node.options.a(index);
            }
            else
            {
                // The non-random path keeps every key in tempWeights; rangeSet ends up with the
                // old options that are not in tempWeights.
                for (int i = 0; i < tempWeights.b; i ++)
                {
                    int next = tempWeights.e(i);

                    rangeSet.i(next);
                }

                node.options.c();

                // Add every candidate back to the node's options.
                {
                    m other = tempWeights;

                    q me = node.options;
                    int[] itemsB = other.a;
                    int bCount = other.b;

                    // The options storage is grown once, to the current count plus bCount, before
                    // the keys are appended one by one.
                    int atLeast = me.a + bCount;

                    int newSize = c.b.a.x.a0.i(atLeast, me.d);

                    if (me.b.length < newSize)
                    {
                        me.j(newSize);
                    }

                    for (int i = 0, n = bCount; i < n; i++)
                    {
                        me.a(itemsB[i]);
                    } 
                }
            }

            // The removed keys are what drainQueue spreads to the neighbours.
            for (q.a_2 it = rangeSet.f();
                it.a; )
            {
                int index = it.b();

                node.pending.a(index);
            }

            enqueue(node);

            long timeA = System.nanoTime();

            drainQueue();
            solveTime += System.nanoTime() - timeA;
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * Ends a variant group begun by a calls. The group is filed under the first tile's key, and
     * values become its weights, each divided by their sum.
     */
    public void e(float... values)
    {
        int key = keyOf(tilesB.get(0).name, tilesB.get(0).gridX, tilesB.get(0).gridY);

        // The first tile joins the list only when the group is created, so it is not added twice
        // when e is called again for the same key.
        if (!tileGroups.c(key))
        {
            c.b.a.x.a_2<Tile> tileList = tileListPool.e();

            tileList.clear();
            tileList.c(tilesB.get(0));
            tileGroups.i(key, tileList);

            c.b.a.x.i weightList = weightPool.e();

            weightList.b = 0;

            weightGroups.i(key, weightList);
        }

        for (int i = 1, n = tilesB.b; i < n; i ++)
        {
            tileGroups.get(key).c(tilesB.get(i));
        }

        c.b.a.x.i weightList = weightGroups.get(key);

        weightList.b = 0;
        // Example: values 1 and 3 give weights 0.25 and 0.75. If the values sum to 0, each
        // division yields NaN (0/0) or an infinity.
        float total = 0;
        for (int i = 0, n = values.length; i < n; i++)
        {
            total += values[i];
        }
        
        for (int i = 0, n = values.length; i < n; i++)
        {
            weightList.a(values[i]/total);
        }

        // tilesB is cleared so the next a call starts a new group.
        tilesB.clear();
        return;
    }

    /**
     * Repeatedly takes the lowest-entropy node, picks one option at random in proportion to its
     * heuristic scores, and propagates the result. It then reports a frame for every cell whose
     * options.a is 1.
     */
    public void propagate()
    {
        boolean proceed = true;

        long startEpoch = 0;

        while (proceed)
        {
            startEpoch = System.nanoTime();

            long queueLen = System.nanoTime();

            // pollFirst removes the node, so drainQueue's remove call finds nothing more to do for
            // it.
            Node node = scheduler.queue.pollFirst();

            scheduler.queueTime += System.nanoTime() - queueLen;

            if (node == null)
            {
                proceed = false;
            }
            else
            {
                if (node.options.a == 1)
                {
                    /*
                    ' TODO: Implicitly Panic
                    */

                    owner.getClass();
                }
                else
                {
                    weightsA.b = 0;
                    weightsB.b = 0;

                    for (q.a_2 it = node.options.f();
                        it.a; )
                    {
                        int value = it.b();

                        weightsA.a(value);
                    }
                    
                    if (weightsA.b == 0)
                    {
                        owner.getClass();
                    }

                    // Each score depends on which neighbours are already solved (see heuristic),
                    // so a candidate that matches a solved neighbour's link weight is favoured.
                    for (int i = 0, n = weightsA.b; i < n; i ++)
                    {
                        float total = heuristic(node, weightsA.e(i));

                        weightsB.a(total);
                    }

                    float totalA = 0;

                    for (int i = 0, n = weightsB.b; i < n; i ++)
                    {
                        totalA += weightsB.d(i);
                    }

                    {
                        // Roulette pick: the first candidate whose cumulative share reaches h
                        // wins. Scores 1 and 3 give limits 0.25 and 1.0, so h = 0.4 picks the
                        // second.
                        float h = random.nextFloat();
                        {
                            float j = 0;

                            for (int i = 0, n = weightsA.b; i < n; i ++)
                            {
                                j = j + (weightsB.d(i) / totalA);

                                if (h <= j)
                                {
                                    // rangeSet ends up as the options other than the winner; they
                                    // go into pending before options is reduced to the winner.
                                    rangeSet.c();
                                    rangeSet.b(node.options);
                                    rangeSet.i(weightsA.e(i));

                                    for (q.a_2 it = rangeSet.f(); it.a; )
                                    {
                                        node.pending.a(it.b());
                                    }

                                    node.options.c();
                                    node.options.a(weightsA.e(i));

                                    enqueue(node);

                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // updateTime covers the poll and the pick; the drain time goes to solveTime.
            updateTime += System.nanoTime() - startEpoch;

            if (proceed != false)
            {
                long startTemp = System.nanoTime();

                drainQueue();
                solveTime += System.nanoTime() - startTemp;
            }
        }

        /*
' Having solved the level, give every solved cell its frame.
*/
        owner.getClass();
        owner.assetManager.getClass();

        // Final pass: cells still holding more than one option, and placeholder cells, get no
        // setFrame call.
        for (int x = 0, n = grid.width; x < n; x ++)
        {
            for(int y = 0, m = grid.height; y < m; y ++)
            {
                Node node = grid.getCell(x, y);

                if (node != null)
                {
                    if (node.options.a == 1)
                    {

                        if (node.options.e() != keyOf("", -1, -1))
                        {

                            c.b.a.s.q.m.a_2 pick = null;

                            // Grouped keys choose a variant with owner.levelState.random, separate
                            // from the solver's random. Ungrouped keys use the tile's own frame.
                            if (tileGroups.c(node.options.e()))
                            {
                                float s = owner.levelState.random.nextFloat();

                                Tile chosen = null;

                                c.b.a.x.i weightList = weightGroups.get(node.options.e());

                                if (weightList.b == 0)
                                {
                                    /*
                                    ' TODO: Implicitly Panic
                                    */

                                    owner.getClass();
                                }

                                // TODO: repeated code.
                                float a = 0;
                                // Same cumulative walk as the roulette above, over weights
                                // normalized by e. With weights 0.25 and 0.75, s = 0.2 picks
                                // variant 0.
                                for (int i = 0, n2 = weightList.b; i < n2; i++)
                                {
                                    a = a + weightList.d(i);

                                    if (s <= a)
                                    {
                                        chosen = tileGroups.get(node.options.e()).get(i);
                                        node.picked = i;

                                        break;
                                    }
                                }

                                pick = chosen.frame;
                            }
                            else
                            {
                                Tile tile = tilesByKey.get(node.options.e());

                                pick = tile.frame;
                                node.picked = 0;
                            }

                            listener.setFrame(node.col, node.row, pick);
                        }
                    }

                }
            }
        }

        owner.assetManager.getClass();
        owner.getClass();
        return;
    }

    /**
     * Packs a tile id as gridY·100 + gridX·10 + name hash·1000, in wrapping int arithmetic.
     * Example: gridX 2, gridY 3 and hash h give 320 + 1000·h. Distinct tiles can share a key, for
     * instance when gridX is 10 or more.
     */
    public int keyOf(String nameA, int gridX, int gridY)
    {
        return ((gridY * 10 ) * 10) + (gridX * 10) + (nameA.hashCode() * 1000);
    }

    /**
     * Scores candidate key other for node by its links toward already solved neighbours.
     */
    public final float heuristic(Node node, int other)
    {
        c.b.a.x.a_2<Link> links = linksByKey.get(other);

        // Float.MIN_VALUE is the smallest positive float. Because the comparison is strict, a link
        // with weight 0 or below never replaces it.
        float k = Float.MIN_VALUE;

        if (links != null)
        {
            for (c.b.a.x.a_2.b_2<Link> it = links.iterator();
                it.hasNext(); )
            {
                Link assignment = it.next();
                Node comparisonNode = null;

                // The side is read from the node's point of view (0 col-1, 1 col+1, 2 row+1, 3
                // row-1). Sides that run off the grid give no neighbour.
                if (assignment.side == 0 && node.col > 0)
                {
                    comparisonNode = grid.getCell(node.col - 1, node.row);
                }
                else if (assignment.side == 1 && node.col < grid.width - 1)
                {
                    comparisonNode = grid.getCell(node.col + 1, node.row);
                }
                else if (assignment.side == 2 && node.row < grid.height - 1)
                {
                    comparisonNode = grid.getCell(node.col, node.row + 1);
                }
                else if (assignment.side == 3 && node.row > 0)
                {
                    comparisonNode = grid.getCell(node.col, node.row - 1);
                }

                if (comparisonNode != null)
                {
                    // A link counts only when the neighbour has been narrowed to exactly the
                    // link's target.
                    if (comparisonNode.options.a == 1)
                    {
                        if (assignment.target == comparisonNode.options.e())
                        {
                            if (assignment.weight > k)
                            {
                                k = assignment.weight;
                            }
                        }
                    }
                }
            }
        }

        // No link matched, so the score comes from the noise values set by n and o for this key.
        if (k == Float.MIN_VALUE)
        {
            k = noise.c(other, 1f);
        }

        return k;
    }

    /*
    ' Queue the node for propagation unless it is already queued.
    */
    public final void enqueue(Node node)
    {
        // openSet makes repeated enqueues of a waiting node a single entry in openNodes.
        if (openSet.f(node) < 0)
        {
            openSet.add(node);
            openNodes.add(node);
        }
    }

    /**
     * Starts a new solve over the current tile set. Cells come from flags, options from all of
     * tilesByKey, and nodes with options.a above 1 are scheduled. The tiles must be defined before
     * this call.
     */
    public void reset(FlagGrid flags, Listener source, boolean wrap, RandomSource randomSource)
    {
        owner.assetManager.getClass();

        this.listener = source;
        this.wrapping = wrap;
        this.random = randomSource;
        this.collapsed = 0;
        this.updateTime = 0;
        this.solveTime = 0;

        // Nodes from the previous run go back to nodePool before the grid is resized.
        for (int x = 0, n = grid.width; x < n; x ++)
        {
            for (int y = 0, m = grid.height; y < m; y ++)
            {
                if (grid.getCell(x, y) != null)
                {
                    nodePool.b(grid.getCell(x, y));
                }
            }
        }

        owner.getClass();
        grid.width = flags.width;
        grid.height = flags.height;
        grid.cells.clear();

        // The cell list is refilled with nulls up to width·height, so getCell on an unflagged cell
        // returns null.
        for (int i = 0, n = grid.width * grid.height; i < n; i ++)
        {
            grid.cells.c(null);
        }

        openNodes.clear();
        openSet.clear();

        scheduler.queue.clear();
        scheduler.queueTime = 0;
        scheduler.scoreTime = 0;

        for (int x = 0, n = flags.width; x < n; x ++)
        {
            for (int y = 0, m = flags.height; y < m; y++)
            {
                if (flags.get(x, y))
                {
                    Node node = nodePool.e();

                    node.col = x;
                    node.row = y;
                    
                    grid.setCell(x, y, node);
                }
            }
        }

        owner.getClass();

        for (int x = 0, n = grid.width; x < n; x++)
        {
            for (int y = 0, m = grid.height; y < m; y ++)
            {
                Node node = grid.getCell(x, y);

                if (node != null)
                {
                    /*
                    ' Note: This value will not persist between generations. Thus it must be evaluated. */

                    node.tieBreak = random.rangeInt(1, Integer.MAX_VALUE);
                    // A coin flip negates the draw, so tieBreak takes both signs.
                    node.tieBreak = random.nextBoolean() ? -node.tieBreak : node.tieBreak;

                    // options is cleared and then refilled with the key of each tile in
                    // tilesByKey.
                    node.options.c();

                    for (p.e<Tile> it = tilesByKey.j();
                        it.a; )
                    {
                        Tile tile = it.next();

                        node.options.a(keyOf(tile.name, tile.gridX, tile.gridY));
                    }

                    node.pending.b = 0;

                    // Each side array is zero-filled to options.a entries before being set by tile
                    // serial, so it matches the serial range of the registered tiles.
                    for (int i = 0; i < 4; i ++)
                    {
                        node.weights[i].b = 0;

                        for (int other = 0; other < node.options.a; other ++)
                        {
                            node.weights[i].a(0);
                        }

                    }

                    // Each counter starts at the size of the tile's side set; drainQueue lowers it
                    // once per removed neighbour tile that lists it.
                    for (q.a_2 it = node.options.f();
                        it.a; )
                    {
                        int key = it.b();
                        Tile tile = tilesByKey.get(key);

                        node.weights[0].j(tile.serial, tile.leftSet.b);
                        node.weights[1].j(tile.serial, tile.rightSet.b);
                        node.weights[2].j(tile.serial, tile.downSet.b);
                        node.weights[3].j(tile.serial, tile.upSet.b);
                    }
                }
            }
        }

        // Scheduling happens only after every node has options and counters, because heuristic may
        // read neighbours.
        for (int x = 0, n = grid.width; x < n; x++)
        {
            for (int y = 0, m = grid.height; y < m; y++)
            {
                Node node = grid.getCell(x, y);

                if (node != null)
                {
                    if (node.options.a > 1)
                    {
                        scheduler.schedule(node);
                    }
                }
            }
        }

        owner.assetManager.getClass();
        return;
    }

    public long updateTime;
    public long solveTime;
    /**
     * Works through openNodes in FIFO order. For each node's pending removals it lowers the
     * neighbours' counters and drops neighbour options whose counter reaches zero, enqueuing those
     * neighbours in turn. The result is fixed at true.
     */
    public final boolean drainQueue()
    {
        Node node;

        for (;openNodes.size() != 0; )
        {
            node = openNodes.pop();

            // Remove the node from the open set.
            {
                // Inline removal from openSet, so enqueue can add the node again later. Entries
                // after the slot are shifted back until the first null slot.
                a0 other = openSet;
                Object key = node;

                int i = other.f(key);
                if (i >= 0)
                {
                    Object[] keyTable = other.b;
                    int n = other.f;
                    int next = i + 1;

                    while (true)
                    {
                        next &= n;

                        Object other2 = keyTable[next];

                        if (other2 == null)
                        {
                            break;
                        }

                        int r = other.g(other2);

                        // An entry moves into slot i when its masked distance from r is greater
                        // than slot i's distance from r.
                        if (((next - r) & n) > ((i - r) & n))
                        {
                            keyTable[i] = other2;
                            i = next;
                        }

                        next++;
                    }

                    keyTable[i] = null;
                    other.a--;
                }
            }

            neighbours[0] = null;
            neighbours[1] = null;
            neighbours[2] = null;
            neighbours[3] = null;

            if (node.col > 0)
            {
                neighbours[0] = grid.getCell(node.col - 1, node.row);
            }

            if (node.col < grid.width - 1)
            {
                neighbours[1] = grid.getCell(node.col + 1, node.row);
            }

            if (node.row < grid.height - 1)
            {
                neighbours[2] = grid.getCell(node.col, node.row + 1);
            }

            if (node.row > 0)
            {
                neighbours[3] = grid.getCell(node.col, node.row - 1);
            }

            // Each key in pending reaches the four neighbours through the matching side set of its
            // tile.
            for (int i = 0; i < node.pending.b; i++)
            {
                int pick = node.pending.e(i);
                Tile tile = tilesByKey.get(pick);

                for (int side = 0; side < 4; side ++)
                {
                    Node subject = neighbours[side];

                    if (subject != null)
                    {
                        // Neighbours with options.a of 1 or less are left untouched.
                        if (subject.options.a > 1)
                        {
                            m list = null;
                            int opposite = -1;

                            // The removed tile's set for one side affects the neighbour's counter
                            // for the opposite side: 0 pairs with 1, and 2 pairs with 3.
                            if (side == 0)
                            {
                                /* cell considering right neighbour */

                                list = tile.leftSet;
                                opposite = 1;
                            }
                            else if (side == 1)
                            {
                                /* cell considering left neighbour */

                                list = tile.rightSet;
                                opposite = 0;
                            }
                            else if (side == 2)
                            {
                                /* cell considering up neighbour */

                                list = tile.downSet;
                                opposite = 3;
                            }
                            else /* 3 */
                            {
                                /* cell considering down neighbour */

                                list = tile.upSet;
                                opposite = 2;
                            }

                            for (int item = 0; item < list.b; item ++)
                            {
                                int other = list.e(item);
                                Tile check = tilesByKey.get(other);

                                // The counter is indexed by the serial of the listed tile, as
                                // reset set it up.
                                subject.weights[opposite].j(check.serial, subject.weights[opposite].e(check.serial) - 1);

                                if (subject.weights[opposite].e(check.serial) < 0)
                                {
                                    /*
                                    ' TODO: Implicitly Panic
                                    */

                                    owner.getClass();
                                }

                                // At zero, the key is dropped from the neighbour's options, added
                                // to its pending list, and the neighbour is queued so the change
                                // spreads further.
                                if (subject.weights[opposite].e(check.serial) == 0)
                                {
                                    if (subject.options.d(other))
                                    {
                                        subject.options.i(other);
                                        subject.pending.a(other);

                                        enqueue(subject);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // pending is emptied so the same removals are not applied twice.
            node.pending.b = 0;
            {
                {
                    long queueLen = System.nanoTime();

                    // The node is removed from the TreeSet before schedule changes its entropy,
                    // which keeps the TreeSet ordering valid.
                    scheduler.queue.remove(node);

                    scheduler.queueTime += System.nanoTime() - queueLen;
                }
            }

            if (node.options.a > 1)
            {
                scheduler.schedule(node);
            }
        }

        boolean changed = true;

        return changed;
    }

    /**
     * Replaces the link name name with replacement in each of the four side lists of every tile in
     * tilesByKey. The replacement is placed at the end of the list.
     */
    public void k(String name, String replacement)
    {
        for (p.e<Tile> it = tilesByKey.j(); it.hasNext(); )
        {
            Tile tile = it.next();

            if (tile.leftLinks.h(name, false))
            {
                tile.leftLinks.q(name, false);
                tile.leftLinks.c(replacement);
            }

            if (tile.upLinks.h(name, false))
            {
                tile.upLinks.q(name, false);
                tile.upLinks.c(replacement);
            }

            if (tile.rightLinks.h(name, false))
            {
                tile.rightLinks.q(name, false);
                tile.rightLinks.c(replacement);
            }

            if (tile.downLinks.h(name, false))
            {
                tile.downLinks.q(name, false);
                tile.downLinks.c(replacement);
            }
        }
    }

    /**
     * Registers or updates the tile through m, then files its key under weight in linksByTile.
     */
    public void l(String name, int gridX, int gridY, String left, String up, String right, String down, int weight, String allow1)
    {
        m(name, gridX, gridY, left, up, right, down, allow1);
        int tileId = keyOf(name, gridX, gridY);

        if (!tilesByKey.c(tileId))
        {
            /*
    ' TODO: Implicitly Panic
    */

            owner.getClass();
        }

        // The list for a new weight is taken from intPool; resetAll returns it.
        if (!linksByTile.c(weight))
        {
            m weightList = intPool.e();

            weightList.b = 0;

            linksByTile.i(weight, weightList);
        }

        if (!linksByTile.get(weight).c(tileId)) {

            linksByTile.get(weight).a(tileId);
        }
    }

    /**
     * Finds the tile for this key, or creates and sets it up, then adds each direction name joined
     * with allow1 to its side list unless it is already there.
     */
    public void m(String name, int gridX, int gridY, String left, String up, String right, String down, String allow1)
    {
        int tileId = keyOf(name, gridX, gridY);

        Tile tile = null;

        if (tilesByKey.c(tileId))
        {
            tile = tilesByKey.get(tileId);
        }
        else
        {
            tile = tilePool.e();
            tile.setup(name, gridX, gridY);

            tilesByKey.i(tileId, tile);
        }

        if (!tile.leftLinks.h(left + allow1, false))
        {
            tile.leftLinks.c(left + allow1);
        }

        if (!tile.upLinks.h(up + allow1, false))
        {
            tile.upLinks.c(up + allow1);
        }

        if (!tile.rightLinks.h(right + allow1, false))
        {
            tile.rightLinks.c(right + allow1);
        }

        if (!tile.downLinks.h(down+ allow1, false))
        {
            tile.downLinks.c(down + allow1);
        }
    }

    /**
     * Sets the noise value amount for every registered slice of a width by height split of name.
     * Slices not in tilesByKey are skipped.
     */
    public void n(String name, int width, int height, float amount)
    {
        for (int x = 0; x < width; x ++)
        {
            for (int y = 0; y < height; y ++)
            {
                int key = keyOf(name, x, y);

                if (tilesByKey.c(key))
                {
                    noise.g(key, amount);
                }
            }
        }
    }

    /**
     * Sets the noise value for one slice, which heuristic uses as the fallback score.
     */
    public void o(String name, int x, int y, float amount)
    {
        int key = keyOf(name, x, y);

        if (!tilesByKey.c(key))
        {
            /*
    ' TODO: Implicitly Panic
    */

            owner.getClass();
        }

        noise.g(key, amount);
    }
    
    /**
     * Clears all tile definitions and returns pooled objects, and stores the sprite prefix and
     * tile size that setup reads. Call it before defining tiles for a new set.
     */
    public void resetAll(String name, int tileWidth, int tileHeight)
    {
        this.namePrefix = name;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;

        // Returning the tiles in dirtyTiles also covers variant tiles created by a, which are not
        // in tilesByKey.
        for (c.b.a.x.a_2.b_2<Tile> it = dirtyTiles.iterator();
            it.hasNext(); )
        {
            Tile tile = it.next();

            tilePool.b(tile);
        }

        dirtyTiles.clear();

        tilesByKey.clear();

        for (p.e<c.b.a.x.a_2<Tile>> it = tileGroups.j(); it.hasNext(); )
        {
            c.b.a.x.a_2<Tile> tileList = it.next();

            tileList.clear();
            tileListPool.b(tileList);
        }

        tileGroups.clear();

        for (p.e<c.b.a.x.i> it = weightGroups.j(); it.hasNext(); )
        {
            c.b.a.x.i weightList = it.next();

            weightList.b = 0;
            weightPool.b(weightList);
        }

        weightGroups.clear();

        tilesB.clear();

        // The noise storage is zeroed only when o.a is non-zero.
        n o = noise;
        if ((o.a) != 0)
        {
            Arrays.fill(o.b, 0);
            o.a = 0;
            o.e = false;
        }

        // Each Link goes back to linkPool before its list goes to linkListPool.
        for (p.e<c.b.a.x.a_2<Link>> it = linksByKey.j(); it.hasNext(); )
        {
            c.b.a.x.a_2<Link> linkList = it.next();

            for (c.b.a.x.a_2.b_2<Link> it2 = linkList.iterator();
                it2.hasNext(); )
            {
                Link link = it2.next();

                linkPool.b(link);
            }

            linkList.clear();
            linkListPool.b(linkList);
        }

        linksByKey.clear();

        for (p.e<m> it = linksByTile.j(); it.hasNext(); )
        {
            m weightList = it.next();

            weightList.b = 0;
            intPool.b(weightList);
        }

        linksByTile.clear();
    }

/*
' Collapse the cell at (col, row) to the given tile if it is still one of its options.
*/
    public boolean collapseAt(int col, int row, String name, int gridX, int gridY)
    {
        // Returns false when no cell exists at col, row.
        Node node = grid.getCell(col, row);

        if (node == null)
        {
            owner.getClass();

            return false;
        }
        else
        {
            // tempWeights is reset so that only this tile can be chosen.
            tempWeights.b = 0;

            {
                int tileId = keyOf(name, gridX, gridY);

                if (!tilesByKey.c(tileId))
                {
                    /*
                    ' TODO: Implicitly Panic
                    */

                    owner.getClass();
                }

                // If the tile is no longer one of the node's options, tempWeights stays empty and
                // collapseNode returns false without changes.
                if (node.options.d(tileId))
                {
                    tempWeights.a(tileId);
                }
            }

            // The random path draws from one key, so the node collapses to exactly that tile.
            return collapseNode(node, true);
        }
    }
}
