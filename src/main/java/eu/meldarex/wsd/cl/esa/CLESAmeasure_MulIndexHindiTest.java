package eu.meldarex.wsd.cl.esa;

import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Test case for CLESAmeasure_MulIndex_new class that implements the CLmeasure interface for
 * Explicit Semantic Analysis algorithm.
 * 
 * @see CLESAmeasure_MulIndex_new
 */
public class CLESAmeasure_MulIndexHindiTest {

	private CLESAmeasure_MulIndex_new measure;
	private String configFilePath;
	
	private static CLESAmeasure_MulIndexHindiTest instance = null;
	
	private CLESAmeasure_MulIndexHindiTest(){
		this.measure = new CLESAmeasure_MulIndex_new();
		this.configFilePath = "load/eu.meldarex.wsd.properties";
		measure.loadConfig(configFilePath);
		// Opens the searchers once here, so the scoring calls can reuse them; destroy() must be
		// called to close them.
		measure.getConfigAndIndices();
	}
	
	public void destroy()
	{
		measure.destroyIndices();
		instance = null;
	}
	public static CLESAmeasure_MulIndexHindiTest getInstance()
	{
		if(instance != null)
			return instance;
		
		return instance = new CLESAmeasure_MulIndexHindiTest();
	}
	
	/**
	 * This method implements the cross-lingual word similarity calculation according to the CLESA algorithm.
	 * 
	 * @param wordA Source word string
	 * @param wordB Target word string
	 * @return the cross-lingual similarity score as a positive double value.
	 */
	public double score(Pair<String, Language> wordA, Pair<String, Language> wordB){
		return measure.score(wordA, wordB);
	}	
	
	/**
	 * @param bagA bag / list of words in source language (List is used as a java representation for bag of words)
	 * @param bagB bag / list of words in target language
	 * @see CLESAmeasure_MulIndex_new#scoreBags(Pair<List<String>, Language>, Pair<List<String>, Language>)
	 * @return the cross-lingual similarity score as a positive double value 
				for similarity between the two bag of words
	 */
	public double scoreBags(Pair<List<String>, Language> bagA, Pair<List<String>, Language> bagB){
		return measure.scoreBags(bagA, bagB);
	}

	public static void main(String[] args) 
	{
		CLESAmeasure_MulIndexHindiTest clesa = getInstance();

		// word pair similarity matching
		String one = "man";
		String two = "मादा";
		
		List<String> bag1 = new ArrayList<String>();
		List<String> bag2 = new ArrayList<String>();
		
		bag1.add("man");
		bag1.add("woman");
		bag2.add("मादा");
		bag2.add("आदमी");
		
		Pair<String, Language> ta = new Pair<String, Language>(one, Language.English);
		Pair<String, Language> tb = new Pair<String, Language>(two, Language.Hindi);
		
		Pair<List<String>, Language> bagPair1 = new Pair<List<String>, Language>(bag1, Language.English);
		Pair<List<String>, Language> bagPair2 = new Pair<List<String>, Language>(bag2, Language.Hindi);
		
		double score = clesa.scoreBags(bagPair1, bagPair2);
		System.out.println(score);
		
		// Closes the indices opened in the constructor.
		clesa.destroy();
	}
	
	/**
	 * @param map dimension-value pairs
	 * @param noOfValues number of top values to pick
	 * @return the keys of the top values as "key value" strings, in descending order of value.
	 */	
	public static List<String> pickTopTerms(HashMap<String, Double> map, int noOfValues) {
		List<String> sortedKeyList = new ArrayList<String>();
		int i=0;
		// One value is kept per key, so tied values appear several times in this list.
		List<Double> values = new ArrayList<Double>(map.values());
		Set<String> keys1 = new HashSet<String>(map.keySet());
		Set<String> keys2 = new HashSet<String>(map.keySet());
		// Sorting ascending and then reversing gives descending order; for example values 0.2,
		// 0.9, 0.5 are visited as 0.9, 0.5, 0.2.
		Collections.sort(values);
		Collections.reverse(values); // Descending order
		for(Double value : values) {
			if(i++ >= noOfValues)
			{
				break;
			}
			for(String key : keys1) 
				if(map.get(key) == value)
				{
					sortedKeyList.add(key+" "+value);
					// Removing the key stops it being listed again when its value appears a second
					// time in values.
					keys2.remove(key);
				}
			// Keys are removed from keys2 and copied back into keys1 here, because removing them
			// from keys1 while iterating over it would throw ConcurrentModificationException.
			keys1 = new HashSet<String>(keys2);
		}
		return sortedKeyList;
	}

}
