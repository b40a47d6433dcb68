package eu.meldarex.wsd.lucene.dbpedia;

import eu.meldarex.wsd.lucene.index.Indexer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class DBpediaMLIndexer extends Indexer {
	
	private String dbpediaFile;
	private String indexPath;
	private String append;
	
	/**
	 * Static, so every instance loads into and reads the same Properties. A later load adds keys
	 * and overwrites earlier ones.
	 */
	private static Properties config = new Properties();
	
	/**
	 * A missing or unreadable file is only printed. The values are still read afterwards, from
	 * whatever the shared config already holds, which can be null.
	 */
	@Override
	public void loadConfig(String configFilePath) {
		
		try {
			config.load(new FileInputStream(configFilePath));
		} catch (FileNotFoundException e) {			
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		getConfigValues();
	}
	
	private void getConfigValues() {
		
		dbpediaFile     = config.getProperty("dbpediaFile");                    
		indexPath       = config.getProperty("dbpediaMLIndexDir");
		append          = config.getProperty("append");
	}
	
	public static void main(String [] args) {
		
		String configFilePath = "load//eu.meldarex.wsd.properties";
		
		DBpediaMLIndexer indexer = new DBpediaMLIndexer();        	    	
    	indexer.loadConfig(configFilePath); 
    	indexer.append(false);
    	
		
	}

}
