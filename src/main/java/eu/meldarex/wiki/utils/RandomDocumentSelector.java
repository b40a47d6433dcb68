package eu.meldarex.wiki.utils;

import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.utils.FileHandling;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.util.Version;

/*
 * Takes a wikipedia index
 * selects the number of documents given by user
 * writes them to the directory
 */
public class RandomDocumentSelector {

	public static void usage ()
	{
		System.err.println("Give Arguments: 1. WikiIndexPath \n 2.DirectoryPath (where to save) \n 3.How many random Docs you want (int)?");
	}

	public static void main(String[] args) {
		/*
		 * giving the path to the WikiIndex and initialising it
		 */
		Boolean readOnly = true;
		String directoryPath ="E:/Coling/DERIWS/DERISVNESA/RandomWikiArticles";
		String indexPath = "E:/CLESA/SVN_upm/WSD/Indices/Wikipedia/MonoLingual/en";
		/*
		 * initialising an Analyser for that index
		 */
		StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_35);
		String keyField = "content";
		String valueField = "title";
		int done = 0;
		int howManyYouWant = 100;
		// With any other argument count, usage is printed but the run goes on with the defaults
		// above.
		if (args.length==3){
			indexPath=args[0];		
			directoryPath=args[1];
			howManyYouWant=Integer.parseInt(args[2]);

		}
		else usage();

		Search wiki = new Search(indexPath, readOnly);
		wiki.setAnalyzer(analyzer);
		wiki.setSearchField(keyField);
		int totalDocuments = wiki.totalDocuments();
		// Numbers are drawn without repeats, so no document number is written twice.
		RandomGeneratorGivenRange randomGenerator = new RandomGeneratorGivenRange(totalDocuments);

		/*
		 * getting the user given number of documents and saving them in a directory
		 */
		while(done!=howManyYouWant)
		{
			int docNo = randomGenerator.getDifferentIntEveryTimeInGivenRange();
			// A deleted slot is not counted toward done, so another number is drawn.
			if(!wiki.isDeleted(docNo))
			{
				Document ithDocument = wiki.ithDocumentWithCount(docNo);
				String title = ithDocument.get(valueField);
				String content = ithDocument.get(keyField);
				// The title becomes the file name inside directoryPath.
				FileHandling.writeFile(directoryPath+"/"+title+".txt", content);
				done++;
			}

		}
		wiki.closeIndex();
	}

}
