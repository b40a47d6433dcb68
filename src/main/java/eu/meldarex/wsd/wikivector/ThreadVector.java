package eu.meldarex.wsd.wikivector;

import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.lucene.wiki.WikiMultiLingualIndexer;
import eu.meldarex.wsd.lucene.wiki.WikiMultiLingualLucDoc;
import eu.meldarex.wsd.lucene.wikiabstracts.WikiAbsHindiIndexer;
import eu.meldarex.wsd.utils.Barrier;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;
import eu.meldarex.wsd.utils.Vector;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopScoreDocCollector;

/**
 * thread to calculate vector for a term
 */

public class ThreadVector extends Thread {

	private Barrier barrier;
	/**
	 * Shared with the creator of the thread; each thread stores its result under its own thread
	 * name, so two threads with the same name leave only one result.
	 */
	public Map<String, Vector<String>> vectorMap;
	private Pair<String,Language> pair;
	private int hitsPerPage;
	private Search luceneSearch;
	private String threadName;
	
	public ThreadVector(String threadName,Barrier barrier,Map<String, Vector<String>> vectorMap,Pair<String,Language> pair,int hitsPerPage, Search luceneSearch) {
		super(threadName);
		this.threadName= threadName;
		this.barrier= barrier;
		this.vectorMap = vectorMap;
		this.pair = pair;
		this.hitsPerPage = hitsPerPage;
		this.luceneSearch = luceneSearch;
	}

	@Override
	public void run(){
		// The barrier is posted only after the vector is in vectorMap, so a waiter sees the
		// result; with a null barrier the thread runs on its own.
		getVector();
		if(barrier!=null)
			barrier.barrierPost();
	}

	public void getVector(){
		Map<String,Double> uriWeightMap = new HashMap<String, Double>();
		
		// The Search object comes from outside, so hit count, analyzer and field are set again on
		// every call. The field depends on the pair's language, and the pair's first element is
		// the query text.
		luceneSearch.setNoOfHits(hitsPerPage);
		// Hindi content is indexed with the Hindi analyzer, so Hindi queries are analyzed with it too.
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
			// Hits arrive in descending score order, so a URI that repeats keeps its later, lower
			// score. A document without the URI field adds a null key.
			uriWeightMap.put(uri, score);
		}
			
		// With no hits the stored vector is empty.
		vectorMap.put(threadName, new Vector<String>(uriWeightMap));	
		
	}
}
