/*
 * Score cache that stores nothing: load, has and save return false, and score returns 0.
 * MLESAmeasure therefore never takes its cache branch.
 */
package eu.meldarex.wsd.ml.esa;

import eu.meldarex.wsd.ml.MLscoreCache;
import eu.meldarex.wsd.utils.Language;

public class MLESAscoreCache implements MLscoreCache{

	@Override
	public boolean load() {
		return false;
	}

	@Override
	public boolean has(String one, String two, Language lang) {
		return false;
	}

	@Override
	public double score(String one, String two, Language lang) {
		return 0;
	}

	@Override
	public boolean save(String one, String two, Language lang, double score) {				
		return false;
	}

}
