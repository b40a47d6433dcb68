package eu.meldarex.wiki.utils;

import eu.meldarex.wsd.lucene.index.Indexer;
import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.lucene.wiki.WikiMLLucDoc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.lucene.document.Document;

/*
 * A tfidf has to be computed for each doc and has to be indexed
 */
public class FeatureIndexer extends Indexer {
	/*
	 * Path to the old wiki-index which has title
	 * and raw(not stemmed) content
	 */
	private String oldWikiIndex;

	/*
	 * Path to the directory where you want to store the index
	 * which is basically Title + Content + Features(tfidf-scored)
	 */
	private String featureIndexPath;

	/**
	 * function for producing top scoring terms
	 * @param map
	 * @param noOfValues
	 * @return
	 */
	public static List<String> pickTopTerms (HashMap<String,Double> map, int noOfValues)
	{
		// Keys are collected from the highest score down; keys2 drops each matched key so a later
		// value cannot match it again.
		List<String> sortedKeyList = new ArrayList<String>();
		int i=0;
		List<Double> values = new ArrayList<Double> (map.values());
		Set<String> keys1 = new HashSet<String> (map.keySet());
		Set<String> keys2 = new HashSet<String> (map.keySet());
		Collections.sort(values);
		Collections.reverse(values);
		for (Double value:values)
		{
			if (i++>=noOfValues) break;
			for (String key :keys1)
			{
				if (map.get(key) == value )
				{
					sortedKeyList.add(key);
					keys2.remove(key);
				}
			}
			keys1 = new HashSet<String> (keys2);
		}
		return sortedKeyList;
	}
	
	/**
	 * simple function to get BufferReader from a files
	 * @param file
	 * @return
	 */
	public static BufferedReader getBufferedReader(File file)
	{
		// Returns null when the file cannot be opened; the error is only printed.
		BufferedReader br = null;
		try {
			FileInputStream fis = new FileInputStream(file.getAbsolutePath());
			InputStreamReader input = new InputStreamReader(fis);
			br = new BufferedReader(input);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return br;
	}
	
	/**
	 * function to remove delimiter
	 * @param string
	 * @return
	 */
	public static String[] removeDelimiter(String string)
	{
		// split takes a regular expression, and "::" has no special characters, so it matches
		// literally: "dog::0.5" gives ["dog", "0.5"].
		return string.split(Constants.delimiter);
	}


	/**
	 * function for getting Wikipedia documents featured distribution
	 * @param reader
	 * @return
	 * @throws NumberFormatException
	 * @throws IOException
	 */
	public static HashMap<String, Double> makeHashMap (BufferedReader reader ) throws NumberFormatException, IOException {

		HashMap<String, Double> map= new HashMap<String, Double>();
		String line = null;
		while((line = reader.readLine())!= null)
		{
			/*
			 * strings will have the term and the tfidf-score of that term
			 */
			String strings[] = removeDelimiter(line);
			// An empty line splits to a single empty string, so it falls into the skip below.
			String term = strings[0];
			double tfidf = 0.0;

			/*
			 * empty terms are skipped
			 */
			if(!term.equalsIgnoreCase(""))
			{
				// A line with a term but no delimiter has no second element and throws here.
				tfidf = Double.parseDouble(strings[1]);
				// A repeated term keeps the score from its last line.
				map.put(term, tfidf);
			}
		}
		return map;
	}

	/**
	 * making a single string out of all the terms
	 * separated by "\n"
	 * @param topTerms
	 */
	public static String makeSingleString (List<String> topTerms)
	{
		StringBuffer allTerms= new StringBuffer();
		for (String term:topTerms)
		{
			// Every term, the last one included, is followed by a newline; an empty list gives an
			// empty string.
			allTerms.append(term+"\n");
		}

		/*
		 * the string which will go to the index
		 */
		String scoredContent = allTerms.toString();
		return scoredContent;
	}


	/**
	 * get the configuration values
	 * @param indexPath
	 * @param newFeaturedIndexPath
	 */
	private void getConfigValues(String indexPath, String newFeaturedIndexPath)
	{
		/*
		 * setting the wikipedia index path
		 */
		this.oldWikiIndex = indexPath;

		/*
		 * setting the new-parsed wikipedia index path
		 */
		this.featureIndexPath = newFeaturedIndexPath;

		/*
		 * pointing the parser to the new-index
		 */
		indexPath(this.featureIndexPath);

		/*
		 * opening the index writer
		 */
		openIndexWriterWithDefaultConfig();
	}


	/**
	 * tfidf parsing of each doc
	 * @param docDirPath
	 * @param oldIndexPath
	 * @param newFeaturedIndexPath
	 * @param noOfTopFeatures
	 * @throws NumberFormatException
	 * @throws IOException 
	 */
	public void start (String docDirPath, String oldIndexPath, String newFeaturedIndexPath, int noOfTopFeatures) throws NumberFormatException, IOException
	{
		// Must run first: it points the writer at the new index and opens it before any addDoc.
		getConfigValues(oldIndexPath, newFeaturedIndexPath);

		int i=0;
		Search oldWiki = new Search(this.oldWikiIndex, true);

		/*
		 * take each doc of the context-collection and put its filtered-content vector 
		 */
		for (i=0; i<oldWiki.totalDocuments(); i++)
		{
			// Deleted documents keep their numbers, so they are skipped rather than read.
			if (!oldWiki.isDeleted(i))
			{
				Document lucDoc = oldWiki.ithDocumentWithCount(i);
				String content = lucDoc.get(WikiMLLucDoc.getFieldNameContent());
				String title= lucDoc.get(WikiMLLucDoc.getFieldNameTitle());
				/**
				 * Now moving on to parsing each doc
				 **/
				WikiFeaturedMLLucDoc featuredDoc = new WikiFeaturedMLLucDoc();

				/*
				 * from the directory, take the doc and convert it to a HashMap
				 */
				File doc= new File(docDirPath+title);
				// The feature file is named exactly by the title and looked up under docDirPath,
				// which must end with a separator.
				// A title with no feature file gets no features instead of ending the run.
				BufferedReader reader = getBufferedReader(doc);
				HashMap<String, Double> featureScoreMap= reader == null ? new HashMap<String, Double>() : makeHashMap(reader);
				if (reader != null)
					reader.close();

				/*
				 * from the Hashmap, take the top terms
				 */
				List<String> topTerms = pickTopTerms(featureScoreMap, noOfTopFeatures);

				/*
				 * from the topterms, make the scored-content string which is separated by "\n"
				 */
				String scoredContent= makeSingleString(topTerms);

				/*
				 * adding each field to the wikiFeectured Document
				 */
				featuredDoc.addTitleContent(title, content);
				// The top terms, one per line, become the analyzed tfidf field next to the title
				// and content.
				featuredDoc.addTfidfContent(scoredContent);

				/*
				 * finally adding each doc to an index
				 */
				addDoc(featuredDoc.getLucDoc());

			}
		}
		// The source index and the writer are closed only after every document has been added.
		oldWiki.closeIndex();
		closeWriter();

	}

	/**
	 * main function
	 * @param args
	 * @throws NumberFormatException
	 * @throws IOException
	 */
	public static void main(String[] args) throws NumberFormatException, IOException {
		// Number of top scoring terms requested for each document.
		int noOfTopFeatures = 100;
		String docDirPath = "E:/Coling/DERIWS/featuredDocs/";
		String indexPath= "E:/Coling/DERIWS/random2005/";
		String newFeaturedIndexPath = "E:/Coling/DERIWS/randon2005Featured/";
		FeatureIndexer indexer = new FeatureIndexer();
		System.out.println("started");
		indexer.start(docDirPath, indexPath, newFeaturedIndexPath, noOfTopFeatures);
		System.out.println("finished");
	}
}
