/*
 * Builds a Lucene index with one document per RDF subject, holding the subject's URI and its
 * converted label. loadConfig loads the properties file into a static Properties and copies the
 * source file, index directory and append setting out of it. start then sets the index path, opens
 * the writer, streams subjects through SubjectItr into DBpediaMLLucDoc documents and closes the
 * writer. loadConfig has to run before start, because start reads the copied values.
 */
package eu.meldarex.wsd.lucene.dbpedia;

import eu.meldarex.wsd.dbpedia.reader.RDFReader;
import eu.meldarex.wsd.dbpedia.reader.Subject;
import eu.meldarex.wsd.dbpedia.reader.SubjectItr;
import eu.meldarex.wsd.lucene.index.Indexer;
import eu.meldarex.wsd.utils.UnicodeConverter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class DBpediaMLIndexer extends Indexer {
	
	private String dbpediaFile;
	private String indexPath;
	private String append;
	
	private static Properties config = new Properties();
	
	/**
	 * A missing or unreadable file only prints a stack trace; the values are still copied from
	 * whatever the static config holds, and getProperty gives null for any key it lacks.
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
		getConfigValues();
	}
	
	private void getConfigValues() {
		
		dbpediaFile     = config.getProperty("dbpediaFile");                    
		indexPath       = config.getProperty("dbpediaMLIndexDir");
		append          = config.getProperty("append");
	}
	
	/**
	 * Writes one document per subject of dbpediaFile to indexPath, holding its URI and its label
	 * as title. loadConfig must run first.
	 */
	public boolean start() {

		// The path is set before the writer is opened, since opening uses it.
		indexPath(indexPath);
		openIndexWriterWithDefaultConfig();

		RDFReader rdfReader = new RDFReader();
		rdfReader.read(dbpediaFile);

		SubjectItr subjectItr = rdfReader.subjectItr();

		Subject nextSubject = null;
		while ( subjectItr.hasNext() )
		{
			nextSubject = subjectItr.nextSubject();

			DBpediaMLLucDoc tempDBpediaDoc = new DBpediaMLLucDoc(nextSubject.getURI().getValue());
			tempDBpediaDoc.addTitle(UnicodeConverter.convertToUnicode(nextSubject.getLabel()));
			// Each subject becomes its own document; the URI and title fields are added before the
			// document is handed to the writer.
			addDoc(tempDBpediaDoc.getLucDoc());
		}

		closeWriter();
		return true;
	}
	
	public static void main(String [] args) {
		
		String configFilePath = "load//eu.meldarex.wsd.properties";
		
		DBpediaMLIndexer indexer = new DBpediaMLIndexer();        	    	
    	indexer.loadConfig(configFilePath); 
    	indexer.append(false);
    	
		System.out.println("Indexing Started");
		if(indexer.start())
			System.out.println("Indexing Finished");
		
	}

}
