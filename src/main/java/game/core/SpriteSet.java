package game.core;

import util.MathUtils;

/**
 * The constructor only stores game. Every region and animation field stays null until something
 * outside this class assigns it.
 */
public class SpriteSet {

    public c.b.a.s.q.m.a_2 twentySixthRegion;

    public c.b.a.s.q.m.a_2 twentySeventhRegion;

    public c.b.a.s.q.m.a_2 twentyEighthRegion;

    public c.b.a.s.q.m.a_2 twentyNinthRegion;

    public c.b.a.s.q.m.a_2 thirtiethRegion;

    public c.b.a.s.q.m.a_2 thirtyFirstRegion;

    public c.b.a.s.q.m.a_2 thirtySecondRegion;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> firstAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> secondAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> thirdAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> fourthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> fifthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> sixthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> seventhAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> eighthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> ninthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> tenthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> eleventhAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> twelfthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> thirteenthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> fourteenthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> fifteenthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> sixteenthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> seventeenthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> eighteenthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> nineteenthAnimation;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> twentiethAnimation;

    public c.b.a.s.q.m.a_2 firstRegion;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> twentyFirstAnimation;

    public c.b.a.s.q.m.a_2 secondRegion;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> twentySecondAnimation;

    public c.b.a.s.q.m.a_2 thirdRegion;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> twentyThirdAnimation;

    public c.b.a.s.q.m.a_2 fourthRegion;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> twentyFourthAnimation;

    public c.b.a.s.q.m.a_2 fifthRegion;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> twentyFifthAnimation;

    public c.b.a.s.q.m.a_2 sixthRegion;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> twentySixthAnimation;

    public c.b.a.s.q.m.a_2 seventhRegion;

    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> twentySeventhAnimation;

    public c.b.a.s.q.m.a_2 eighthRegion;

    public c.b.a.s.q.m.a_2 ninthRegion;

    public c.b.a.s.q.m.a_2 tenthRegion;

    public c.b.a.s.q.m.a_2 eleventhRegion;

    public c.b.a.s.q.m.a_2 twelfthRegion;

    public c.b.a.s.q.m.a_2 thirteenthRegion;

    public c.b.a.s.q.m.a_2 fourteenthRegion;

    public c.b.a.s.q.m.a_2 fifteenthRegion;

    public c.b.a.s.q.m.a_2 sixteenthRegion;

    public c.b.a.s.q.m.a_2 seventeenthRegion;

    public c.b.a.s.q.m.a_2 eighteenthRegion;

    public c.b.a.s.q.m.a_2 nineteenthRegion;

    public c.b.a.s.q.m.a_2 twentiethRegion;

    public c.b.a.s.q.m.a_2 twentyFirstRegion;

    public c.b.a.s.q.m.a_2 twentySecondRegion;

    public c.b.a.s.q.m.a_2 twentyThirdRegion;

    public c.b.a.s.q.m.a_2 twentyFourthRegion;

    public c.b.a.s.q.m.a_2 twentyFifthRegion;

    public GameScreen game;

    public SpriteSet(GameScreen game) {
        this.game = game;
    }

    /**
     * Builds an animation from frames 0 to numOfFrames - 1 of name, passing stepSpeed along with
     * the frames. A count of 0 gives an empty frame array, and a negative count throws
     * NegativeArraySizeException.
     */
    public final c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> createFrames(String name, int numOfFrames, float stepSpeed, boolean hasPadding) {
        c.b.a.s.q.m.a_2[] frames = new c.b.a.s.q.m.a_2[numOfFrames];
        for (int i = 0; i < numOfFrames; i++) {
            // Padded names carry a leading zero for single-digit indices
            frames[i] = (c.b.a.s.q.m.a_2) MathUtils.findRegion(i < 10 && hasPadding ? MathUtils.concat(name, "0") : name, i, this.game.assets);
        }
        return new c.b.a.s.q.a_2<>(stepSpeed, frames);
    }
}
