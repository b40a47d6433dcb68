package eu.meldarex.wsd.cl;

import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;

import java.util.List;

/**
 * Interface for cross-lingual word similarity calculation algorithms.
 * 
 * @see Pair
 * @see Language
 */
public interface CLmeasure {	
	/**
	 * This method implements the cross-lingual word similarity calculation according to a specific algorithm.
	 * @param wordA Source word and its language (given to the algorithm)  
	 * @param wordB Target word and its language (given to the algorithm)
	 * @return the cross-lingual similarity score as a double value that must be between 0-1.
	 */
	double score(Pair<String, Language> wordA, Pair<String, Language> wordB);
	
	/**
	 * 
	 * @param bagA bag of source words (I use the java List to express bag of words) and its language (given to the algorithm)
	 * @param bagB bag of target words and its language
	 * @return the cross-lingual similarity score as a double value that must be between 0-1.
	 */
	double scoreBags(Pair<List<String>, Language> bagA, Pair<List<String>, Language> bagB);
	
	/**
	 * Allows the algorithm to be initialized with a Properties file as its argument.
	 * @param configFilePath Path of the Properties file that the algorithm is initialized with.
	 */
	void loadConfig(String configFilePath);
}
