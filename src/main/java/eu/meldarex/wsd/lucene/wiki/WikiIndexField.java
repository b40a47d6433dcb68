package eu.meldarex.wsd.lucene.wiki;

/**
 * A simple class that will contain the field names. 
 * These include
 * 
 * content
 * title
 * 
 * 
 *
 */
public abstract class WikiIndexField {
	
	/**
	 * Same field names that WikiMLLucDoc writes.
	 */
	public static final String content = "content";
	public static final String title = "title";

	
}
