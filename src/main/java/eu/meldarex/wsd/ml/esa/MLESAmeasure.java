/*
 * Scores terms by comparing vectors built from a search index: each term gets a vector from
 * WikiArticleAssociationVectorCreator, using the index path and hit count configured for the
 * language, and two vectors are compared with cosineProduct. loadConfig must run first, filling a
 * static Properties shared by all instances; score and scoreBags then copy the language's values
 * into instance fields through getConfigValues. score returns a cached score, or 1 for terms equal
 * ignoring case, before building any vector; scoreBags sums each bag's vectors and trims the sums
 * before comparing.
 */
package eu.meldarex.wsd.ml.esa;

import eu.meldarex.wsd.ml.MLmeasure;
import eu.meldarex.wsd.ml.MLscoreCache;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Vector;
import eu.meldarex.wsd.utils.VectorUtils;
import eu.meldarex.wsd.wikivector.WikiArticleAssociationVectorCreator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MLESAmeasure implements MLmeasure{
	
	/**
	 * Static, so one cache serves every instance; it is consulted before any vector is built.
	 */
	private static MLscoreCache cache = new MLESAscoreCache();
	private WikiArticleAssociationVectorCreator associationVector = new WikiArticleAssociationVectorCreator();
	
	/**
	 * Static, so one loadConfig call configures every instance; loading again adds or overwrites
	 * keys rather than clearing old ones.
	 */
	private static Properties config = new Properties();
	private String indexPath;
	/**
	 * Set from the "hits" key on each getConfigValues call and passed to getVector and to
	 * vectorWithPrincipalDimensions.
	 */
	int hitsPerPage;
	
	@Override
	public void loadConfig(String configFilePath){
		// Errors are only printed, so a missing file leaves config unchanged and the later parse
		// of "hits" throws NumberFormatException.
		try (FileInputStream in = new FileInputStream(configFilePath)) {
			config.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * An unknown language code only prints a message and leaves indexPath null; a missing or
	 * non-numeric "hits" throws. Always returns true.
	 */
	private boolean getConfigValues(Language language){
		if(!config.containsKey(language.asStringCode())){
			System.out.println("Contact Support: Language Not Available yet:  " + language);
		}
		indexPath = config.getProperty(language.asStringCode());
		hitsPerPage = Integer.parseInt(config.getProperty("hits"));
		return true;
	}
	
	@Override
	public double score(String one, String two, Language language){
		
		// The cache is checked first, so a cached score wins even when the two terms are equal.
		if(cache.has(one,two,language)){
			return cache.score(one,two,language);
		}else if(one.equalsIgnoreCase(two)){
			return 1;
		}else{
			// Must run before getVector so indexPath and hitsPerPage belong to this language.
			getConfigValues(language);
			Vector<String> vector1 = associationVector.getVector(one,indexPath,hitsPerPage);
			Vector<String> vector2 = associationVector.getVector(two,indexPath,hitsPerPage);
			VectorUtils<String> vecUtils = new VectorUtils<String>();
			
			return vecUtils.cosineProduct(vector1, vector2);
		}
	}

		
	@Override
	public double scoreBags(List<String> bag1,List<String> bag2, Language language){
		
		// Config is read once for both bags; there is no cache or equality shortcut here.
		getConfigValues(language);
		Vector<String> sumVector1 = new Vector<String>();
		Vector<String> sumVector2 = new Vector<String>();
		VectorUtils<String> vecUtils = new VectorUtils<String>();
		
		List<Vector<String>> tempVectorsList = new ArrayList<Vector<String>>();
		Vector<String> tempVector = null;
		for (String string : bag1) {
			tempVector = associationVector.getVector(string,indexPath,hitsPerPage);
			tempVectorsList.add(tempVector);
		}
		sumVector1 = vecUtils.add(tempVectorsList);
		
		// A fresh list keeps bag1's vectors out of bag2's sum.
		tempVectorsList = new ArrayList<Vector<String>>();
		for (String string : bag2) {
			tempVector = associationVector.getVector(string,indexPath,hitsPerPage);
			tempVectorsList.add(tempVector);
		}
		sumVector2 = vecUtils.add(tempVectorsList);
		
		// Both sums go through vectorWithPrincipalDimensions with the same hitsPerPage used for
		// each term before they are compared.
		sumVector1 = vecUtils.vectorWithPrincipalDimensions(sumVector1, hitsPerPage);
		sumVector2 = vecUtils.vectorWithPrincipalDimensions(sumVector2, hitsPerPage);
		return vecUtils.cosineProduct(sumVector1, sumVector2);
	}
	
	
}
