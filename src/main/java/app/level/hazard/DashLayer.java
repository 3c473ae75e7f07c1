/*
 * Builds a dashed line from straight segments and draws it. rebuild repeatedly joins segments that
 * touch or overlap at the same angle, then splits each remaining segment into evenly spaced dash
 * sprites appended to sprites. render culls those sprites against a rectangle and draws them with
 * a horizontal shift. render stores that shift in offsetX, which the loop reads back through each
 * sprite's layer. Nothing in this class clears sprites, so repeated rebuilds add to the list.
 */
package app.level.hazard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.Pool;
import game.core.GameScreen;
import java.util.Iterator;
import util.math.geom.Engine;

public class DashLayer {

    /**
     * A straight piece whose angle and length are cached for the merge test and the span search.
     */
    public class DashSegment {
        public float x1, y1, x2, y2, angle, length;

        /**
         * Overwrites both endpoints and recomputes angle and length, keeping all six fields
         * consistent.
         */
        public static void set(DashSegment dashSegment, float x1, float y1, float x2, float y2) {
            dashSegment.x1 = x1;
            dashSegment.y1 = y1;
            dashSegment.x2 = x2;
            dashSegment.y2 = y2;
            dashSegment.angle = Engine.angle(x1, y1, x2, y2);
            dashSegment.length = Engine.distance(x1, y1, x2, y2);
        }

        private DashLayer layer() {
            return DashLayer.this;
        }
    }

    /**
     * One dash: posX/posY is its centre, size its length along the segment, height its thickness
     * and angle its direction.
     */
    public class DashSprite {
        public float posX, posY, scaleX, scaleY, size, height, angle;
        public AtlasRegion region;

        private DashLayer layer() {
            return DashLayer.this;
        }
    }

    /**
     * A culling box reused for every sprite; being static, it is shared by all DashLayer
     * instances.
     */
    public static Rectangle scratchRect = new Rectangle();

    /**
     * Horizontal shift from the last render call, added to every dash's x both when culling and
     * when drawing.
     */
    public float offsetX;
    /**
     * Input lines, replaced by the merged lines after rebuild; merged-away entries are freed to
     * segmentPool.
     */
    public Array<DashSegment> segments = new Array<DashSegment>();
    /**
     * Copy of segments taken at the start of each pass and walked by the inner loop.
     */
    public Array<DashSegment> candidates = new Array<DashSegment>();
    /**
     * Segments created during one pass, added to segments only after it ends.
     */
    public Array<DashSegment> merged = new Array<DashSegment>();
    /**
     * Segments used up in the current pass; they are skipped and then freed at the end of the
     * pass.
     */
    public ObjectSet<DashSegment> removed = new ObjectSet<DashSegment>();
    public Pool<DashSegment> segmentPool = new Pool<DashSegment>() {
        @Override
        public DashSegment newObject() {
            return new DashSegment();
        }
    };

    public Pool<DashSprite> spritePool = new Pool<DashSprite>() {
        @Override
        public DashSprite newObject() {
            return new DashSprite();
        }
    };

    public Array<DashSprite> sprites = new Array<DashSprite>();
    public GameScreen game;
    /**
     * Scratch endpoints of the longest span for one merging pair; they only hold meaning inside
     * rebuild.
     */
    public float bestY1;
    public float bestY2;
    public float bestX1;
    public float bestX2;

    public DashLayer(GameScreen escapeGame) {
        game = escapeGame;
    }

    public void rebuild(boolean versus) {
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
            for(int a = 0; a < segments.size-1; ++a) {
                if(removed.contains(segments.get(a))) continue;
                for(int b = a+1; b < candidates.size; ++b) {
                    // Skipping used segments limits each segment to one merge per pass.
                    if(removed.contains(candidates.get(b))) continue;
                    DashSegment segmentA = segments.get(a);
                    DashSegment segmentB = candidates.get(b);

                    if(segmentA.angle != segmentB.angle) continue;

                    // A merge needs an endpoint of one segment to lie on the other: the two
                    // distances through that point add up to no more than the segment's length
                    // plus 0.01%.
                    boolean mergeable = false;
                    if(Engine.distance(segmentB.x1, segmentB.y1, segmentA.x1, segmentA.y1) + Engine.distance(segmentA.x1, segmentA.y1, segmentB.x2, segmentB.y2) <= segmentB.length * 1.0001f) mergeable = true;
                    if(Engine.distance(segmentB.x1, segmentB.y1, segmentA.x2, segmentA.y2) + Engine.distance(segmentA.x2, segmentA.y2, segmentB.x2, segmentB.y2) <= segmentB.length * 1.0001f) mergeable = true;
                    if(Engine.distance(segmentA.x1, segmentA.y1, segmentB.x1, segmentB.y1) + Engine.distance(segmentB.x1, segmentB.y1, segmentA.x2, segmentA.y2) <= segmentA.length * 1.0001f) mergeable = true;
                    if(Engine.distance(segmentA.x1, segmentA.y1, segmentB.x2, segmentB.y2) + Engine.distance(segmentB.x2, segmentB.y2, segmentA.x2, segmentA.y2) <= segmentA.length * 1.0001f) mergeable = true;

                    if(mergeable) {
                        // The merged segment spans the two endpoints that lie farthest apart
                        bestY1 = segmentA.y1;
                        // Keeps the farthest-apart pair among A's ends, B's ends and the four
                        // cross pairs. For (0,0)-(10,0) and (5,0)-(20,0) the result is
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

                        // The result is held in merged so the indices used in this pass stay
                        // valid.
                        DashSegment mergedSegment = segmentPool.obtain();
                        DashSegment.set(mergedSegment, bestX1, bestY1, bestX2, bestY2);
                        merged.add(mergedSegment);
                        removed.add(segmentA);
                        removed.add(segmentB);
                        mergedSomething = true;
                        // segmentA is used up, so the search for it stops here.
                        break;
                    }
                }
            }
            // Segments are removed from the list only after the pass and then returned to the
            // pool.
            for (Iterator<DashSegment> it = segments.iterator(); it.hasNext(); ) {
                DashSegment segment = it.next();
                if (removed.contains(segment)) it.remove();
            }
            for (ObjectSet.ObjectSetIterator<DashSegment> it = removed.iterator(); it.hasNext(); ) {
                DashSegment segment = it.next();
                segment.layer().segmentPool.free(segment);
            }
            removed.clear();
            segments.addAll(merged);
            merged.clear();
        } while(mergedSomething);
        candidates.clear();
        merged.clear();

        // Split each segment into evenly spread dashes of about 17 units with 5-unit gaps
        for (Iterator<DashSegment> it = segments.iterator(); it.hasNext(); ) {
            // The dash count is floor(length / 17), and blockSize is recomputed so that the dashes
            // plus blocks-1 gaps of 5 fill the length exactly. A length of 100 gives 5 dashes of
            // (100 - 4·5)/5 = 16, centred at 8, 29, 50, 71 and 92, so the last one ends at 100. A
            // segment under 17 gets no dashes.
            DashSegment segment = it.next();
            float length = Engine.distance(segment.x1, segment.y1, segment.x2, segment.y2);
            float angle = Engine.angle(segment.x1, segment.y1, segment.x2, segment.y2);
            float blockSize = 17.0f;
            float gap = 5.0f;
            int blocks = (int) (length / blockSize);
            blockSize = (length - (blocks - 1) * gap) / blocks;
            // The cursor starts at the centre of the first dash, half a dash in from x1,y1.
            float px = segment.x1 + Engine.cosDeg(angle) * (blockSize * 0.5f);
            float py = segment.y1 + Engine.sinDeg(angle) * (blockSize * 0.5f);
            while (blocks != 0) {
                // Each dash is its own pooled sprite, 6 units thick. Its scales stretch the
                // region's untrimmed size to blockSize by 6.
                DashSprite dashSprite = spritePool.obtain();
                dashSprite.size = blockSize;
                dashSprite.height = 6.0f;
                dashSprite.posX = px;
                dashSprite.posY = py;
                dashSprite.angle = angle;
                if (versus) dashSprite.region = (AtlasRegion) dashSprite.layer().game.assets.getRegion("entity_vs/dash3");
                else dashSprite.region = (AtlasRegion) dashSprite.layer().game.assets.getRegion("entity/dash3");
                dashSprite.scaleX = blockSize / dashSprite.region.originalWidth;
                dashSprite.scaleY = dashSprite.height / dashSprite.region.originalHeight;
                dashSprite.layer().sprites.add(dashSprite);

                // Steps one dash plus one gap to the next centre.
                px += Engine.cosDeg(angle) * (blockSize + gap);
                py += Engine.sinDeg(angle) * (blockSize + gap);
                --blocks;
            }
        }
    }

    /**
     * For each dash, builds a square box 1.5 times its larger side around its shifted centre and
     * skips the dash when frustum.b returns false for that box. A 16 by 6 dash gets a 24 by 24
     * box.
     */
    public void render(Rectangle frustum, float offset) {
        offsetX = offset;
        game.batch.setColor(Color.A);
        for(Iterator<DashSprite> it = sprites.iterator(); it.hasNext();) {
            DashSprite dashSprite = it.next();

            float dim = dashSprite.size > dashSprite.height ? dashSprite.size : dashSprite.height;
            dim *= 1.5f;
            scratchRect.set(dashSprite.posX - dim/2.0f + dashSprite.layer().offsetX, dashSprite.posY - dim/2.0f, dim, dim);
            if (!frustum.b(scratchRect)) continue;

            // posX/posY is the lower-left corner of the unrotated dash, moved in by the region's
            // scaled trim offset. sizeX/sizeY is the distance from that corner back to the centre,
            // so posX + sizeX equals the dash centre.
            float posX = dashSprite.posX - dashSprite.size/2.0f + dashSprite.region.offsetX * dashSprite.scaleX + dashSprite.layer().offsetX;
            float posY = dashSprite.posY - dashSprite.height/2.0f + dashSprite.region.offsetY * dashSprite.scaleY;
            float sizeX = dashSprite.size/2.0f - dashSprite.region.offsetX * dashSprite.scaleX;
            float sizeY = dashSprite.height/2.0f - dashSprite.region.offsetY * dashSprite.scaleY;

            // The region's trimmed size is scaled to dash units; for an untrimmed region these
            // equal size and height.
            float sx = dashSprite.scaleX * dashSprite.region.packedWidth;
            float sy = dashSprite.scaleY * dashSprite.region.packedHeight;

            // The two 0.75 arguments are scale factors on the sx by sy size, and the stored angle
            // is passed as the rotation.
            dashSprite.layer().game.batch.draw(dashSprite.region, posX, posY, sizeX, sizeY, sx, sy, 0.75f, 0.75f, dashSprite.angle);
        }
        // Resets the batch tint to opaque white once all dashes are drawn.
        game.batch.setColor(1,1,1,1);
    }
}
