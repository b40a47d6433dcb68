/*
 * Scores one English phrase against a Spanish phrase with CLESAmeasure, first as whole strings
 * through score and then as word lists through scoreBags, each time before and after stop-word
 * removal, and prints the four results. Both loadConfig calls must run before any scoring, since
 * score reads its index paths and the "hits" count from the loaded properties.
 */
package eu.meldarex.wsd.cl.esa;

import eu.meldarex.wsd.cl.CLmeasure;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;
import eu.meldarex.wsd.utils.StopWords;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test case for CLESAmeasure class that implements the CLmeasure interface for
 * Explicit Semantic Analysis algorithm.
 * 
 * @see CLESAmeasure
 */
public class CLESAmeasureTest {

	public static void main(String args[]) throws IOException {
		CLmeasure cl_esa = new CLESAmeasure();
		String configFilePath = "load/eu.meldarex.wsd.properties";
		// If the file can't be read, loadConfig only prints the stack trace; with no properties
		// loaded, the first score call then fails when parsing the absent "hits" value.
		cl_esa.loadConfig(configFilePath);
		StopWords.loadConfig(configFilePath);
	
		// word pair similarity matching
		String termA = "member program committee";
		String termB = "miembro comit\ufffd de programa";
		Pair<String, Language> ta = new Pair<String, Language>(termA, Language.English);
		Pair<String, Language> tb = new Pair<String, Language>(termB, Language.Spanish);
		System.out.println(cl_esa.score(ta, tb));
		termA = StopWords.removeStopWords(Language.English, termA);
		termB = StopWords.removeStopWords(Language.Spanish, termB);
		ta = new Pair<String, Language>(termA, Language.English);
		tb = new Pair<String, Language>(termB, Language.Spanish);
		System.out.println(cl_esa.score(ta, tb));
		
		// word list (documents) similarity matching
		List<String> docA = new ArrayList<String>();
		List<String> docB = new ArrayList<String>();
		docA.add("member");
		docA.add("program");
		docA.add("committee");
		docB.add("miembro");
		docB.add("comit\ufffd");
		docB.add("de");
		docB.add("programa");
		Pair<List<String>, Language> da = new Pair<List<String>, Language>(docA, Language.English);
		Pair<List<String>, Language> db = new Pair<List<String>, Language>(docB, Language.Spanish);
		// The per-word vectors of each bag are summed and cut to hitsPerPage principal dimensions.
		// The Spanish side is mapped to English labels when a mapping index is configured, and
		// then the cosine is taken.
		System.out.println(cl_esa.scoreBags(da, db));
		
		docA = StopWords.removeStopWords(Language.English, docA);
		docB = StopWords.removeStopWords(Language.Spanish, docB);
		da = new Pair<List<String>, Language>(docA, Language.English);
		db = new Pair<List<String>, Language>(docB, Language.Spanish);
		System.out.println(cl_esa.scoreBags(da, db));

	}
}
