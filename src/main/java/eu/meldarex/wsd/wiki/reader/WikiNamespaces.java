/*
 * values is a public static field that is not final; Arrays.asList gives a fixed-size list, so set
 * works on it but add and remove throw UnsupportedOperationException.
 */
package eu.meldarex.wsd.wiki.reader;

import java.util.Arrays;
import java.util.List;

/**
 * Prefixes, colon included, of the MediaWiki namespaces whose pages are not articles.
 */
public class WikiNamespaces {

	public static List<String> values = Arrays.asList("Media:", "Special:", "Talk:", "User:",
			"User talk:", "Wikipedia:", "Wikipedia talk:", "File:", "File talk:", "Image:",
			"MediaWiki:", "MediaWiki talk:", "Template:", "Template talk:", "Help:", "Help talk:",
			"Category:", "Category talk:", "Portal:", "Portal talk:", "Book:", "Book talk:");
}
