package eu.meldarex.wsd.wikivector;

import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.utils.Barrier;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;
import eu.meldarex.wsd.utils.Vector;

import java.util.Map;

/**
 * thread to calculate vector for a term
 */

public class ThreadVector extends Thread {

	private Barrier barrier;
	/**
	 * Shared with the creator of the thread; each thread stores its result under its own thread
	 * name, so two threads with the same name leave only one result.
	 */
	public Map<String, Vector<String>> vectorMap;
	private Pair<String,Language> pair;
	private int hitsPerPage;
	private Search luceneSearch;
	private String threadName;
	
	public ThreadVector(String threadName,Barrier barrier,Map<String, Vector<String>> vectorMap,Pair<String,Language> pair,int hitsPerPage, Search luceneSearch) {
		super(threadName);
		this.threadName= threadName;
		this.barrier= barrier;
		this.vectorMap = vectorMap;
		this.pair = pair;
		this.hitsPerPage = hitsPerPage;
		this.luceneSearch = luceneSearch;
	}

	@Override
	public void run(){
		// The barrier is posted only after the vector is in vectorMap, so a waiter sees the
		// result; with a null barrier the thread runs on its own.
		getVector();
		if(barrier!=null)
			barrier.barrierPost();
	}

	public void getVector(){
		// The same search as WikiURIAssociationVector.getVector_new, on the Search given to this
		// thread; with no hits the stored vector is empty.
		vectorMap.put(threadName, new WikiURIAssociationVector().getVector_new(pair, null, hitsPerPage, luceneSearch));
	}
}
