/*
 * Single-method contract, implemented by AboutPopup through dismiss.
 */
package app.match.result;

public interface Dismissible {
    public void dismiss();
}
