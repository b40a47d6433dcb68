/*
 * Builds a new multilingual Wikipedia Lucene index from settings, in one of two modes chosen by
 * configuration. One mode seeds the new index with one URI-only document per live DBpedia entry.
 * The other enriches documents of an older index with one language's article titles and content.
 * loadConfig fills a static Properties that every instance shares, and start must come after it:
 * start reads the settings, opens the writer on the new path, runs one mode, closes the writer and
 * empties the old index directory. In the enriching mode, an article title finds a URI in the
 * DBpedia index, and that URI finds the old document.
 */
package eu.meldarex.wsd.lucene.wiki;

import eu.meldarex.wsd.lucene.dbpedia.DBpediaMultiLingualIndexer;
import eu.meldarex.wsd.lucene.dbpedia.DBpediaMultiLingualLucDoc;
import eu.meldarex.wsd.lucene.index.Indexer;
import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.utils.FileHandling;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.UnicodeConverter;
import eu.meldarex.wsd.wiki.reader.ArticleItr;
import eu.meldarex.wsd.wiki.reader.ArticleStreamReader;
import eu.meldarex.wsd.wiki.reader.WikiArticle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.util.Version;

public class WikiMLIndexer extends Indexer{

	private String dbpediaMulIndex;
	private String wikiXMLFile;
	
	private String oldIndexPath;
	private String newIndexPath;
	
	private Language language;
	
	/**
	 * Set only by getConfigValues, and only when the setting reads "true" in any letter case; it
	 * is never reset to false.
	 */
	private boolean addLanguageTitleContentToIndex = false;
	
	/**
	 * The hit limit for both searchers, though each lookup below reads only its top hit.
	 */
	private int noOfHits = 5;
	
	private static Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_35);
	
	/**
	 * This is static, so every instance shares these settings, and a second loadConfig adds or
	 * overrides keys.
	 */
	private static Properties config = new Properties(); 
	
	
	/**
	 * Errors are only printed, so a missing file leaves the properties unchanged, and start then
	 * throws on the absent settings.
	 */
	public void loadConfig(String configFilePath){

		try (FileInputStream in = new FileInputStream(configFilePath)) {
			config.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	
	
	/**
	 * Must run before either mode: it resolves the paths and language, then calls the inherited
	 * writer setup with newIndexPath before any addDoc.
	 */
	private void getConfigValues(){
		dbpediaMulIndex = config.getProperty("dbpediaMultiLingualIndexDir");
		oldIndexPath = config.getProperty("oldWikiMultiLingualIndexDir");
		newIndexPath = config.getProperty("newWikiMultiLingualIndexDir");
		
		String languageCode = config.getProperty("whichLangToWikiIndexNow");
		this.language = Language.getLanguage(languageCode);
		
		// The XML path key is the language code followed by "WikiXML"; the second line swaps the
		// key for its configured value.
		wikiXMLFile = language.asStringCode()+"WikiXML";
		wikiXMLFile = config.getProperty(wikiXMLFile);
		
		// This key must exist, because a missing value makes getProperty return null and this call
		// throw.
		if( config.getProperty("addLanguageTitleContentToIndex").equalsIgnoreCase("true"))
			addLanguageTitleContentToIndex= true;
		
		
		indexPath(newIndexPath);
		openIndexWriterWithDefaultConfig();
		
	}
	
	public static Analyzer getAnalyzer(){
		return analyzer;
	}
	
	
	public void indexLanguageTitleContent(){
		
		Search dbpediaSearcher = new Search(dbpediaMulIndex,true);
		dbpediaSearcher.setSearchField(DBpediaMultiLingualLucDoc.getFieldNameTitle(language));
		dbpediaSearcher.setAnalyzer(DBpediaMultiLingualIndexer.getAnalyzer());
		dbpediaSearcher.setNoOfHits(noOfHits);
		Search wikiSearcher = new Search(oldIndexPath,false);
		
		wikiSearcher.setSearchField(WikiMultiLingualLucDoc.getUriFieldName());
		wikiSearcher.setAnalyzer(getAnalyzer());
		wikiSearcher.setNoOfHits(noOfHits);
		
		
		ArticleStreamReader stream = new ArticleStreamReader(wikiXMLFile);
		
		ArticleItr articleItr = stream.ArticleItr();
		// Printed before incrementing, so the first line shows count 1, while the non-null count,
		// printed before the article is read, still shows 0.
		int noOfDocuments = 1;
		int noOfNonNullDocs = 0;
		while(articleItr.hasMoreArticle()){
			
			System.out.print("total count = "+(noOfDocuments++)+"  total non-null docs count = "+noOfNonNullDocs);
			
			WikiArticle article = articleItr.nextArticle();
			
			String content = article.getContent();
			String title = article.getTitle();
			
			// Articles lacking a title or content are skipped and not counted as non-null.
			if(!(content==null || title==null)){
			
				title = UnicodeConverter.convertToUnicode(title);
				title = title.toLowerCase();
				content = UnicodeConverter.convertToUnicode(content);
			
				// The Unicode-converted, lowercased title is the term looked up in this language's
				// DBpedia title field.
				TopScoreDocCollector uriSearch = dbpediaSearcher.termQuerySearch(title);

				noOfNonNullDocs++;

				if(uriSearch.getTotalHits()>0){
					System.out.println("db_found ");
					// Only the top DBpedia hit is used, even when several match, and its URI field
					// is the key into the old index.
					int docID = uriSearch.topDocs().scoreDocs[0].doc;
					Document document = dbpediaSearcher.getDocumentWithDocID(docID);
					String uri = document.get(DBpediaMultiLingualLucDoc.getFieldNameUri());
				
					TopScoreDocCollector wikiSearch = wikiSearcher.termQuerySearch(uri);
				

					if(wikiSearch.getTotalHits()>0){
						System.out.println("indexed");
						int wikiDocID = wikiSearch.topDocs().scoreDocs[0].doc;
					
						Document wikiDocument = wikiSearcher.getDocumentWithDocID(wikiDocID);
						wikiDocument = WikiMultiLingualLucDoc.addLanguageTitleContent(wikiDocument, language,title,content);
						addDoc(wikiDocument);
						// Deleting the matched old document keeps the copy loop below from writing
						// it a second time.
						wikiSearcher.deleteDoc(wikiDocID);
					
				
					}
				
				}
			}
			
			
		}
		dbpediaSearcher.closeIndex();
		wikiSearcher.closeIndex();
		
		int remaining = 0;
		// For any language but English, old documents that no article matched are copied
		// unchanged, so their URIs survive; for English they are lost when start removes the old
		// directory.
		if(language!=Language.English){
			
			wikiSearcher = new Search(oldIndexPath,true);
			
			int totalDocuments = wikiSearcher.totalDocuments();
			
			for (int i=0;i<totalDocuments;i++){
				System.out.println("remaining = "+(remaining++));
				
				if(!wikiSearcher.isDeleted(i)){
					Document doc = wikiSearcher.ithDocumentWithCount(i);
					addDoc(doc);
				}
			}
			
			wikiSearcher.closeIndex();
				
		
		}
		
		
	}
	
	public void firstIndexURIs(){
		
		// Each non-deleted DBpedia document yields one new document built from its URI alone.
		Search searcher = new Search(dbpediaMulIndex,true);
		int totalDocuments = searcher.totalDocuments();
		
		for(int i=0;i<totalDocuments;i++){
			if(!searcher.isDeleted(i)){
				Document doc = searcher.ithDocumentWithCount(i);
				String uri = doc.get(DBpediaMultiLingualLucDoc.getFieldNameUri());
				WikiMultiLingualLucDoc tempWikiDoc = new WikiMultiLingualLucDoc(uri);
				addDoc(tempWikiDoc.getLucDoc());
			}
		}
		
		searcher.closeIndex();
		
	}
	
	
	/**
	 * Always returns true, so exceptions are the only sign of failure. The writer closes before
	 * the old index directory is deleted and recreated empty.
	 */
	public boolean start(){
		
		getConfigValues();
		
		//if we dont have to add specific title and content then first add all the URIs from DBpedia mul index
		if(!addLanguageTitleContentToIndex)
					firstIndexURIs();
		else indexLanguageTitleContent();
		
		closeWriter();
		
		
		//  remove old index and recreate an empty directory
		
		FileHandling.deleteDirOrFile(oldIndexPath);
		FileHandling.createNewDirectory(oldIndexPath);
		
		
		return true;
	}
	
	
	/**
	 * Runs a WikiMultiLingualIndexer, not this class, with a properties file at a fixed path
	 * relative to the working directory.
	 */
	public static void main(String[] args){
		
		String configFilePath = "load//eu.meldarex.wsd.properties";
		
		WikiMultiLingualIndexer indexer = new WikiMultiLingualIndexer();
		
		//loading the configuration settings
		indexer.loadConfig(configFilePath);
		
		System.out.println("started");
		//starting indexing
		boolean success = indexer.start();
		
		if(success){
			System.out.println("finished");
			
		}
		
	}
	
}
