package app.billing;

/**
 * Действие, сообщающее о результате своего выполнения.
 */
public interface Tickable {
    /**
     * Implementations report the outcome of their run through the returned flag, as described
     * above.
     */
    boolean run();
}
