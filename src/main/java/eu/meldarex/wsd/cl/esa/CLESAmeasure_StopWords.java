/*
 * Command-line check that loads the properties file, opens the index through
 * CLESAmeasure_MulIndex_StopWords and prints the score of an English word against a Spanish word;
 * loadConfig must run before getConfigAndIndices.
 */
package eu.meldarex.wsd.cl.esa;

import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;

public class CLESAmeasure_StopWords {

	public static void main(String[] args) {
		
		CLESAmeasure_MulIndex_StopWords measure= new CLESAmeasure_MulIndex_StopWords();
		 String configFilePath="load/eu.meldarex.wsd.properties";
		 measure.loadConfig(configFilePath);
		 measure.getConfigAndIndices();
		 
		 String text1="chair";
		 String text2="silla";
		 Pair<String, Language> pair1= new Pair<String, Language>(text1, Language.English);
		 Pair<String, Language> pair2= new Pair<String, Language>(text2, Language.Spanish);
		 System.out.println(measure.score(pair1, pair2));
	}

}
