/*
 * Declares an empty final class with no members or behavior.
 */
package news.onon.a16confide;

public final class Placeholder {
}
