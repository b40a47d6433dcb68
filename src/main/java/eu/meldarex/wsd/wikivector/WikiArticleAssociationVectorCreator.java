/*
 * Builds weighted vectors from full-text searches of an article index, searching the content field
 * and reading titles. Each public method opens its own OldSearch on indexPath and runs searchWiki
 * for the keyword, with noOfHits as the limit. It then fills a map from hit to score, closes the
 * search and wraps the map in a Vector. getVector keys the map by article title and
 * getWikiResultsVector by the result objects, while getExtendedVector adds a second round of
 * searches.
 */
package eu.meldarex.wsd.wikivector;

import eu.meldarex.wsd.lucene.search.OldSearch;
import eu.meldarex.wsd.utils.Vector;
import eu.meldarex.wsd.wiki.reader.WikiResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creation term association vector based wikipedia article approach
 */

public class WikiArticleAssociationVectorCreator implements AssociationVectorCreator {

	@Override
	public Vector<String> getVector(String keyword, String indexPath, int noOfHits) {
		
		Map<String,Double> articleAssociationWeightMap = new HashMap<String, Double>();
		
		OldSearch luceneSearch = new OldSearch(indexPath,"content","title");
		
			List<WikiResult> wikiArticles = 
				luceneSearch.searchWiki(keyword,noOfHits);
		
		for(WikiResult wikiArticle:wikiArticles){
				
			// Titles that repeat among the hits overwrite one another, so only the score of the
			// last such hit stays.
			articleAssociationWeightMap.put(wikiArticle.getTitle() , new Double(wikiArticle.getScore()));
		}
		
		luceneSearch.closeIndex();
		return new Vector<String>(articleAssociationWeightMap);
	}
	
	/**
	 * Expands the keyword in two steps. Each hit's content is run as a new query, so one call
	 * makes up to noOfHits+1 searches. Each appearance of a title adds its score times the parent
	 * hit's score. For example, 0.5 under a parent of 0.8 and then 0.4 under a parent of 0.6 gives
	 * 0.4 + 0.24 = 0.64.
	 */
	public Vector<String> getExtendedVector(String keyword, String indexPath, int noOfHits){
		Map<String,Double> articleAssociationWeightMap = new HashMap<String, Double>();
		
		OldSearch luceneSearch = new OldSearch(indexPath,"content","title");
		
			List<WikiResult> wikiArticles = 
				luceneSearch.searchWiki(keyword,noOfHits);
		
		for(WikiResult wikiArticle:wikiArticles){
			System.out.println(getClass().getName()+"search for : "+wikiArticle.getTitle());
			// The same open search and hit limit serve the second round, which is why the index is
			// closed only after the outer loop.
			List<WikiResult> similarWikiArticles = luceneSearch.searchWiki(wikiArticle.getContent(),noOfHits);
			for(WikiResult similarWikiArticle:similarWikiArticles){
				if(articleAssociationWeightMap.containsKey(similarWikiArticle.getTitle())){
					double newScore = (similarWikiArticle.getScore()*wikiArticle.getScore())+articleAssociationWeightMap.get(similarWikiArticle.getTitle());
					articleAssociationWeightMap.put(similarWikiArticle.getTitle(), new Double(newScore));
				}else 
					articleAssociationWeightMap.put(similarWikiArticle.getTitle() , new Double(similarWikiArticle.getScore()*wikiArticle.getScore()));
			}
			System.out.println(getClass().getName()+"total size: "+articleAssociationWeightMap.size());
		}
		
		luceneSearch.closeIndex();
		return new Vector<String>(articleAssociationWeightMap);
	}
	
	public Vector<WikiResult> getWikiResultsVector(String keyword, String indexPath, int noOfHits) {
		
		Map<WikiResult,Double> articleAssociationWeightMap = new HashMap<WikiResult, Double>();
		
		OldSearch luceneSearch = new OldSearch(indexPath,"content","title");
		
			List<WikiResult> wikiArticles = 
				luceneSearch.searchWiki(keyword,noOfHits);
		
		for(WikiResult wikiArticle:wikiArticles){
				
			// Keyed by the result objects themselves, so whether two hits merge depends on
			// WikiResult's equality, and each value repeats that result's own score.
			articleAssociationWeightMap.put(wikiArticle , new Double(wikiArticle.getScore()));
		}
		
		luceneSearch.closeIndex();
		return new Vector<WikiResult>(articleAssociationWeightMap);
	}

}
