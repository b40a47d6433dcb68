/*
 * Wraps one Lucene IndexWriter for subclasses, which call the steps in order: set indexPath, open
 * the writer (with openIndexWriterWithDefaultConfig, or with changeConfig then openIndexWriter),
 * add documents, then closeWriter. The writer field stays null until an open succeeds, so addDoc
 * and closeWriter need an open first. getFieldNamesAlreadyIndexed opens its own reader on the same
 * path, independent of the writer.
 */
package eu.meldarex.wsd.lucene.index;

import eu.meldarex.wsd.lucene.search.Search;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

/**
 * Base of every indexer: holds the Lucene writer that the subclasses open, fill and close.
 * Errors are printed, as the callers declare none.
 */
public abstract class Indexer {

	/**
	 * The analyzer of the writer that openIndexWriterWithDefaultConfig opens.
	 */
	protected Analyzer defaultAnalyzer = new StandardAnalyzer(Version.LUCENE_35);

	private String indexPath;
	private IndexWriterConfig config;
	/**
	 * Read only by openIndexWriterWithDefaultConfig, so it must be set before that call.
	 */
	private boolean append = true;
	private IndexWriter writer;

	/**
	 * Sets the folder where the writer opens.
	 */
	public void indexPath(String indexPath) {
		this.indexPath = indexPath;
	}

	/**
	 * Sets the config that openIndexWriter uses.
	 */
	public void changeConfig(IndexWriterConfig config) {
		this.config = config;
	}

	/**
	 * Whether openIndexWriterWithDefaultConfig adds to an index already at the path (true, the
	 * default) or replaces it (false).
	 */
	public void append(boolean append) {
		this.append = append;
	}

	/**
	 * Opens the writer at the index path with the config set by changeConfig.
	 */
	public void openIndexWriter() {
		try {
			writer = new IndexWriter(FSDirectory.open(new File(indexPath)), config);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the writer at the index path with the default analyzer, appending or replacing as
	 * set by append.
	 */
	public void openIndexWriterWithDefaultConfig() {
		IndexWriterConfig defaultConfig = new IndexWriterConfig(Version.LUCENE_35, defaultAnalyzer);
		// append true gives CREATE_OR_APPEND, which opens an index already at the path or makes a
		// new one; false gives CREATE, which starts an empty index there.
		defaultConfig.setOpenMode(append ? IndexWriterConfig.OpenMode.CREATE_OR_APPEND : IndexWriterConfig.OpenMode.CREATE);
		changeConfig(defaultConfig);
		openIndexWriter();
	}

	public void addDoc(Document document) {
		try {
			writer.addDocument(document);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds every document of the index at sourceIndexPath that is not deleted, in index order.
	 */
	public void addUndeletedDocuments(String sourceIndexPath) {
		Search searcher = new Search(sourceIndexPath, true);
		// maxDoc counts deleted slots too, so each number is checked with isDeleted before it is
		// copied.
		int totalDocuments = searcher.totalDocuments();
		for (int i = 0; i < totalDocuments; i++) {
			// The reader returns only each document's stored fields, so fields indexed without
			// storing are not carried into this index.
			if (!searcher.isDeleted(i))
				addDoc(searcher.ithDocumentWithCount(i));
		}
		searcher.closeIndex();
	}

	/**
	 * Commits the added documents and closes the writer.
	 */
	public void closeWriter() {
		try {
			// Closing commits the added documents and releases the index's write lock; a reader
			// opened on the path before this does not see them.
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the indexer's settings; the subclasses that have any override it.
	 */
	public void loadConfig(String configFilePath) {
	}

	/**
	 * @return the field names of the index at the index path, empty when there is none.
	 */
	public List<String> getFieldNamesAlreadyIndexed() {
		List<String> names = new ArrayList<String>();
		try {
			IndexReader reader = IndexReader.open(FSDirectory.open(new File(indexPath)));
			// FieldOption.ALL lists every field name in the index, whether indexed, stored or
			// both.
			names.addAll(reader.getFieldNames(IndexReader.FieldOption.ALL));
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return names;
	}
}
