/*
 * Tests the shared utilities: term-frequency cosine similarity of texts, sparse vector arithmetic,
 * stop-word lists, PTB tokenizing, search that tolerates unparsable queries, and language-code
 * lookup. Each check is a small worked case whose expected value can be computed by hand.
 */
package eu.meldarex.wsd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import eu.meldarex.TestData;
import eu.meldarex.documentsimilarity.DocumentSimilarity;
import eu.meldarex.utils.tokenizer.PTBTokenizer;
import eu.meldarex.wsd.lucene.search.Search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.util.Version;
import org.junit.Test;

public class UtilsTests {

	/**
	 * Arguments alternate key and weight, so they must come in String, Double pairs; an odd count
	 * or another type throws.
	 */
	private static Vector<String> vector(Object... dimensionsAndWeights) {
		Map<String, Double> map = new HashMap<String, Double>();
		for (int i = 0; i < dimensionsAndWeights.length; i += 2)
			map.put((String) dimensionsAndWeights[i], (Double) dimensionsAndWeights[i + 1]);
		return new Vector<String>(map);
	}

	@Test
	public void documentSimilarityIsTheCosineOfTermFrequencies() {
		DocumentSimilarity similarity = new DocumentSimilarity();
		// "42" and punctuation are dropped and case is ignored, giving {the, dog, barks} and {the,
		// dog, sleeps}. These share two terms of weight 1, and each has norm √3, so the score is
		// 2/(√3·√3) = 2/3.
		assertEquals(2.0 / 3, similarity.cosineSimilarityScore("The dog barks!", "the dog, sleeps 42"), 1e-9);
		// An empty text gives 0 rather than a division by zero.
		assertEquals(0.0, similarity.cosineSimilarityScore("", "dog"), 0);
	}

	@Test
	public void vectorsAddPickPrincipalDimensionsAndMeetOnlyOnSharedOnes() {
		VectorUtils<String> utils = new VectorUtils<String>();
		// Vectors with no shared dimension, or an empty vector, give a cosine of 0.
		assertEquals(0.0, utils.cosineProduct(vector("x", 1.0, "y", 2.0), vector("z", 3.0)), 0);
		assertEquals(0.0, utils.cosineProduct(vector("x", 1.0), new Vector<String>()), 0);
		// Only y is shared: 2·3 = 6, divided by the norms √(1+4) = √5 and √(9+16) = 5.
		assertEquals(6 / (Math.sqrt(5) * 5), utils.cosineProduct(vector("x", 1.0, "y", 2.0), vector("y", 3.0, "z", 4.0)), 1e-9);
		// add sums weights per dimension: x is 1+3 = 4, y is 2 and z is 1; adding an empty list
		// gives an empty vector.
		assertEquals(vector("x", 4.0, "y", 2.0, "z", 1.0).getVectorAsMap(),
				utils.add(Arrays.asList(vector("x", 1.0, "y", 2.0), vector("x", 3.0, "z", 1.0))).getVectorAsMap());
		assertTrue(utils.add(new ArrayList<Vector<String>>()).getVectorAsMap().isEmpty());
		Vector<String> weights = vector("x", 1.0, "y", 3.0, "z", 2.0);
		// Keeping 2 principal dimensions leaves the largest weights, y 3 and z 2. A limit above
		// the size returns every dimension.
		assertEquals(vector("y", 3.0, "z", 2.0).getVectorAsMap(), utils.vectorWithPrincipalDimensions(weights, 2).getVectorAsMap());
		assertEquals(weights.getVectorAsMap(), utils.vectorWithPrincipalDimensions(weights, 5).getVectorAsMap());
	}

	@Test
	public void stopWordListsSkipSnowballCommentsAndReadHindiPlain() throws Exception {
		String config = TestData.config();
		StopWords.loadConfig(config);
		// "the" and "about" are removed, and the double space left behind collapses into one.
		assertEquals("dog barks", StopWords.removeStopWords(Language.English, "the dog  about barks"));
		assertEquals(Arrays.asList("कुत्ता"), StopWords.removeStopWords(Language.Hindi, Arrays.asList("कुत्ता", "है")));
		SnowballStopWords snowball = new SnowballStopWords(config);
		snowball.setLanguage(Language.English);
		assertTrue(snowball.isStopWord("about"));
		// Comment text after "|" in the Snowball file, and the "|" itself, are not read as stop
		// words.
		assertFalse(snowball.isStopWord("preposition") || snowball.isStopWord("|") || snowball.isStopWord("English"));
		snowball.setLanguage(Language.Spanish);
		// The Spanish list removes "el" but not the English "the".
		assertEquals(Arrays.asList("perro"), snowball.removeStopWords(Arrays.asList("el", "perro", "the")));
	}

	@Test
	public void ptbTokenizerSplitsPunctuationAndClitics() {
		// Clitics become their own tokens ("'s", "n't" after "does"), punctuation is split off,
		// and double spaces give no empty token.
		assertEquals(Arrays.asList("John", "'s", "dog", "does", "n't", "bark", ",", "it", "'s", "quiet", "."),
				new PTBTokenizer().tokenize("John's dog doesn't bark, it's  quiet."));
	}

	@Test
	public void searchGivesNoHitsForTextThatDoesNotParseAndLanguageCodesAreChecked() throws Exception {
		Search search = new Search(TestData.enIndex(), true);
		search.setSearchField("content");
		search.setAnalyzer(new StandardAnalyzer(Version.LUCENE_35));
		search.setNoOfHits(5);
		assertEquals(2, search.search("dog").getTotalHits());
		// A query that fails to parse yields zero hits instead of throwing.
		assertEquals(0, search.search("dog AND (").getTotalHits());
		search.closeIndex();
		// getLanguage ignores case and returns null for an unknown code.
		assertSame(Language.Hindi, Language.getLanguage("HI"));
		assertNull(Language.getLanguage("xx"));
	}
}
