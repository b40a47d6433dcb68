package eu.meldarex.wsd.cl.esa;

import eu.meldarex.wsd.cl.CLmeasure;
import eu.meldarex.wsd.cl.CLscoreCache;
import eu.meldarex.wsd.cl.esa.cache.CLESAscoreHashMapCache;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;
import eu.meldarex.wsd.utils.Vector;
import eu.meldarex.wsd.utils.VectorUtils;
import eu.meldarex.wsd.wikivector.WikiURIAssociationVector;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Implementation of the CLmeasure (cross-lingual word similarity calculation) interface
 * for the Explicit Semantic Analysis algorithm.
 *
 * @see CLmeasure
 */
public class CLESAmeasure_MulIndex implements CLmeasure {
    /**
     * Properties used for the algorithm.
     */
    private static Properties config = new Properties();
	/**
	 * Number of hits used when building the association vectors, read from the "mulHits" property.
	 * 
	 * @see CLESAmeasure_MulIndex#getConfigValues()
	 */
    private int hitsPerPage; 
	/**
	 * An instance variable for the cache object that used to store frequently accessed cross-lingual scores.
	 * 
	 * @see CLscoreCache
	 */
    private static CLscoreCache cache = new CLESAscoreHashMapCache();
	/**
	 * Type of the association vector to be created.
	 */
    private static WikiURIAssociationVector associationVector = new WikiURIAssociationVector();
	/**
	 * An instance variable representing the path of the index for the multilingual ESA Index
	 * 
	 * @see CLESAmeasure_MulIndex#getConfigValues()
	 */
	private String indexPath;

    /**
     * Allows the algorithm to be initialized with a Properties file as its argument.
     * @param configFilePath Path of the Properties file that the algorithm is initialized with.
     */
    @Override
    public void loadConfig(String configFilePath){
	// config is static, so loading it from any instance changes the properties used by all
	// instances.
	try (FileInputStream in = new FileInputStream(configFilePath)) {
	    config.load(in);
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
	private boolean getConfigValues(){
		// One multilingual index serves both languages, so a single path is enough. "mulHits" is
		// required, since Integer.parseInt throws NumberFormatException if it is missing.
		indexPath = config.getProperty("wikiMulIndex");
		hitsPerPage = Integer.parseInt(config.getProperty("mulHits"));
		return true;
	}
	

    /**
     * This method implements the cross-lingual word similarity calculation according to the CLESA algorithm.
     * The cache object is checked for frequently used scores and the cached score value is returned if available.
     * No mapping of matching concepts happens here as both words are looked up in the same multilingual ESA index.
     * 
     * @param wordA Source word string and its language
     * @param wordB Target word string and its language
     * @return the cross-lingual similarity score as a positive double value.
     */
	@Override
	public double score(Pair<String, Language> wordA, Pair<String, Language> wordB){
		if(cache.has(wordA, wordB)) return cache.score(wordA, wordB);
		// Equal text in the same language, ignoring case, scores 1.0 without an index lookup.
		if( (wordA.getFirst().equalsIgnoreCase(wordB.getFirst())) && (wordA.getSecond().equals(wordB.getSecond())) )
			return 1.0;

		// Reread on every call; this overwrites the instance fields indexPath and hitsPerPage.
		getConfigValues(); //initializing the values for this word pair as it is a multilingual index
		// The whole pair is passed so that its language selects the terms within the shared index.
		// Both vectors then share dimensions, so no translation step is needed before the cosine
		// product.
		Vector<String> tempVector1 = associationVector.getVector(wordA, indexPath, hitsPerPage);
		Vector<String> tempVector2 = associationVector.getVector(wordB, indexPath, hitsPerPage);
		VectorUtils<String> vecUtils = new VectorUtils<String>();		
		return vecUtils.cosineProduct(tempVector1, tempVector2);
	}
	
	
	/**
	 * This method calculates the similarity score for complex bag of words (List is used as a java representation for bag of words).
	 * Each word is paired with the language of its bag before its vector is looked up.
	 * 
	 * @param bagA bag / list of words in source language 
	 * @param bagB bag / list of words in target language
	 * @see CLESAmeasure_MulIndex#score(Pair<String, Language>, Pair<String, Language>)
	 * @return the cross-lingual similarity score as a positive double value 
				for similarity between the two bag of words ( calculated as the cosineProduct(bagA,bagB) )
	 */
	public double scoreBags(Pair<List<String>, Language> bagA, Pair<List<String>, Language> bagB){
		getConfigValues();
		Vector<String> d1 = new Vector<String>();
		Vector<String> d2 = new Vector<String>();
	// d1 represents bag1 and d2 represents bag2
		VectorUtils<String> vecUtils = new VectorUtils<String>();
	// tempVec represents the temp vector obtained for each word in the bags
		List<Vector<String>> tempVecL = new ArrayList<Vector<String>>();
		Vector<String> tempVec = null;
		for(String bt1 : bagA.getFirst()){
			// getVector takes a word-language pair, so each word is paired with the language of
			// its bag.
			Pair<String, Language> word = new Pair<String, Language>(bt1, bagA.getSecond());
			tempVec = associationVector.getVector(word, indexPath, hitsPerPage);
			tempVecL.add(tempVec);
		}
		// The bag vector is the sum of the vectors of its words.
		d1 = vecUtils.add(tempVecL);

		tempVecL = new ArrayList<Vector<String>>();
		for(String bt2 : bagB.getFirst()){
			Pair<String, Language> word = new Pair<String, Language>(bt2, bagB.getSecond());
			tempVec = associationVector.getVector(word, indexPath, hitsPerPage);
			tempVecL.add(tempVec);
		}
		d2 = vecUtils.add(tempVecL);
		
		// Both bag vectors are reduced with the same hitsPerPage limit before they are compared.
		d1 = vecUtils.vectorWithPrincipalDimensions(d1, hitsPerPage);
		d2 = vecUtils.vectorWithPrincipalDimensions(d2, hitsPerPage);

	//score is the cosine product of the d1 and d2 vectors
		return vecUtils.cosineProduct(d1, d2);
	}

}
