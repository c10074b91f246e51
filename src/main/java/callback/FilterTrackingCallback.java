package callback;

/** The filter panel's tracking listener as its intensity bar's listener casts it; it hears drags on that bar. */
public interface FilterTrackingCallback {
}
