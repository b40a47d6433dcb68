/*
 * Searches a Wikipedia index on local disk for "Semantic Web", prints each returned result's score
 * and content, then closes the index after printing.
 */
package eu.meldarex.wsd.lucene.wiki;

import eu.meldarex.wsd.lucene.search.OldSearch;
import eu.meldarex.wsd.wiki.reader.WikiResult;

import java.util.List;

public class WikiTitleSearcher {
	public static void main(String[] args) {
		OldSearch luceneSearch = new OldSearch("/Users/user/data/wikipedia/en", "title", "content");
		List<WikiResult> wikiArticles = luceneSearch.searchWiki("Semantic Web", 1);
		
		for (WikiResult wikiResult : wikiArticles) {
			System.out.println(wikiResult.getScore() + " " + wikiResult.getContent());
		}
		
		luceneSearch.closeIndex();
	}
}
