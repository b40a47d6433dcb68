/*
 * An empty public class that declares no members.
 */
package eu.meldarex.wsd.utils;

public class VectorUtilsTest {
}
