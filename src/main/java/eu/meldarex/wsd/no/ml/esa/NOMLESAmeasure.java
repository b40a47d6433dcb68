/*
 * Vector measure where score compares WikiResult vectors from getWikiResultsVector using
 * NOCosineProduct. scoreBags instead builds String vectors with getVector, sums them per bag,
 * passes both sums through vectorWithPrincipalDimensions with hitsPerPage, and applies
 * cosineProduct. loadConfig must run first; it fills a static Properties shared by all instances.
 * Each scoring call then copies the language's index path and the "hits" count into instance
 * fields through getConfigValues. score returns a cached score, or 1 for terms equal ignoring
 * case, before reading config.
 */
package eu.meldarex.wsd.no.ml.esa;

import eu.meldarex.wsd.ml.MLmeasure;
import eu.meldarex.wsd.ml.MLscoreCache;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Vector;
import eu.meldarex.wsd.utils.VectorUtils;
import eu.meldarex.wsd.wiki.reader.WikiResult;
import eu.meldarex.wsd.wikivector.WikiArticleAssociationVectorCreator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class NOMLESAmeasure implements MLmeasure{
	
	/**
	 * Static and shared; NOMLESAscoreCache.has returns false, so every score call falls through to
	 * the later branches.
	 */
	private static MLscoreCache cache = new NOMLESAscoreCache();
	private WikiArticleAssociationVectorCreator associationVector = new WikiArticleAssociationVectorCreator();
	
	/**
	 * Static, so one loadConfig call configures all instances; later loads overwrite matching keys
	 * without clearing others.
	 */
	private static Properties config = new Properties();
	private String indexPath;
	int hitsPerPage;
	
	@Override
	public void loadConfig(String configFilePath){
		// Failures are only printed, leaving config as it was; a missing "hits" then throws on the
		// first scoring call.
		try (FileInputStream in = new FileInputStream(configFilePath)) {
			config.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * An unknown language only prints a message and leaves indexPath null. Always returns true.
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
		
		if(cache.has(one,two,language)){
			return cache.score(one,two,language);
		}else if(one.equalsIgnoreCase(two)){
			return 1;
		}else{
			getConfigValues(language);
			// These are WikiResult vectors, while scoreBags uses String vectors, so the two
			// methods compare different kinds of vector.
			Vector<WikiResult> vector1 = associationVector.getWikiResultsVector(one,indexPath,hitsPerPage);
			Vector<WikiResult> vector2 = associationVector.getWikiResultsVector(two,indexPath,hitsPerPage);
			VectorUtils<WikiResult> vecUtils = new VectorUtils<WikiResult>();
			
			return vecUtils.NOCosineProduct(vector1, vector2);
		}
	}

		
	@Override
	public double scoreBags(List<String> bag1,List<String> bag2, Language language){
		
		// Config is read once for both bags; there is no cache or equality shortcut.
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
		
		// Both sums are trimmed with the same hitsPerPage used for each term before being
		// compared.
		sumVector1 = vecUtils.vectorWithPrincipalDimensions(sumVector1, hitsPerPage);
		sumVector2 = vecUtils.vectorWithPrincipalDimensions(sumVector2, hitsPerPage);
		
		return vecUtils.cosineProduct(sumVector1, sumVector2);
	}
	
	
}
