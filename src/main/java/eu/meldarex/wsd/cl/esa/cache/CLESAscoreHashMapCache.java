/*
 * Placeholder score cache for CLscoreCache: has always reports no entry, so callers go on to
 * compute the score, and load and save store nothing and return false.
 */
package eu.meldarex.wsd.cl.esa.cache;

import eu.meldarex.wsd.cl.CLscoreCache;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;

/**
 * TEMPLATE: no values are cached yet
 * 
 *
 */
public class CLESAscoreHashMapCache implements CLscoreCache {
	
	
	@Override
	public boolean load() {
		return false;
	}
	@Override
	public boolean has(Pair<String, Language> pair1, Pair<String, Language> pair2) {
		return false;
	}
	@Override
	public double score(Pair<String, Language> pair1, Pair<String, Language> pair2) {
		return 0.0;
	}
	@Override
	public boolean save(Pair<String, Language> pair1, Pair<String, Language> pair2, double score) {
		return false;
	}	

}
