/*
 * Wraps one cross-lingual measure in a lazily built single instance, so the configuration at a
 * fixed path is loaded once, in the private constructor, before any score call. score and
 * scoreBags pass their language-tagged arguments straight to that measure and return its result
 * unchanged.
 */
package eu.meldarex.wsd.cl.esa.ws;

import eu.meldarex.wsd.cl.CLmeasure;
import eu.meldarex.wsd.cl.esa.CLESAmeasure_MulIndex;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;

import java.util.List;

public class CLESAmeasure_MulIndex_WS {

	private CLmeasure measure = new CLESAmeasure_MulIndex();
	private String configFilePath = "/home/monnet/WSD/eu.meldarex.wsd.properties";
	
	private static CLESAmeasure_MulIndex_WS instance = null;
	
	private CLESAmeasure_MulIndex_WS() {
		measure.loadConfig(configFilePath);
	}
	
	/**
	 * The first call builds and stores the instance; every later call returns that same object.
	 */
	public static CLESAmeasure_MulIndex_WS getInstance() {
		if (instance != null)
			return instance;
		instance = new CLESAmeasure_MulIndex_WS();
		return instance;
	}
	
	public double score(Pair<String, Language> string1, Pair<String, Language> string2) {
	
		return measure.score(string1, string2);
	}

	public double scoreBags(Pair<List<String>, Language> bagOfword1, Pair<List<String>, Language> bagOfword2) {
	
		return measure.scoreBags(bagOfword1, bagOfword2);
	}
	
	public static void main(String[] args) {
		System.out.println("Fool");
	}
}
