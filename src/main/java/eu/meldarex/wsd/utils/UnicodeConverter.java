/*
 * Rebuilds the text with a Matcher, copying unmatched text and replacing each escape in turn.
 */
package eu.meldarex.wsd.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes the \\uXXXX escapes with which DBpedia's N-Triples dumps write non-ASCII letters.
 */
public class UnicodeConverter {

	private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	/**
	 * @return the text with each \\uXXXX escape turned into its character; null gives null.
	 */
	public static String convertToUnicode(String text) {
		if (text == null)
			return null;
		Matcher matcher = ESCAPE.matcher(text);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			char letter = (char) Integer.parseInt(matcher.group(1), 16);
			// quoteReplacement keeps a decoded $ or backslash from being read as group syntax.
			matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(letter)));
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}
}
