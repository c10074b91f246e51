/*
 * Reads named values from Gservices through one process-wide instance. getInstance creates that
 * instance once, under the class lock. If the READ_GSERVICES permission is granted, it keeps the
 * context and registers a content observer on the Gservices URI. Otherwise it keeps no context,
 * and every get returns null. resetForTest unregisters the observer and drops the instance, so the
 * next getInstance checks the permission again.
 */
package ads.internal;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Binder;

import androidx.core.content.ContextCompat;

import javax.annotation.Nullable;

public final class GservicesValues implements SettingsSource {
  @Nullable public final ContentObserver observer;
  @Nullable public final Context context;

  public static GservicesValues getInstance(Context ctx) {
    synchronized (GservicesValues.class) {
      if (instance == null) {
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held.
        instance = (ContextCompat.checkSelfPermission(ctx, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0)
            ? new GservicesValues(ctx)
            : new GservicesValues();
      }
      return instance;
    }
  }

  public static synchronized void resetForTest() {
    // Only the permitted variant has an observer to unregister; the no-context instance is simply
    // dropped.
    if (instance != null && instance.context != null && instance.observer != null) {
      instance.context.getContentResolver().unregisterContentObserver(instance.observer);
    }
    instance = null;
  }

  public static GservicesValues instance;

  public GservicesValues(Context context) {
    this.context = context;
    observer = new GservicesObserver();
    context.getContentResolver().registerContentObserver(Gservices.GSERVICES_URI, true, observer);
  }

  public GservicesValues() {
    context = null;
    observer = null;
  }

  @Override
  public final Object get(String name) {
    if (context != null) {
      try {
        // The first read runs under the current Binder calling identity.
        return Gservices.getString(context.getContentResolver(), name);
      } catch (SecurityException ignored) {
        // retry with the calling identity cleared
        try {
          // Clearing the calling identity makes the read use this process's own identity rather
          // than the incoming caller's. The finally block restores it even when the read throws.
          long callingId = Binder.clearCallingIdentity();
          try {
            return Gservices.getString(context.getContentResolver(), name);
          } finally {
            Binder.restoreCallingIdentity(callingId);
          }
        }
        catch (IllegalStateException | SecurityException ex) {
          name = String.valueOf(name);
          if (name.length() != 0) {
            name = "Unable to read GServices for: ".concat(name);
          } else {
            name = new String("Unable to read GServices for: ");
          }
        }
      } catch (IllegalStateException e) {
        name = String.valueOf(name);
        if (name.length() != 0) {
          name = "Unable to read GServices for: ".concat(name);
        } else {
          name = new String("Unable to read GServices for: ");
        }
      }
    }
    // Reached when there is no context or after a failed read, so callers get null rather than an
    // exception.
    return null;
  }
}
