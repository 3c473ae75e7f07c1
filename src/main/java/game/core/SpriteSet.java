/*
 * Holds GameScreen's single regions (c.b.a.s.q.m.a_2) and its sequences of them (c.b.a.s.q.a_2).
 * createFrames builds one sequence by looking up regions 0 to numOfFrames - 1 through
 * MathUtils.findRegion in game.assets and wrapping them with a step speed. Its return type matches
 * the sequence fields.
 */
package game.core;

import util.MathUtils;

public class SpriteSet {

    /**
     * Like every c.b.a.s.q.m.a_2 field here, this holds one region, the type that createFrames
     * casts each findRegion result to.
     */
    public c.b.a.s.q.m.a_2 vsPipeTendrilBd;

    public c.b.a.s.q.m.a_2 vsPipeTreeBd;

    public c.b.a.s.q.m.a_2 vsPipeWoodBd;

    public c.b.a.s.q.m.a_2 saw;

    public c.b.a.s.q.m.a_2 sawBam;

    public c.b.a.s.q.m.a_2 vsSaw;

    public c.b.a.s.q.m.a_2 vsSawBam;

    /**
     * Like every c.b.a.s.q.a_2 field here, this has the type createFrames returns, so it can take
     * one built sequence.
     */
    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> rocketFromLeft;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> rocketFromTop;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> rocketFromBottom;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> vsRocketFromLeft;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> vsRocketFromTop;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> vsRocketFromBottom;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> flap;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> glide;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> birdDeath;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> blink;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> land;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> flyAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> vsBirdDive;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> hitAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> vsBirdRollVictory;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> landAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> ribbon;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> flag;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> vsRibbon;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> vsFlag;

    public c.b.a.s.q.m.a_2 pipeStone;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> idleAnimation;

    public c.b.a.s.q.m.a_2 pipeStoneEnd;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> poofGreen;

    public c.b.a.s.q.m.a_2 pipeTree;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> poofRed;

    public c.b.a.s.q.m.a_2 pipeTreeEnd;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> poofBlue;

    public c.b.a.s.q.m.a_2 pipeTendril2;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> rocketGreen;

    public c.b.a.s.q.m.a_2 pipeTendril2End;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> rocketRed;

    public c.b.a.s.q.m.a_2 pipeTendril;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> rocketBlue;

    public c.b.a.s.q.m.a_2 pipeTendrilEnd;

    public c.b.a.s.q.m.a_2 pipeWood;

    public c.b.a.s.q.m.a_2 pipeWoodEnd;

    public c.b.a.s.q.m.a_2 pipeStoneBd;

    public c.b.a.s.q.m.a_2 pipeTendrilBd;

    public c.b.a.s.q.m.a_2 pipeTreeBd;

    public c.b.a.s.q.m.a_2 pipeWoodBd;

    public c.b.a.s.q.m.a_2 vsPipeStone;

    public c.b.a.s.q.m.a_2 vsPipeStoneEnd;

    public c.b.a.s.q.m.a_2 vsPipeTree;

    public c.b.a.s.q.m.a_2 vsPipeTreeEnd;

    public c.b.a.s.q.m.a_2 vsPipeTendril2;

    public c.b.a.s.q.m.a_2 vsPipeTendril2End;

    public c.b.a.s.q.m.a_2 vsPipeTendril;

    public c.b.a.s.q.m.a_2 vsPipeTendrilEnd;

    public c.b.a.s.q.m.a_2 vsPipeWood;

    public c.b.a.s.q.m.a_2 vsPipeWoodEnd;

    public c.b.a.s.q.m.a_2 vsPipeStoneBd;

    /**
     * Supplies the assets that createFrames reads regions from.
     */
    public GameScreen game;

    public SpriteSet(GameScreen game) {
        this.game = game;
    }

    /**
     * numOfFrames sets the array length: zero gives an empty sequence, and a negative count throws
     * NegativeArraySizeException before any lookup. A lookup result that is not a c.b.a.s.q.m.a_2
     * throws ClassCastException.
     */
    public final c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> createFrames(String name, int numOfFrames, float stepSpeed, boolean hasPadding) {
        c.b.a.s.q.m.a_2[] frames = new c.b.a.s.q.m.a_2[numOfFrames];
        // With hasPadding and 12 frames, indices 0 to 9 use name plus "0" and indices 10 and 11
        // use name alone. Without hasPadding, every index uses name.
        for (int i = 0; i < numOfFrames; i++) {
            // Padded names carry a leading zero for single-digit indices
            frames[i] = (c.b.a.s.q.m.a_2) MathUtils.findRegion(i < 10 && hasPadding ? MathUtils.concat(name, "0") : name, i, this.game.assets);
        }
        // stepSpeed is passed through unchanged, together with the frames in index order.
        return new c.b.a.s.q.a_2<>(stepSpeed, frames);
    }
}
