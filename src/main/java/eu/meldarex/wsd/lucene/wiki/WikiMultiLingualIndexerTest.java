/*
 * Its main method is empty, so running it does nothing.
 */
package eu.meldarex.wsd.lucene.wiki;

public class WikiMultiLingualIndexerTest {
	
	public static void main(String[] args){
	}
	
	
}
