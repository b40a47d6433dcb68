/*
 * Unchecked exception whose message carries the rejected language code, so callers need not
 * declare it.
 */
package eu.meldarex.utils.tokenizer;

public class LanguageCodeFormatException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LanguageCodeFormatException(String languageCode) {
		super("Invalid language code format: " + languageCode);
	}
}
