/*
 * Contract for a per-language store of pair scores: load it, check for a pair, read a stored
 * score, or save one.
 */
package eu.meldarex.wsd.ml;

import eu.meldarex.wsd.utils.Language;

public interface MLscoreCache {
	
	public boolean load();
	public boolean has(String one,String two, Language lang);
	public double score(String one,String two, Language lang);
	public boolean save(String one,String two, Language lang, double score);
}
