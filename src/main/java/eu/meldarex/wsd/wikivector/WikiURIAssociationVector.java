/*
 * Maps each hit of a language-aware search to its article URI, with the hit's score as the weight.
 * getVector opens a Search on indexPath, delegates and closes it. getVector_new reconfigures a
 * Search supplied by the caller, leaving its settings changed for later users, and never reads
 * indexPath.
 */
package eu.meldarex.wsd.wikivector;

import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.lucene.wiki.WikiMultiLingualIndexer;
import eu.meldarex.wsd.lucene.wiki.WikiMultiLingualLucDoc;
import eu.meldarex.wsd.lucene.wikiabstracts.WikiAbsHindiIndexer;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;
import eu.meldarex.wsd.utils.Vector;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopScoreDocCollector;

public class WikiURIAssociationVector {

	public Vector<String> getVector(Pair<String,Language> pair,String indexPath,int hitsPerPage ){
		Search luceneSearch = new Search(indexPath,true);
		Vector<String> vector = getVector_new(pair, indexPath, hitsPerPage, luceneSearch);
		luceneSearch.closeIndex();
		return vector;
	}
	
	public Vector<String> getVector_new(Pair<String,Language> pair,String indexPath,int hitsPerPage,Search luceneSearch ){

		
		Map<String,Double> uriWeightMap = new HashMap<String, Double>();
		
		// Hit count, analyzer and field must all be set before search is called, since the query
		// runs with whatever the Search holds.
		luceneSearch.setNoOfHits(hitsPerPage);
		if(pair.getSecond()==Language.Hindi)
		luceneSearch.setAnalyzer(WikiAbsHindiIndexer.getHindiAnalyzer());
		else
			luceneSearch.setAnalyzer(WikiMultiLingualIndexer.getAnalyzer());
		luceneSearch.setSearchField(WikiMultiLingualLucDoc.getContentFieldName(pair.getSecond()));
		
		TopScoreDocCollector docsCollector = luceneSearch.search(pair.getFirst());
		ScoreDoc[] scoreDocs = docsCollector.topDocs().scoreDocs;
		
        
        double score = 0.0;
		for(int i=0;i< scoreDocs.length;i++){
			int docID = scoreDocs[i].doc;
			score = scoreDocs[i].score;
			Document document = luceneSearch.getDocumentWithDocID(docID);
			String uri = document.get(WikiMultiLingualLucDoc.fieldNameURI);
			// Hits arrive in descending score order, so if two documents share a URI the later,
			// lower score replaces the first, e.g. 1.3 after 2.1.
			uriWeightMap.put(uri, score);
		}
		
		return new Vector<String>(uriWeightMap);	
	}
}
