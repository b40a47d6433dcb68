/*
 * Contract for scoring two terms or two term lists in a given language, configured by loading a
 * file first.
 */
package eu.meldarex.wsd.ml;

import eu.meldarex.wsd.utils.Language;

import java.util.List;

public interface MLmeasure {

	public double score(String one, String two, Language language);
	
	
	public double scoreBags(List<String> bag1, List<String> bag2,
			Language language);
	
	public void loadConfig(String configFilePath);

}
