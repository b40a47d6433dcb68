package eu.meldarex.wsd.lucene.wikiabstracts;

import eu.meldarex.wsd.lucene.index.Indexer;
import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.rdf.reader.RDFReader;
import eu.meldarex.wsd.dbpedia.reader.Subject;
import eu.meldarex.wsd.rdf.reader.SubjectItr;
import eu.meldarex.wsd.utils.FileHandling;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.UnicodeConverter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.util.Version;

/**
 * Indexes multilingual Wikipedia abstracts, one language per run.
 * 
 * The steps involved are as follows:
 * 
 * 1) For the language given in the config file, get its abstracts file by looking into the config file
 *    e.g. enabswiki path value in config file
 *    
 * 2) Read this file via RDFReader
 * 
 * 3) Extract the URI and look it up in the old index
 * 
 * 4) If found, add the abstract as content field of this language to the old document
 * 
 * 5) Writes the document into the new Lucene index
 * 
 * @class 	WikiAbsMultiLingualIndexer
 * @see     eu.meldarex.wsd.utils.Language
 * 
 */

public class WikiAbsMultiLingualIndexer extends Indexer {

	private String wikiURIs;
	private String abswikifile; 
	private String oldIndexPath;
	private String newIndexPath;
	private Language language;
	private boolean addLanguageTitleContentToIndex = false;
	private int noOfHits = 5;
	
	private static Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_35);
	/**
	 * Static, so it is shared by all instances, and repeated loads merge into it.
	 */
	private static Properties config = new Properties();
	
	/**
	 * Loads config file by accepting an argument of the path config file
	 * @param   String path&file. e.g. //home/eu.meldarex.wsd/load.eu.meldarex.wsd.properties file 
	 */
	public void loadConfig(String configFilePath) {
		try (FileInputStream in = new FileInputStream(configFilePath)) {
			// A missing or unreadable file is only printed. Later reads of absent keys return
			// null, and the addLanguageTitleContentToAbsIndex check then fails.
			config.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Gets the  config values 
	 * 	- abstracts file for the language e.g. for English enabswiki 
	 *  - old and new index paths
	 * 
	 */
	private void getConfigValues() {
		wikiURIs         = config.getProperty("wikiabsenURIs");
		oldIndexPath     = config.getProperty("oldWikiAbsMultiLingualIndexDir");
		newIndexPath     = config.getProperty("newWikiAbsMultiLingualIndexDir");
		String languageCode   = config.getProperty("whichLangToWikiAbsIndexNow");
		language         = Language.getLanguage(languageCode);
		
		// e.g. language code "de" gives config key "deabswiki", whose value is the abstracts file
		// path.
		abswikifile  = language.asStringCode() + "abswiki"; 
		abswikifile  = config.getProperty(abswikifile);
		
		if(config.getProperty("addLanguageTitleContentToAbsIndex").equalsIgnoreCase("true")){
			addLanguageTitleContentToIndex = true;
		}
		
		indexPath(newIndexPath);
		// Must follow indexPath, which sets where the writer opens.
		openIndexWriterWithDefaultConfig();
	}
	
	/**
	 * Returns the shared Lucene Analyzer object
	 * @method 	getAnalyzer
	 * @return  Analyzer object
	 */
	public static Analyzer getAnalyzer() {
		return analyzer;	 
	}
		
	/**
	 * Adds the abstracts of the configured language to the documents of the old index
	 * with the same URI and writes them into the new index
	 * 
	 * @method 	indexLanguageContent
	 */
	public void indexLanguageContent () {
		
		Search wikiSearcher = new Search(oldIndexPath, false);
		wikiSearcher.setSearchField(WikiAbsMultiLingualLucDoc.getUriFieldName());
		wikiSearcher.setAnalyzer(getAnalyzer());
		wikiSearcher.setNoOfHits(noOfHits);
		
		RDFReader dbntreader = new RDFReader();
		dbntreader.read(abswikifile);
		
		// Get the iterator
		SubjectItr subjectItr = dbntreader.subjectItr();
		while (subjectItr.hasNext()) {
			Subject rdf      = subjectItr.nextSubject();					
			String uri       = rdf.getURI().getValue();
			String content   = rdf.getLabel();
			
			if ((content!=null) && (uri!=null)) {
				content  = UnicodeConverter.convertToUnicode(content);
				// An exact term lookup on the not-analyzed URI field. The record's URI must equal
				// the stored one character for character.
				TopScoreDocCollector uriSearch = wikiSearcher.termQuerySearch(uri);
				if (uriSearch.getTotalHits()>0){
					System.out.println("old_found & indexed");
					// Only the top hit is used, even though up to noOfHits are collected.
					int docID = uriSearch.topDocs().scoreDocs[0].doc;
					Document document = wikiSearcher.getDocumentWithDocID(docID);
					Document lucDoc = WikiAbsMultiLingualLucDoc.addLanguageContent(document, language, content);
					addDoc(lucDoc);
					// The old document is deleted after its extended copy is added to the new
					// index.
					wikiSearcher.deleteDoc(docID);
				}
			}
		}
		wikiSearcher.closeIndex();
		
		// copy the old documents that got no abstract in this language
		addUndeletedDocuments(oldIndexPath);
	}
	
	/**
	 * In-case addLanguageTitleContentToIndex is set to false in the config file then here
	 * each URI is indexed, Note here the content is not added
	 * just the URIs are added into the lucene document object and written in the Lucene index situated in the 
	 * new index folder specified in the config file with variable newWikiAbsMultiLingualIndexDir
	 */
	public void firstIndexURIs () {
		RDFReader dbreader = new RDFReader();
		dbreader.read(wikiURIs);
		// Get the iterator
		SubjectItr subjectItr = dbreader.subjectItr();
		while (subjectItr.hasNext()) {
			Subject rdf = subjectItr.nextSubject();
			String uri  = rdf.getURI().getValue();
			
			// Only subjects carrying a label are indexed, although just the URI is stored.
			if ((rdf.getLabel()!=null) && (rdf.getURI()!=null)){
				WikiAbsMultiLingualLucDoc doc = new WikiAbsMultiLingualLucDoc(uri);
				addDoc(doc.getLucDoc());			
			}
		}
	}
	
	public boolean start() {
		getConfigValues();
		
		if (!addLanguageTitleContentToIndex)
			firstIndexURIs();
		else
			indexLanguageContent();

		closeWriter();
		// Runs after closeWriter; every old document is in the new index by now.
		FileHandling.deleteDirOrFile(oldIndexPath);
		FileHandling.createNewDirectory(oldIndexPath);
		return true;
	}
	
	public static void main(String[] args) {
		// The config path is fixed; no arguments are read.
		String configFilePath = "load//eu.meldarex.wsd.properties";
		WikiAbsMultiLingualIndexer indexer = new WikiAbsMultiLingualIndexer();
		indexer.loadConfig(configFilePath);
		System.out.println("started");
		indexer.start();
		
		System.out.println("finished");
	}
}
