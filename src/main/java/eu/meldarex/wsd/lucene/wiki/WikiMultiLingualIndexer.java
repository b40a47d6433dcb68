/*
 * Creates a new Wikipedia index keyed by DBpedia URIs from the settings in a shared static
 * Properties. loadConfig has to run before start. start opens the writer on the new index path and
 * runs one of two modes: it either writes one URI-only document per live DBpedia entry, or merges
 * one language's article title and content into matching documents of an older index. It then
 * closes the writer and replaces the old index directory with an empty one. During merging, the
 * old index is both read and edited, so a document that has been merged can't be copied again.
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

/**
 * Indexes the wikipedia articles for dbpedia multilingual index.
 * 
 * This has information about the wiki articles and in particular the content in the same language
 * of the URI. 
 *
 */
public class WikiMultiLingualIndexer extends Indexer{

	private String dbpediaMulIndex;
	private String wikiXMLFile;
	
	private String oldIndexPath;
	private String newIndexPath;
	
	private Language language;
	
	/**
	 * Only a setting equal to "true", ignoring case, turns this on, and nothing turns it back off.
	 */
	private boolean addLanguageTitleContentToIndex = false;
	
	/**
	 * Caps both lookups at five hits, yet only hit zero of each is ever read.
	 */
	private int noOfHits = 5;
	
	/**
	 * A single shared StandardAnalyzer, handed to the searcher over the old index.
	 */
	private static Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_35);
	
	/**
	 * Shared across all instances, so loading again merges into the earlier keys.
	 */
	private static Properties config = new Properties(); 
	
	
	/**
	 * Failures are printed and swallowed; with nothing loaded, start throws once it reads the
	 * first missing setting.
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
	 * The language chosen here decides both the XML dump and the DBpedia title field searched
	 * later. The writer is opened on newIndexPath last, so both modes write there.
	 */
	private void getConfigValues(){
		dbpediaMulIndex = config.getProperty("dbpediaMultiLingualIndexDir");
		oldIndexPath = config.getProperty("oldWikiMultiLingualIndexDir");
		newIndexPath = config.getProperty("newWikiMultiLingualIndexDir");
		
		String languageCode = config.getProperty("whichLangToWikiIndexNow");
		this.language = Language.getLanguage(languageCode);
		
		wikiXMLFile = language.asStringCode()+"WikiXML";
		// The lookup key is the language code with "WikiXML" appended, and the dump path is that
		// key's value.
		wikiXMLFile = config.getProperty(wikiXMLFile);
		
		// A missing key makes getProperty return null, so this comparison throws.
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
		int noOfDocuments = 1;
		int noOfNonNullDocs = 0;
		while(articleItr.hasMoreArticle()){
			
			// The article count is printed before its increment, so it starts at 1. The non-null
			// count is printed before this article is checked, so it starts at 0.
			System.out.print("total count = "+(noOfDocuments++)+"  total non-null docs count = "+noOfNonNullDocs);
			
			WikiArticle article = articleItr.nextArticle();
			
			String content = article.getContent();
			String title = article.getTitle();
			
			// Only articles with both a title and content go on to lookups and count as non-null.
			if(!(content==null || title==null)){
			
				title = UnicodeConverter.convertToUnicode(title);
				title = title.toLowerCase();
				content = UnicodeConverter.convertToUnicode(content);
			
				// The search term is the Unicode-converted, lowercased title, checked against this
				// language's DBpedia title field.
				TopScoreDocCollector uriSearch = dbpediaSearcher.termQuerySearch(title);

				noOfNonNullDocs++;

				if(uriSearch.getTotalHits()>0){
					System.out.println("db_found ");
					// When several DBpedia entries match, the first-ranked one supplies the URI,
					// and the others are ignored.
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
						// The merged document is removed from the old index so the copy pass below
						// skips it.
						wikiSearcher.deleteDoc(wikiDocID);
					
				
					}
				
				}
			}
			
			
		}
		dbpediaSearcher.closeIndex();
		wikiSearcher.closeIndex();
		
		int remaining = 0;
		// Outside English, every old document still undeleted, meaning no article matched it, goes
		// over as is; for English those documents vanish with the old directory.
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
		
		// Writes one new document per non-deleted DBpedia entry, holding just that entry's URI.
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
	 * The result is always true, and failures surface only as exceptions. The old index directory
	 * is wiped only after closeWriter, then remade empty.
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
	 * The configuration path is relative to the working directory and can't be changed from the
	 * command line.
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
