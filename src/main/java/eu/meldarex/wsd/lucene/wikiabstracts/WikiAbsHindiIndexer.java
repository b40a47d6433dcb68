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
import org.apache.lucene.analysis.hi.HindiAnalyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.util.Version;

/**
 * Indexes multilingual Wikipedia abstracts, one language per run, using the Hindi analyzer
 * for the index writer when the language is Hindi.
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
 * @class 	WikiAbsHindiIndexer
 * @see     eu.meldarex.wsd.utils.Language
 * 
 */

public class WikiAbsHindiIndexer extends Indexer {

	private String wikiURIs;
	private String abswikifile; 
	private String oldIndexPath;
	private String newIndexPath;
	private Language language;
	private boolean addLanguageTitleContentToIndex = false;
	/**
	 * Up to five hits are requested, but only the first one is used.
	 */
	private int noOfHits = 5;
	
	private static Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_35);
	public static Analyzer hiAnalyzer = new HindiAnalyzer(Version.LUCENE_35);
	private static Properties config = new Properties();
	
	/**
	 * Loads config file by accepting an argument of the path config file
	 * @param   String path&file. e.g. //home/eu.meldarex.wsd/load.eu.meldarex.wsd.properties file 
	 */
	public void loadConfig(String configFilePath) {
		try (FileInputStream in = new FileInputStream(configFilePath)) {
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
		// The abstracts file is looked up under the language code plus "abswiki", e.g. "en" gives
		// key "enabswiki", whose value is the file path.
		language         = Language.getLanguage(languageCode);
		
		abswikifile  = language.asStringCode() + "abswiki"; 
		abswikifile  = config.getProperty(abswikifile);
		
		// The key must be present, or equalsIgnoreCase is called on null. Only "true", in any
		// case, selects the content mode.
		if(config.getProperty("addLanguageTitleContentToAbsIndex").equalsIgnoreCase("true")){
			addLanguageTitleContentToIndex = true;
		}
		
		indexPath(newIndexPath);
		
		// Hindi opens the writer with the Hindi analyzer and CREATE mode, which replaces any index
		// already at newIndexPath.
		if (language==Language.Hindi){
			changeConfig(getHindiConfig());
			openIndexWriter();
		}else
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
	 * Returns the shared Hindi Lucene Analyzer object
	 * @method 	getHindiAnalyzer
	 * @return  Analyzer object
	 */
	public static Analyzer getHindiAnalyzer() {
		return hiAnalyzer;	 
	}
	
	private IndexWriterConfig getHindiConfig(){
		
		// This local config hides the static Properties of the same name.
		IndexWriterConfig config = new IndexWriterConfig(Version.LUCENE_35, hiAnalyzer);
		config.setOpenMode(IndexWriterConfig.OpenMode.CREATE);
		return config;
	}
	
	
	/**
	 * Adds the abstracts of the configured language to the documents of the old index
	 * with the same URI and writes them into the new index
	 */
	public void indexLanguageContent () {
		
		Search wikiSearcher = new Search(oldIndexPath, false);
		// The URI field is not analyzed, so each record's URI has to match a stored URI exactly.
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
				TopScoreDocCollector uriSearch = wikiSearcher.termQuerySearch(uri);
				if (uriSearch.getTotalHits()>0){
					System.out.println("old_found & indexed");
					// Only the top hit is copied. Other documents with the same URI are left
					// alone.
					int docID = uriSearch.topDocs().scoreDocs[0].doc;
					Document document = wikiSearcher.getDocumentWithDocID(docID);
					Document lucDoc = WikiAbsMultiLingualLucDoc.addLanguageContent(document, language, content);
					addDoc(lucDoc);
					// The old document is deleted once its copy is added to the new index.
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
			
			// Only subjects with a label are indexed, although the label itself is not stored.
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
		// After the writer closes, the old index, whose documents are all in the new one, is
		// deleted and recreated empty.
		FileHandling.deleteDirOrFile(oldIndexPath);
		FileHandling.createNewDirectory(oldIndexPath);
		return true;
	}
	
	public static void main(String[] args) {
		// The config path is fixed; command-line arguments are not read.
		String configFilePath = "load//eu.meldarex.wsd.properties";
		WikiAbsHindiIndexer indexer = new WikiAbsHindiIndexer();
		indexer.loadConfig(configFilePath);
		System.out.println("started");
		indexer.start();
		
		System.out.println("finished");
	}
}
