/*
 * Declares no methods, so it acts only as a marker type.
 */
package app.view.seekbar;

public interface SeekBarCallback {
}
