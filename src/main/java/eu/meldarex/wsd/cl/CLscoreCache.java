package eu.meldarex.wsd.cl;

import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;

/**
 * An interface for implementing different cache mechanisms for saving cross-lingual word similarity scores.
 * Currently it is being used to avoid re-calculation of cross-lingual word similarity scores that have been
 * already computed by specific cross-lingual word similarity measures.
 * 
 * @see CLmeasure
 * @see Pair 
 * @see Language    
 */
public interface CLscoreCache {
	
	/**
	 * Loads a cache with existing score records for a particular algorithm.
	 * @return true if the cache could be loaded successfullt, else false.
	 */
	boolean load();
	
	/**
	 * Checks whether a key corresponding to the language pair is available in the cache.
	 * @param wordA Source language word and its language
	 * @param wordB Target language word and its language
	 * @return true if (wordA,wordB) is available in the cache, else false.
	 */
	boolean has(Pair<String, Language> wordA, Pair<String, Language> wordB);
	
	/**
	 * Finds a score in the cache.
	 * @param wordA Source language word and its language
	 * @param wordB Target language word and its language
	 * @return The cached score as a double value.
	 */
	double score(Pair<String, Language> wordA, Pair<String, Language> wordB);
	
	
	/**
	 * Saves a score to the cache.
	 * @param wordA Source language word and its language
	 * @param wordB Target language word and its language
	 * @param score The cross-lingual similarity score of the two words, that will be associated with the key (wordA,wordB) in the cache 
	 * @return true if the score was saved to the cache successfully.
	 */
	boolean save(Pair<String, Language> wordA, Pair<String, Language> wordB,  double score);

}
