/*
 * Collects straight chain segments, joins the ones that touch or overlap at the same angle into
 * longer segments, then covers each remaining segment with pooled chain sprites. The segments list
 * is public, and build reads it as input. build runs two phases: a merge pass that repeats and
 * rewrites segments in place, then a layout pass that adds sprites through ChainSprite.init, which
 * appends to sprites. build never clears sprites, so each later build adds to what is there until
 * reset returns every segment and sprite to its pool. candidates, merged, removed and bestX1
 * through bestY2 are scratch state shared by build's passes.
 */
package app.level.hazard;

import app.game.level.LevelRenderer;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.Pool;
import game.core.GameScreen;
import java.util.Iterator;
import util.math.geom.Engine;

public class ChainLayer {

    public static c.b.a.u.l cullRect = new c.b.a.u.l();
    /**
     * A straight piece from (x1,y1) to (x2,y2) that caches its angle and length so the merge test
     * and the span search can read them repeatedly.
     */
    public class ChainSegment {
        public float x1, y1, x2, y2, angle, length;

        /**
         * Overwrites both endpoints and recomputes angle and length from them, so a segment filled
         * through here keeps all six fields consistent.
         */
        public static void set(ChainSegment chainSegment, float x1, float y1, float x2, float y2) {
            chainSegment.x1 = x1;
            chainSegment.y1 = y1;
            chainSegment.x2 = x2;
            chainSegment.y2 = y2;
            chainSegment.angle = Engine.angle(x1, y1, x2, y2);
            chainSegment.length = Engine.distance(x1, y1, x2, y2);
        }

        /**
         * Lets code that holds only a segment reach the owning layer's pool when it frees that
         * segment.
         */
        private ChainLayer layer() {
            return ChainLayer.this;
        }
    }
    /**
     * One drawn piece of chain covering 1, 5 or 11 links. posX/posY is the centre of the covered
     * run, width is the fixed thickness across the segment and height is the run's length along
     * it.
     */
    public class ChainSprite {
        public float posX, posY, scaleX, scaleY, width, height, angle;
        public AtlasRegion region;

        /**
         * The atlas region is chosen by link count and the versus flag, and build only ever passes
         * 1, 5 or 11. The scales stretch the region over width by length, so an 11-link sprite
         * spreads the chain11 region over eleven link lengths. Each call appends exactly one
         * sprite to the layer's list.
         */
        public static void init(ChainSprite chainSprite, float x, float y, float width, float length, float angle, int count, boolean versus) {
            chainSprite.width = width;
            chainSprite.height = length;
            chainSprite.posX = x;
            chainSprite.posY = y;
            chainSprite.angle = angle + 90;
            if (versus) {
                if (count == 1) {
                    chainSprite.region = (AtlasRegion) chainSprite.layer().game.assets.getRegion("obstacles/saw_vs/chain");
                } else if (count == 5) {
                    chainSprite.region = (AtlasRegion) chainSprite.layer().game.assets.getRegion("obstacles/saw_vs/chain5");
                } else if (count == 11) {
                    chainSprite.region = (AtlasRegion) chainSprite.layer().game.assets.getRegion("obstacles/saw_vs/chain11");
                }
            } else {
                if (count == 1) {
                    chainSprite.region = (AtlasRegion) chainSprite.layer().game.assets.getRegion("obstacles/saw/chain");
                } else if (count == 5) {
                    chainSprite.region = (AtlasRegion) chainSprite.layer().game.assets.getRegion("obstacles/saw/chain5");
                } else if (count == 11) {
                    chainSprite.region = (AtlasRegion) chainSprite.layer().game.assets.getRegion("obstacles/saw/chain11");
                }
            }
            // Scales are taken against originalWidth/originalHeight, the region's size before
            // atlas trimming, so the sprite covers width by height whatever was trimmed.
            chainSprite.scaleX = chainSprite.width / chainSprite.region.originalWidth;
            chainSprite.scaleY = chainSprite.height / chainSprite.region.originalHeight;
            // Appending here is the only way sprites grows; reset hands these objects back to
            // spritePool.
            chainSprite.layer().sprites.add(chainSprite);
        }

        private ChainLayer layer() {
            return ChainLayer.this;
        }
    }

    /**
     * Scratch endpoints of the longest span found for one merging pair; they only hold meaning
     * inside build.
     */
    public float bestX1, bestY1, bestX2, bestY2;
    /**
     * Input lines, replaced by the merged lines after build. build and reset free entries from
     * here to segmentPool.
     */
    public Array<ChainSegment> segments = new Array<ChainSegment>();
    /**
     * Copy of segments taken at the start of each merge pass and walked by the inner loop.
     */
    public Array<ChainSegment> candidates = new Array<ChainSegment>();
    /**
     * Segments created during one pass. They are appended to segments only after the pass, so the
     * pass's loops never visit them.
     */
    public Array<ChainSegment> merged = new Array<ChainSegment>();
    /**
     * Segments used up by a merge in the current pass. The pass skips them and they are freed to
     * the pool when it ends.
     */
    public ObjectSet<ChainSegment> removed = new ObjectSet<ChainSegment>();
    /**
     * ChainSegment is an inner class, so the pool creates instances bound to this layer.
     */
    public Pool<ChainSegment> segmentPool = new Pool<ChainSegment>() {
        @Override
        public ChainSegment newObject() {
            return new ChainSegment();
        }
    };

    public Pool<ChainSprite> spritePool = new Pool<ChainSprite>() {
        @Override
        public ChainSprite newObject() {
            return new ChainSprite();
        }
    };

    public Array<ChainSprite> sprites = new Array<ChainSprite>();
    public GameScreen game;
    public LevelRenderer assets;

    public ChainLayer(GameScreen escapeGame, LevelRenderer _assets) {
        game = escapeGame;
        assets = _assets;
    }

    /**
     * Rebuilds the chain from segments: merges until stable, then lays out sprites. Sprites from
     * an earlier call stay in sprites unless reset runs first.
     */
    public void build(boolean versus) {
        candidates.clear();
        merged.clear();
        removed.clear();

        boolean mergedSomething;
        // Join segments with the same angle that touch or overlap, until no pair is left
        do {
            removed.clear();
            mergedSomething = false;
            candidates.clear();
            candidates.addAll(segments);
            // The outer index stops one short of the end because the last segment has no later
            // partner.
            for(int a = 0; a < segments.size-1; ++a) {
                if(removed.contains(segments.get(a))) continue;
                for(int b = a+1; b < candidates.size; ++b) {
                    // These checks skip segments already used in this pass, so a segment joins at
                    // most one merge per pass.
                    if(removed.contains(candidates.get(b))) continue;
                    ChainSegment segmentA = segments.get(a);
                    ChainSegment segmentB = candidates.get(b);

                    // The angles are compared for exact equality, so only segments whose cached
                    // angles match exactly are tested further.
                    if(segmentA.angle != segmentB.angle) continue;

                    // Point P lies on a segment when the distance from one end to P plus the
                    // distance from P to the other end does not exceed that segment's length, with
                    // a 0.01% tolerance. Each test checks one endpoint of one segment against the
                    // other segment. For example, A (0,0)-(10,0) and B (5,0)-(20,0) pass the
                    // second test because 5 + 10 ≤ 15.
                    boolean mergeable = false;
                    if(Engine.distance(segmentB.x1, segmentB.y1, segmentA.x1, segmentA.y1) + Engine.distance(segmentA.x1, segmentA.y1, segmentB.x2, segmentB.y2) <= segmentB.length * 1.0001f) mergeable = true;
                    if(Engine.distance(segmentB.x1, segmentB.y1, segmentA.x2, segmentA.y2) + Engine.distance(segmentA.x2, segmentA.y2, segmentB.x2, segmentB.y2) <= segmentB.length * 1.0001f) mergeable = true;
                    if(Engine.distance(segmentA.x1, segmentA.y1, segmentB.x1, segmentB.y1) + Engine.distance(segmentB.x1, segmentB.y1, segmentA.x2, segmentA.y2) <= segmentA.length * 1.0001f) mergeable = true;
                    if(Engine.distance(segmentA.x1, segmentA.y1, segmentB.x2, segmentB.y2) + Engine.distance(segmentB.x2, segmentB.y2, segmentA.x2, segmentA.y2) <= segmentA.length * 1.0001f) mergeable = true;

                    if(mergeable) {
                        // The merged segment spans the two endpoints that lie farthest apart
                        bestY1 = segmentA.y1;
                        // The search starts from A, switches to B if B is longer, then tries the
                        // four cross pairs of endpoints and keeps the longest. In the example, B
                        // (15) beats A (10), then A's start to B's end gives 20, so the result is
                        // (0,0)-(20,0).
                        bestX1 = segmentA.x1;
                        bestY2 = segmentA.y2;
                        bestX2 = segmentA.x2;

                        float best = segmentA.length;
                        if(segmentB.length > best) {
                            bestX1 = segmentB.x1;
                            bestY1 = segmentB.y1;
                            bestX2 = segmentB.x2;
                            bestY2 = segmentB.y2;
                            best = segmentB.length;
                        }

                        if(Engine.distance(segmentA.x1, segmentA.y1, segmentB.x1, segmentB.y1) > best) {
                            bestX1 = segmentA.x1;
                            bestY1 = segmentA.y1;
                            bestX2 = segmentB.x1;
                            bestY2 = segmentB.y1;
                            best = Engine.distance(segmentA.x1, segmentA.y1, segmentB.x1, segmentB.y1);
                        }

                        if(Engine.distance(segmentA.x1, segmentA.y1, segmentB.x2, segmentB.y2) > best) {
                            bestX1 = segmentA.x1;
                            bestY1 = segmentA.y1;
                            bestX2 = segmentB.x2;
                            bestY2 = segmentB.y2;
                            best = Engine.distance(segmentA.x1, segmentA.y1, segmentB.x2, segmentB.y2);
                        }

                        if(Engine.distance(segmentA.x2, segmentA.y2, segmentB.x1, segmentB.y1) > best) {
                            bestX1 = segmentB.x1;
                            bestY1 = segmentB.y1;
                            bestX2 = segmentA.x2;
                            bestY2 = segmentA.y2;
                            best = Engine.distance(segmentA.x2, segmentA.y2, segmentB.x1, segmentB.y1);
                        }

                        if(Engine.distance(segmentA.x2, segmentA.y2, segmentB.x2, segmentB.y2) > best) {
                            bestX1 = segmentA.x2;
                            bestY1 = segmentA.y2;
                            bestX2 = segmentB.x2;
                            bestY2 = segmentB.y2;
                            best = Engine.distance(segmentA.x2, segmentA.y2, segmentB.x2, segmentB.y2);
                        }

                        // The new segment goes into merged rather than segments, so indices a and
                        // b stay valid for the rest of the pass.
                        ChainSegment mergedSegment = segmentPool.obtain();
                        ChainSegment.set(mergedSegment, bestX1, bestY1, bestX2, bestY2);
                        merged.add(mergedSegment);
                        removed.add(segmentA);
                        removed.add(segmentB);
                        mergedSomething = true;
                        // Leaves the inner loop because segmentA is now used up, and the outer
                        // loop moves on to the next index.
                        break;
                    }
                }
            }
            // Removal waits until after the pass so that indices stay stable during it.
            for (Iterator<ChainSegment> it = segments.iterator(); it.hasNext(); ) {
                ChainSegment segment = it.next();
                if (removed.contains(segment)) it.remove();
            }
            for (Iterator<ChainSegment> it = removed.iterator(); it.hasNext(); ) {
                ChainSegment segment = it.next();
                // A segment goes back to the pool only after it has left segments.
                segment.layer().segmentPool.free(segment);
            }
            removed.clear();
            // Merged segments join at the end of the list and take part in the next pass.
            segments.addAll(merged);
            merged.clear();
        } while(mergedSomething);
        candidates.clear();
        merged.clear();

        // Cover each segment with links, using 11-link and 5-link sprites where they fit
        for (Iterator<ChainSegment> it = segments.iterator(); it.hasNext(); ) {
            // The link count is floor(length / 19.2), and with gap at 0 blockSize reduces to
            // length / blocks, so the links fill the segment exactly. A length of 100 gives 5
            // links of 20. A segment shorter than 19.2 gets zero links and no sprites.
            ChainSegment segment = it.next();
            float length = Engine.distance(segment.x1, segment.y1, segment.x2, segment.y2);
            float angle = Engine.angle(segment.x1, segment.y1, segment.x2, segment.y2);
            float gap = 0.0f;
            int blocks = (int) (length / 19.2f);
            float blockSize = (length - (blocks - 1) * gap) / blocks;
            // The cursor starts at the centre of the first link, half a link in from x1,y1.
            float px = segment.x1 + Engine.cosDeg(angle) * (blockSize * 0.5f);
            float py = segment.y1 + Engine.sinDeg(angle) * (blockSize * 0.5f);
            // Greedy cover: 11-link sprites while at least 11 links remain, then 5-link sprites,
            // then single links. Seventeen links become one 11, one 5 and one 1.
            while (blocks != 0) {
                float px2;
                float py2;
                if (blocks >= 11) {
                    // An 11-link run is centred on its sixth link, five steps ahead. Six more
                    // steps from there reach the centre of the next unused link.
                    px2 = px + Engine.cosDeg(angle) * (blockSize + gap) * 5.0f;
                    py2 = py + Engine.sinDeg(angle) * (blockSize + gap) * 5.0f;
                    ChainSprite.init(spritePool.obtain(), px2, py2, 12.8f, blockSize * 11.0f, angle, 11, versus);
                    px = px2 + Engine.cosDeg(angle) * (blockSize + gap) * 6.0f;
                    py = py2 + Engine.sinDeg(angle) * (blockSize + gap) * 6.0f;
                    blocks -= 11;
                } else if (blocks >= 5) {
                    // A 5-link run is centred on its third link, two steps ahead, and three more
                    // steps reach the next unused link. With length 100 this places one sprite 100
                    // long, centred 50 along the segment.
                    px2 = px + Engine.cosDeg(angle) * (blockSize + gap) * 2.0f;
                    py2 = py + Engine.sinDeg(angle) * (blockSize + gap) * 2.0f;
                    ChainSprite.init(spritePool.obtain(), px2, py2, 12.8f, blockSize * 5.0f, angle, 5, versus);
                    px = px2 + Engine.cosDeg(angle) * (blockSize + gap) * 3.0f;
                    py = py2 + Engine.sinDeg(angle) * (blockSize + gap) * 3.0f;
                    blocks -= 5;
                } else {
                    // A single link is centred on the cursor, which then advances one link.
                    ChainSprite.init(spritePool.obtain(), px, py, 12.8f, blockSize, angle, 1, versus);
                    px += Engine.cosDeg(angle) * (blockSize + gap);
                    py += Engine.sinDeg(angle) * (blockSize + gap);
                    --blocks;
                }
            }
        }
    }

    /**
     * Returns every sprite and every segment to its pool and empties both lists, so the next build
     * works only on segments added afterwards.
     */
    public void reset() {
        for (Iterator<ChainSprite> it = sprites.iterator(); it.hasNext(); ) {
            ChainSprite next = it.next();
            next.layer().spritePool.free(next);
        }
        sprites.clear();

        for (Iterator<ChainSegment> it = segments.iterator(); it.hasNext(); ) {
            ChainSegment next = it.next();
            next.layer().segmentPool.free(next);
        }
        segments.clear();
    }
}
