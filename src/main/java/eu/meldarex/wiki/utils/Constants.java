/*
 * Holds the separator between a term and its score in feature lines; it is not final, so it can be
 * reassigned.
 */
package eu.meldarex.wiki.utils;

public class Constants {
	public static String delimiter = "::";
}
