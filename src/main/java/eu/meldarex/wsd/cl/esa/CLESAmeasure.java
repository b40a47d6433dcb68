package eu.meldarex.wsd.cl.esa;

import eu.meldarex.wsd.cl.CLmeasure;
import eu.meldarex.wsd.cl.CLscoreCache;
import eu.meldarex.wsd.cl.esa.cache.CLESAscoreHashMapCache;
import eu.meldarex.wsd.lucene.search.OldSearch;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;
import eu.meldarex.wsd.utils.Vector;
import eu.meldarex.wsd.utils.VectorUtils;
import eu.meldarex.wsd.wikivector.AssociationVectorCreator;
import eu.meldarex.wsd.wikivector.WikiArticleAssociationVectorCreator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Implementation of the CLmeasure (cross-lingual word similarity calculation) interface
 * for the Explicit Semantic Analysis method of computing the similarity scores.
 * 
 * @see CLESAmeasure_MulIndex
 * @see CLmeasure
 */
@Deprecated
public class CLESAmeasure implements CLmeasure {   
    /**
     * Properties used for the algorithm.
     */
    private static Properties config = new Properties();  
	/**
	 * Number of hits used when building the association vectors, read from the "hits" property.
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
    private static AssociationVectorCreator associationVector = new WikiArticleAssociationVectorCreator();
	/**
	 * An instance variable representing the path of the index for language 1
	 */
	private String indexPath1;
	/**
	 * An instance variable representing the path of the index for language 2
	 */
	private String indexPath2;
	/**
	 * An instance variable representing the path of the language 1 to English Label mapping index
	 */
	private String dbMapIndex1;
	/**
	 * An instance variable representing the path of the language 2 to English Label mapping index
	 */
	private String dbMapIndex2;

    /**
     * Allows the algorithm to be initialized with a Properties file as its argument.
     * @param configFilePath Path of the Properties file that the algorithm is initialized with.
     */
    @Override
    public void loadConfig(String configFilePath){
	// config is static, so this load fills the properties shared by every instance; keys from a
	// later load overwrite keys of the same name. If the file cannot be read the error is only
	// printed, and getConfigValues later throws NumberFormatException because "hits" is missing.
	try (FileInputStream in = new FileInputStream(configFilePath)) {
	    config.load(in);
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}	
    }
    
	/**
	 * This method returns the name of the field that has been used to index data in a particular language
	 * @return the fieldname corresponding to the Language parameter if it is a valid language, most supported languages are checked, returns null otherwise.
	 */
	public static String getTheField(Language language) {
		// Gives the Lucene field name of a language in the mapping index. Languages not listed
		// here give null, which translateUnitVectorsToEnglishLabels then uses as its key field.
		if(language == Language.English)
			return "englishLabel";
		else if(language == Language.German)
			return "germanLabel";
		else if(language == Language.Spanish)
			return "spanishLabel";
		else if(language == Language.Dutch)
			return "dutchLabel";
		return null;
	}

	/**
	 * Initializes all the instance and local variables of the algorithm with the values read from the 
	 * configuration file that was previously loaded with loadConfig(String configFilePath) in execution.
	 * For document or text-level mapping, the mapping file corresponding to a language can be found with 
	 * getProperty("Language 2 Language Code") + enMap as key
	 * 
	 * @see CLESAmeasure#score(Pair<String, Language>, Pair<String, Language>)
	 * @param language1 source language
	 * @param language2 target language
	 */
	private boolean getConfigValues(Language language1, Language language2) {
		// Index paths are looked up with the language string code as the property key; a missing
		// key leaves the path null.
		indexPath1 = config.getProperty(language1.asStringCode());
		indexPath2 = config.getProperty(language2.asStringCode());
		// "hits" is required: Integer.parseInt throws NumberFormatException on a missing or
		// non-numeric value.
		hitsPerPage = Integer.parseInt(config.getProperty("hits"));
		//config values for the document level mapping
		String pair1EngMap = language1.asStringCode()+"enMap"; 
		String pair2EngMap = language2.asStringCode()+"enMap"; 
		// English needs no map because its vectors already use English labels. A missing map is
		// only reported; scoring goes on with that side untranslated.
		if(!config.containsKey(pair1EngMap) && (!language1.equals(Language.English))) 
			System.out.println("URI/Eng Mapping Not Available yet:  " + pair1EngMap);
		if(!config.containsKey(pair2EngMap) && (!language2.equals(Language.English))) 
			System.out.println("URI/Eng Mapping Not Available yet:  " + pair2EngMap);
		// These stay null when the key is missing, and translateUnitVectorsToEnglishLabels then
		// returns the vector unchanged.
		dbMapIndex1 = config.getProperty(pair1EngMap); //this is loaded for the current src language (maps its title to english labels)
		dbMapIndex2 = config.getProperty(pair2EngMap); //this is loaded for the current target language (maps its title to english labels)
		return true;
	}
	
	/**
	 * This method is used by the score method to map concepts represented in terms of Wikipedia URIs to
	 * features (terms) in English language. This strategy allows determination of concepts co-occurrances
	 * in vectors across language indexes.
	 * For the words and documents level mapping, the mapping index path is found in the 
	 * properties file (found in the map var) corresponding to a language with src Language Code followed by "enMap" as register.
	 * 
	 * @param vector unit-vector with features represented in terms of Wikipedia URIs
	 * @param dbMapIndex path of the concept title to English label mapping dbpedia index
	 * @param language of the vector
	 * @return the unit-vector represented in terms of their English labels.
	 */
	private static Vector<String> translateUnitVectorsToEnglishLabels(Vector<String> vector, String dbMapIndex, Language language){
		// With no mapping index, or for English, the input vector itself is returned and no index
		// is opened.
		if((dbMapIndex==null) || language.equals(Language.English))
			return vector;
		Map<String, Double> map = new HashMap<String, Double>();
		String keyField = getTheField(language);
		String valueField = getTheField(Language.English);
		// The mapping index is opened on each call and closed at the end, so every translation
		// pays the cost of opening it.
		OldSearch searcher = new OldSearch(dbMapIndex,keyField,valueField);	
		Map<String,Double> titleMap = vector.getVectorAsMap();
		for(String title: titleMap.keySet()){
			// Titles with no English counterpart are dropped, so the result can have fewer
			// dimensions. If two titles map to the same English term, the one iterated last
			// overwrites the other's score.
			Pair<String,Double> correspondingTitle = searcher.search(title);
			Double score = titleMap.get(title);
			String term = correspondingTitle.getFirst();
			if(null!=term)
				map.put(term, score);
		}
		searcher.closeIndex();
		return new Vector<String>(map);
	}

    /**
     * This method implements the cross-lingual word similarity calculation according to the CLESA algorithm.
     * The cache object is checked for frequently used scores and the cached score value is returned if available.
     * In case of words and documents, for matching concepts in different languages, the map of the source
     * vector is returned and titles in source language are translated to corresponding titles in English. Similarly,
     * in case of documents, for matching concepts in different languages, the map of the target
     * vector is returned and titles in target language are translated to corresponding titles in English.
     * Translation of concept/word/doc titles to English is needed for determination of different term dimensions in different
     * language ESA indices (so that scores of the vector in one language can be correctly matched to the equivalent 
     * term in another language vector for CLESA calculation)
     * 
     * @param wordA Source word string and its language
     * @param wordB Target word string and its language
     * @return the cross-lingual similarity score as a positive double value.
     */
	@Override
	public double score(Pair<String, Language> wordA, Pair<String, Language> wordB){		
		if(cache.has(wordA, wordB)) return cache.score(wordA, wordB);
		// Equal text in the same language, ignoring case, scores 1.0 with no index access; for
		// example "Bank" and "bank" in English.
		if( (wordA.getFirst().equalsIgnoreCase(wordB.getFirst())) && (wordA.getSecond().equals(wordB.getSecond())) )
			return 1.0;

		// Must run before the lookups below: it overwrites indexPath1/2, hitsPerPage and both map
		// paths for this pair's languages. These are instance fields, so two concurrent calls on
		// one instance would mix their values.
		getConfigValues(wordA.getSecond(),wordB.getSecond()); //initializing the values for this word pair
		Vector<String> tempVector1 = associationVector.getVector(wordA.getFirst(), indexPath1, hitsPerPage);
		Vector<String> tempVector2 = associationVector.getVector(wordB.getFirst(), indexPath2, hitsPerPage);
		VectorUtils<String> vecUtils = new VectorUtils<String>();
		// Both vectors have to use English label dimensions, or the cosine product would find no
		// shared keys between the two language indexes.
		tempVector1 = translateUnitVectorsToEnglishLabels(tempVector1,dbMapIndex1,wordA.getSecond());
		tempVector2 = translateUnitVectorsToEnglishLabels(tempVector2,dbMapIndex2,wordB.getSecond());
		return vecUtils.cosineProduct(tempVector1, tempVector2);
	}
	
	/**
	 * @param bagA bag / list of words in source language (List is used as a java representation for bag of words)
	 * @param bagB bag / list of words in target language
	 * @see CLESAmeasure#score(Pair<String, Language>, Pair<String, Language>)
	 * @return the cross-lingual similarity score as a positive double value 
				for similarity between the two bag of words
	 */
	public double scoreBags(Pair<List<String>, Language> bagA, Pair<List<String>, Language> bagB){
		// Sets the index paths, hitsPerPage and map paths for the two bag languages before any
		// vector is built.
		getConfigValues(bagA.getSecond(),bagB.getSecond());
		Vector<String> d1 = new Vector<String>();
		Vector<String> d2 = new Vector<String>();
	// d1 represents bag1 and d2 represents bag2
		VectorUtils<String> vecUtils = new VectorUtils<String>();
	// tempVec represents the temp vector obtained for each word in the bags
		List<Vector<String>> tempVecL = new ArrayList<Vector<String>>();
		Vector<String> tempVec = null;
		for(String bt1 : bagA.getFirst()){
			tempVec = associationVector.getVector(bt1, indexPath1, hitsPerPage);
			tempVecL.add(tempVec);
		}
		// The bag vector is the sum of the vectors of its words, so a word that appears twice in
		// the bag counts twice.
		d1 = vecUtils.add(tempVecL);

		tempVecL = new ArrayList<Vector<String>>();
		for(String bt2 : bagB.getFirst()){
			tempVec = associationVector.getVector(bt2, indexPath2, hitsPerPage);
			tempVecL.add(tempVec);
		}
		d2 = vecUtils.add(tempVecL);
		
		// This is done before translation, so the mapping index is searched only for the
		// dimensions that are kept.
		d1 = vecUtils.vectorWithPrincipalDimensions(d1, hitsPerPage);
		d2 = vecUtils.vectorWithPrincipalDimensions(d2, hitsPerPage);
		
		d1 = translateUnitVectorsToEnglishLabels(d1,dbMapIndex1,bagA.getSecond());
		d2 = translateUnitVectorsToEnglishLabels(d2,dbMapIndex2,bagB.getSecond());
	//score is the cosine product of the d1 and d2 vectors
		return vecUtils.cosineProduct(d1, d2);
	}

}
