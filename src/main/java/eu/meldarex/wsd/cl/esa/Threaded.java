/*
 * Computes the same word-to-word cosine score as the single-index measure, but builds the two
 * association vectors at once in two ThreadVector threads, each searching its own copy of the
 * multilingual index. Configuration and both searchers are static and shared across instances;
 * loadConfig, then getConfigAndIndices, must run before score. The vectors come back through a
 * concurrent map keyed by thread name, and a barrier created for two parties makes score wait for
 * them.
 */
package eu.meldarex.wsd.cl.esa;

import eu.meldarex.wsd.cl.CLscoreCache;
import eu.meldarex.wsd.cl.esa.cache.CLESAscoreHashMapCache;
import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.utils.Barrier;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;
import eu.meldarex.wsd.utils.Vector;
import eu.meldarex.wsd.utils.VectorUtils;
import eu.meldarex.wsd.wikivector.ThreadVector;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * multi threaded CLESA measure
 *
 * 
 */
public class Threaded {
	
	private static Properties config = new Properties();
	private int hitsPerPage;
	private static CLscoreCache cache =new CLESAscoreHashMapCache();
	private String indexPath;
	/**
	 * A second index path, read from wikiMulIndexCopy, gives the second thread its own searcher.
	 */
	private String indexPathCopy;
	
	private static Search luceneSearch = null;
	private static Search luceneSearchCopy = null;
	
	public void loadConfig(String configFilePath){
		try (FileInputStream in = new FileInputStream(configFilePath)) {
			config.load(in);
			
		} catch (FileNotFoundException e) {		
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public boolean getConfigAndIndices(){
			indexPath	= config.getProperty("wikiMulIndex");
			indexPathCopy=config.getProperty("wikiMulIndexCopy");
			hitsPerPage	= Integer.parseInt(config.getProperty("mulHits"));
		
		if(luceneSearch == null){
			luceneSearch = new Search(indexPath,true);
			}	
		// Each searcher is opened once and kept until destroyIndices, and both must be open before
		// score runs.
		if(luceneSearchCopy==null){
			luceneSearchCopy=new Search(indexPathCopy,true);
		}
		return true;
	}
	
	public boolean destroyIndices(){
		luceneSearch.closeIndex();
		luceneSearch=null;
		
		luceneSearchCopy.closeIndex();
		luceneSearchCopy=null;
		return true;
	}
	
	public double score(Pair<String, Language> pair1, Pair<String, Language> pair2) {
		//check the cache for values
		if(cache.has(pair1, pair2)){
			return cache.score(pair1, pair2);
		}
		
		//comparing string-language pairs
		if(pair1.getFirst().equalsIgnoreCase(pair2.getFirst()) && pair1.getSecond().equals(pair2.getSecond())){
			return 1.0;
		}
		
		// The map is new on each call, so results of separate score calls do not mix, and
		// ConcurrentHashMap lets both threads write to it.
		Map<String,Vector<String>> vectorMap= new ConcurrentHashMap<String,Vector<String>>();
		
				//	Barrier object will ensure that all threads wait until the others are finished
			Barrier barrier = new Barrier(2);
				//  Create two threads used to calculate the vectors of the two strings
			Thread thread1 = new ThreadVector("vector1",barrier,vectorMap,pair1,hitsPerPage, luceneSearch);
			Thread thread2 = new ThreadVector("vector2",barrier,vectorMap,pair2,hitsPerPage, luceneSearchCopy);
				//  Start the threads
			thread1.start();
			thread2.start();

			// The map is read only after this wait, which is what lets the two lookups below find
			// the vectors.
			barrier.barrierWait();

			// The keys match the names given to the threads.
			Vector<String> vector1 =vectorMap.get("vector1");
			Vector<String> vector2 =vectorMap.get("vector2");
		VectorUtils<String> vecUtils= new VectorUtils<String>();
		return vecUtils.cosineProduct(vector1, vector2);
	}

	

}
