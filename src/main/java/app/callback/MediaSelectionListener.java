package app.callback;

/**
 * Marks the adapter whose items and heads the media grid click listeners toggle.
 */
public interface MediaSelectionListener {
}
