/*
 * Tests the cross-language retrieval jobs of this package end to end, through their main methods
 * and two static helpers. Each test writes input files under data/ with FileHandling and runs a
 * program. The configuration comes from TestData.config, except for ResultsJoiner, which reads
 * fixed paths of its own. The test then reads back the files or printout the program produced. The
 * ranking test and the indexing test both use writeHindiCorpus, so a change to its two documents
 * changes the expected results of both.
 */
package eu.meldarex.fire2012;

import static eu.meldarex.TestData.config;
import static eu.meldarex.TestData.output;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.meldarex.TestData;
import eu.meldarex.wsd.utils.FileHandling;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class Fire2012Tests {

	private static final String HINDI = "data/fire/hi";

	/**
	 * Writes two tagged Hindi documents, one about a car and one about a dog. b.txt has a newline
	 * between its title and content tags while a.txt has none, so the readers must accept both
	 * layouts.
	 */
	private static void writeHindiCorpus() {
		FileHandling.writeFile(HINDI + "/a.txt", "<title>कार</title><content>कार का इंजन।</content>");
		FileHandling.writeFile(HINDI + "/b.txt", "<title>कुत्ता</title>\n<content>कुत्ता भौंकता है और घर की रखवाली करता है।</content>");
	}

	@Test
	public void clnssRanksTheHindiDocumentsForEachEnglishOne() throws Exception {
		writeHindiCorpus();
		FileHandling.writeFile("data/fire/en/2012/dog.txt", "<title>Dog guards the house</title>\n<content>The dog barks.</content>");
		FileHandling.writeFile("data/fire/en/car.txt", "A car with an engine.");
		output(() -> CLNSS.main(new String[] { config("englishCorpus", "data/fire/en", "hindiCorpus", HINDI,
				"FIREResultsDir", "data/fire/results", "wikiMulIndex", TestData.absIndex(), "mulHits", "10") }));
		// The result file mirrors the English document's path below the English corpus root. It
		// lists every Hindi document as a "path score" line, best first, so the dog query must
		// rank b.txt above a.txt.
		String[] dog = FileHandling.extractText("data/fire/results/2012/dog.txt").split("\n");
		assertEquals(2, dog.length);
		assertTrue(dog[0], dog[0].startsWith(HINDI + "/b.txt "));
		assertTrue(dog[1], dog[1].startsWith(HINDI + "/a.txt "));
		assertTrue(FileHandling.extractText("data/fire/results/car.txt").startsWith(HINDI + "/a.txt "));
	}

	@Test
	public void hindiIndexerIndexesTheCorpusWithoutStopWordsAndPrintsIt() throws Exception {
		writeHindiCorpus();
		config("hindiCorpus", HINDI, "hindiIndexPath", "data/fire/index");
		// For each document the printout gives its number, file name and indexed terms, with the
		// title terms before the content terms. Punctuation is gone and words such as का and है
		// are removed as stop words, so "कार का इंजन।" becomes "कार इंजन" after the title "कार".
		assertEquals("0\na.txt\nकार कार इंजन\n1\nb.txt\nकुत्ता कुत्ता भौंकता घर रखवाली करता\n", output(() -> HindiIndexer.main(null)));
	}

	@Test
	public void resultsJoinerWritesTheRunFileFromRanksOneToOneHundred() throws Exception {
		// ResultsJoiner reads and writes below this fixed directory, so the test has to place its
		// input here; each ranking line is "hindiPath score".
		String dir = "C:/Users/jdoe/Dropbox/someuser/FIRE2012/2dayWindowBagESA/";
		StringBuilder ranking = new StringBuilder();
		for (int rank = 0; rank < 100; rank++)
			ranking.append("/home/otheruser/data/FIRE2012/hindi/h" + rank + ".txt " + (1000 - rank) + "\n");
		FileHandling.writeFile(dir + "Results/e1.txt", ranking.toString());
		output(() -> ResultsJoiner.main(null));
		String[] run = FileHandling.extractText(dir + "2dayWindowBagESA.txt").split("\n");
		assertEquals(100, run.length);
		assertEquals("e1.txt Q0 h0.txt 1 1000", run[0]);
		assertEquals("e1.txt Q0 h99.txt 100 901", run[99]);
	}

	@Test
	public void clnssSplitsOnPunctuationAndSpacesAndListsTopTermsInDescendingOrder() throws Exception {
		CLNSS clnss = new CLNSS(config());
		// Tokens split on commas, colons and runs of spaces or newlines, but not on tabs, so
		// "x\ty" stays whole. The upper-case words AND, NOT and OR are dropped, while NOTE is
		// kept.
		assertEquals(Arrays.asList("dogs", "and", "cats", "NOTE", "x\ty"), clnss.getTokens("dogs,  and cats AND NOT OR\nNOTE:x\ty"));
		HashMap<String, Double> scores = new HashMap<String, Double>();
		scores.put("a", 0.5);
		scores.put("b", 0.9);
		scores.put("c", 0.1);
		// pickTopTerms returns "term score" lines in descending score order, cut at the limit; a
		// limit above the map size lists all three terms.
		assertEquals("b 0.9\na 0.5\nc 0.1\n", CLNSS.pickTopTerms(scores, 5));
		assertEquals("b 0.9\n", CLNSS.pickTopTerms(scores, 1));
	}
}
