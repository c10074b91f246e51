/*
 * Maps an object plus a field number to a GeneratedExtension. The class hands out two shared
 * registries: an empty one backed by an immutable empty map, and a full one obtained once from
 * RegistryLoader. Both accessors read a volatile field and take the class lock only when it is
 * still null.
 */
package ads.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistry {
  
  public final static ExtensionRegistry EMPTY_REGISTRY_LITE = new ExtensionRegistry(true);

  public static volatile ExtensionRegistry fullInstance;

  public final Map<ExtensionKey, GeneratedMessage.GeneratedExtension<?, ?>> extensions;

  public static volatile ExtensionRegistry emptyInstance;

  public static final class ExtensionKey {
    public final Object object;
    public final int number;

    public ExtensionKey(Object object, int i) {
      this.object = object;
      this.number = i;
    }

    @Override
    public final boolean equals(Object obj) {
      if (!(obj instanceof ExtensionKey)) {
        return false;
      }
      ExtensionKey other = (ExtensionKey) obj;
      // Compares object by identity, matching the identityHashCode in hashCode, so a key equals
      // another only for the very same object and number.
      return this.object == other.object && this.number == other.number;
    }

    @Override
    public final int hashCode() {
      // For an identity hash of 2 and number 5 the result is 2*65535+5 = 131075; overflow simply
      // wraps, which is harmless for a hash.
      return (System.identityHashCode(this.object) * 65535) + this.number;
    }
  }

  public ExtensionRegistry() {
    this.extensions = new HashMap<>();
  }

  /**
   * The flag is ignored. The map from Collections.emptyMap throws UnsupportedOperationException on
   * any put, so this registry stays empty.
   */
  public ExtensionRegistry(boolean ignored) {
    this.extensions = Collections.emptyMap();
  }

  public static ExtensionRegistry getEmptyInstance() {
    ExtensionRegistry registry = emptyInstance;
    if (registry == null) {
      synchronized (ExtensionRegistry.class) {
        registry = emptyInstance;
        if (registry == null) {
          emptyInstance = registry = EMPTY_REGISTRY_LITE;
        }
      }
    }
    return registry;
  }

  public static ExtensionRegistry getFullInstance() {
    ExtensionRegistry fromResource = fullInstance;
    if (fromResource != null) {
      return fromResource;
    }
    synchronized (ExtensionRegistry.class) {
      fromResource = fullInstance;
      if (fromResource != null) {
        return fromResource;
      }
      // The load runs and its result is stored while the lock is held, so RegistryLoader.load runs
      // only once as long as it returns non-null.
      return fullInstance = RegistryLoader.load(ExtensionRegistry.class);
    }
  }

}
