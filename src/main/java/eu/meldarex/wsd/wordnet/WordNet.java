/*
 * Opens a WordNet dictionary from a directory path and hands it out; the main method lists every
 * sense entry with its lemma and gloss.
 */
package eu.meldarex.wsd.wordnet;

import edu.mit.jwi.Dictionary;
import edu.mit.jwi.IDictionary;
import edu.mit.jwi.item.ISenseEntry;
import edu.mit.jwi.item.ISenseKey;
import edu.mit.jwi.item.IWord;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

/**
 * load WordNet files
 */

public class WordNet {
	 private String wnPath;
	 private URL url=null;
	 private IDictionary dict;

	public void setWordNet(String path)
	{
          wnPath=path;
	        try {
	            // open it as a "file:" URL
	            url = new URL("file", null, wnPath);
	        } catch (MalformedURLException ex) {
	            // On a bad path the error is printed and the method returns early, leaving dict as
	            // it was, which is null on a first call.
	            ex.printStackTrace();
	        }
	        if (url == null)
	            return;
	
	        // constructs a Dictionary object and open it
	        dict= new Dictionary(url);
	        try {
	            dict.open();
	        } catch (IOException ex) {
	            // A failed open is only printed, so dict then holds a dictionary that was never
	            // opened.
	            ex.printStackTrace();
	        }
	        
	     
	}
	
	public IDictionary getIDictionary(){
		return dict;
	}

  public static void main(String args[]){
	  
	  String wPath = "E:/Coling/DERIWS/WordNet-3.0/dict";
	  WordNet wordnet = new WordNet();
      wordnet.setWordNet(wPath);
      IDictionary dict = wordnet.getIDictionary();
      Iterator<ISenseEntry> senseEntryIterator = dict.getSenseEntryIterator();
      
      int i=0; String prevLemma = "";
      while(senseEntryIterator.hasNext()){
    	  ISenseEntry sense = senseEntryIterator.next();
    	  ISenseKey senseKey = sense.getSenseKey();
    	  IWord word = dict.getWord(senseKey);
    	  // Compares with the previous entry's lemma, ignoring case, to flag consecutive sense
    	  // entries of the same lemma; prevLemma starts empty.
    	  if(word.getLemma().equalsIgnoreCase(prevLemma)){
    		  System.out.println("Shame Shame");
    	  }
    	  System.out.println(i++ +" "+word.getLemma() + "  " + word.getSynset().getGloss() );
    	  prevLemma = word.getLemma();
    	
      }
      
  }
}
