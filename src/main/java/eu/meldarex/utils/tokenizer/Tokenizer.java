package eu.meldarex.utils.tokenizer;

import java.util.List;

/**
 * 
 * Interface for any tokenizer
 * 
 */
public interface Tokenizer {

	/**
	 * Tokenize a given sentence and get each token
	 * 
	 * @param sentence
	 *            the sentence to be tokenized
	 * @return the tokenized output as a List<String>
	 */
	List<String> tokenize(String sentence);
	
	/**
	 * Get the script that this sentence uses
	 * 
	 * @return script
	 */
	Script getScript();
}
