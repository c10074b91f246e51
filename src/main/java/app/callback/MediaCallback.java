package app.callback;

/**
 * Marks the media grid fragment that a MediaGroupAdapter reports its selection to.
 */
public interface MediaCallback {
}
