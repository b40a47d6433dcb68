/*
 * Tokenizes text with one regular expression: tokenize keeps every match in order, so white space,
 * which no alternative matches, never becomes a token.
 */
package eu.meldarex.utils.tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Penn Treebank style tokenizer: splits on white space, makes each punctuation mark a token of
 * its own and splits English clitics off, so "don't" gives "do" and "n't", "John's" gives "John"
 * and "'s".
 */
public class PTBTokenizer implements Tokenizer {

	/**
	 * A word with its clitic split off, a word, or a single punctuation mark.
	 */
	private static final Pattern TOKEN = Pattern.compile(
			"[\\p{L}\\p{N}]+(?=n't\\b)|n't\\b|'(?:s|re|ve|ll|d|m)\\b|[\\p{L}\\p{N}_]+|[^\\s\\p{L}\\p{N}_]",
			Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

	@Override
	public List<String> tokenize(String sentence) {
		List<String> tokens = new ArrayList<String>();
		Matcher matcher = TOKEN.matcher(sentence);
		// Alternatives are tried left to right at each position: in "can't" the first one takes
		// "ca", as "n't" follows, and the second then takes "n't".
		while (matcher.find())
			tokens.add(matcher.group());
		return tokens;
	}

	@Override
	public Script getScript() {
		return Script.LATIN;
	}
}
