package eu.meldarex.wsd.lucene.search;

import eu.meldarex.wsd.utils.Pair;
import eu.meldarex.wsd.wiki.reader.WikiResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.SimpleFSDirectory;
import org.apache.lucene.util.Version;
import org.ninit.models.bm25.BM25Similarity;

/**
 * 
 * Uses Lucene's built in search functions. 
 * 
 * Additional functions include searching for the amount of results from a specific query.
 *
 */
public class OldSearch{
	
	String keyField;
	String valueField;
	
	Directory index;
	IndexReader reader;
	IndexSearcher searcher;
	Analyzer analyzer;
	

	
	
	
	/**
	 * Opens the index at indexPath. keyField is the field queries run against and valueField is
	 * the stored field returned with each hit.
	 */
	public OldSearch(String indexPath,String keyField,String valueField){
		
		this.keyField=keyField;
		this.valueField=valueField;
		
		index = getIndex(indexPath);

		this.analyzer = getAnalyzer();
		openIndex();
	}
	
	
	/**
	 * Every searcher built here ranks with BM25, so all scores this class returns are BM25 scores.
	 */
	private void openIndex(){
		try {
			this.reader = IndexReader.open(index);
			this.searcher = new IndexSearcher(reader);
			searcher.setSimilarity(new BM25Similarity());
		} catch (CorruptIndexException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Closes the searcher before its reader. Returns false if either close throws.
	 */
	public boolean closeIndex(){
		try {
			searcher.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;

	}
	
	
	/**
	 * Default Search function. does ranked search
	 * 
	 * @param querystr query to search for
	 * @param hitsPerPage number of ranked results to retrieve
	 * @return Results of search query
	 */
	public List<WikiResult> searchWiki(String querystr,int hitsPerPage){
		
		ArrayList<WikiResult> articleList = new ArrayList<WikiResult>();
		
		// Strips punctuation, then digits, before parsing, so query syntax characters never reach
		// the parser. For example, "C++ (2010)" becomes "C 2010" and then "C ".
		querystr = querystr.replaceAll("[^\\w\\s]","");//remove punctuation
		querystr = querystr.replaceAll("[0-9]","");//remove numbers
		// Newlines survive the first pattern because \s matches them, so they are turned into
		// plain spaces here.
		querystr = querystr.replace("\n", " ");
		//Search a specific field
		
		BooleanQuery.setMaxClauseCount(6400);
		
		// The clause limit raised just above is static and applies to every BooleanQuery in the
		// JVM. Long texts expand to one clause per term.
		QueryParser queryParser = new QueryParser(Version.LUCENE_35, keyField,analyzer);
		Query q = null;
		try {
		 
			q = queryParser.parse(querystr);
			
		 
		} catch (ParseException e) {
			// A parse failure yields one placeholder result with score 0 instead of an empty list.
			List<WikiResult> demo = new ArrayList<WikiResult>();
			demo.add(new WikiResult("farzitimepassdemo", "farzitimepassdemo ", 0));
			
			return demo;
		}
		//TopScoreDocCollector can be used to get the total amount of hits
		TopScoreDocCollector collector = TopScoreDocCollector.create(hitsPerPage,true);
		try {
			searcher.search(q, collector);
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		
		
		// Holds at most hitsPerPage entries, highest score first.
		ScoreDoc[] hits = collector.topDocs().scoreDocs;
		double score =0;
		for(int i=0;i<hits.length;++i) {
		    int docId = hits[i].doc;
		    score = hits[i].score;
		    Document d = null;
			try {
				d = searcher.doc(docId);
			} catch (CorruptIndexException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			 
			articleList.add(new WikiResult(d.get(keyField),d.get(valueField),score));
		}
		return articleList;
	}

	
	/**
	 * Escapes the query string and returns the label of the best match with its score
	 */
	public Pair<String,Double> search(String querystr) {

		
		querystr = QueryParser.escape(querystr);
		QueryParser queryParser = new QueryParser(Version.LUCENE_35,keyField,analyzer );
		
		Query query = null;
		try {
			// escape turned each "!" into "\!", so both characters go
			query = queryParser
					.parse(querystr.replace("\\!",""));
		} catch (ParseException e) {
			// A parse failure gives score 0.0, which differs from the -1.0 returned when nothing
			// matches.
			return new Pair<String,Double>("farzidemoyo",0.0);
		}

		return dbpediaMappingSearch(query);
	}
	
	
	/**
	 * Collects the top 10 hits but uses only the first. Returns that hit's valueField and score,
	 * or (null, -1.0) when there is no hit.
	 */
	private Pair<String,Double> dbpediaMappingSearch(Query query){

		int hitsPerPage =10;

		TopScoreDocCollector collector = TopScoreDocCollector.create(
				hitsPerPage, true);
		try {
			searcher.search(query, collector);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		    ScoreDoc hits[] = collector.topDocs().scoreDocs;
		    // Callers can tell "no match" from a real score by the negative value.
		    if(hits==null||hits.length==0) return new Pair<String,Double>(null, -1.0); 
		    int topDocId = hits[0].doc;
		    
		    String label = null;
		    double score = hits[0].score;  
		    try {
				label = (searcher.doc(topDocId)).get(valueField);
			} catch (CorruptIndexException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		    
		    return new Pair<String,Double>(label, score);
		
		 
	}
	
	
	/**
	 * Always searches the "content" field, not keyField. The count covers every match, not just
	 * the 4 documents the collector keeps; a string the parser rejects counts 0.
	 */
	public double searchAndCount(String querystr){
		int hitsPerPage =4; //collector.getTotalHits(); is called which does not depend on the value of hitsPerPage.
		QueryParser queryParser = new QueryParser(Version.LUCENE_35, "content",analyzer );
		Query q = null;
		try {
			q = queryParser.parse(querystr);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}

		TopScoreDocCollector collector = TopScoreDocCollector.create(hitsPerPage,true);
		try {
			searcher.search(q, collector);
		} catch (IOException e) {
			e.printStackTrace();
			
		}
		
		
		
		return collector.getTotalHits();
	}
	
	
	/**
	 * Counts every match of a prebuilt query, so no parsing or field choice happens here.
	 */
	public double searchAndCount(BooleanQuery query){
		int hitsPerPage =4; //collector.getTotalHits(); is called which does not depend on the value of hitsPerPage.

		TopScoreDocCollector collector = TopScoreDocCollector.create(hitsPerPage,true);
		try {
			searcher.search(query, collector);
		} catch (IOException e) {
			e.printStackTrace();
			
		}
		
		
		
		return collector.getTotalHits();
	}
	
	/**
	 * Opens the index directory at the given path
	 * @param indexPath path of the index directory
	 * @return the index directory, or null if it could not be opened
	 */
	public  Directory getIndex(String indexPath) {
		Directory index = null;
		

		try {
			// The platform separator is appended so the path names the directory itself.
			index = new SimpleFSDirectory(new File(indexPath + System.getProperty("file.separator")));

		} catch (IOException e) {

			e.printStackTrace();
		}
		return index;
	}
	

	/**
	 * Gets a standard analyzer
	 * 
	 * @return Analyzer to use for parsing queries
	 */
	public StandardAnalyzer getAnalyzer() {
		// Each call builds a new analyzer.
		return new StandardAnalyzer(Version.LUCENE_35);
	}
	
	
}
