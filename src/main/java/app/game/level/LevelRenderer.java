/*
 * Builds a scrolling level from the generator's path points, then draws it, steps its obstacles in
 * time and feeds nearby obstacles into sound counters. build turns pathPoints into tile flags:
 * path and near-path cells, areas cleared around each point with a radius that moves between plan
 * bounds, and a solid tileGrid with open ends and matching top and bottom rows. It then shares the
 * plan's budget among pipes, saws and rockets through spawnObstacle, hands a corner grid to the
 * tile solver, and adds pipe flags and ribbons. The tile solver writes sprite frames into
 * spriteGrid through solverListener, and drawBackground reads them back. build must run after
 * pathPoints is filled, and most per-frame methods return at once unless active is true.
 */
package app.game.level;

import game.core.Duck;
import game.core.GameScreen;
import game.core.LevelPlan;
import game.core.Shadow;
import app.level.hazard.ChainLayer;
import app.solver.tile.TileLayoutBuilder;
import app.solver.tile.TileSolver;
import app.ghoul.model.FlagGrid;
import app.ghoul.model.Ghoul;
import app.ghoul.model.IntGrid;
import app.ghoul.model.SpriteGrid;
import app.ghoul.model.render.GhoulRenderer;
import app.pipes.Pipe;
import app.pipes.PipeManager;
import app.pipes.Rocket;
import app.pipes.RocketLauncher;
import app.pipes.RocketPath;
import app.pipes.ShotSpawner;
import app.game.spawn.ParallaxBackground;
import app.game.spawn.ParallaxLayer;
import c.b.a.u.l;
import c.b.a.u.n;
import c.b.a.x.c0;
import c.b.a.x.m;
import c.b.a.x.p;
import c.b.a.x.q;
import support.enums.EnumOrdinals;
import support.math.util.GeometryUtil;

public class LevelRenderer
{
    /**
     * Set at the end of build: starts at 1 and is folded with a factor of 31 over the spawner
     * lists and one tile row. Nothing else in this class reads it.
     */
    public int levelHash;
    /**
     * Step position, set by setProgress and moved by adjustSpeed and shiftSpawns. adjustSpeed
     * moves obstacles by 0.01 per step.
     */
    public int progress;
    /**
     * Count of 0.01 steps across the level, plus one. build derives it from levelWidth divided by
     * 450.
     */
    public int segmentCount;
    /**
     * Half-width, in tiles, of the square that clearAround opens around a path point. build seeds
     * it from plan.chaosCount, and clearAround walks it between plan.rocketCount and
     * plan.rocketMax.
     */
    public int clearRadius;
    /**
     * Direction of the clearRadius walk. It flips only when the radius meets the bound it is
     * heading for.
     */
    public boolean radiusGrowing;
    public int levelId;
    /**
     * Horizontal world offset added to local tile and ghoul x positions in drawBackground and
     * updateSpawns.
     */
    public float offsetX;
    /**
     * Column count times the tile width, set in build. clearAround uses it to detect the last 2000
     * units of the level.
     */
    public float levelWidth;
    /**
     * Flag and ribbon effects made by spawnPipeEffects, aged and drawn by drawEffects and measured
     * against the player by updateSpawns.
     */
    public c.b.a.x.a_2<Ghoul> ghouls = new c.b.a.x.a_2<>();
    /**
     * Path the level is built around. build reads its last point to size the grids, so it must
     * hold at least one point before build runs.
     */
    public c.b.a.x.a_2<LevelGenerator.Segment> pathPoints = new c.b.a.x.a_2<>();
    public c.b.a.x.i flapTimes = new c.b.a.x.i();
    /**
     * Receives the index width*y+x, in cornerGrid coordinates, of every corner whose four tiles
     * are all solid. The decoration pass in build picks from these.
     */
    public m solidTiles = new m(false, 256);
    /**
     * Scratch rectangle reused for every cell tested in drawBackground.
     */
    public l viewRect = new l();
    public c.b.a.u.b_2 tmpVector = new c.b.a.u.b_2();
    /**
     * Rebuilt by spawnPipeEffects from the pipe x positions. The ribbon check then reads it at the
     * next two columns after each pipe.
     */
    public c.b.a.x.e pipeColumns = new c.b.a.x.e();
    public c.b.a.x.a_2<String> fillerTypes = new c.b.a.x.a_2<>();
    public q topSpans = new q();
    public q bottomSpans = new q();
    public q sideSpans = new q();
    /**
     * Keys x*10000+y of the tiles build makes solid as saw supports. For example, column 15 and
     * row 4 give 150004. build opens them again before the corner grid is built.
     */
    public q sawSupports = new q();
    public p<RocketPath> entityPool = new p<>();
    public p<c.b.a.x.a_2<RocketPath>> pathGroups = new p<>();
    /**
     * Gate checked by most update and draw methods. Nothing in this class sets it, so it stays
     * false until outside code changes it.
     */
    public boolean active = false;
    /**
     * build resets the parallax only while this is false, and drawTiles draws only while it is
     * true. This class never sets it.
     */
    public boolean parallaxLoaded = false;
    /**
     * Set up with a centre and radius before each clearing. clearAround and the edge clearing in
     * build test cells against it.
     */
    public c.b.a.u.b_2 clearArea = new c.b.a.u.b_2();
    /**
     * Receives the arrays emptied out of pathGroups in build. Its d override returns a new empty
     * array.
     */
    public c0<c.b.a.x.a_2<RocketPath>> pathArrayPool = new c0()
    {
        @Override
        public Object d()
        {
            return new c.b.a.x.a_2<>();
        }
    };
    public c0<n> pointPool = new c0()
    {
        @Override
        public Object d()
        {
            return new n();
        }
    };
    public GameScreen game;
    /**
     * Selects the vs sprites, smaller spawner values and no parallax. It is also passed to pipe
     * and saw spawns, the layout builder and the chain layer.
     */
    public boolean mirrored;
    public IntGrid tileGrid;
    public SpriteGrid spriteGrid;
    /**
     * Cells cleared of terrain: every clearAround area plus every pathTiles cell. tileGrid is
     * solid wherever this is false.
     */
    public FlagGrid openTiles;
    /**
     * Cells covered by Duck.sizeBounds at each path point, widened near the top and bottom edges.
     * The saw supports and the wrap fixes keep these open.
     */
    public FlagGrid pathTiles;
    /**
     * The 3 by 3 block around each path point's tile. The saw supports avoid it.
     */
    public FlagGrid nearPathTiles;
    public IntGrid hazardGrid;
    public ParallaxBackground parallax;
    public TargetSelector targets;
    public ChainLayer chainLayer;
    public LevelButton progressTracker;
    public PipeManager pipes;
    public ShotSpawner shotSpawner;
    public RocketLauncher rocketLauncher;
    /**
     * Tile corners, one larger than tileGrid in each direction. A corner is set when any of its
     * tiles is solid, and the tile solver is reset with this grid.
     */
    public FlagGrid cornerGrid;
    public TileSolver.Listener solverListener;

    /**
     * Creates the grids and subsystems. Only a non-mirrored renderer gets a parallax background,
     * holding six clouds.
     */
    public
    LevelRenderer(GameScreen game, boolean mirrored)
    {
        this.game = game;
        this.mirrored = mirrored;
        this.tileGrid = new IntGrid(game);
        this.spriteGrid = new SpriteGrid(game);
        this.openTiles = new FlagGrid(game);
        this.pathTiles = new FlagGrid(game);
        this.nearPathTiles = new FlagGrid(game);
        this.hazardGrid = new IntGrid(game);
        if(!mirrored)
        {
            ParallaxBackground background = new ParallaxBackground(game, this);
            this.parallax = background;
            String[] cloudNames = new String[6];
            background.cloudNames = cloudNames;
            int[] cloudWidths = new int[6];
            background.cloudWidths = cloudWidths;
            int[] cloudHeights = new int[6];
            background.cloudHeights = cloudHeights;
            // Index i in the three cloud arrays describes the same cloud; for example, index 3 is
            // 395 wide and 119 high.
            cloudNames[0] = "parallax/clouds/Cloud_V1";
            cloudNames[1] = "parallax/clouds/Cloud_V2";
            cloudNames[2] = "parallax/clouds/Cloud_V3";
            cloudNames[3] = "parallax/clouds/Cloud_V4";
            cloudNames[4] = "parallax/clouds/Cloud_V5";
            cloudNames[5] = "parallax/clouds/Cloud_V6";
            cloudWidths[0] = 450;
            cloudWidths[1] = 450;
            cloudWidths[2] = 450;
            cloudWidths[3] = 395;
            cloudWidths[4] = 427;
            cloudWidths[5] = 359;
            cloudHeights[0] = 119;
            cloudHeights[1] = 56;
            cloudHeights[2] = 109;
            cloudHeights[3] = 119;
            cloudHeights[4] = 52;
            cloudHeights[5] = 91;
        }
        this.targets = new TargetSelector(game, this);
        this.chainLayer = new ChainLayer(game, this);
        this.progressTracker = new LevelButton(game, this);
        if(mirrored)
        {
            // Mirrored renderers pass 75, 150 and 500 to the pipe, saw and rocket spawners; the
            // other renderer passes 100, 200 and 3500.
            this.pipes = new PipeManager(game, this, 75);
            this.shotSpawner = new ShotSpawner(game, this, 150);
            this.rocketLauncher = new RocketLauncher(game, this, 500);
        }
        else
        {
            this.pipes = new PipeManager(game, this, 100);
            this.shotSpawner = new ShotSpawner(game, this, 200);
            this.rocketLauncher = new RocketLauncher(game, this, 3500);
        }
        this.cornerGrid = new FlagGrid(game);
        // Handed to tileSolver.reset in build. Each frame goes into spriteGrid.cells at col and
        // row, and drawBackground reads the same cells. spriteGrid has cornerGrid's width+1 by
        // height+1 shape.
        this.solverListener = new TileSolver.Listener()
        {
            @Override
            public void setFrame(int col, int row, c.b.a.s.q.m.a_2 frame)
            {
                spriteGrid.cells.get(col).s(row, frame);
            }
        };
    }

    /**
     * Replaces the ghoul effects for the current pipes. Ghouls from the last call go back to
     * Ghoul.pool, and pipeColumns is rebuilt from the x of every static and moving pipe. Each
     * static pipe then has an even chance of one effect. Without a pipe in the next two columns it
     * gets another even chance of a ribbon in its gap; otherwise it gets a 150 by 150 flag set at
     * pipe.x + 13 - 150 and pipe.top. build calls this after the spawners, so the pipe lists are
     * already filled.
     */
    public final
    void spawnPipeEffects()
    {
        c.b.a.x.a_2.b_2<Ghoul> ghoulIterator = this.ghouls.iterator();
        while(ghoulIterator.hasNext())
        {
            Ghoul ghoul = ghoulIterator.next();
            Ghoul.pool.b(ghoul);
        }
        this.ghouls.clear();
        // pipeColumns restarts empty and gets one false entry per tile column before the pipe
        // columns are marked true.
        this.pipeColumns.b = 0;
        for(int column = 0; column < this.tileGrid.width; column++)
        {
            this.pipeColumns.a(false);
        }
        c.b.a.x.a_2.b_2<Pipe> staticIterator = this.pipes.staticPipes.iterator();
        while(staticIterator.hasNext())
        {
            Pipe pipe = staticIterator.next();
            // The column is x divided by the tile width; for example, a pipe at x 1000 lands in
            // column 20.
            this.pipeColumns.c((int) (pipe.x / 49.090908F), true);
        }
        c.b.a.x.a_2.b_2<Pipe> movingIterator = this.pipes.movingPipes.iterator();
        while(movingIterator.hasNext())
        {
            Pipe pipe = movingIterator.next();
            this.pipeColumns.c((int) (pipe.x / 49.090908F), true);
        }
        c.b.a.x.a_2.b_2<Pipe> effectIterator = this.pipes.staticPipes.iterator();
        while(effectIterator.hasNext())
        {
            Pipe pipe = effectIterator.next();
            if(this.game.levelState.random.nextBoolean())
            {
                // a pipe in one of the next two columns leaves no room for a flame
                int crowded;
                if(!this.pipeColumns.b((int) (pipe.x / 49.090908F) + 1))
                {
                    if(!this.pipeColumns.b((int) (pipe.x / 49.090908F) + 2))
                    {
                        crowded = 0;
                    }
                    else
                    {
                        crowded = 1;
                    }
                }
                else
                {
                    crowded = 1;
                }
                Ghoul ghoul = Ghoul.pool.e();
                // Only an uncrowded pipe can get a ribbon, and only on a false second roll. A
                // crowded pipe always gets the flag.
                if(crowded == 0 && !this.game.levelState.random.nextBoolean())
                {
                    float top = pipe.top;
                    float bottom = pipe.bottom;
                    // With top 1000, bottom 0, gapSize 200 and gapShift 0, gapOffset is 500 - 100
                    // = 400. The ribbon y then falls between 400 - 72.8 + 5 = 332.2 and 332.2 -
                    // 163.6 = 168.6.
                    float gapOffset = (top - bottom) / 2.0F - pipe.gapSize / 2.0F + pipe.gapShift;
                    if(this.mirrored)
                    {
                        GameScreen screen = this.game;
                        ghoul.set(screen.spriteSet.vsRibbon, 20.0F + pipe.x,
                                bottom + gapOffset - 72.799995F + 5.0F - screen.levelState.random.range(0.0F, (gapOffset - 72.799995F) / 2.0F), 100.275F,
                                72.799995F, 0.5F, 0.5F, true, false, 0.0F, true, this);
                    }
                    else
                    {
                        GameScreen screen = this.game;
                        ghoul.set(screen.spriteSet.ribbon, 20.0F + pipe.x,
                                bottom + gapOffset - 72.799995F + 5.0F - screen.levelState.random.range(0.0F, (gapOffset - 72.799995F) / 2.0F), 100.275F,
                                72.799995F, 0.5F, 0.5F, true, false, 0.0F, true, this);
                    }
                }
                else if(this.mirrored)
                {
                    GameScreen screen = this.game;
                    // The flag takes a random value between 180 and 220 in the slot after the two
                    // false flags; the mirrored case differs only in using vsFlag.
                    ghoul.set(screen.spriteSet.vsFlag, pipe.x + 13.0F - 150.0F, pipe.top, 150.0F, 150.0F, 1.0F, 0.0F, false, false,
                            screen.levelState.random.range(180.0F, 220.0F), true, this);
                }
                else
                {
                    GameScreen screen = this.game;
                    ghoul.set(screen.spriteSet.flag, pipe.x + 13.0F - 150.0F, pipe.top, 150.0F, 150.0F, 1.0F, 0.0F, false, false,
                            screen.levelState.random.range(180.0F, 220.0F), true, this);
                }
                // Each pipe that passes the first roll adds exactly one ghoul, either a ribbon or
                // a flag.
                this.ghouls.c(ghoul);
            }
        }
    }

    /**
     * Opens terrain around one path point. It may step clearRadius, shrinks it near the end of the
     * medium left-to-right rocket pattern, then sets openTiles across a square of side
     * 2*clearRadius+1 centred on the point's tile. A cell is opened only where clearArea accepts
     * it, unless plan.fromRight opens the whole square. Columns outside the grid are skipped,
     * while rows wrap around.
     */
    public final
    void clearAround(LevelGenerator.Segment point)
    {
        // A point at (500, 300) gives column 10 and row 6.
        int column = (int) (point.x / 49.090908F);
        int row = (int) (point.y / 49.090908F);
        radiusStep:
        {
            // The radius changes when the first spawnChance roll passes. After a failed roll it is
            // kept, unless it is 0, in which case a second roll decides, so a zero radius gets two
            // chances to change.
            if(!this.game.levelState.random.chance(this.game.plan.spawnChance))
            {
                if(this.clearRadius != 0)
                {
                    break radiusStep;
                }
                if(!this.game.levelState.random.chance(this.game.plan.spawnChance))
                {
                    break radiusStep;
                }
            }
            LevelPlan plan = this.game.plan;
            int minRadius = plan.rocketCount;
            int maxRadius = plan.rocketMax;
            // Equal bounds pin the radius. Otherwise it ping-pongs: the direction flips on
            // reaching the bound it was heading for, then one step is taken. With bounds 1 and 3,
            // starting at 3 while growing, it goes 2, 1, 2, 3, 2. A radius outside the bounds only
            // flips when it meets one, which is why build picks the starting direction.
            if(minRadius == maxRadius)
            {
                this.clearRadius = minRadius;
            }
            else
            {
                boolean growing = this.radiusGrowing;
                if(growing && this.clearRadius == maxRadius)
                {
                    this.radiusGrowing = !growing;
                }
                else if(!growing && this.clearRadius == minRadius)
                {
                    this.radiusGrowing = !growing;
                }
                if(this.radiusGrowing)
                {
                    this.clearRadius++;
                }
                else
                {
                    this.clearRadius--;
                }
            }
        }
        // On this pattern, within 2000 units of levelWidth, the radius drops by one per point,
        // even right after a step above. It never drops below plan.chaosMax.
        if(this.game.plan.pattern.equals("special_rockets_left_to_right_medium") && point.x > this.levelWidth - 2000.0F)
        {
            int reduced = --this.clearRadius;
            int endRadius = this.game.plan.chaosMax;
            if(reduced < endRadius)
            {
                this.clearRadius = endRadius;
            }
        }
        // clearArea is set up for this centre and radius before the square is scanned.
        this.clearArea.c(column, row, this.clearRadius);
        int dx = -this.clearRadius;
        while(true)
        {
            int radius = this.clearRadius;
            if(dx >= radius + 1)
            {
                return;
            }
            // dx and dy both run from -radius to radius, so a radius of 2 covers a 5 by 5 square,
            // 25 cells.
            for(int dy = -radius; dy < this.clearRadius + 1; dy++)
            {
                int x = dx + column;
                if(x >= 0 && x < this.openTiles.width && (this.game.plan.fromRight || this.clearArea.a(x, dy + row)))
                {
                    int y = dy + row;
                    float rowValue = y;
                    FlagGrid open = this.openTiles;
                    int height = open.height;
                    // rows wrap around vertically
                    if(!(rowValue >= height * 2.0F) && y > -height)
                    {
                        if(y >= height)
                        {
                            y -= height;
                        }
                        else if(y < 0)
                        {
                            y += height;
                        }
                        open.set(x, y, true);
                    }
                }
            }
            dx++;
        }
    }

    /**
     * Rebuilds the whole level for levelNumber from pathPoints and game.plan, and the order of
     * stages matters. Path and open flags come first, then tileGrid with its open ends and
     * matching wrap rows. The spawners then spend the budget while the saw supports are still
     * solid. Next the supports are opened and the corner grid goes to the tile solver.
     * Decorations, chains, pipe effects and the hash come last.
     */
    public
    void build(int levelNumber)
    {
        this.levelId = levelNumber;
        c.b.a.x.a_2<LevelGenerator.Segment> points = this.pathPoints;
        // A last point at x 4900 gives int(99.8) + 1 = 100 columns, levelWidth 4909.09, duration
        // 10.909 and segmentCount int(1090.9) + 1 = 1091.
        float lastX = points.get(points.b - 1).x;
        int columns = (int) (lastX / 49.090908F) + 1;
        float duration = (this.levelWidth = columns * 49.090908F) / 450.0F;
        this.segmentCount = (int) (duration / 0.01F) + 1;
        // All flag and tile grids share the column count and 22 rows. spriteGrid gets one more of
        // each so that it matches cornerGrid.
        this.openTiles.resize(columns, 22);
        this.openTiles.clear();
        this.pathTiles.resize(columns, 22);
        this.pathTiles.clear();
        this.nearPathTiles.resize(columns, 22);
        this.nearPathTiles.clear();
        this.tileGrid.resize(columns, 22);
        this.tileGrid.clear();
        this.spriteGrid.resize(this.tileGrid.width + 1, this.tileGrid.height + 1);
        this.spriteGrid.clear();
        c.b.a.x.a_2.b_2<LevelGenerator.Segment> pointIterator = this.pathPoints.iterator();
        while(pointIterator.hasNext())
        {
            LevelGenerator.Segment point = pointIterator.next();
            c.b.a.u.b_2 hitbox = Duck.sizeBounds;
            // The four corners of Duck.sizeBounds around the point (a ± c across, b ± c
            // vertically) each mark their tile. Each corner is checked only on its outer sides:
            // left and bottom against 0, right against width, top against height.
            int left = (int) ((point.x + hitbox.a - hitbox.c) / 49.090908F);
            hitbox = Duck.sizeBounds;
            int right = (int) ((point.x + hitbox.a + hitbox.c) / 49.090908F);
            hitbox = Duck.sizeBounds;
            int top = (int) ((point.y + hitbox.b + hitbox.c) / 49.090908F);
            hitbox = Duck.sizeBounds;
            int bottom = (int) ((point.y + hitbox.b - hitbox.c) / 49.090908F);
            if(left >= 0 && bottom >= 0)
            {
                this.pathTiles.set(left, bottom, true);
            }
            if(left >= 0 && top < this.pathTiles.height)
            {
                this.pathTiles.set(left, top, true);
            }
            if(right < this.pathTiles.width && bottom >= 0)
            {
                this.pathTiles.set(right, bottom, true);
            }
            if(right < this.pathTiles.width && top < this.pathTiles.height)
            {
                this.pathTiles.set(right, top, true);
            }
            // The centre tile is marked with no bounds check.
            this.pathTiles.set((int) (point.x / 49.090908F), (int) (point.y / 49.090908F), true);
            float pointY = point.y;
            // close to the top or bottom edge the path gets a wider clearing
            if(pointY < 100.0F || pointY > this.game.screenHeight - 100.0F)
            {
                // Near either edge, the cells of a radius-3 clearArea around the centre tile join
                // pathTiles. Unlike clearAround, this drops off-grid rows instead of wrapping
                // them.
                int edgeX = (int) (point.x / 49.090908F);
                int edgeY = (int) (point.y / 49.090908F);
                this.clearArea.c(edgeX, edgeY, 3);
                for(int dx = -3; dx < 4; dx++)
                {
                    for(int dy = -3; dy < 4; dy++)
                    {
                        int x = dx + edgeX;
                        if(x >= 0 && x < this.pathTiles.width)
                        {
                            int y = dy + edgeY;
                            if(y >= 0 && y < this.pathTiles.height && this.clearArea.a(x, y))
                            {
                                this.pathTiles.set(x, y, true);
                            }
                        }
                    }
                }
            }
            int centerX = (int) (point.x / 49.090908F);
            int centerY = (int) (point.y / 49.090908F);
            // nearPathTiles gets the 3 by 3 block around the centre tile, clipped to the grid.
            for(int dx = -1; dx < 2; dx++)
            {
                for(int dy = -1; dy < 2; dy++)
                {
                    int x = dx + centerX;
                    if(x >= 0 && x < this.nearPathTiles.width)
                    {
                        int y = dy + centerY;
                        if(y >= 0 && y < this.nearPathTiles.height)
                        {
                            this.nearPathTiles.set(x, y, true);
                        }
                    }
                }
            }
        }
        LevelPlan plan = this.game.plan;
        // The walk starts at plan.chaosCount. At or above rocketMax it starts shrinking, at or
        // below rocketCount it starts growing, and in between the direction is random, so the
        // radius heads into range before it ping-pongs.
        int startRadius = plan.chaosCount;
        this.clearRadius = startRadius;
        int maxRadius = plan.rocketMax;
        if(startRadius >= maxRadius)
        {
            this.radiusGrowing = false;
        }
        else if(startRadius <= plan.rocketCount)
        {
            this.radiusGrowing = true;
        }
        else
        {
            this.radiusGrowing = this.game.levelState.random.nextBoolean();
        }
        c.b.a.x.a_2.b_2<LevelGenerator.Segment> clearIterator = this.pathPoints.iterator();
        while(clearIterator.hasNext())
        {
            // Points are cleared in path order, so the radius sequence follows the path from start
            // to end.
            clearAround(clearIterator.next());
        }
        // the last ten points are cleared again with the end radius
        this.clearRadius = this.game.plan.chaosMax;
        // clearAround still rolls spawnChance here, so the radius can step away from chaosMax
        // after the first of these points. The walk goes from index b - 1 down to b - 10.
        int index = this.pathPoints.b - 1;
        while(true)
        {
            c.b.a.x.a_2<LevelGenerator.Segment> path = this.pathPoints;
            if(index < path.b - 10)
            {
                break;
            }
            clearAround(path.get(index));
            index--;
        }
        // Path cells are forced open after all clearing, so a path tile is open whatever clearArea
        // decided.
        for(int x = 0; x < this.pathTiles.width; x++)
        {
            for(int y = 0; y < this.pathTiles.height; y++)
            {
                if(this.pathTiles.get(x, y))
                {
                    this.openTiles.set(x, y, true);
                }
            }
        }
        this.chainLayer.reset();
        // Every cell that is not open becomes tile 1, except in the first and last columns, which
        // stay 0.
        for(int x = 1; x < this.tileGrid.width - 1; x++)
        {
            for(int y = 0; y < this.tileGrid.height; y++)
            {
                if(!this.openTiles.get(x, y))
                {
                    this.tileGrid.set(x, y, 1);
                }
            }
        }
        this.sawSupports.c();
        if(this.game.plan.pattern.equals("saw_level"))
        {
            // Every fifth column from 10 to width - 11 gets supports. One case uses rows 6 and 15
            // (spacing 7), the other rows 4, 10 and 16 (spacing 5). A row is skipped where it is
            // on the path or next to it.
            boolean denser = this.game.levelState.random.nextBoolean();
            for(int x = 10; x < this.tileGrid.width - 10; x++)
            {
                if(x % 5 == 0)
                {
                    if(denser)
                    {
                        int spacing = (int) 7.3333335F;
                        int first = spacing - 1;
                        if(!this.nearPathTiles.get(x, first) && !this.pathTiles.get(x, first))
                        {
                            this.tileGrid.set(x, first, 1);
                            // Column and row are packed into one key, so column 15, row 6 is
                            // stored as 150006 and decoded after the spawns.
                            this.sawSupports.a(x * 10000 + first);
                        }
                        int second = spacing * 2 + 1;
                        if(!this.nearPathTiles.get(x, second) && !this.pathTiles.get(x, second))
                        {
                            this.tileGrid.set(x, second, 1);
                            this.sawSupports.a(x * 10000 + second);
                        }
                    }
                    else
                    {
                        int spacing = (int) 5.5F;
                        int first = spacing - 1;
                        if(!this.nearPathTiles.get(x, first) && !this.pathTiles.get(x, first))
                        {
                            this.tileGrid.set(x, first, 1);
                            this.sawSupports.a(x * 10000 + first);
                        }
                        int second = spacing * 2;
                        if(!this.nearPathTiles.get(x, second) && !this.pathTiles.get(x, second))
                        {
                            this.tileGrid.set(x, second, 1);
                            this.sawSupports.a(x * 10000 + second);
                        }
                        int third = spacing * 3 + 1;
                        if(!this.nearPathTiles.get(x, third) && !this.pathTiles.get(x, third))
                        {
                            this.tileGrid.set(x, third, 1);
                            this.sawSupports.a(x * 10000 + third);
                        }
                    }
                }
            }
        }
        // open the start and end of the level in a rough arc
        int margin = 6;
        // Rows 0 to 12 are cleared at both ends: margin columns on the left and margin + 1 on the
        // right. The margin starts at 6, grows by one with even chance after each of rows 0 to 5,
        // and then shrinks by one per row. With no growth, row 12 clears no left columns and one
        // right column; with full growth, row 6 clears 12 left columns. Rows 13 to 21 keep their
        // tiles.
        for(int y = 0; y < 13; y++)
        {
            for(int x = 0; x < margin; x++)
            {
                this.tileGrid.set(x, y, 0);
            }
            int x = this.tileGrid.width - margin - 1;
            while(true)
            {
                IntGrid grid = this.tileGrid;
                if(x >= grid.width)
                {
                    break;
                }
                grid.set(x, y, 0);
                x++;
            }
            if(y < 6)
            {
                if(this.game.levelState.random.chance(0.5F))
                {
                    margin++;
                }
            }
            else
            {
                margin--;
            }
        }
        // top and bottom rows wrap around, so they have to agree
        int wrapX = 6;
        // First pass, over columns 6 to width - 7. Where row 0 is solid and the last row is open,
        // the last row becomes solid; if that cell is a path tile, row 0 is opened instead.
        while(true)
        {
            IntGrid grid = this.tileGrid;
            if(wrapX >= grid.width - 6)
            {
                break;
            }
            if(grid.get(wrapX, 0) == 1)
            {
                if(this.tileGrid.get(wrapX, this.tileGrid.height - 1) == 0)
                {
                    if(!this.pathTiles.get(wrapX, this.tileGrid.height - 1))
                    {
                        this.tileGrid.set(wrapX, this.tileGrid.height - 1, 1);
                    }
                    else
                    {
                        this.tileGrid.set(wrapX, 0, 0);
                    }
                }
            }
            wrapX++;
        }
        // Second pass, the mirror case: row 0 open and the last row solid fills row 0, unless row
        // 0 is a path tile, in which case the last row is opened. Neither pass can create a new
        // mismatch, so after both, rows 0 and 21 agree in each of these columns.
        int fixX = 6;
        while(true)
        {
            IntGrid grid = this.tileGrid;
            if(fixX >= grid.width - 6)
            {
                break;
            }
            if(grid.get(fixX, 0) == 0)
            {
                if(this.tileGrid.get(fixX, this.tileGrid.height - 1) == 1)
                {
                    if(!this.pathTiles.get(fixX, 0))
                    {
                        this.tileGrid.set(fixX, 0, 1);
                    }
                    else
                    {
                        this.tileGrid.set(fixX, this.tileGrid.height - 1, 0);
                    }
                }
            }
            fixX++;
        }
        // Target candidates are rebuilt once the tile shape and wrap rows are settled and before
        // any spawns.
        this.targets.rebuildCandidates();
        // plan.speed is the spending budget, shared among the lanes and then the fillers below.
        float budget = this.game.plan.speed;
        this.topSpans.c();
        this.bottomSpans.c();
        this.sideSpans.c();
        this.entityPool.clear();
        // Each array in pathGroups is emptied and handed back to pathArrayPool before pathGroups
        // itself is cleared.
        p.e<c.b.a.x.a_2<RocketPath>> groupIterator = this.pathGroups.j();
        while(groupIterator.a)
        {
            c.b.a.x.a_2<RocketPath> group = groupIterator.next();
            group.clear();
            this.pathArrayPool.b(group);
        }
        this.pathGroups.clear();
        this.hazardGrid.resize(columns, 22);
        this.hazardGrid.clear();
        Chunk buckets = this.game.chunk;
        // Every cell of game.chunk.cells is cleared. The inner bound is read from cells[0], so
        // every column is taken to have that many rows.
        for(int bucketX = 0; bucketX < buckets.cells.length; bucketX++)
        {
            int bucketY = 0;
            while(true)
            {
                c.b.a.x.a_2<Rocket>[][] cells = buckets.cells;
                if(bucketY >= cells[0].length)
                {
                    break;
                }
                cells[bucketX][bucketY].clear();
                bucketY++;
            }
        }
        boolean useFillers;
        // The five special rocket patterns spawn their set once, with budget 1 and segment 0, and
        // turn fillers off. The two rocket_chaos patterns only turn fillers off, and every other
        // pattern uses fillers.
        if(this.game.plan.pattern.equals("special_rockets_left_to_right_medium"))
        {
            this.rocketLauncher.spawn(1.0F, this, "special_rockets_left_to_right_medium", 0);
            useFillers = false;
        }
        else if(this.game.plan.pattern.equals("special_rockets_left_to_right_slow"))
        {
            this.rocketLauncher.spawn(1.0F, this, "special_rockets_left_to_right_slow", 0);
            useFillers = false;
        }
        else if(this.game.plan.pattern.equals("special_rockets_right_to_right"))
        {
            this.rocketLauncher.spawn(1.0F, this, "special_rockets_right_to_right", 0);
            useFillers = false;
        }
        else if(this.game.plan.pattern.equals("special_rockets_right_to_left"))
        {
            this.rocketLauncher.spawn(1.0F, this, "special_rockets_right_to_left", 0);
            useFillers = false;
        }
        else if(this.game.plan.pattern.equals("special_rockets_right_to_left_dist"))
        {
            this.rocketLauncher.spawn(1.0F, this, "special_rockets_right_to_left_dist", 0);
            useFillers = false;
        }
        else if(!this.game.plan.pattern.equals("rocket_chaos") && !this.game.plan.pattern.equals("rocket_chaos_up_down"))
        {
            useFillers = true;
        }
        else
        {
            useFillers = false;
        }
        // the budget is shared out over the segments; what a spawn does not use carries over
        int segment = 0;
        // With speed 30 and three lanes, lane 1 gets share 10 and rest 20. If it holds two types,
        // each spawn costs 10 / 2 = 5, and share becomes 10 - 5 + leftover. Whatever share is left
        // joins rest, and lane 2 then gets half of that new budget.
        while(true)
        {
            int segments = this.game.plan.laneCount;
            if(segment >= segments)
            {
                break;
            }
            segment++;
            // segment is 1-based when passed on, while segmentIndex is the 0-based lane index.
            // cost is recomputed from the lane's current b on every pass.
            int segmentIndex = segment - 1;
            float share = budget / (segments - segmentIndex);
            float rest = budget - share;
            // This loop ends only when lanes.get(segmentIndex).b reaches 0, and this method never
            // changes that lane itself.
            while(this.game.plan.lanes.get(segmentIndex).b != 0)
            {
                float cost = share / this.game.plan.lanes.get(segmentIndex).b;
                int pick = this.game.levelState.random.rangeInt(0, this.game.plan.lanes.get(segmentIndex).b - 1);
                String type = this.game.plan.lanes.get(segmentIndex).o(pick);
                float leftover = spawnObstacle(type, cost, segment);
                share = share - cost + leftover;
                if(this.game.plan.lanes.get(segmentIndex).b == 0)
                {
                    break;
                }
            }
            budget = rest + share;
        }
        // Fillers run only while budget remains after all lanes. saw_level and pipe_level add one
        // type with even chance and may add none. Other patterns add the pipe type and both saw
        // types, plus rockets chosen by roll: below 0.25 from the right, below 0.75 from up and
        // down, otherwise rocket_from_right_acc.
        if(useFillers && budget > 0.0F)
        {
            this.fillerTypes.clear();
            if(this.game.plan.pattern.equals("saw_level"))
            {
                if(this.game.levelState.random.nextBoolean())
                {
                    this.fillerTypes.c("pipe_static");
                }
            }
            else if(this.game.plan.pattern.equals("pipe_level"))
            {
                if(this.game.levelState.random.nextBoolean())
                {
                    this.fillerTypes.c("saw_left_right");
                }
            }
            else
            {
                this.fillerTypes.c("pipe_static");
                this.fillerTypes.c("saw_up_down");
                this.fillerTypes.c("saw_left_right");
                float roll = this.game.levelState.random.nextFloat();
                if(roll < 0.25F)
                {
                    this.fillerTypes.c("rocket_from_right");
                }
                else if(roll < 0.75F)
                {
                    this.fillerTypes.c("rocket_from_up");
                    this.fillerTypes.c("rocket_from_down");
                }
                else
                {
                    this.fillerTypes.c("rocket_from_right_acc");
                }
            }
            if(this.fillerTypes.b > 0)
            {
                // All fillers go to the middle lane number; for example, 5 lanes give int(2.5) + 1
                // = 3. Each spawn gets the whole remaining budget and returns what is left. The
                // loop stops once that is zero or less, or the type list is empty; an unknown type
                // returns 0 and so ends it.
                int fillerSegment = (int) (this.game.plan.laneCount / 2.0F) + 1;
                do
                {
                    int pick = this.game.levelState.random.rangeInt(0, this.fillerTypes.b - 1);
                    String type = this.fillerTypes.o(pick);
                    budget = spawnObstacle(type, budget, fillerSegment);
                }
                while(!(budget <= 0.0F) && this.fillerTypes.b != 0);
            }
        }
        // The support tiles were solid while the spawners ran. They are opened here, before the
        // corner grid is built, so they do not become terrain. Key 150004 gives column 150004 /
        // 10000 = 15 and row 4.
        q.a_2 supportIterator = this.sawSupports.f();
        while(supportIterator.a)
        {
            int key = supportIterator.b();
            int x = key / 10000;
            int y = key % 10000;
            this.tileGrid.set(x, y, 0);
        }
        this.cornerGrid.resize(this.tileGrid.width + 1, this.tileGrid.height + 1);
        this.cornerGrid.clear();
        this.solidTiles.b = 0;
        // Each solid tile sets its four corners. Tiles in row 0 also set their corners on the last
        // corner row, and tiles in the last row set corners on row 0, so the top and bottom edges
        // wrap.
        for(int x = 0; x < this.tileGrid.width; x++)
        {
            int y = 0;
            while(true)
            {
                IntGrid grid = this.tileGrid;
                if(y >= grid.height)
                {
                    break;
                }
                if(grid.get(x, y) == 1)
                {
                    this.cornerGrid.set(x, y, true);
                    int nextX = x + 1;
                    this.cornerGrid.set(nextX, y, true);
                    int nextY = y + 1;
                    this.cornerGrid.set(x, nextY, true);
                    this.cornerGrid.set(nextX, nextY, true);
                    if(y == 0)
                    {
                        this.cornerGrid.set(x, this.cornerGrid.height - 1, true);
                        this.cornerGrid.set(nextX, this.cornerGrid.height - 1, true);
                    }
                    if(y == this.tileGrid.height - 1)
                    {
                        this.cornerGrid.set(x, 0, true);
                        this.cornerGrid.set(nextX, 0, true);
                    }
                }
                y++;
            }
        }
        // The solver is reset with the filled cornerGrid and with solverListener, which routes its
        // frames into spriteGrid.
        this.game.tileLayoutBuilder.rebuildLayout(this.mirrored);
        this.game.tileSolver.reset(this.cornerGrid, this.solverListener, true, this.game.levelState.random);
        // The first and last corner columns are skipped here. For each set corner, mask = UL*8 +
        // UR*4 + LR*2 + LL, where upper is tile row upperY, lower is lowerY, left is x - 1 and
        // right is x. For example, only the upper-left tile solid gives 8, and all four solid give
        // 15.
        for(int x = 1; x < this.cornerGrid.width - 1; x++)
        {
            int y = 0;
            while(true)
            {
                FlagGrid corners = this.cornerGrid;
                if(y >= corners.height)
                {
                    break;
                }
                if(corners.get(x, y))
                {
                    int leftX = x - 1;
                    int upperY = y - 1;
                    // Corner row 0 reads the last tile row above it. The last corner row reads
                    // tile row 0 below it in columns 7 through cornerGrid.width - 8; elsewhere it
                    // reads the last tile row for both halves.
                    if(y == 0)
                    {
                        upperY = this.tileGrid.height - 1;
                    }
                    int lowerY;
                    if(y == this.cornerGrid.height - 1)
                    {
                        if(x > 6 && x < this.cornerGrid.width - 1 - 6)
                        {
                            lowerY = 0;
                        }
                        else
                        {
                            lowerY = upperY;
                        }
                    }
                    else
                    {
                        lowerY = y;
                    }
                    // four neighbouring tiles form the corner mask
                    int lowerLeft = this.tileGrid.get(leftX, lowerY);
                    int lowerRight = this.tileGrid.get(x, lowerY);
                    int mask = this.tileGrid.get(leftX, upperY) * 8 + (this.tileGrid.get(x, upperY) * 4 + (lowerRight * 2 + lowerLeft));
                    // A corner not fully inside terrain has its solver cell collapsed. The
                    // linksByTile entries for this mask that pass cell.options.d are gathered in
                    // tempWeights first. A fully solid corner goes to solidTiles instead.
                    if(mask != 15)
                    {
                        TileSolver solver = this.game.tileSolver;
                        TileSolver.Node cell = solver.grid.getCell(x, y);
                        if(cell != null)
                        {
                            solver.tempWeights.b = 0;
                            m options = solver.linksByTile.get(mask);
                            for(int optionIndex = 0; optionIndex < options.b; optionIndex++)
                            {
                                int option = options.e(optionIndex);
                                if(cell.options.d(option))
                                {
                                    solver.tempWeights.a(option);
                                }
                            }
                            solver.collapseNode(cell, false);
                        }
                    }
                    if(mask == 15)
                    {
                        int tileIndex = this.cornerGrid.width * y + x;
                        this.solidTiles.a(tileIndex);
                    }
                }
                y++;
            }
        }
        // totalWeight sums every stageSpecs weight, so that the picks below can be normalised to
        // the 0 to 1 range.
        int entryIndex = 0;
        float totalWeight = 0.0F;
        while(true)
        {
            c.b.a.x.a_2 entries = this.game.tileLayoutBuilder.stageSpecs;
            if(entryIndex >= entries.b)
            {
                break;
            }
            totalWeight += ((TileLayoutBuilder.TileEntry) entries.get(entryIndex)).weight;
            entryIndex++;
        }
        // a tenth of the solid tiles get a decoration picked by weight
        int decorationCount = (int) (this.solidTiles.b * 0.1F);
        // cumulative adds weight / totalWeight per entry, and the first entry that reaches roll
        // wins. Weights 2, 1, 1 give 0.5, 0.75, 1.0, so a roll of 0.6 picks the second. With fewer
        // than ten solid corners, decorationCount is 0 and no pick is made.
        int placed = 0;
        while(placed < decorationCount)
        {
            float roll = this.game.levelState.random.nextFloat();
            int candidate = 0;
            float cumulative = 0.0F;
            while(true)
            {
                c.b.a.x.a_2 entries = this.game.tileLayoutBuilder.stageSpecs;
                if(candidate < entries.b)
                {
                    TileLayoutBuilder.TileEntry entry = (TileLayoutBuilder.TileEntry) entries.get(candidate);
                    cumulative += entry.weight / totalWeight;
                    if(!(roll <= cumulative))
                    {
                        candidate++;
                        continue;
                    }
                    m solid = this.solidTiles;
                    int tile = solid.h(this.game.levelState.random.rangeInt(0, solid.b - 1));
                    int width = this.cornerGrid.width;
                    int tileY = tile / width;
                    // A random solid corner is decoded back into coordinates; with width 101,
                    // index 515 gives y 5 and x 515 - 505 = 10.
                    this.game.tileSolver.collapseAt(tile - width * tileY, tileY, entry.tileName, entry.tileX, entry.tileY);
                }
                // placed counts rolls, not placements, so a roll beyond the last cumulative value
                // uses up a turn without placing anything.
                placed++;
                break;
            }
        }
        // propagate runs once, after all forced collapses. The chain layer, pipe effects and
        // progress tracker follow, and the parallax is reset only on the non-mirrored renderer
        // while parallaxLoaded is false.
        this.game.tileSolver.propagate();
        this.chainLayer.build(this.mirrored);
        spawnPipeEffects();
        this.progressTracker.reset();
        if(!this.mirrored && !this.parallaxLoaded)
        {
            this.parallax.reset();
        }
        // Starting from 1, a particles.b of 2 gives 31 + 2 = 33, and a bullets.b of 0 then gives
        // 1023. The column loop samples row height / 2, which is 11.
        this.levelHash = 1;
        this.levelHash = this.levelHash * 31 + this.rocketLauncher.particles.b;
        this.levelHash = this.levelHash * 31 + this.shotSpawner.bullets.b;
        PipeManager pipeManager = this.pipes;
        this.levelHash = this.levelHash * 31 + pipeManager.movingPipes.b;
        this.levelHash = this.levelHash * 31 + pipeManager.staticPipes.b;
        for(int column = 0; column < this.tileGrid.width; column++)
        {
            this.levelHash = this.levelHash * 31 + this.tileGrid.get(column, this.tileGrid.height / 2);
        }
    }

    /**
     * Advances the three spawners by one amount: distance / divisor when mode is below 2 (for
     * example 9 / 3 = 3), otherwise delta.
     */
    public
    void advanceSpawners(float delta, int mode, float distance, float divisor)
    {
        if(!this.active)
        {
            return;
        }
        if(mode < 2)
        {
            float step = distance / divisor;
            this.pipes.update(step);
            this.shotSpawner.update(step);
            this.rocketLauncher.update(step);
        }
        else
        {
            this.pipes.update(delta);
            this.shotSpawner.update(delta);
            this.rocketLauncher.update(delta);
        }
    }

    /**
     * Sends a type name to the spawner that handles it and returns that spawner's result, which
     * build treats as unspent budget. Pipe and saw types also receive mirrored. Any name not
     * listed returns 0.
     */
    public final
    float spawnObstacle(String type, float budget, int segment)
    {
        return type.equals("pipe_normal") ? this.pipes.spawn(budget, this, type, segment, this.mirrored)
                : type.equals("pipe_static") ? this.pipes.spawn(budget, this, type, segment, this.mirrored)
                : type.equals("saw_up_down") ? this.shotSpawner.spawn(budget, this, type, segment, this.mirrored)
                : type.equals("saw_left_right") ? this.shotSpawner.spawn(budget, this, type, segment, this.mirrored)
                : type.equals("rocket_from_right") ? this.rocketLauncher.spawn(budget, this, type, segment)
                : type.equals("rocket_from_right_acc") ? this.rocketLauncher.spawn(budget, this, type, segment)
                : type.equals("rocket_from_up") ? this.rocketLauncher.spawn(budget, this, type, segment)
                : type.equals("rocket_from_down") ? this.rocketLauncher.spawn(budget, this, type, segment)
                : type.equals("special_rockets_left_to_right_medium") ? this.rocketLauncher.spawn(budget, this, type, segment)
                : type.equals("special_rockets_left_to_right_slow") ? this.rocketLauncher.spawn(budget, this, type, segment)
                : type.equals("special_rockets_right_to_right") ? this.rocketLauncher.spawn(budget, this, type, segment)
                : type.equals("special_rockets_right_to_left") ? this.rocketLauncher.spawn(budget, this, type, segment)
                : type.equals("special_rockets_right_to_left_dist") ? this.rocketLauncher.spawn(budget, this, type, segment) : 0.0F;
    }

    /**
     * Draws the solver's tile sprites for the columns near bounds, then the chain links. Each
     * sprite cell is a tile-sized square centred on its corner point and tested against bounds.
     * The region is scaled so its n by o maps onto one tile; its j, k offset and l by m size are
     * scaled the same way, with 0.01 added to the size.
     */
    public
    void drawBackground(l bounds)
    {
        if(!this.active)
        {
            return;
        }
        float startX = bounds.b - this.offsetX;
        // One column of slack is added left of bounds.b - offsetX and two right of its far end,
        // each passed through g.b with 0 and spriteGrid.width. A start of 1000 gives column 20 - 1
        // = 19.
        int column = c.b.a.u.g.b((int) (startX / 49.090908F) - 1, 0, this.spriteGrid.width);
        float endX = bounds.b + bounds.d - this.offsetX;
        int endColumn = c.b.a.u.g.b((int) (endX / 49.090908F) + 2, 0, this.spriteGrid.width);
        for(; column < endColumn; column++)
        {
            for(int row = 0; row < this.spriteGrid.height; row++)
            {
                // Subtracting 0.5 centres a cell on its corner point; for example, column 3 spans
                // local x 122.7 to 171.8.
                float localX = (column - 0.5F) * 49.090908F;
                float worldX = this.offsetX + localX;
                float localY = (row - 0.5F) * 49.090908F;
                this.viewRect.c(worldX, localY, 49.090908F, 49.090908F);
                if(bounds.b(this.viewRect))
                {
                    c.b.a.s.q.m.a_2 region = this.spriteGrid.cells.get(column).get(row);
                    if(region != null)
                    {
                        // A region with n of 64 gets a scale of 49.09 / 64 = 0.767.
                        float scaleX = 49.090908F / region.n;
                        float scaleY = 49.090908F / region.o;
                        float drawX = region.j * scaleX + localX;
                        float drawY = region.k * scaleY + localY;
                        this.game.batch.n(region, drawX + this.offsetX, drawY, region.l * scaleX + 0.01F, region.m * scaleY + 0.01F);
                    }
                }
            }
        }
        // Chain links are tested against bounds using a square 1.5 times their larger side,
        // centred on the link; a 20 by 40 link gives a 60-wide square starting at posX - 30. Each
        // link is drawn rotated by angle about its centre, with the origin reduced by the region's
        // scaled j, k offset. The x positions use layer.assets.offsetX.
        ChainLayer layer = this.chainLayer;
        layer.game.batch.I(1.0F, 1.0F, 1.0F, 1.0F);
        java.util.Iterator<ChainLayer.ChainSprite> linkIterator = layer.sprites.iterator();
        while(linkIterator.hasNext())
        {
            ChainLayer.ChainSprite link = linkIterator.next();
            float size = link.width;
            float linkHeight = link.height;
            if(!(size > linkHeight))
            {
                size = linkHeight;
            }
            float extent = size * 1.5F;
            l cullRect = ChainLayer.cullRect;
            float linkX = link.posX;
            float halfExtent = extent / 2.0F;
            cullRect.c(linkX - halfExtent + layer.assets.offsetX, link.posY - halfExtent, extent, extent);
            if(!bounds.b(ChainLayer.cullRect))
            {
                continue;
            }
            float originX = link.width / 2.0F;
            c.b.a.s.q.m.a_2 region = link.region;
            float scaleX = link.scaleX;
            float trimX = region.j * scaleX;
            float drawX = link.posX - originX + trimX + layer.assets.offsetX;
            float originY = link.height / 2.0F;
            float scaleY = link.scaleY;
            float trimY = region.k * scaleY;
            layer.game.batch.r(region, drawX, link.posY - originY + trimY, originX - trimX, originY - trimY, region.l * scaleX, region.m * scaleY, 1.0F, 1.0F, link.angle);
        }
    }

    /**
     * Ages every ghoul by delta, kept in its offsetX. A non-flipped ghoul is dropped and returned
     * to Ghoul.pool once that value reaches region.c_4; flipped ghouls stay. The second loop draws
     * the frame region.b gives for that time, adding ghoul.state.offsetX to x. Removal runs in its
     * own loop so that drawing only sees the ghouls that remain.
     */
    public
    void drawEffects(float delta, l bounds)
    {
        if(!this.active)
        {
            return;
        }
        c.b.a.x.a_2.b_2<Ghoul> ageIterator = this.ghouls.iterator();
        while(ageIterator.hasNext())
        {
            Ghoul ghoul = ageIterator.next();
            float time = ghoul.offsetX += delta;
            if(!ghoul.flipped && time >= ghoul.region.c_4)
            {
                ageIterator.remove();
                Ghoul.pool.b(ghoul);
            }
        }
        c.b.a.x.a_2.b_2<Ghoul> drawIterator = this.ghouls.iterator();
        while(drawIterator.hasNext())
        {
            Ghoul ghoul = drawIterator.next();
            c.b.a.s.q.m.a_2 region = ghoul.region.b(ghoul.offsetX, ghoul.flipped);
            GhoulRenderer renderer = Ghoul.game.ghoulRenderer;
            float x = ghoul.x;
            renderer.drawMirrored(region, ghoul.state.offsetX + x, ghoul.y, ghoul.width, ghoul.height, ghoul.originX, ghoul.originY, ghoul.flipX, ghoul.flipY, ghoul.rotation, bounds);
        }
    }

    /**
     * Updates and draws the parallax layers, but only once parallaxLoaded is true.
     */
    public
    void drawTiles(float delta)
    {
        if(!this.parallaxLoaded)
        {
            return;
        }
        ParallaxBackground background = this.parallax;
        GameScreen screen = background.game;
        // playerX ends up as duck.x in every state, since any state other than 4 resets it to
        // duck.x. State 2 also adds 450 * delta to scroll.
        float playerX = screen.screenState == 2 ? screen.shadow.x : screen.duck.x;
        int phase = screen.screenState;
        if(phase != 4)
        {
            playerX = screen.duck.x;
            if(phase == 2)
            {
                background.scroll = 450.0F * delta + background.scroll;
            }
        }
        // progress = (playerX + scroll - startX) / length; for example, (1500 + 0 - 500) / 4000 =
        // 0.25.
        float progress = (playerX + background.scroll - background.startX) / background.length;
        int refreshIndex = 0;
        int updateIndex = 0;
        // Every layer receives the new progress before any layer is drawn.
        while(true)
        {
            c.b.a.x.a_2 layers = background.layers;
            if(updateIndex >= layers.b)
            {
                break;
            }
            ((ParallaxLayer) layers.get(updateIndex)).update(delta, progress);
            updateIndex++;
        }
        ParallaxBackground current = this.parallax;
        while(true)
        {
            c.b.a.x.a_2 layers = current.layers;
            if(refreshIndex >= layers.b)
            {
                return;
            }
            ((ParallaxLayer) layers.get(refreshIndex)).draw();
            refreshIndex++;
        }
    }

    /**
     * Draws the static pipes first and then the moving pipes, each given bounds.
     */
    public
    void renderPipes(l bounds)
    {
        if(!this.active)
        {
            return;
        }
        PipeManager pipeManager = this.pipes;
        c.b.a.x.a_2.b_2<Pipe> staticIterator = pipeManager.staticPipes.iterator();
        while(staticIterator.hasNext())
        {
            staticIterator.next().draw(bounds);
        }
        c.b.a.x.a_2.b_2<Pipe> movingIterator = pipeManager.movingPipes.iterator();
        while(movingIterator.hasNext())
        {
            movingIterator.next().draw(bounds);
        }
    }

    /**
     * Draws only rockets whose frame is within startFrame to endFrame. Directions 0 and 1 use the
     * from-left animation, with 1 flipped on x, and add shake to y. Direction 2 uses the
     * from-bottom animation and any other value the from-top one, and those add shake to x. Half
     * the height centres horizontal rockets on y, and half the width centres vertical ones on x.
     */
    public
    void renderRockets(l bounds)
    {
        if(!this.active)
        {
            return;
        }
        RocketLauncher launcher = this.rocketLauncher;
        boolean mirrored = this.mirrored;
        launcher.world.batch.I(1.0F, 1.0F, 1.0F, 1.0F);
        c.b.a.x.a_2.b_2<Rocket> rocketIterator = launcher.particles.iterator();
        while(rocketIterator.hasNext())
        {
            Rocket rocket = rocketIterator.next();
            int step = rocket.frame;
            if(step < rocket.startFrame || step > rocket.endFrame)
            {
                continue;
            }
            int direction = rocket.direction;
            if(direction == 0)
            {
                c.b.a.s.q.m.a_2 region = mirrored ? rocket.stage.spriteSet.vsRocketFromLeft.b(rocket.elapsedTime, true) : rocket.stage.spriteSet.rocketFromLeft.b(rocket.elapsedTime, true);
                GhoulRenderer renderer = rocket.stage.ghoulRenderer;
                float x = rocket.x;
                float width = rocket.width;
                float height = rocket.height;
                float halfHeight = height / 2.0F;
                // For direction 0 with x 500, width 80 and height 40, the sprite starts at 500 -
                // 80 + 20 = 440 plus offsetX; direction 1 starts at 480 instead.
                renderer.drawFlipped(region, rocket.screen.offsetX + (x - width + halfHeight), rocket.y - halfHeight + rocket.shake, width, height, false, false, bounds);
                continue;
            }
            if(direction == 1)
            {
                c.b.a.s.q.m.a_2 region = mirrored ? rocket.stage.spriteSet.vsRocketFromLeft.b(rocket.elapsedTime, true) : rocket.stage.spriteSet.rocketFromLeft.b(rocket.elapsedTime, true);
                GhoulRenderer renderer = rocket.stage.ghoulRenderer;
                float x = rocket.x;
                float height = rocket.height;
                float halfHeight = height / 2.0F;
                renderer.drawFlipped(region, rocket.screen.offsetX + (x - halfHeight), rocket.y - halfHeight + rocket.shake, rocket.width, height, true, false, bounds);
                continue;
            }
            if(direction == 2)
            {
                c.b.a.s.q.m.a_2 region = mirrored ? rocket.stage.spriteSet.vsRocketFromBottom.b(rocket.elapsedTime, true) : rocket.stage.spriteSet.rocketFromBottom.b(rocket.elapsedTime, true);
                GhoulRenderer renderer = rocket.stage.ghoulRenderer;
                float x = rocket.x;
                float width = rocket.width;
                float halfWidth = width / 2.0F;
                float drawX = x - halfWidth + rocket.screen.offsetX;
                renderer.drawFlipped(region, rocket.shake + drawX, rocket.y - halfWidth, width, rocket.height, false, false, bounds);
                continue;
            }
            c.b.a.s.q.m.a_2 region = mirrored ? rocket.stage.spriteSet.vsRocketFromTop.b(rocket.elapsedTime, true) : rocket.stage.spriteSet.rocketFromTop.b(rocket.elapsedTime, true);
            GhoulRenderer renderer = rocket.stage.ghoulRenderer;
            float x = rocket.x;
            float width = rocket.width;
            float halfWidth = width / 2.0F;
            float drawX = x - halfWidth + rocket.screen.offsetX;
            float shiftedX = rocket.shake + drawX;
            float y = rocket.y;
            float height = rocket.height;
            // The from-top sprite is placed at y - height + halfWidth, so it extends below its y.
            renderer.drawFlipped(region, shiftedX, y - height + halfWidth, width, height, false, false, bounds);
        }
    }

    /**
     * Draws each saw as a square of side 2 * (depth + 10), centred on drift plus offsetX across
     * and on gravity vertically. Depth 20 gives a 60 by 60 square starting at drift - 30.
     * path.lifeSpan goes in the slot after the 0.5, 0.5 origin.
     */
    public
    void renderSaws(l bounds)
    {
        if(!this.active)
        {
            return;
        }
        c.b.a.x.a_2.b_2<RocketPath> pathIterator = this.shotSpawner.bullets.iterator();
        while(pathIterator.hasNext())
        {
            RocketPath path = pathIterator.next();
            float offset = path.level.offsetX;
            float radius = path.depth + 12.0F - 6.0F + 4.0F;
            GhoulRenderer renderer = path.game.ghoulRenderer;
            c.b.a.s.q.m.a_2 region = path.region;
            float drawX = path.drift - radius + offset;
            float drawY = path.gravity - radius;
            float size = radius * 2.0F;
            renderer.drawScaled(region, drawX, drawY, size, size, 0.5F, 0.5F, path.lifeSpan, bounds);
        }
    }

    /**
     * Jumps to an absolute step: moving pipes, saws and rockets are all set to step, and the
     * tracker's pressTime restarts. Unlike most methods here, it runs whether or not active is
     * set.
     */
    public
    void setProgress(int step)
    {
        this.progress = step;
        c.b.a.x.a_2.b_2<Pipe> pipeIterator = this.pipes.movingPipes.iterator();
        while(pipeIterator.hasNext())
        {
            pipeIterator.next().setPhaseIndex(step);
        }
        c.b.a.x.a_2.b_2<RocketPath> pathIterator = this.shotSpawner.bullets.iterator();
        while(pathIterator.hasNext())
        {
            pathIterator.next().setStartOffset(step);
        }
        c.b.a.x.a_2.b_2<Rocket> rocketIterator = this.rocketLauncher.particles.iterator();
        while(rocketIterator.hasNext())
        {
            rocketIterator.next().reset(step);
        }
        this.progressTracker.pressTime = 0.0F;
    }

    /**
     * Updates only the progress tracker's timers. Event 3 adds delta to pressTime before the
     * countdown check.
     */
    public
    void step(float delta, int event)
    {
        if(!this.active)
        {
            return;
        }
        LevelButton button = this.progressTracker;
        if(event == 3)
        {
            button.pressTime += delta;
        }
        GameScreen screen = button.screen;
        int mode = screen.mode;
        float floor = 0.0F;
        // A positive remaining is kept only in mode 1, on a level at most one below the best saved
        // level; best 10 allows levels 9 and up. Every other case zeroes it.
        if(mode == 1 && button.level.levelId >= screen.saveManager.saveState.getLvl_best() - 1)
        {
            float remaining = button.remaining;
            if(remaining > 0.0F)
            {
                // While counting, delay builds up, and remaining only counts down once delay
                // passes 1, stopping at 0. For example, remaining 0.3 with delta 0.5 gives -0.2,
                // which is set to 0.
                if(button.counting)
                {
                    if((button.delay += delta) > 1.0F && remaining > 0.0F)
                    {
                        button.remaining = remaining - delta;
                    }
                    float current = button.remaining;
                    button.remaining = !(current < 0.0F) ? current : floor;
                }
                return;
            }
        }
        button.remaining = 0.0F;
    }

    /**
     * Adds to the screen's sound counters according to how close each obstacle is to the player:
     * the shadow in state 2, the duck otherwise. Each obstacle adds 10 within 200, 5 within 500,
     * and 1 within an outer limit. Moving pipes use only the x gap, with a limit of 1000 either
     * side. Saws and active rockets use straight-line distance, with 1000 behind the player and
     * 1500 ahead. Nothing here resets the counters.
     */
    public
    void updateObstacles()
    {
        if(!this.active)
        {
            return;
        }
        c.b.a.x.a_2.b_2<Pipe> pipeIterator = this.pipes.movingPipes.iterator();
        while(pipeIterator.hasNext())
        {
            Pipe pipe = pipeIterator.next();
            GameScreen screen = pipe.world;
            float pipeX;
            float playerX;
            if(screen.screenState == 2)
            {
                pipeX = pipe.x + pipe.level.offsetX;
                playerX = screen.shadow.x;
            }
            else
            {
                pipeX = pipe.x + pipe.level.offsetX;
                playerX = screen.duck.x;
            }
            // A pipe 300 behind the player adds 5 to pipeCount; one 700 ahead adds 1.
            float distance = pipeX - playerX;
            if(distance < 0.0F)
            {
                if(distance > -200.0F)
                {
                    screen.sounds.pipeCount += 10;
                    continue;
                }
                if(distance > -500.0F)
                {
                    screen.sounds.pipeCount += 5;
                    continue;
                }
                if(distance > -1000.0F)
                {
                    screen.sounds.pipeCount++;
                }
                continue;
            }
            if(distance < 200.0F)
            {
                screen.sounds.pipeCount += 10;
                continue;
            }
            if(distance < 500.0F)
            {
                screen.sounds.pipeCount += 5;
                continue;
            }
            if(distance < 1000.0F)
            {
                screen.sounds.pipeCount++;
            }
        }
        c.b.a.x.a_2.b_2<RocketPath> pathIterator = this.shotSpawner.bullets.iterator();
        while(pathIterator.hasNext())
        {
            boolean behind = false;
            RocketPath path = pathIterator.next();
            GameScreen screen = path.game;
            float distance;
            if(screen.screenState == 2)
            {
                float pathX = path.posX + path.level.offsetX;
                float pathY = path.posY;
                Shadow shadow = screen.shadow;
                distance = GeometryUtil.distance(pathX, pathY, shadow.x, shadow.y);
                // A saw whose world x is left of the shadow counts as behind and gets the shorter
                // 1000 outer limit.
                if(!(path.posX + path.level.offsetX >= path.game.shadow.x))
                {
                    behind = true;
                }
            }
            else
            {
                float pathX = path.posX + path.level.offsetX;
                float pathY = path.posY;
                Duck duck = screen.duck;
                distance = GeometryUtil.distance(pathX, pathY, duck.x, duck.y);
                if(!(path.posX + path.level.offsetX >= path.game.duck.x))
                {
                    behind = true;
                }
            }
            if(behind)
            {
                if(distance < 200.0F)
                {
                    path.game.sounds.rocketSpeed += 10;
                    continue;
                }
                if(distance < 500.0F)
                {
                    path.game.sounds.rocketSpeed += 5;
                    continue;
                }
                if(distance < 1000.0F)
                {
                    path.game.sounds.rocketSpeed++;
                }
                continue;
            }
            if(distance < 200.0F)
            {
                path.game.sounds.rocketSpeed += 10;
                continue;
            }
            if(distance < 500.0F)
            {
                path.game.sounds.rocketSpeed += 5;
                continue;
            }
            if(distance < 1500.0F)
            {
                path.game.sounds.rocketSpeed++;
            }
        }
        c.b.a.x.a_2.b_2<Rocket> rocketIterator = this.rocketLauncher.particles.iterator();
        while(rocketIterator.hasNext())
        {
            Rocket rocket = rocketIterator.next();
            int step = rocket.frame;
            // Rockets outside their frame window add nothing, the same test renderRockets uses to
            // skip drawing.
            if(step < rocket.startFrame || step > rocket.endFrame)
            {
                continue;
            }
            GameScreen screen = rocket.stage;
            float distance;
            boolean behind;
            if(screen.screenState == 2)
            {
                float rocketX = rocket.renderX + rocket.screen.offsetX;
                float rocketY = rocket.renderY;
                Shadow shadow = screen.shadow;
                distance = GeometryUtil.distance(rocketX, rocketY, shadow.x, shadow.y);
                behind = !(rocket.renderX + rocket.screen.offsetX >= rocket.stage.shadow.x);
            }
            else
            {
                float rocketX = rocket.renderX + rocket.screen.offsetX;
                float rocketY = rocket.renderY;
                Duck duck = screen.duck;
                distance = GeometryUtil.distance(rocketX, rocketY, duck.x, duck.y);
                behind = !(rocket.renderX + rocket.screen.offsetX >= rocket.stage.duck.x);
            }
            if(behind)
            {
                if(distance < 200.0F)
                {
                    rocket.stage.sounds.rocketThrust += 10;
                    continue;
                }
                if(distance < 500.0F)
                {
                    rocket.stage.sounds.rocketThrust += 5;
                    continue;
                }
                if(distance < 1000.0F)
                {
                    rocket.stage.sounds.rocketThrust++;
                }
                continue;
            }
            if(distance < 200.0F)
            {
                rocket.stage.sounds.rocketThrust += 10;
                continue;
            }
            if(distance < 500.0F)
            {
                rocket.stage.sounds.rocketThrust += 5;
                continue;
            }
            if(distance < 1500.0F)
            {
                rocket.stage.sounds.rocketThrust++;
            }
        }
    }

    /**
     * Moves progress by steps and replays the obstacles in 0.01 units, one call per step,
     * backwards when steps is negative. A steps value of -3 makes three advance(-0.01) calls on
     * each obstacle. Zero adds nothing and makes no calls.
     */
    public
    void adjustSpeed(int steps)
    {
        if(!this.active)
        {
            return;
        }
        this.progress += steps;
        PipeManager pipeManager = this.pipes;
        if(steps > 0)
        {
            c.b.a.x.a_2.b_2<Pipe> pipeIterator = pipeManager.movingPipes.iterator();
            while(pipeIterator.hasNext())
            {
                Pipe pipe = pipeIterator.next();
                for(int count = 0; count < steps; count++)
                {
                    pipe.advancePhase(0.01F);
                }
            }
        }
        else
        {
            c.b.a.x.a_2.b_2<Pipe> pipeIterator = pipeManager.movingPipes.iterator();
            while(pipeIterator.hasNext())
            {
                Pipe pipe = pipeIterator.next();
                for(int count = 0; count < -steps; count++)
                {
                    pipe.advancePhase(-0.01F);
                }
            }
        }
        ShotSpawner spawner = this.shotSpawner;
        if(steps > 0)
        {
            c.b.a.x.a_2.b_2<RocketPath> pathIterator = spawner.bullets.iterator();
            while(pathIterator.hasNext())
            {
                RocketPath path = pathIterator.next();
                for(int count = 0; count < steps; count++)
                {
                    path.advance(0.01F);
                }
            }
        }
        else
        {
            c.b.a.x.a_2.b_2<RocketPath> pathIterator = spawner.bullets.iterator();
            while(pathIterator.hasNext())
            {
                RocketPath path = pathIterator.next();
                for(int count = 0; count < -steps; count++)
                {
                    path.advance(-0.01F);
                }
            }
        }
        RocketLauncher launcher = this.rocketLauncher;
        if(steps > 0)
        {
            c.b.a.x.a_2.b_2<Rocket> rocketIterator = launcher.particles.iterator();
            while(rocketIterator.hasNext())
            {
                Rocket rocket = rocketIterator.next();
                for(int count = 0; count < steps; count++)
                {
                    rocket.advance(0.01F);
                }
            }
        }
        else
        {
            c.b.a.x.a_2.b_2<Rocket> rocketIterator = launcher.particles.iterator();
            while(rocketIterator.hasNext())
            {
                Rocket rocket = rocketIterator.next();
                for(int count = 0; count < -steps; count++)
                {
                    rocket.advance(-0.01F);
                }
            }
        }
    }

    /**
     * Shifts only the rockets for the event. Ordinals 1 and 2 shift by delta, 3 by
     * roundReset.timer * 0.01 (timer 25 gives 0.25), 4 by the negative of that, and any other
     * ordinal not at all.
     */
    public
    void beginStep(float delta, int event)
    {
        if(!this.active)
        {
            return;
        }
        RocketLauncher launcher = this.rocketLauncher;
        int ordinal = EnumOrdinals.ordinal(event);
        if(ordinal != 1)
        {
            if(ordinal != 2)
            {
                if(ordinal != 3)
                {
                    if(ordinal == 4)
                    {
                        c.b.a.x.a_2.b_2<Rocket> rocketIterator = launcher.particles.iterator();
                        while(rocketIterator.hasNext())
                        {
                            rocketIterator.next().shift(-launcher.world.roundReset.timer * 0.01F);
                        }
                    }
                }
                else
                {
                    c.b.a.x.a_2.b_2<Rocket> rocketIterator = launcher.particles.iterator();
                    while(rocketIterator.hasNext())
                    {
                        rocketIterator.next().shift(launcher.world.roundReset.timer * 0.01F);
                    }
                }
            }
            else
            {
                c.b.a.x.a_2.b_2<Rocket> rocketIterator = launcher.particles.iterator();
                while(rocketIterator.hasNext())
                {
                    rocketIterator.next().shift(delta);
                }
            }
        }
        else
        {
            c.b.a.x.a_2.b_2<Rocket> rocketIterator = launcher.particles.iterator();
            while(rocketIterator.hasNext())
            {
                rocketIterator.next().shift(delta);
            }
        }
    }

    /**
     * Passes a progress event to the three spawners. Ordinals 1 and 2 add one to progress, 3 adds
     * steps and 4 subtracts them, while 0, 5 and 7 leave progress as it is. Any other ordinal
     * returns without passing anything on. Only 3 and 4 hand the spawners a nonzero count.
     */
    public
    void shiftSpawns(int event, int steps, boolean trimForward, boolean trimBackward)
    {
        if(!this.active)
        {
            return;
        }
        int ordinal = EnumOrdinals.ordinal(event);
        if(ordinal != 0)
        {
            if(ordinal == 1)
            {
                this.progress++;
                this.pipes.handleEvent(0, event);
                this.shotSpawner.handleEvent(0, event);
                this.rocketLauncher.handleEvent(0, event);
                return;
            }
            if(ordinal == 2)
            {
                this.progress++;
                this.pipes.handleEvent(0, event);
                this.shotSpawner.handleEvent(0, event);
                this.rocketLauncher.handleEvent(0, event);
                return;
            }
            if(ordinal == 3)
            {
                this.progress += steps;
                // progress takes the untrimmed steps, while the spawners get the trimmed count: 4
                // with trimForward passes 3, and -4 with trimBackward passes -3. A steps value of
                // 0 counts as the backward side, so trimBackward turns it into 1.
                if(steps > 0)
                {
                    if(trimForward)
                    {
                        steps--;
                    }
                }
                else if(trimBackward)
                {
                    steps++;
                }
                this.pipes.handleEvent(steps, event);
                this.shotSpawner.handleEvent(steps, event);
                this.rocketLauncher.handleEvent(steps, event);
                return;
            }
            if(ordinal == 4)
            {
                // Ordinal 4 subtracts steps from progress but passes the spawners the same trimmed
                // steps, sign unchanged.
                this.progress -= steps;
                if(steps > 0)
                {
                    if(trimForward)
                    {
                        steps--;
                    }
                }
                else if(trimBackward)
                {
                    steps++;
                }
                this.pipes.handleEvent(steps, event);
                this.shotSpawner.handleEvent(steps, event);
                this.rocketLauncher.handleEvent(steps, event);
                return;
            }
            if(ordinal == 5)
            {
                this.pipes.handleEvent(0, event);
                this.shotSpawner.handleEvent(0, event);
                this.rocketLauncher.handleEvent(0, event);
                return;
            }
            // Ordinal 7, like 0, falls through to the shared calls below with 0 steps.
            if(ordinal != 7)
            {
                return;
            }
        }
        this.pipes.handleEvent(0, event);
        this.shotSpawner.handleEvent(0, event);
        this.rocketLauncher.handleEvent(0, event);
    }

    /**
     * Adds to flagCount for each ghoul near the player (the shadow in state 2, the duck
     * otherwise), using straight-line distance from the ghoul's x plus offsetX. Each ghoul adds 10
     * within 200, 5 within 500, and 1 within 1000 behind the player or 1500 ahead.
     */
    public
    void updateSpawns()
    {
        if(!this.active)
        {
            return;
        }
        GameScreen screen = this.game;
        float playerX;
        float playerY;
        if(screen.screenState == 2)
        {
            Shadow shadow = screen.shadow;
            playerX = shadow.x;
            playerY = shadow.y;
        }
        else
        {
            Duck duck = screen.duck;
            playerX = duck.x;
            playerY = duck.y;
        }
        c.b.a.x.a_2.b_2<Ghoul> ghoulIterator = this.ghouls.iterator();
        while(ghoulIterator.hasNext())
        {
            Ghoul ghoul = ghoulIterator.next();
            float distance = GeometryUtil.distance(ghoul.x + this.offsetX, ghoul.y, playerX, playerY);
            if(!(ghoul.x + this.offsetX >= playerX))
            {
                if(distance < 200.0F)
                {
                    this.game.sounds.flagCount += 10;
                    continue;
                }
                if(distance < 500.0F)
                {
                    this.game.sounds.flagCount += 5;
                    continue;
                }
                if(distance < 1000.0F)
                {
                    this.game.sounds.flagCount++;
                }
                continue;
            }
            if(distance < 200.0F)
            {
                this.game.sounds.flagCount += 10;
                continue;
            }
            if(distance < 500.0F)
            {
                this.game.sounds.flagCount += 5;
                continue;
            }
            if(distance < 1500.0F)
            {
                this.game.sounds.flagCount++;
            }
        }
    }
}
