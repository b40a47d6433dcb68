/*
 * Tests the single-language relatedness measures over the English test index: plain ESA,
 * non-orthogonal ESA and the hit-count measure in MLNWDmeasure. Each measure is configured with
 * loadConfig before scoring. The command-line programs are checked by comparing the scores they
 * write for a pair file with the scores the measure returns directly.
 */
package eu.meldarex.wsd.no.ml.esa;

import static eu.meldarex.TestData.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.meldarex.TestData;
import eu.meldarex.wsd.ml.MLmeasure;
import eu.meldarex.wsd.ml.esa.MLESAmeasure;
import eu.meldarex.wsd.ml.nwd.MLNWDmeasure;
import eu.meldarex.wsd.utils.FileHandling;
import eu.meldarex.wsd.utils.Language;

import java.util.Arrays;

import org.junit.Test;

public class MonolingualTests {

	private static final Language EN = Language.English;

	/**
	 * Scores a pair file with the program and returns the scores it wrote.
	 */
	private static String scoresWrittenBy(TestData.Program program) throws Exception {
		TestData.output(program);
		return FileHandling.extractText("data/scores.txt");
	}

	@Test
	public void esaScoresWordsAndBagsAndTheWordSimProgramWritesOneScoreALine() throws Exception {
		final String config = config("en", TestData.enIndex(), "hits", "10");
		MLmeasure measure = new MLESAmeasure();
		measure.loadConfig(config);
		double related = measure.score("dog", "cat", EN);
		double unrelated = measure.score("dog", "car", EN);
		assertTrue(related > 0.3);
		assertEquals(0.0, unrelated, 0);
		// Words differing only in case score exactly 1.0.
		assertEquals(1.0, measure.score("Dog", "dog", EN), 0);
		assertTrue(measure.scoreBags(Arrays.asList("radio", "sound"), Arrays.asList("television", "pictures"), EN)
				> measure.scoreBags(Arrays.asList("radio", "sound"), Arrays.asList("dog", "barks"), EN));
		// The pair file mixes comma and tab separators and has a blank line. The program writes
		// one score per pair, equal to the scores computed above.
		FileHandling.writeFile("data/pairs.csv", "dog,cat,7.5\n\ndog\tcar\t3.0\n");
		assertEquals(related + "\n" + unrelated + "\n",
				scoresWrittenBy(() -> MLESAmeasureWordSimTest.main(new String[] { config, "data/pairs.csv", "data/scores.txt" })));
	}

	@Test
	public void nonOrthogonalEsaRelatesDifferentArticlesByTheirContents() throws Exception {
		final String config = config("en", TestData.enIndex(), "hits", "10");
		MLmeasure measure = new NOMLESAmeasure();
		measure.loadConfig(config);
		double unrelated = measure.score("dog", "car", EN);
		// no article holds both words, yet their articles' contents share words
		assertTrue(unrelated > 0);
		double related = measure.score("dog", "cat", EN);
		assertTrue(related > unrelated);
		FileHandling.writeFile("data/pairs.csv", "dog,cat,7.5\n");
		assertEquals(related + "\n", scoresWrittenBy(() -> NoMLESAmeasureTest.main(new String[] { config, "data/pairs.csv", "data/scores.txt" })));
	}

	@Test
	public void nwdIsTwiceTheJointHitsOverTheSumOfHitsPlusOne() throws Exception {
		MLmeasure measure = new MLNWDmeasure();
		measure.loadConfig(config("en", TestData.enIndex(), "hits", "10"));
		// dog and animal are both in the Dog and Cat articles: 2 * 2 / (2 + 2 + 1)
		assertEquals(0.8, measure.score("dog", "animal", EN), 1e-9);
		// dog and radio never share an article, so the joint hit count is 0 and the score is 0.
		assertEquals(0.0, measure.score("dog", "radio", EN), 0);
		// a word the query parser rejects counts no hits
		assertEquals(0.0, measure.score("dog", "dog!", EN), 0);
	}
}
