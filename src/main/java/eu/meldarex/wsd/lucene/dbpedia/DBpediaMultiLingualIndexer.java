/*
 * Builds a multilingual DBpedia index in passes, one language per run, with the language chosen by
 * configuration. With addLanguageTitlesToIndex false, start writes one document per URI from the
 * URI file. With it true, start reads the old index and adds the chosen language's title to each
 * document whose URI appears in that language's title file. It then writes both the changed and
 * the unchanged documents to the new index. After each pass the old index directory is emptied;
 * loadConfig must run before start.
 */
package eu.meldarex.wsd.lucene.dbpedia;

import eu.meldarex.wsd.dbpedia.reader.RDFReader;
import eu.meldarex.wsd.dbpedia.reader.Subject;
import eu.meldarex.wsd.dbpedia.reader.SubjectItr;
import eu.meldarex.wsd.lucene.index.Indexer;
import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.utils.FileHandling;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.UnicodeConverter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.util.Version;

//Creates MultiLingual DBpedia index
public class DBpediaMultiLingualIndexer extends Indexer {

	private String dbpediaUriFile;
	private String dbpediaFile;
	private String oldIndexPath;
	private String newIndexPath;
	/**
	 * Static, so every instance shares it, and each getConfigValues call sets it again.
	 */
	private static Language language;

	private boolean addLanguageTitlesToIndex = false;
	/**
	 * Passed to Search as its hit count; only the first hit of each URI lookup is used.
	 */
	private	int noOfHits = 5;

	private static Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_35);

	private static Properties config = new Properties();

	

	/**
	 * Only loads the properties; start reads the values later through getConfigValues. A missing
	 * file prints a stack trace and leaves the static config as it was.
	 */
	@Override
	public void loadConfig(String configFilePath) {

		try (FileInputStream in = new FileInputStream(configFilePath)) {
			config.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void getConfigValues() {

		dbpediaUriFile = config.getProperty("dbpediaUriFile");
		oldIndexPath = config.getProperty("oldDBpediaMultiLingualIndexDir");
		newIndexPath = config.getProperty("newDBpediaMultiLingualIndexDir");
		
		String languageCode = config.getProperty("whichLangToDBpediaIndexNow");
		language = Language.getLanguage(languageCode);
		// The key is built from the language code: a language whose asStringCode is es is read
		// from the key esDBpediaTitleFile.
		dbpediaFile = language.asStringCode() + "DBpediaTitleFile";
		dbpediaFile = config.getProperty(dbpediaFile);
		// The property must be present; otherwise getProperty returns null and equalsIgnoreCase
		// throws a NullPointerException.
		if (config.getProperty("addLanguageTitlesToIndex").equalsIgnoreCase(
				"true"))
			addLanguageTitlesToIndex = true;

		// The analyzer and the path are set before the writer is opened, so this order matters.
		defaultAnalyzer = analyzer;
		indexPath(newIndexPath);
		openIndexWriterWithDefaultConfig();
	}

	public void indexLanguageTitle() {
				
		Search searcher = new Search(oldIndexPath, false); // this is old index
		searcher.setAnalyzer(getAnalyzer());
		searcher.setNoOfHits(this.noOfHits);
		searcher.setSearchField(DBpediaMultiLingualLucDoc.getFieldNameUri());
		
		RDFReader rdfReader = new RDFReader();		
		rdfReader.read(dbpediaFile);
		
		SubjectItr subjectItr = rdfReader.subjectItr();
	
		Subject nextSubject = null;
		String title = null;
		String uri= null;
		while ( subjectItr.hasNext() )
		{   
			nextSubject = subjectItr.nextSubject();		
			
			title = nextSubject.getLabel();
			title = UnicodeConverter.convertToUnicode(title);
			uri = nextSubject.getURI().getValue();
		
			// The URI field is stored unanalyzed, so a term query on the exact URI string finds
			// the document written for it in an earlier pass.
			TopScoreDocCollector uriSearch = searcher.termQuerySearch(uri);			
			if(uriSearch.getTotalHits() > 0){
				// scoreDocs are in score order, so index 0 is the best match; any further hits for
				// the same URI are left as they are.
				int docID = uriSearch.topDocs().scoreDocs[0].doc;
				Document document = searcher.getDocumentWithDocID(docID);
				document = DBpediaMultiLingualLucDoc.addLanguageTitle(document, language, title);
				addDoc(document);
				// Removing the matched document from the old index lets the copy loop below skip
				// it through isDeleted, so it is not written twice.
				searcher.deleteDoc(docID);
			}				
		}		
		searcher.closeIndex();
		
		// copy the old documents that did not get a title
		searcher = new Search(oldIndexPath, true);
		int totalDocuments = searcher.totalDocuments();
		// Walks document numbers 0 up to totalDocuments minus 1 and copies each one that was not
		// removed above.
		for(int i = 0; i < totalDocuments; i++){
			if(!searcher.isDeleted(i)){
					Document doc = searcher.ithDocumentWithCount(i);
					addDoc(doc);					
			}
		}
		searcher.closeIndex();
	}

	/**
	 * Writes one document per URI in dbpediaUriFile, holding only the URI field; later passes add
	 * titles to these documents.
	 */
	public void firstIndexURIs() {

		 RDFReader rdfReader = new RDFReader();		
		 rdfReader.read(dbpediaUriFile);
		 
		 SubjectItr subjectItr = rdfReader.subjectItr();
		 
		 Subject nextSubject = null;
		 String uri= null;

		while ( subjectItr.hasNext() )
		{   
			nextSubject = subjectItr.nextSubject();		
			
			uri = nextSubject.getURI().getValue();	
			
			DBpediaMultiLingualLucDoc tempDBpediaDoc = new DBpediaMultiLingualLucDoc(uri);
			addDoc(tempDBpediaDoc.getLucDoc());			
		   
		}		

	}

	/**
	 * The old index directory is deleted and recreated empty only after the pass has read
	 * everything from it; the writer is closed last.
	 */
	public boolean start() {

		getConfigValues();

		if (!addLanguageTitlesToIndex) {
			firstIndexURIs();
		} else {
			indexLanguageTitle();
		}

		FileHandling.deleteDirOrFile(oldIndexPath);
		FileHandling.createNewDirectory(oldIndexPath);
		closeWriter();
		return true;

	}

	public static Analyzer getAnalyzer() {

		return analyzer;
	}

	@Override
	public List<String> getFieldNamesAlreadyIndexed() {
		return null;
	}
	
	public static void main(String[] args){
		
		boolean indexFinished = false;
		String configFilePath = "load//eu.meldarex.wsd.properties";
		
		
		DBpediaMultiLingualIndexer indexer = new DBpediaMultiLingualIndexer();
						
		indexer.loadConfig(configFilePath); 	
				
		System.out.println("Indexing Started");
		indexFinished = indexer.start();
		if(indexFinished)
			System.out.println("Indexing Finished");
		
		String indexPath = indexer.newIndexPath;
		
		Search searcher = new Search(indexPath, true);
		searcher.setAnalyzer(getAnalyzer());
		searcher.setNoOfHits(indexer.noOfHits);
		searcher.setSearchField(DBpediaMultiLingualLucDoc.getFieldNameUri());

		TopScoreDocCollector termQuerySearch = searcher.termQuerySearch("http://dbpedia.org/resource/Communications_in_Andorra");		
		
		// The lookup needs that URI in the new index, because scoreDocs[0] is read without
		// checking for a hit; get returns null for any language whose title field is absent.
		ScoreDoc scoreDoc = termQuerySearch.topDocs().scoreDocs[0];		
		int docID = scoreDoc.doc;
		
		System.out.println(searcher.getDocumentWithDocID(docID).get(DBpediaMultiLingualLucDoc.getFieldNameTitle(Language.Spanish)));
		System.out.println(searcher.getDocumentWithDocID(docID).get(DBpediaMultiLingualLucDoc.getFieldNameTitle(Language.English)));
		System.out.println(searcher.getDocumentWithDocID(docID).get(DBpediaMultiLingualLucDoc.getFieldNameTitle(Language.Dutch)));
		System.out.println(searcher.getDocumentWithDocID(docID).get(DBpediaMultiLingualLucDoc.getFieldNameTitle(Language.German)));
		
	}
}
