/*
 * Checks two Wikipedia sampling jobs and the feature pipeline built on them, running each
 * program's main and inspecting the files and index it leaves behind. RandomDocumentSelector
 * copies live documents of an index into one text file per title. UniqueWordSelector keeps, for
 * each article, only the vocabulary words it contains. FeatureIndexer then indexes those feature
 * files, so it must run after UniqueWordSelector.
 */
package eu.meldarex.wiki.utils;

import static eu.meldarex.TestData.output;
import static org.junit.Assert.assertEquals;

import eu.meldarex.TestData;
import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.utils.FileHandling;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.junit.Test;

public class WikiUtilsTests {

	@Test
	public void randomDocumentSelectorWritesDistinctDocumentsSkippingDeletedOnes() throws Exception {
		String index = "data/random/index";
		TestData.writeArticles(index, "A", "alpha", "B", "beta", "C", "gamma", "D", "delta");
		Search search = new Search(index, false);
		// Document 1 (B) is deleted before selection, and asking for 3 documents when exactly 3
		// live ones remain forces all of them to be chosen. The expected file set is therefore
		// fixed even though the selection is random.
		search.deleteDoc(1);
		search.closeIndex();
		output(() -> RandomDocumentSelector.main(new String[] { index, "data/random/docs", "3" }));
		assertEquals(new HashSet<String>(Arrays.asList("A.txt", "C.txt", "D.txt")), new HashSet<String>(Arrays.asList(new File("data/random/docs").list())));
		assertEquals("gamma", FileHandling.extractText("data/random/docs/C.txt"));
	}

	@Test
	public void uniqueWordSelectorWritesFeatureFilesThatFeatureIndexerIndexes() throws Exception {
		// Both programs read and write fixed paths below this base, so the articles and the
		// vocabulary are written there.
		String base = "E:/Coling/DERIWS/";
		TestData.writeArticles(base + "random2005/", "Dog", "The dog barks at the cat.", "Cat", "The cat sleeps.", "Car", "A car.");
		FileHandling.writeFile(base + "DERISVNESA/vocabTest.txt", "cat\nbarks\n");
		output(() -> UniqueWordSelector.main(null));
		// Dog's feature file holds only vocabulary words that occur in the Dog article, each with
		// a score.
		Map<String, Double> dog = FeatureIndexer.makeHashMap(FeatureIndexer.getBufferedReader(new File(base + "featuredDocs/Dog")));
		assertEquals(new HashSet<String>(Arrays.asList("cat", "barks")), dog.keySet());
		// barks is in fewer documents than cat, so it scores higher
		assertEquals(Arrays.asList("barks", "cat"), FeatureIndexer.pickTopTerms(new HashMap<String, Double>(dog), 100));

		output(() -> FeatureIndexer.main(null));
		// FeatureIndexer writes to the directory spelled randon2005Featured, one document per
		// article title.
		Search featured = new Search(base + "randon2005Featured/", true);
		Map<String, String> features = new HashMap<String, String>();
		for (int i = 0; i < featured.totalDocuments(); i++) {
			Document document = featured.ithDocumentWithCount(i);
			features.put(document.get(WikiFeaturedMLLucDoc.getFieldNameTitle()), document.get(WikiFeaturedMLLucDoc.getFieldNameTfidfContent()));
		}
		featured.closeIndex();
		// The stored feature content lists the terms one per line, highest score first.
		assertEquals("barks\ncat\n", features.get("Dog"));
		assertEquals("cat\n", features.get("Cat"));
		// Car has none of the words, so no feature file
		assertEquals("", features.get("Car"));
	}
}
