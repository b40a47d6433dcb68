/*
 * Command-line check for Threaded that loads the properties file, opens both index copies and
 * prints the score of one English string against one Spanish string, with the two vectors built by
 * two threads at once.
 */
package eu.meldarex.wsd.cl.esa;

import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;

import java.io.IOException;

public class TestThread {

	/**
	 *  multi threaded CLESA score calculation
	 */
	public static void main(String[] args) throws IOException {
		Threaded measure= new Threaded();
		 String configFilePath="load/eu.meldarex.wsd.properties";
		 measure.loadConfig(configFilePath);
		 measure.getConfigAndIndices();
		 
		 String text1="memr";
		 String text2="f  ite de programa";
		 Pair<String, Language> pair1= new Pair<String, Language>(text1, Language.English);
		 Pair<String, Language> pair2= new Pair<String, Language>(text2, Language.Spanish);

		 System.out.println(measure.score(pair1, pair2));
		
	}

}
