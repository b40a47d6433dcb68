package eu.meldarex.wsd.lucene.wikiabstracts;

import eu.meldarex.utils.tokenizer.PTBTokenizer;
import eu.meldarex.wsd.lucene.index.Indexer;
import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.utils.FileHandling;
import eu.meldarex.wsd.utils.Language;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.util.Version;

/**
 * Reads the documents of an existing multilingual Wikipedia abstracts index and keeps those
 * whose English, Spanish, German and Dutch contents (punctuation and digits removed, re-tokenized)
 * are all longer than the configured length constraint.
 * 
 * Each kept document is written as a text file into the configured directory and
 * added to a new Lucene index, until the required number of documents is reached.
 */

public class CuttingIndexer extends Indexer {

	/**
	 * length is a character count compared with strict greater-than. howManyRequired caps how many
	 * documents are kept.
	 */
	int length, howManyRequired;
	private String oldIndexPath;
	private String newIndexPath;
	private static Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_35);
	/**
	 * Static, so it is shared by all instances. Every loadConfig call adds keys to it or
	 * overwrites existing ones.
	 */
	private static Properties config = new Properties();
	private PTBTokenizer tokenizer = new PTBTokenizer();
	
	private String directoryPath;

	
	/**
	 * Loads config file by accepting an argument of the path config file
	 * @param   String path&file. e.g. //home/eu.meldarex.wsd/load.eu.meldarex.wsd.properties file 
	 */
	public void loadConfig(String configFilePath) {
		// A missing or unreadable file is only printed. The keys stay absent, and getConfigValues
		// then fails on Integer.parseInt(null).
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
	 * 	- length constraint and number of documents required
	 *  - output directory, old and new index paths
	 * and opens the index writer on the new index path
	 */
	private void getConfigValues() {
		length = Integer.parseInt(config.getProperty("lengthConstraint"));
		howManyRequired = Integer.parseInt(config.getProperty("howManyRequired"));
		directoryPath = config.getProperty("randomMultiWikiAbs");
		oldIndexPath  = config.getProperty("oldWikiAbsMultiLingualIndexDir");
		newIndexPath  = config.getProperty("newWikiAbsMultiLingualIndexDir");
		
		// The index path has to be set before the writer is opened on it.
		indexPath(newIndexPath);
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
	 * Walks through the documents of the old index and writes the ones whose contents in all
	 * four languages are long enough into text files and into the new index
	 * 
	 * @method 	indexLanguageContent
	 */
	public void indexLanguageContent () {
		
		String uriField = WikiAbsMultiLingualLucDoc.getUriFieldName();
		String enContentField = WikiAbsMultiLingualLucDoc.getContentFieldName(Language.English);
		String esContentField = WikiAbsMultiLingualLucDoc.getContentFieldName(Language.Spanish);
		String nlContentField = WikiAbsMultiLingualLucDoc.getContentFieldName(Language.Dutch);
		String deContentField = WikiAbsMultiLingualLucDoc.getContentFieldName(Language.German);
		
		Search mulAbsIndexSearcher = new Search(oldIndexPath, true);
		
		int totalDocuments = mulAbsIndexSearcher.totalDocuments();
		// done counts kept documents and names the output files 0.txt, 1.txt and so on. i walks
		// the document ids of the old index.
		int done = 0, i=0;
		
		// Stops at howManyRequired kept documents or at the end of the old index. With 0 nothing
		// is read. A negative value never matches, so the whole index is scanned.
		while (done!=howManyRequired && i<totalDocuments){
			System.out.println(i+"  "+totalDocuments);
			if (mulAbsIndexSearcher.isDeleted(i)) {
				i++;
				continue;
			}
			
			// i is advanced here, after the document is read, just as the deleted-document branch
			// advances it.
			Document doc = mulAbsIndexSearcher.ithDocumentWithCount(i++);
			
			StringBuffer buffer = new StringBuffer();
			
			String uri          = doc.get(uriField);
			String enContent    = doc.get(enContentField);	
			// Removes Unicode punctuation, then digits, then re-joins the tokens with single
			// spaces. For example, "Paris (2011)." becomes "Paris". A document without this field
			// gives null here and fails.
			enContent = enContent.replaceAll("\\p{P}", "").replaceAll("[\\d]", "");
			enContent = getConcatStringSpaced(tokenizer,enContent);
			String deContent    = doc.get(deContentField);
			deContent = deContent.replaceAll("\\p{P}", "").replaceAll("[\\d]", "");
			deContent = getConcatStringSpaced(tokenizer,deContent);
			
			String nlContent    = doc.get(nlContentField);
			nlContent = nlContent.replaceAll("\\p{P}", "").replaceAll("[\\d]", "");
			nlContent = getConcatStringSpaced(tokenizer,nlContent);
			
			String esContent    = doc.get(esContentField);
			esContent = esContent.replaceAll("\\p{P}", "").replaceAll("[\\d]", "");
			esContent = getConcatStringSpaced(tokenizer,esContent);
			
			// All four contents must be strictly longer than length after cleaning. With 100, a
			// 100-character abstract is rejected.
			if ((enContent.length()>length) && (deContent.length()>length) && (nlContent.length()>length) && (esContent.length()>length)){
				// File layout is the URI, then a "::::" line before each content, in the order en,
				// es, de, nl.
				buffer.append(uri);
				buffer.append("\n");
				buffer.append("::::\n");
				buffer.append(enContent);buffer.append("\n");
				buffer.append("::::\n");
				buffer.append(esContent);buffer.append("\n");
				buffer.append("::::\n");
				buffer.append(deContent);buffer.append("\n");
				buffer.append("::::\n");
				buffer.append(nlContent);buffer.append("\n");
				FileHandling.writeFile(directoryPath+"/"+done+".txt", buffer.toString());
				WikiAbsMultiLingualLucDoc newDoc    = new WikiAbsMultiLingualLucDoc(uri);
				newDoc.addLanguageContent(Language.English, enContent);
				newDoc.addLanguageContent(Language.Spanish, esContent);
				newDoc.addLanguageContent(Language.Dutch, nlContent);
				newDoc.addLanguageContent(Language.German, deContent);
				
				// The new document holds only the URI and the four cleaned contents. No other
				// field of the old document is copied.
				addDoc(newDoc.getLucDoc());
			
				done++;
			}
		}
		mulAbsIndexSearcher.closeIndex();
	}
		
	/**
	 * The writer is opened in getConfigValues and closed only after the copy, so all added
	 * documents are written before return. Always returns true.
	 */
	public boolean start() {
		getConfigValues();
		
		indexLanguageContent();

		closeWriter();
		return true;
	}
	public static void usage() {
		System.err.println("Give Arguments: ConfigFilePath");
	}
	public static void main(String[] args) {
		String configFilePath = "load/eu.meldarex.wsd.properties";
		// Exactly one argument is required; otherwise the program exits with status 0. The default
		// path above is therefore always replaced.
		if (args.length!=1){
			System.err.println("Please provide config file path");
			System.exit(0);
		}
		configFilePath = args[0];
		CuttingIndexer indexer = new CuttingIndexer();
		indexer.loadConfig(configFilePath);
		System.out.println("started");
		indexer.start();
		
		System.out.println("finished");
	}
	/**
	 * Joins tokens with no separator, e.g. ["New", "York"] gives "NewYork".
	 */
	public static String getConcatString(PTBTokenizer tokenizer, String string){
		List<String> tokens = tokenizer.tokenize(string);
		StringBuffer buffer = new StringBuffer();
		for (String token:tokens){
			buffer.append(token);
		}
		return buffer.toString().trim();

	}
	/**
	 * Joins tokens with single spaces; trim drops the last trailing space, e.g. "New York".
	 */
	public static String getConcatStringSpaced(PTBTokenizer tokenizer, String string){
		List<String> tokens = tokenizer.tokenize(string);
		StringBuffer buffer = new StringBuffer();
		for (String token:tokens){
			buffer.append(token+" ");
		}
		return buffer.toString().trim();

	}
}
