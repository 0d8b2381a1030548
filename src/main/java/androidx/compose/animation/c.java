/*
 * Appends a boolean and a char to a builder and supplies the main dispatcher factory list without
 * a ServiceLoader lookup.
 */
package androidx.compose.animation;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class c {

  public static String a(StringBuilder receiver, boolean firstArg, char secondArg) {
    receiver.append(firstArg);
    receiver.append(secondArg);
    return receiver.toString();
  }

  /** Returns the statically listed service providers, in place of a ServiceLoader lookup. */
  public static Iterator b() {
    try {
      return Arrays.asList(new MainDispatcherFactory[] { new kotlinx.coroutines.android.AndroidDispatcherFactory() }).iterator();
    } catch (Throwable e) {
      // Any failure while creating the factory is rethrown as ServiceConfigurationError, the type
      // ServiceLoader throws, keeping the message and cause.
      throw new ServiceConfigurationError(e.getMessage(), e);
    }
  }
}
