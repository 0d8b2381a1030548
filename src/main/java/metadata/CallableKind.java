/*
 * Names four callable kinds: function, property, property getter and property setter.
 */
package metadata;

public enum CallableKind {
    FUNCTION,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER,
}
