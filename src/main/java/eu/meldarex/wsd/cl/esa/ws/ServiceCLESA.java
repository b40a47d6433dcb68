/*
 * Turns two text and language-code pairs into Pair values of text and Language and passes them to
 * one cross-lingual ESA measure, which computes the score; getState reports the measure's class
 * name.
 */
package eu.meldarex.wsd.cl.esa.ws;

import eu.meldarex.utils.tokenizer.LanguageCodeFormatException;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;

/**
 * The cross-lingual ESA measure as a service: texts and language codes in, scores out. A plain
 * class that a web-service container would publish.
 */
public class ServiceCLESA {

	/**
	 * Obtained once, when the service object is created, and used by every call.
	 */
	private CLESAmeasure_MulIndex_WS measure = CLESAmeasure_MulIndex_WS.getInstance();

	/**
	 * @return the cross-lingual similarity of the two texts
	 * @throws LanguageCodeFormatException when a code names no Language
	 */
	public double score(String text1, String lang1, String text2, String lang2) {
		// Both codes are resolved before the measure is called, so an unknown code throws before
		// any scoring.
		return measure.score(new Pair<String, Language>(text1, language(lang1)),
				new Pair<String, Language>(text2, language(lang2)));
	}

	private Language language(String code) {
		Language language = Language.getLanguage(code);
		if (language == null)
			throw new LanguageCodeFormatException(code);
		return language;
	}

	/**
	 * @return a one-line status of the service
	 */
	public String getState() {
		return "ServiceCLESA: measure " + measure.getClass().getSimpleName() + " created, ready to score";
	}
}
