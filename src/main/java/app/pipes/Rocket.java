/*
 * Places and moves a rocket hazard that flies along one screen axis. setup reads the type string
 * to pick a direction, launch time (slope) and end time. It then retries random start positions
 * until the rocket's bounds miss every same-kind rocket in the chunk grid and its simulated path
 * stays clear of the level's path points. reset and advance step the motion in 0.01-second frames,
 * forward or backward, and checkCollision tests it against a point. hitCount, maxHits, tmpBounds
 * and tmpHitbox are static, so every instance shares them, and each setup call overwrites them.
 */
package app.pipes;

import game.core.Shadow;
import game.core.GameScreen;
import app.game.level.Chunk;
import game.core.Duck;
import app.game.level.LevelGenerator;
import app.game.level.LevelRenderer;
import app.game.level.TargetSelector;
import c.b.a.u.b_2;
import c.b.a.u.l;
import support.engine.Engine;
import support.math.MathUtils;

public class Rocket {
    /**
     * Counts overlap rejections and failed path checks in the current setup call; it is set to
     * zero before the placement loop starts.
     */
    public static int hitCount;
    /**
     * Retry budget for the current setup call, set per rocket type: 1 for most, 10 for vertical
     * rockets and 20 for rocket_from_right variant 2.
     */
    public static int maxHits;
    /**
     * Acceleration added to verticalSpeed on each forward step once the rocket has been moving for
     * more than trailFrames frames.
     */
    public float gravity;
    /**
     * Starting speed that reset copies into verticalSpeed; the rocket_from_right_acc branch of
     * setup can raise it for a late launch.
     */
    public float velocity;
    /**
     * Type code from 0 to 7, one per setup branch; the overlap test in setup compares only rockets
     * with the same kind.
     */
    public int kind;
    /**
     * 0 moves toward +x, 1 toward -x, 2 toward -y and 3 toward +y, as encoded in dirX and dirY.
     */
    public int direction;
    /**
     * Position at frame 0, which reset restores.
     */
    public float startX;
    public float startY;
    /**
     * Unit axis of travel; advance scales it by verticalSpeed.
     */
    public float dirX;
    public float dirY;
    /**
     * First frame at which the rocket moves and can collide, computed as slope / 0.01; it is
     * negative when the launch time is before zero.
     */
    public int startFrame;
    /**
     * Last frame in which the rocket moves or collides; after it, advance leaves the position
     * unchanged.
     */
    public int endFrame;
    /**
     * Frames after startFrame that keep constant speed. A Float.MAX_VALUE accelTime casts to
     * Integer.MAX_VALUE, so those rockets never accelerate.
     */
    public int trailFrames;
    /**
     * Random from 0 to 10 after setup; shift moves it and keeps it at zero or above.
     */
    public float elapsedTime;
    /**
     * Current position, moved only by advance and restored by reset.
     */
    public float renderX;
    public float renderY;
    public float x;
    public float y;
    /**
     * Current speed along the travel axis for every direction, not only vertical ones.
     */
    public float verticalSpeed;
    /**
     * Wobble phase in seconds; advance keeps it on a 4-second cycle.
     */
    public float time;
    /**
     * Offset across the travel axis, added to the perpendicular coordinate of both collision
     * probes.
     */
    public float wobble;
    /**
     * Random value from 0 to 4 that reset loads into time, so each rocket starts its wobble at its
     * own phase.
     */
    public float phaseOffset;
    /**
     * Horizontal rockets use 110 by 55.88; the vertical types swap the two values.
     */
    public float width;
    public float height;
    public GameScreen stage;
    public LevelRenderer screen;
    /**
     * Launch time in seconds; frames before slope / 0.01 are idle.
     */
    public float slope;
    /**
     * Net count of forward minus backward steps since the last reset.
     */
    public int frame;
    public float prevX;
    public float prevY;
    public float speedX;
    public float speedY;
    public float accel;
    public float shake;
    /**
     * Scratch rectangles shared by every Rocket: tmpBounds holds the candidate being placed, and
     * tmpHitbox holds each neighbour's rectangle during the overlap test.
     */
    public static l tmpBounds;
    public static l tmpHitbox;
    
    /**
     * Tests point against two probes: one at the rocket's current wobbling position and one 30
     * units behind it along the travel axis. Each probe has radius 18 plus extraRadius, and the
     * method returns false outside frames startFrame to endFrame.
     */
    public boolean checkCollision(b_2 point, float extraRadius) {
        if (this.frame < this.startFrame) {
            return false;
        }
        if (this.frame > this.endFrame) {
            return false;
        }
        // Horizontal rockets wobble in y and vertical rockets wobble in x, so the offset is added
        // to the coordinate across the direction of travel.
        if (this.direction == 0) {
            this.screen.tmpVector.c(this.renderX, this.renderY + this.wobble, 18.0F + extraRadius);
        }
        else if (this.direction == 1) {
            this.screen.tmpVector.c(this.renderX, this.renderY + this.wobble, 18.0F + extraRadius);
        }
        else if (this.direction == 2) {
            this.screen.tmpVector.c(this.renderX + this.wobble, this.renderY, 18.0F + extraRadius);
        }
        else {
            this.screen.tmpVector.c(this.renderX + this.wobble, this.renderY, 18.0F + extraRadius);
        }
        if (this.screen.tmpVector.b(point)) {
            return true;
        }
        // second probe a little further along the flight path
        if (this.direction == 0) {
            // Each offset points against dirX and dirY. Direction 0 moves toward +x, so its second
            // probe sits at renderX - 30; direction 3 moves toward +y, so its probe sits at
            // renderY - 30.
            this.screen.tmpVector.c(this.renderX - 30.0F, this.renderY + this.wobble, 18.0F + extraRadius);
        }
        else if (this.direction == 1) {
            this.screen.tmpVector.c(this.renderX + 30.0F, this.renderY + this.wobble, 18.0F + extraRadius);
        }
        else if (this.direction == 2) {
            this.screen.tmpVector.c(this.renderX + this.wobble, this.renderY + 30.0F, 18.0F + extraRadius);
        }
        else {
            this.screen.tmpVector.c(this.renderX + this.wobble, this.renderY - 30.0F, 18.0F + extraRadius);
        }
        if (this.screen.tmpVector.b(point)) {
            return true;
        }
        return false;
    }
    
    /**
     * Fills bounds with the area the rocket occupies at launch, widened by marginX on both sides
     * and by marginY at top and bottom. For direction 1 with startX 1000 and zero margins, the
     * right edge is 1000 - 27.94 + 110 = 1082.06.
     */
    public l computeBounds(final l bounds, final float marginX, final float marginY) {
        float left;
        float right;
        float bottom;
        float top;
        if (this.direction == 0) {
            float rightEdge;
            // A kind 1 rocket launches at startX + velocity * slope rather than at startX, so its
            // box is built around that shifted front.
            if (this.kind == 1) {
                final float front = this.velocity * this.slope + this.startX;
                left = this.height / 2.0f + (front - this.width) - marginX;
                rightEdge = this.height / 2.0f + (front - this.width) + this.width;
            }
            else {
                left = this.height / 2.0f + (this.startX - this.width) - marginX;
                rightEdge = this.height / 2.0f + (this.startX - this.width) + this.width;
            }
            right = rightEdge + marginX;
            bottom = MathUtils.subRatioSub(this.height, 2.0f, this.startY, marginY);
            top = this.height / 2.0f + this.startY + marginY;
        }
        else if (this.direction == 1) {
            left = MathUtils.subRatioSub(this.height, 2.0f, this.startX, marginX);
            right = this.startX - this.height / 2.0f + this.width + marginX;
            bottom = MathUtils.subRatioSub(this.height, 2.0f, this.startY, marginY);
            top = this.height / 2.0f + this.startY + marginY;
        }
        else if (this.direction == 2) {
            left = MathUtils.subRatioSub(this.width, 2.0f, this.startX, marginX);
            right = this.width / 2.0f + this.startX + marginX;
            float y = this.startY;
            final float shiftedY = this.velocity * this.slope + this.startY;
            // With a slope of zero or more, the box moves by velocity * slope along y. A negative
            // slope keeps startY, because setup has already moved startY for that case.
            if (!(this.slope < 0.0f)) {
                y = shiftedY;
            }
            bottom = MathUtils.subRatioSub(this.width, 2.0f, y, marginY);
            top = y - this.width / 2.0f + this.height + marginY;
        }
        else {
            left = MathUtils.subRatioSub(this.width, 2.0f, this.startX, marginX);
            right = this.width / 2.0f + this.startX + marginX;
            float y = this.startY;
            final float shiftedY = this.velocity * this.slope + this.startY;
            if (!(this.slope < 0.0f)) {
                y = shiftedY;
            }
            // Both edges reduce to y + width/2: the top adds marginY and the bottom subtracts
            // height and marginY.
            top = this.width / 2.0f + (y - this.height) + this.height + marginY;
            bottom = this.width / 2.0f + (y - this.height) - marginY;
        }
        // Passes the left and bottom edges, then the width and height taken from the edge
        // differences.
        bounds.c(left, bottom, right - left, top - bottom);
        return bounds;
    }
    
    /**
     * Returns false when the target fails a type's range checks or when hitCount reaches maxHits.
     * It returns true once a placement clears both the overlap and path checks, with the rocket
     * reset to frame 0. Times are in seconds and convert to frames at 0.01 each.
     */
    public boolean setup(final GameScreen stage, final TargetSelector.Candidate target, final LevelRenderer screen, final String type, final float velocity, final float gravity, final int variant, final float spread, final float radiusScale, final float marginX, final float marginY) {
        this.stage = stage;
        this.screen = screen;
        this.phaseOffset = stage.levelState.random.range(0.0f, 4.0f);
        this.width = 110.0f;
        this.height = 55.88f;
        this.velocity = velocity;
        this.gravity = gravity;
        this.elapsedTime = stage.levelState.random.range(0.0f, 10.0f);
        this.slope = 0.0f;
        // offset between placement retries; only vertical rockets keep the initial value
        float shift = 0.3f;
        // time after which the rocket starts to accelerate
        float accelTime = 0.5f;
        float endTime;
        // Left-to-right rocket with speed velocity - 450. It accelerates after accelTime, so
        // endTime solves the remaining distance as speed·t + gravity·t²/2. With speed 100, gravity
        // 200 and 75 units left, root is -0.5 and t is -0.5 + √(0.25 + 0.75) = 0.5.
        if (type.equals("special_rockets_left_to_right_medium") || type.equals("special_rockets_left_to_right_slow")) {
            this.direction = 0;
            Rocket.maxHits = 1;
            this.kind = 0;
            final float speed = this.velocity - 450.0f;
            final float offset = this.height / 2.0f + stage.gapBottom;
            this.startX = target.posX - offset + 0.0f;
            this.slope = target.weight;
            final float limit = screen.levelWidth / 450.0f;
            // Rejects a target whose lead time plus launch time runs past levelWidth / 450 minus
            // 2.6666667.
            if ((offset - 0.0f) / speed + this.slope > limit - 2.6666667f) {
                return false;
            }
            final float travelTime = (stage.baseY + this.width - 0.0f) / speed;
            // Acceleration starts between 0.5 and 1.0 seconds before the level-time bound is
            // reached. With limit 10 and slope 2, accelTime falls between 4.633 and 5.133.
            accelTime = stage.levelState.random.range(-1.0f, -0.5f) + 0.3f + (limit - this.slope - 2.6666667f);
            // If the crossing finishes before acceleration would start, endTime is only the
            // constant-speed travel time.
            if (!(travelTime < accelTime)) {
                final float remaining = stage.baseY + this.width - 0.0f - speed * accelTime;
                final float root = -speed / this.gravity;
                endTime = this.slope + (root + (float)Math.sqrt(Math.pow(root, 2.0) + remaining * 2.0f / this.gravity) + accelTime);
            }
            else {
                endTime = this.slope + travelTime;
            }
        }
        else if (type.equals("special_rockets_right_to_right")) {
            this.direction = 0;
            Rocket.maxHits = 1;
            this.kind = 1;
            final float speed = 450.0f - this.velocity;
            this.startX = target.posX;
            if (this.startX < 500.0f) {
                return false;
            }
            final float edge = stage.floorY + (this.width - this.height / 2.0f) - 0.0f;
            if (this.startX > edge) {
                // Past the edge, the delay is the gap covered at 450 units per second; short of
                // the edge, the negative gap over speed gives a negative launch time.
                this.slope = (this.startX - edge) / 450.0f;
            }
            else {
                this.slope = (this.startX - edge) / speed;
            }
            if (MathUtils.subMulAdd(screen.levelWidth / 450.0f, this.slope, this.velocity, this.startX) > screen.levelWidth - 500.0f) {
                return false;
            }
            endTime = (stage.baseY + this.width - 0.0f) / speed + this.slope;
            // Float.MAX_VALUE makes trailFrames Integer.MAX_VALUE, so this rocket keeps a constant
            // speed.
            accelTime = Float.MAX_VALUE;
        }
        else if (type.equals("special_rockets_right_to_left")) {
            this.direction = 1;
            Rocket.maxHits = 1;
            this.kind = 2;
            this.startX = target.posX;
            final float edge = this.height / 2.0f + stage.floorY;
            // Targets closer than edge are rejected, so the slope below is never negative.
            if (this.startX < edge) {
                return false;
            }
            this.slope = 0.0f;
            if (this.startX > edge - 0.0f) {
                this.slope = (this.startX - (edge - 0.0f)) / 450.0f;
            }
            final float speed = this.velocity + 450.0f;
            // The first 0.5 seconds at constant speed (the default accelTime) are taken off the
            // distance. The accelerating remainder comes from the quadratic, and 0.5 is added
            // back.
            final float distance = stage.baseY + this.width - 0.0f - speed * 0.5f;
            final float root = -speed / this.gravity;
            endTime = root + (float)Math.sqrt(Math.pow(root, 2.0) + distance * 2.0f / this.gravity) + 0.5f + this.slope;
        }
        else if (type.equals("special_rockets_right_to_left_dist")) {
            this.direction = 1;
            Rocket.maxHits = 1;
            this.kind = 3;
            this.startX = target.posX;
            final float edge = this.height / 2.0f + stage.floorY;
            if (this.startX < edge) {
                return false;
            }
            this.slope = 0.0f;
            if (this.startX > edge - 0.0f) {
                this.slope = (this.startX - (edge - 0.0f)) / 450.0f;
            }
            final float speed = this.velocity + 450.0f;
            float distance = stage.baseY + this.width - 0.0f;
            // Mode 2 adds the height of the gap between gapBottom and gapTop to the travel
            // distance.
            if (stage.mode == 2) {
                distance = stage.gapTop - stage.gapBottom + distance;
            }
            distance = distance - speed * 0.5f;
            final float root = -speed / this.gravity;
            endTime = root + (float)Math.sqrt(Math.pow(root, 2.0) + distance * 2.0f / this.gravity) + 0.5f + this.slope;
        }
        else if (type.equals("rocket_from_right")) {
            this.direction = 1;
            this.kind = 4;
            // Variant 1 times the launch so the rocket reaches the target at target.weight. With
            // velocity 300 and h/2 + floorY = 375, speed is 750 and lead is 0.5. With posX 2000,
            // startX is 2150; with weight 0.3, slope is -0.2, which pulls startX back by 60 to
            // 2090.
            if (variant == 1) {
                Rocket.maxHits = 1;
                if (target.posX > screen.levelWidth - 300.0f) {
                    return false;
                }
                final float speed = this.velocity + 450.0f;
                final float lead = (this.height / 2.0f + stage.floorY - 0.0f) / speed;
                this.startX = lead * this.velocity + target.posX;
                this.slope = target.weight - lead;
                if (this.slope < 0.0f) {
                    this.startX = this.velocity * this.slope + this.startX;
                }
                if (this.startX < 500.0f) {
                    return false;
                }
                endTime = (stage.baseY + this.width - 0.0f) / speed + this.slope;
                if (stage.mode == 2) {
                    endTime = (stage.gapTop - stage.gapBottom) / speed + endTime;
                }
                accelTime = Float.MAX_VALUE;
            }
            else if (variant == 2) {
                Rocket.maxHits = 20;
                if (target.posX > screen.levelWidth - 300.0f) {
                    return false;
                }
                // Variant 2 sets its real start, launch and end times inside the retry loop.
                endTime = 0.0f;
                accelTime = Float.MAX_VALUE;
            }
            else {
                endTime = 0.0f;
                accelTime = 0.0f;
            }
        }
        else if (type.equals("rocket_from_right_acc")) {
            this.direction = 1;
            Rocket.maxHits = 1;
            this.kind = 5;
            if (target.posX > screen.levelWidth - 300.0f) {
                return false;
            }
            // lead is the accelerating time that remains after a 0.5-second constant-speed leg
            // over h/2 + floorY; baseX adds the distance covered in both legs to target.posX.
            final float distance = this.height / 2.0f + stage.floorY - 0.0f;
            final float speed = this.velocity + 450.0f;
            final float halfSpeed = speed * 0.5f;
            final float root = -speed / this.gravity;
            final float lead = (float)Math.sqrt(Math.pow(root, 2.0) + (distance - halfSpeed) * 2.0f / this.gravity) + root;
            final float halfGravity = this.gravity * 0.5f;
            final float baseX = MathUtils.mulMulAdd(halfGravity, lead, lead, lead * this.velocity + (this.velocity * 0.5f + target.posX));
            this.startX = baseX;
            this.slope = target.weight - (lead + 0.5f);
            // For a launch time before zero, startX moves to where the rocket would be at frame 0.
            // Lateness under 0.5 seconds stays on the constant leg. Beyond that, the whole
            // constant leg and the accelerated extra part are removed, and velocity becomes the
            // speed reached after extra seconds of gravity.
            if (this.slope < 0.0f) {
                final float late = -this.slope;
                if (late < 0.5f) {
                    this.startX = this.slope * this.velocity + baseX;
                }
                else {
                    final float shifted = baseX - 0.5f * this.velocity;
                    final float extra = late - 0.5f;
                    this.startX = shifted - (halfGravity * extra * extra + extra * this.velocity);
                    this.velocity = extra * this.gravity + this.velocity;
                }
            }
            if (this.startX < 500.0f) {
                return false;
            }
            float total;
            if (stage.mode == 2) {
                total = stage.gapTop - stage.gapBottom + (stage.baseY + this.width - 0.0f);
            }
            else {
                total = stage.baseY + this.width - 0.0f;
            }
            endTime = this.slope + (root + (float)Math.sqrt(Math.pow(root, 2.0) + (total - halfSpeed) * 2.0f / this.gravity) + 0.5f);
        }
        else if (type.equals("rocket_from_up")) {
            // A downward rocket accepts only targets with posY from 100 to screenHeight/2 - 50. It
            // starts half its width beyond screenHeight.
            if (target.posY > stage.screenHeight / 2.0f - 50.0f) {
                return false;
            }
            if (target.posY < 100.0f) {
                return false;
            }
            this.direction = 2;
            Rocket.maxHits = 10;
            this.kind = 6;
            // Vertical rockets swap the horizontal 110 by 55.88 footprint.
            this.height = 110.0f;
            this.width = 55.88f;
            this.startX = target.posX;
            this.startY = 27.94f + stage.screenHeight - 0.0f;
            // Launch time is target.weight minus the time needed to cover the distance to the
            // target at constant velocity.
            this.slope = target.weight - (this.startY - target.posY) / this.velocity;
            endTime = (stage.screenHeight + 110.0f - 0.0f) / this.velocity + this.slope;
            if (stage.plan.pattern.equals("rocket_chaos_up_down")) {
                // Targets within 800 units of either end of the level are rejected.
                if (target.posX < 800.0f) {
                    return false;
                }
                if (target.posX > screen.levelWidth - 800.0f) {
                    return false;
                }
            }
            else {
                if (target.posX < 800.0f) {
                    return false;
                }
                if (target.posX > screen.levelWidth - 800.0f) {
                    return false;
                }
            }
            accelTime = Float.MAX_VALUE;
        }
        else if (type.equals("rocket_from_down")) {
            // Mirror of rocket_from_up: the target must lie from screenHeight/2 + 50 to
            // screenHeight - 100, and the start is 27.94 below zero.
            if (target.posY < stage.screenHeight / 2.0f + 50.0f) {
                return false;
            }
            if (target.posY > stage.screenHeight - 100.0f) {
                return false;
            }
            this.direction = 3;
            Rocket.maxHits = 10;
            this.kind = 7;
            this.height = 110.0f;
            this.width = 55.88f;
            this.startX = target.posX;
            this.startY = -27.94f;
            this.slope = target.weight - (target.posY - -27.94f) / this.velocity;
            endTime = (stage.screenHeight + 110.0f - 0.0f) / this.velocity + this.slope;
            if (stage.plan.pattern.equals("rocket_chaos_up_down")) {
                if (target.posX < 800.0f) {
                    return false;
                }
                if (target.posX > screen.levelWidth - 800.0f) {
                    return false;
                }
            }
            else {
                if (target.posX < 800.0f) {
                    return false;
                }
                if (target.posX > screen.levelWidth - 800.0f) {
                    return false;
                }
            }
            accelTime = Float.MAX_VALUE;
        }
        else {
            endTime = 0.0f;
            accelTime = 0.0f;
        }
        if (this.direction == 0) {
            this.dirX = 1.0f;
            this.dirY = 0.0f;
        }
        else if (this.direction == 1) {
            this.dirX = -1.0f;
            this.dirY = 0.0f;
        }
        else if (this.direction == 2) {
            this.dirX = 0.0f;
            this.dirY = -1.0f;
        }
        else if (this.direction == 3) {
            this.dirX = 0.0f;
            this.dirY = 1.0f;
        }
        Rocket.hitCount = 0;
        // Only vertical rockets keep the 0.3 base; horizontal ones start from zero, so the first
        // variant 2 pass uses a shift of 10.
        if (this.direction != 2 && this.direction != 3) {
            shift = 0.0f;
        }
        // flip is toggled before each vertical placement, so passes alternate between the two
        // slope formulas.
        boolean flip = stage.levelState.random.nextBoolean();
        // pick a start position until it overlaps neither other rockets of the same kind nor a pillar
    retry:
        while (true) {
            if (this.direction == 0) {
                // Each retry draws a fresh startY; x and timing stay as the type branch set them.
                this.startY = stage.levelState.random.range(0.0f, stage.screenHeight);
            }
            else if (this.direction == 1) {
                if (!stage.plan.pattern.equals("special_rockets_right_to_left") && !stage.plan.pattern.equals("special_rockets_right_to_left_dist")) {
                    if (type.equals("rocket_from_right_acc")) {
                        this.startY = stage.levelState.random.range(-spread, spread) + target.posY;
                        // Placements within 50 units of the top or bottom edge end setup with
                        // false rather than retrying.
                        if (this.startY < 50.0f || this.startY > stage.screenHeight - 50.0f) {
                            return false;
                        }
                    }
                    else if (variant == 1) {
                        this.startY = stage.levelState.random.range(-spread, spread) + target.posY;
                        if (this.startY < 50.0f || this.startY > stage.screenHeight - 50.0f) {
                            return false;
                        }
                    }
                    else if (variant == 2) {
                        if (target.posY < 200.0f || target.posY > stage.screenHeight - 200.0f) {
                            return false;
                        }
                        this.startY = stage.levelState.random.range(-150.0f, 150.0f) + target.posY;
                        // Each retry moves the aim 10 more units to a random side and adjusts the
                        // launch time by shift / 450. With shift 20, the launch time moves by
                        // ±0.0444.
                        shift += 10.0f;
                        final float speed = 450.0f + this.velocity;
                        final float lead = (this.height / 2.0f + stage.floorY - 0.0f) / speed;
                        if (stage.levelState.random.nextBoolean()) {
                            this.startX = this.velocity * lead + (target.posX + shift);
                            this.slope = shift / 450.0f + target.weight - lead;
                        }
                        else {
                            this.startX = this.velocity * lead + (target.posX - shift);
                            this.slope = -shift / 450.0f + target.weight - lead;
                        }
                        // A negative launch time moves the start back by the distance covered
                        // before frame 0.
                        if (this.slope < 0.0f) {
                            this.startX = this.velocity * this.slope + this.startX;
                        }
                        if (this.startX < 500.0f) {
                            return false;
                        }
                        final float arrival = (stage.baseY + this.width - 0.0f) / speed + this.slope;
                        endTime = stage.mode == 2 ? (stage.gapTop - stage.gapBottom) / speed + arrival : arrival;
                    }
                }
                else {
                    this.startY = stage.levelState.random.range(0.0f, stage.screenHeight);
                }
            }
            else if (this.direction == 2) {
                // shift grows by spread on each pass, so later retries move the launch time
                // further from the target time.
                shift += spread;
                flip ^= true;
                final float top = this.width / 2.0f + stage.screenHeight - 0.0f;
                this.startY = top;
                if (flip) {
                    this.slope = MathUtils.subRatioAdd(top - target.posY, this.velocity, target.weight, shift);
                }
                else {
                    this.slope = MathUtils.subRatioSub(top - target.posY, this.velocity, target.weight, shift);
                }
                this.startX = stage.levelState.random.range(-10.0f, 10.0f) + target.posX;
                endTime = (stage.screenHeight + this.height - 0.0f) / this.velocity + this.slope;
                // A negative launch time moves startY down from top by the distance already
                // covered by frame 0.
                if (this.slope < 0.0f) {
                    this.startY = this.slope * this.velocity + top;
                }
            }
            else if (this.direction == 3) {
                shift += spread;
                flip ^= true;
                final float bottom = MathUtils.subRatioAdd(this.width, 2.0f, 0.0f, 0.0f);
                this.startY = bottom;
                if (flip) {
                    this.slope = MathUtils.subRatioAdd(target.posY - bottom, this.velocity, target.weight, shift);
                }
                else {
                    this.slope = MathUtils.subRatioSub(target.posY - bottom, this.velocity, target.weight, shift);
                }
                this.startX = stage.levelState.random.range(-10.0f, 10.0f) + target.posX;
                endTime = (stage.screenHeight + this.height - 0.0f) / this.velocity + this.slope;
                // Mirror of the downward case: a negative launch time moves the start up from
                // bottom.
                if (this.slope < 0.0f) {
                    this.startY = bottom - this.slope * this.velocity;
                }
            }
            // Broad phase: lists the rockets stored in every chunk cell that tmpBounds spans.
            // Columns wrap by chunk.index and rows wrap by chunk.count.
            this.computeBounds(Rocket.tmpBounds, marginX, marginY);
            final Chunk chunk = stage.chunk;
            final l area = Rocket.tmpBounds;
            // Clears the candidate list and the set of rockets already seen before this pass fills
            // them.
            chunk.items.clear();
            chunk.leftBounds.c();
            final int lastColumn = (int)((area.b + area.d) / chunk.offsetX);
            final int firstRow = (int)(area.c_4 / chunk.offsetY);
            final int lastRow = (int)((area.c_4 + area.e) / chunk.offsetY);
            for (int column = (int)(area.b / chunk.offsetX); column <= lastColumn; ++column) {
                for (int row = firstRow; row <= lastRow; ++row) {
                    final int cellX = Engine.wrapIndex(column, chunk.index);
                    final int cellY = Engine.wrapIndex(row, chunk.count);
                    for (int j = 0; j < chunk.cells[cellX][cellY].b; ++j) {
                        final Rocket rocket = chunk.cells[cellX][cellY].get(j);
                        // collect each rocket only once, even if it spans several cells
                        if (chunk.leftBounds.a(rocket.hashCode())) {
                            chunk.items.c(rocket);
                        }
                    }
                }
            }
            // Rockets of another kind may overlap freely; only same-kind overlap counts against
            // maxHits.
            for (final Rocket other : chunk.items) {
                if (other.kind != this.kind) {
                    continue;
                }
                other.computeBounds(Rocket.tmpHitbox, marginX, marginY);
                // An overlap uses up one retry and restarts the loop with a new random placement;
                // once the budget is spent, setup fails.
                if (Rocket.tmpBounds.b(Rocket.tmpHitbox)) {
                    if (++Rocket.hitCount >= Rocket.maxHits) {
                        return false;
                    }
                    continue retry;
                }
            }
            // Truncates toward zero: a slope of 1.234 gives frame 123, and -0.25 gives -25.
            this.startFrame = (int)(this.slope / .01f);
            this.endFrame = (int)(endTime / .01f);
            this.trailFrames = (int)(accelTime / .01f);
            // Puts the rocket at frame 0 before the path walk, so segment i is compared with the
            // rocket at frame i + 1.
            this.reset(0);
            boolean clear = true;
            for (final LevelGenerator.Segment segment : this.screen.pathPoints) {
                this.advance(.01f);
                if (this.frame < this.startFrame || this.frame > this.endFrame) {
                    continue;
                }
                // pillars near the top or bottom edge get a larger safety radius
                final float edgeFactor = !(segment.y < 30.0f) && !(segment.y > stage.screenHeight - 30.0f) ? 1.0f : 1.5f;
                final Shadow body = stage.shadow;
                final float radius = stage.plan.altitude * radiusScale * edgeFactor;
                // stage.shadow.position is overwritten as scratch for each pillar.
                body.position.c(segment.x + Duck.sizeBounds.a, segment.y + Duck.sizeBounds.b, Duck.sizeBounds.c);
                if (this.checkCollision(body.position, radius)) {
                    clear = false;
                    break;
                }
            }
            // A blocked path counts against the same budget as an overlap. When hitCount is still
            // below maxHits, the loop retries.
            if (++Rocket.hitCount >= Rocket.maxHits && !clear) {
                return false;
            }
            if (clear) {
                // The path walk advanced the rocket, so it returns to frame 0 before setup
                // succeeds.
                this.reset(0);
                return true;
            }
        }
    }
    
    /**
     * Restores the start position, speed, wobble phase and frame 0, then replays steps frames
     * forward, or -steps frames backward when steps is negative.
     */
    public void reset(final int steps) {
        this.renderX = this.startX;
        this.renderY = this.startY;
        this.verticalSpeed = this.velocity;
        this.time = this.phaseOffset;
        this.frame = 0;
        // A zero step leaves the frame and position alone and only recomputes wobble from the
        // restored phase.
        this.advance(0.0f);
        if (steps < 0) {
            for (int step = 0; step < -steps; ++step) {
                this.advance(-0.01f);
            }
        }
        else if (steps > 0) {
            for (int step = 0; step < steps; ++step) {
                this.advance(0.01f);
            }
        }
    }
    
    /**
     * Adds delta to elapsedTime; any result below zero becomes zero.
     */
    public void shift(float delta) {
        this.elapsedTime += delta;
        if (this.elapsedTime < 0.0f) {
            this.elapsedTime = 0.0f;
        }
    }
    
    /**
     * Moves one frame along dirX and dirY. Nothing moves outside frames startFrame to endFrame,
     * and after trailFrames frames the speed grows by gravity * step before the move.
     */
    public void advance(final float step) {
        if (step > 0.0f) {
            ++this.frame;
            if (this.frame < this.startFrame) {
                return;
            }
            if (this.frame > this.endFrame) {
                return;
            }
            // Forward order is speed first, then position; the backward branch undoes position
            // first, then speed. So n forward steps followed by n backward steps return to the
            // same state, apart from float rounding.
            if (this.frame - this.startFrame > this.trailFrames) {
                this.verticalSpeed = this.gravity * step + this.verticalSpeed;
            }
            this.renderX = MathUtils.mulMulAdd(this.dirX, this.verticalSpeed, step, this.renderX);
            this.renderY = MathUtils.mulMulAdd(this.dirY, this.verticalSpeed, step, this.renderY);
        }
        else if (step < 0.0f) {
            // range checks use the frame before stepping back
            final int previousFrame = this.frame;
            this.frame = previousFrame - 1;
            // The forward step that reached previousFrame checked that same frame number, so the
            // backward step is skipped in exactly the same cases.
            if (previousFrame < this.startFrame) {
                return;
            }
            if (previousFrame > this.endFrame) {
                return;
            }
            this.renderX = MathUtils.mulMulAdd(this.dirX, this.verticalSpeed, step, this.renderX);
            this.renderY = MathUtils.mulMulAdd(this.dirY, this.verticalSpeed, step, this.renderY);
            if (previousFrame - this.startFrame > this.trailFrames) {
                this.verticalSpeed = this.gravity * step + this.verticalSpeed;
            }
        }
        this.time += step;
        // Wraps time with period 4; wobble is then recomputed for every step sign, including zero.
        this.time = Engine.wrap(this.time, 4.0f);
        if (this.time < 2.0f) {
            this.wobble = c.b.a.u.e.j.a(this.time / 2.0f) * 10.0f - 5.0f;
        }
        else {
            // The second half mirrors the first: at time 2 + s it uses 1 minus the value used at
            // s, and both halves are scaled by 10 and shifted by -5.
            this.wobble = (1.0f - c.b.a.u.e.j.a((this.time - 2.0f) / 2.0f)) * 10.0f - 5.0f;
        }
    }
    
    static {
        // Created once for the class and reused by every setup and computeBounds call.
        Rocket.tmpBounds = new l();
        Rocket.tmpHitbox = new l();
    }
}
