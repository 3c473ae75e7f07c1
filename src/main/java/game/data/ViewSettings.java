package game.data;

/**
 * Three view values kept across screens. apply stores them, and the game screen applies them
 * again each time it is shown.
 */
public class ViewSettings {
    public float first, second, third;

    public void apply(float first, float second, float third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
