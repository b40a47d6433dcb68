/*
 * Scores two terms from hit counts in a search index chosen per language. It counts hits for each
 * term and for both joined with AND, then returns twice the joint count over the two single counts
 * plus one. loadConfig must run first to fill the static Properties that getConfigValues copies
 * into instance fields. scoreBags returns 0 for any input.
 */
package eu.meldarex.wsd.ml.nwd;

import eu.meldarex.wsd.lucene.search.OldSearch;
import eu.meldarex.wsd.ml.MLmeasure;
import eu.meldarex.wsd.utils.Language;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

public class MLNWDmeasure  implements MLmeasure{

	private static Properties config = new Properties();
	private String indexPath;
	int hitsPerPage;

	
	@Override
	public double score(String one, String two, Language language){
		getConfigValues(language);		
		// A new searcher is opened per call and closed after the three counts.
		OldSearch luceneSearch = new OldSearch(indexPath, "content", "title");
		double firstTotalHits = luceneSearch.searchAndCount(one);
		double secondTotalHits = luceneSearch.searchAndCount(two);
		double bothTotalHits = luceneSearch.searchAndCount(one+" AND "+two);
		luceneSearch.closeIndex(); 
		// Example: 10 and 30 hits with 5 joint gives 2*5/(10+30+1) ≈ 0.244; the +1 keeps two zero
		// counts from dividing by zero.
		return (2.0 * (bothTotalHits)) / (firstTotalHits + secondTotalHits+1.0);
	}



	/**
	 * An unknown language only prints a message and leaves indexPath null; a missing "hits" throws
	 * NumberFormatException.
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
	public double scoreBags(List<String> bag1, List<String> bag2,
			Language language) {	
		return 0;
	}



	@Override
	public void loadConfig(String configFilePath) {
		try (FileInputStream in = new FileInputStream(configFilePath)) {
			config.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}

	
}
