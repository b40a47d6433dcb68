/*
 * Builds a Lucene index of WordNet glosses, one document per sense entry. loadConfig must run
 * first to fill the static Properties shared by all instances. start then reads the glossIndex and
 * wnPath keys, points the inherited Indexer at the index and opens its writer. It then walks every
 * sense entry to add a document and closes the writer.
 */
package eu.meldarex.wsd.wordnet;

import edu.mit.jwi.IDictionary;
import edu.mit.jwi.item.ISenseEntry;
import edu.mit.jwi.item.ISenseKey;
import edu.mit.jwi.item.IWord;

import eu.meldarex.wsd.lucene.index.Indexer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.util.Version;

/**
 * Pull the glosses from WN and create an index
 */

public class WordNetGlossIndexer extends Indexer{
	
	private String indexPath;
	private String wnPath;
	private static Analyzer analyzer  = new StandardAnalyzer(Version.LUCENE_35);

	private static Properties config = new Properties();
	
	/**
	 * Read and file errors are printed, not thrown, leaving config unchanged, so missing keys
	 * later come back as null.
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
	
	private void getConfigValues(){
		indexPath = config.getProperty("glossIndex");
		wnPath = config.getProperty("wnPath");
		this.indexPath(indexPath);
		this.openIndexWriterWithDefaultConfig();
	
	}
	
	public static Analyzer getAnalyzer(){
		return analyzer;
	}
	
	public void indexGloss() {
			WordNet wordnet = new WordNet();
		      wordnet.setWordNet(wnPath);
		      IDictionary dict = wordnet.getIDictionary();
		      Iterator<ISenseEntry> senseEntryIterator = dict.getSenseEntryIterator();
		      
		      int i=0;
		      while(senseEntryIterator.hasNext()){
		    	  ISenseEntry sense = senseEntryIterator.next();
		    	  ISenseKey senseKey = sense.getSenseKey();
		    	  IWord word = dict.getWord(senseKey);
		    	  	// The key joins the word's string form with the sense key's lemma, and this
		    	  	// value goes into the unanalyzed field.
		    	  	String wordWithSenseNo = word+senseKey.getLemma();
		    	  	String gloss = word.getSynset().getGloss() ;
			    	  System.out.println(wordWithSenseNo);	 
			    	  System.out.println(i++ +" "+word.getLemma() + "  " + word.getSynset().getGloss() );
		    	  WordNetGlossLucDoc doc = new WordNetGlossLucDoc();
		    	  doc.addFields(wordWithSenseNo, gloss);
		    	  addDoc(doc.getLucDoc());
		      }
		      dict.close();
	}
	/**
	 * The order matters: indexGloss reads wnPath and adds documents through the writer that
	 * getConfigValues sets up. Always returns true.
	 */
	public boolean start(){
		
		getConfigValues();
		indexGloss();
		closeWriter();
		return true;
	}
	
	public static void main(String args[]){
		String configFilePath = "load//eu.meldarex.wsd.properties";
		WordNetGlossIndexer indexer = new WordNetGlossIndexer();
		indexer.loadConfig(configFilePath);
		System.out.println("started");
		indexer.start();
		System.out.println("finished");
	}
	
	
}
