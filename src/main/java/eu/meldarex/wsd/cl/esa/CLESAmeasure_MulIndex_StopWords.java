package eu.meldarex.wsd.cl.esa;

import eu.meldarex.utils.tokenizer.PTBTokenizer;
import eu.meldarex.wsd.cl.CLmeasure;
import eu.meldarex.wsd.cl.CLscoreCache;
import eu.meldarex.wsd.cl.esa.cache.CLESAscoreHashMapCache;
import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.utils.Barrier;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;
import eu.meldarex.wsd.utils.SnowballStopWords;
import eu.meldarex.wsd.utils.Vector;
import eu.meldarex.wsd.utils.VectorUtils;
import eu.meldarex.wsd.wikivector.ThreadVector;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation of the CLmeasure (cross-lingual word similarity calculation) interface
 * for the Explicit Semantic Analysis algorithm with stop words removed.
 * 
 * @see CLmeasure
 */
public class CLESAmeasure_MulIndex_StopWords implements CLmeasure {   
    /**
     * Properties used for the algorithm.
     */
    private static Properties config = new Properties();
	/**
	 * Number of hits used when building the association vectors, read from the "mulHits" property.
	 * 
	 * @see CLESAmeasure_MulIndex_StopWords#getConfigAndIndices()
	 */
    private int hitsPerPage; 
	/**
	 * An instance variable for the cache object that used to store frequently accessed cross-lingual scores.
	 * 
	 * @see CLscoreCache
	 */
    private static CLscoreCache cache = new CLESAscoreHashMapCache();
	/**
	 * An instance variable representing the path of the index for the multilingual ESA Index
	 * 
	 * @see CLESAmeasure_MulIndex_StopWords#getConfigAndIndices()
	 */
	private String indexPath;
	/**
	 * Two searchers over the same index, one for each vector thread in score, so the threads never
	 * share a searcher. They are static, so all instances share them.
	 */
	private static Search luceneSearch = null;
	private static Search luceneSearchCopy = null;
	private SnowballStopWords langOneStopWords;
	private SnowballStopWords langTwoStopWords;
	private PTBTokenizer tokenizer = new PTBTokenizer();
	

    /**
     * Allows the algorithm to be initialized with a Properties file as its argument.
     * @param configFilePath Path of the Properties file that the algorithm is initialized with.
     * @see CLESAmeasure_MulIndex_StopWords#score(Pair<String, Language>, Pair<String, Language>)
     */
    @Override
    public void loadConfig(String configFilePath){
	try (FileInputStream in = new FileInputStream(configFilePath)) {
	    config.load(in);
	    // One filter per side, because each one keeps the language set in score.
	    langOneStopWords = new SnowballStopWords(configFilePath);
		langTwoStopWords = new SnowballStopWords(configFilePath);
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}	
    }
    
	/**
	 * Initializes all the instance and local variables of the algorithm with the values read from the 
	 * configuration file that was previously loaded with loadConfig(String configFilePath) in execution.
	 * For document or text-level mapping, the mapping does not need to happen as it is build into the same index
	 * 
	 * @see CLESAmeasure_MulIndex#score(Pair<String, Language>, Pair<String, Language>)
	 */
	public boolean getConfigAndIndices(){
		// Must run before score: it sets hitsPerPage and the searchers that the vector threads
		// use.
		indexPath = config.getProperty("wikiMulIndex");
		hitsPerPage = Integer.parseInt(config.getProperty("mulHits"));
		// Searchers are only created while null, so repeated calls reuse the open indices and the
		// first indexPath. After destroyIndices a later call opens them again.
		if (luceneSearch == null) luceneSearch = new Search(indexPath, true);
		if (luceneSearchCopy == null) luceneSearchCopy = new Search(indexPath, true);
		return true;
	}

	/**
	 * Needs getConfigAndIndices to have run first, otherwise closeIndex is called on null. Because
	 * the searchers are static, this closes them for every instance.
	 */
	public boolean destroyIndices() {
		luceneSearch.closeIndex();
		luceneSearch =null;
		luceneSearchCopy.closeIndex();
		luceneSearchCopy = null;
		return true;
	}

	/**
	 * Joins the words with single spaces and trims the trailing one; ["member", "committee"] gives
	 * "member committee", and an empty collection gives "".
	 */
	private String joinWords(Collection<String> coll){
		StringBuffer sb = new StringBuffer();
		for(String s : coll){
			sb.append(s + " ");
		}
		return sb.toString().trim();
	}

    /**
     * This method implements the cross-lingual word similarity calculation according to the CLESA algorithm.
     * The cache object is checked for frequently used scores and the cached score value is returned if available.
     * Stop words are removed from both texts, then the vectors of both are computed in parallel threads
     * from the multilingual index and compared with the cosine product.
     * 
     * @param wordA Source word string and its language
     * @param wordB Target word string and its language
     * @return the cross-lingual similarity score as a positive double value.
     */
	@Override
	public double score(Pair<String, Language> wordA, Pair<String, Language> wordB){
			// Set on every call, since one instance can score different language pairs.
			langOneStopWords.setLanguage(wordA.getSecond());
			langTwoStopWords.setLanguage(wordB.getSecond());
		// The cache is checked with the original text, before any stop words are removed.
		if(cache.has(wordA, wordB)) return cache.score(wordA, wordB);
		// Compares the raw text, so texts that differ only in stop words do not get this shortcut.
		if( (wordA.getFirst().equalsIgnoreCase(wordB.getFirst())) && (wordA.getSecond().equals(wordB.getSecond())) )
			return 1.0;

		String wordOne = wordA.getFirst();
		String wordTwo = wordB.getFirst();
		
		// Tokenize, drop stop words, rejoin. If every token is a stop word, an empty string goes
		// to the vector lookup.
		wordOne = joinWords(langOneStopWords.removeStopWords(tokenizer.tokenize(wordOne)));
		wordTwo = joinWords(langTwoStopWords.removeStopWords(tokenizer.tokenize(wordTwo)));
		Pair<String, Language> cleanA = new Pair<String, Language>(wordOne, wordA.getSecond());
		Pair<String, Language> cleanB = new Pair<String, Language>(wordTwo, wordB.getSecond());

		Map<String, Vector<String>> vecMap = new ConcurrentHashMap<String, Vector<String>>();
		Barrier barrier = new Barrier(2);
		// The names "vector1" and "vector2" are the keys read back from vecMap after the barrier,
		// so they must match those lookups.
		ThreadVector thread_one = new ThreadVector("vector1", barrier,
				vecMap, cleanA, hitsPerPage, luceneSearch);
		thread_one.start();
		ThreadVector thread_two = new ThreadVector("vector2", barrier,
				vecMap, cleanB, hitsPerPage, luceneSearchCopy);
		thread_two.start();
		// wait until both vector threads have stored their results
		barrier.barrierWait();

		Vector<String> tempVector1 = vecMap.get("vector1");
		Vector<String> tempVector2 = vecMap.get("vector2");
		VectorUtils<String> vecUtils = new VectorUtils<String>();
		return vecUtils.cosineProduct(tempVector1, tempVector2);
	}
	
	public double scoreBags(Pair<List<String>, Language> bagA, Pair<List<String>, Language> bagB){
		return 0;
	}

}
