package eu.meldarex.wiki.utils;

import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.lucene.wiki.WikiMLIndexer;
import eu.meldarex.wsd.lucene.wiki.WikiMLLucDoc;
import eu.meldarex.wsd.utils.FileHandling;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.util.Version;

/*
 * for each vocabulary word, lists the word and its score
 * under every document it is found in
 */
public class UniqueWordSelector {

	/**
	 * Same selection as FeatureIndexer.pickTopTerms, applied to integer scores.
	 */
	public static List<String> pickTopTerms (HashMap<String,Integer> map, int noOfValues)
	{
		List<String> sortedKeyList = new ArrayList<String>();
		int i=0;
		List<Integer> values = new ArrayList<Integer> (map.values());
		Set<String> keys1 = new HashSet<String> (map.keySet());
		Set<String> keys2 = new HashSet<String> (map.keySet());
		Collections.sort(values);
		Collections.reverse(values);
		for (Integer value:values)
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

	public static void main(String[] args) throws IOException {
		String delimiter = Constants.delimiter;
		HashMap<String,String> map = new HashMap<String,String>();
		String documentsDir="E:/Coling/DERIWS/RandomWikiDocs2005";
		String logPath="E:/Coling/DERIWS/DERISVNESA/vocabTest.txt";
		String indexPath="E:/Coling/DERIWS/random2005/";
		String givenVocabDir="E:/Coling/DERIWS/featuredDocs/";
		int hits=10000;
		int n=500000;

		File documentDirectory = new File(documentsDir);
		StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_35);
		HashMap<String,Double> tfidfVector = new HashMap<String,Double>();

		/*
		 * Input a single word, get all the docs which contains this word
		 */
		String fileContent = FileHandling.extractText(logPath);
		// Each line of the log file is one query word.
		BufferedReader wordBR = new BufferedReader(new StringReader(fileContent));

		/*
		 * opening the wikipedia index read-only
		 */
		Search search = new Search(indexPath, true);
		search.setSearchField(WikiMLLucDoc.getFieldNameContent());
		search.setAnalyzer(WikiMLIndexer.getAnalyzer());
		// At most this many matching documents are read for each word.
		search.setNoOfHits(hits);

		String string="";
		while((string = wordBR.readLine())!=null)
		{
			TopScoreDocCollector collector = search.search(string);

			/*
			 * tfidf vector of the documents returned are found and added to the vector
			 */
			ScoreDoc[] scoreDoc = collector.topDocs().scoreDocs;
			double tfidf=0;
			for (int j=0; j<scoreDoc.length; j++)
			{
				int docID= scoreDoc[j].doc;
				// The Lucene hit score is stored as this word's tfidf for the document.
				tfidf=scoreDoc[j].score;	    			
				Document document= search.getDocumentWithDocID(docID);
				/*
				 * getting the document name
				 */
				String docName = document.get(WikiMLLucDoc.getFieldNameTitle());
				/*
				 * if the document is there then add only one word
				 * else update that document by one word
				 */
				String entry="";
				if (map.containsKey(docName))
				{
					entry=map.get(docName);
				}
				// Written as word::score, the format FeatureIndexer.makeHashMap reads back.
				String word = string +delimiter+tfidf;
				// Each entry starts with a newline: a title hit by "dog" at 0.5, then "cat" at
				// 0.3, stores "\ndog::0.5\ncat::0.3", and the leading empty line is skipped when
				// read back.
				map.put(docName, entry+"\n"+word);
			}
		}
		// The index is closed before writing, since only the map is needed from here on.
		search.closeIndex();


		/*
		 * dump all the uniqueword vector to a file
		 */
		for (String key:map.keySet())
		{
			// The file name is the bare title, matching the path FeatureIndexer builds from
			// docDirPath plus title.
			String storePath = givenVocabDir+key;
			String uniqueTfIdfWordVector=map.get(key);
			FileHandling.writeFile(storePath, uniqueTfIdfWordVector);
		}
	}
}
