/*
 * Weakly references a Throwable so that it can act as a map key equal only to another reference
 * holding the same Throwable object. The identity hash is captured in the constructor, so hashCode
 * stays stable after the referent is cleared and the reference is enqueued.
 */
package ads.internal;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableReference extends WeakReference<Throwable> {
  public final int hash;

  public ThrowableReference(Throwable referent, ReferenceQueue<Throwable> queue) {
    super(referent, queue);
    if (referent == null) {
      throw new NullPointerException("The referent cannot be null");
    }
    this.hash = System.identityHashCode(referent);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == null || obj.getClass() != ThrowableReference.class) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ThrowableReference other = (ThrowableReference) obj;
    // After both referents are cleared, get returns null for each, so two such references with the
    // same stored hash compare equal.
    return this.hash == other.hash && get() == other.get();
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }
}
