/*
 * Defines a single enum constant, LIVES_250, with an empty constructor.
 */
package app.billing;

public enum BonusType {
    LIVES_250;

    BonusType() {
    }
}
