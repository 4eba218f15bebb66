/*
 * Enumerates three word positions; the enum carries no fields or methods.
 */
package app.naming;

enum WordPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT
}
