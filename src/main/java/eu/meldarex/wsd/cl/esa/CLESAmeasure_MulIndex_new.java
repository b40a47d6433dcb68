/*
 * Scores how related two words, or two word lists, are across languages by turning each word into
 * an association vector from WikiURIAssociationVector and taking the cosine of two vectors.
 * loadConfig must run before getConfigAndIndices, which reads the index path and hit count and
 * opens the searcher; score and scoreBags then use that state, and destroyIndices closes it.
 * Configuration, cache, vector builder and searcher are static and shared by all instances, while
 * indexPath and hitsPerPage belong to each instance.
 */
package eu.meldarex.wsd.cl.esa;

import eu.meldarex.wsd.cl.CLmeasure;
import eu.meldarex.wsd.cl.CLscoreCache;
import eu.meldarex.wsd.cl.esa.cache.CLESAscoreHashMapCache;
import eu.meldarex.wsd.lucene.search.Search;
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
 *
 * CLESA measure with one index for multiple languages and (hitsPerPage) hits per page to be searched for each word 
 * 
 * 
 */
public class CLESAmeasure_MulIndex_new implements CLmeasure{
	/**
	 * Shared by all instances; each loadConfig call merges keys into it, with later values
	 * replacing earlier ones.
	 */
	private static Properties config = new Properties();

	private int hitsPerPage;
	private static CLscoreCache cache =new CLESAscoreHashMapCache();
	private static WikiURIAssociationVector associationVector=new WikiURIAssociationVector();
	private String indexPath;
	private static Search luceneSearch = null;
	
	/**
	 * reading the *.properties-file
	 */
	@Override
	public void loadConfig(String configFilePath){
		// A missing or unreadable file only prints a stack trace, so getConfigAndIndices later
		// sees whatever keys were loaded before.
		try (FileInputStream in = new FileInputStream(configFilePath)) {
			config.load(in);
		} catch (FileNotFoundException e) {		
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * reading parameters and paths
	 */
	public boolean getConfigAndIndices(){
		indexPath	= config.getProperty("wikiMulIndex");
		// Throws NumberFormatException if mulHits is absent, since getProperty then returns null.
		hitsPerPage	= Integer.parseInt(config.getProperty("mulHits"));
		// The searcher is static and opened once, so a later instance with a different
		// wikiMulIndex still reuses the first searcher until destroyIndices clears it.
		if(luceneSearch == null){
			luceneSearch = new Search(indexPath,true);
			}
		return true;
	}
	
	public boolean destroyIndices(){
		// Requires an open searcher; setting it to null lets the next getConfigAndIndices open a
		// fresh one.
		luceneSearch.closeIndex();
		luceneSearch=null;
		return true;
	}
	
	/**
	 *measure-method for single words
	 */
	@Override
	public double score(Pair<String, Language> pair1, Pair<String, Language> pair2) {
		//check the cache for values
		if(cache.has(pair1, pair2)){
			return cache.score(pair1, pair2);
		}
		
		//comparing string-language pairs
		if(pair1.getFirst().equalsIgnoreCase(pair2.getFirst()) && pair1.getSecond().equals(pair2.getSecond())){
			// Words that differ only in case score 1.0 without touching the index, e.g. "Chair"
			// and "chair" both in English.
			return 1.0;
		}
		
		// Both vectors come from the one shared searcher, using this instance's index path and hit
		// count.
		Vector<String> vector1 = associationVector.getVector_new(pair1, indexPath, hitsPerPage, luceneSearch);
		Vector<String> vector2 = associationVector.getVector_new(pair2, indexPath, hitsPerPage, luceneSearch);
		VectorUtils<String> vecUtils= new VectorUtils<String>();
		
		// The result is returned without being saved to the cache.
		return vecUtils.cosineProduct(vector1, vector2);
	}
	
	/**
	 * measure-method for sentences
	 */
	@Override
	public double scoreBags(Pair<List<String>, Language> pair1,	Pair<List<String>, Language> pair2) {
	//	 initialize the association vectors
		Vector<String> sumVector1 = new Vector<String>(); 
		// Neither the cache nor the identical-word shortcut is used for lists, and each word costs
		// one getVector_new call.
		Vector<String> sumVector2 = new Vector<String>(); 
		VectorUtils<String> vecUtils= new VectorUtils<String>();
		
		// get a list of vectors for each word in both sentences		
		List<Vector<String>> tempVectorsList = new ArrayList<Vector<String>>();
		Vector<String> tempVector = null;
		Pair<String, Language> pair;
		for(String string:pair1.getFirst()){
			// Every word of a list is looked up with the list's language.
			pair= new Pair<String, Language>(string, pair1.getSecond());
			tempVector = associationVector.getVector_new(pair, indexPath, hitsPerPage,luceneSearch);
			tempVectorsList.add(tempVector);
		}
		// add all word vectors of the first sentence
		sumVector1 = vecUtils.add(tempVectorsList);
		// A fresh list keeps the first list's vectors out of the second sum.
		tempVectorsList=new ArrayList<Vector<String>>();
		// Similar for the second sentence
		for(String string:pair2.getFirst()){
			pair= new Pair<String, Language>(string, pair2.getSecond());
			tempVector = associationVector.getVector_new(pair, indexPath, hitsPerPage,luceneSearch);
			tempVectorsList.add(tempVector);
		}
		sumVector2 = vecUtils.add(tempVectorsList);
		// Both sums pass through vectorWithPrincipalDimensions with hitsPerPage before the cosine,
		// unlike single-word score, which compares the vectors as returned.
		sumVector1 = vecUtils.vectorWithPrincipalDimensions(sumVector1, hitsPerPage);
		sumVector2 = vecUtils.vectorWithPrincipalDimensions(sumVector2, hitsPerPage);
		return vecUtils.cosineProduct(sumVector1, sumVector2);
	}

}
