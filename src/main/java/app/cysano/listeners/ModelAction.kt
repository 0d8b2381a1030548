/*
 * Actions on a model that an AccessPolicy allows or denies.
 */
package app.cysano.listeners

enum class ModelAction {
    DUPLICATE,
    RENAME,
    MOVE,
    SHARE,
    DELETE
}
