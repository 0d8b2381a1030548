/*
 * Names four markup modes; their declaration order fixes each constant's ordinal.
 */
package app.markup2;

public enum MarkupMode {
    SKETCH,
    PHOTO,
    NOTE,
    WORKSPACE,
    ;
}
