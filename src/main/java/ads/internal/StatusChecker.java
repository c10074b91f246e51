/*
 * Declares two status queries, availability and pending, that each implementor must answer.
 */
package ads.internal;

public interface StatusChecker {
    boolean isAvailable();

    boolean isPending();
}
