/*
 * Logging severities; comparisons use declaration order, so DEBUG is lowest and NONE highest.
 */
package app.logging

enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE,
}
