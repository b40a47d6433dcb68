/*
 * Keeps one IndexReader and an IndexSearcher over it open until closeIndex. search and
 * termQuerySearch read analyzer, searchField and noOfHits, so the setters run first; the doc IDs
 * in the returned collector are the numbers that ithDocumentWithCount takes.
 */
package eu.meldarex.wsd.lucene.search;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

/**
 * Searches one field of an index and reads its documents by number. Errors are printed, as the
 * callers declare none.
 */
public class Search {

	private IndexReader reader;
	private IndexSearcher searcher;
	private Analyzer analyzer;
	private String searchField;
	private int noOfHits;

	/**
	 * Opens the index at indexPath; deleteDoc needs readOnly false.
	 */
	public Search(String indexPath, boolean readOnly) {
		try {
			reader = IndexReader.open(FSDirectory.open(new File(indexPath)), readOnly);
			searcher = new IndexSearcher(reader);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setAnalyzer(Analyzer analyzer) {
		this.analyzer = analyzer;
	}

	public void setSearchField(String searchField) {
		this.searchField = searchField;
	}

	public void setNoOfHits(int noOfHits) {
		this.noOfHits = noOfHits;
	}

	/**
	 * Parses the text on the search field with the analyzer and collects the top hits; a text
	 * that does not parse gives an empty collector.
	 */
	public TopScoreDocCollector search(String text) {
		try {
			// A new parser each call analyses the text with analyzer, and query syntax applies:
			// "dog AND cat" needs both terms.
			Query query = new QueryParser(Version.LUCENE_35, searchField, analyzer).parse(text);
			return collect(query);
		} catch (ParseException e) {
			e.printStackTrace();
			// An empty collector lets callers treat a parse failure as zero hits.
			return TopScoreDocCollector.create(noOfHits, true);
		}
	}

	/**
	 * Collects the top hits of the exact term on the search field.
	 */
	public TopScoreDocCollector termQuerySearch(String term) {
		// A TermQuery is not analysed, so the term must match the indexed form exactly; with
		// StandardAnalyzer, "Dog" finds nothing where "dog" was indexed.
		return collect(new TermQuery(new Term(searchField, term)));
	}

	private TopScoreDocCollector collect(Query query) {
		// true tells the collector that documents arrive in increasing ID order, as the searcher
		// delivers them.
		TopScoreDocCollector collector = TopScoreDocCollector.create(noOfHits, true);
		try {
			searcher.search(query, collector);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After an IOException the collector holds whatever was gathered before it.
		return collector;
	}

	public Document getDocumentWithDocID(int docID) {
		return ithDocumentWithCount(docID);
	}

	/**
	 * @return the i-th document of the index, null when it can not be read
	 */
	public Document ithDocumentWithCount(int i) {
		try {
			return reader.document(i);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return the number of document slots, deleted ones included
	 */
	public int totalDocuments() {
		// Deleted documents keep their slot until segments merge, so callers go over every number
		// and skip those that isDeleted reports.
		return reader.maxDoc();
	}

	public boolean isDeleted(int i) {
		return reader.isDeleted(i);
	}

	public void deleteDoc(int docID) {
		try {
			reader.deleteDocument(docID);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the searcher and the reader, which commits the deletions.
	 */
	public void closeIndex() {
		try {
			// The searcher is closed first; built from a reader, it does not close that reader,
			// which is closed separately.
			searcher.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
