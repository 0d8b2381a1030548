/*
 * Contract for inspecting a tagged value, with an overload for String values.
 */
package app.util2;

public interface Inspector {
  void inspect(String tag, Object o);
  void inspect(String tag, String max);
}
