/*
 * Declares an empty final class with no members, so it carries no state or behavior.
 */
package pl.lornezo.lib;

public final class ReservedStub {
}
