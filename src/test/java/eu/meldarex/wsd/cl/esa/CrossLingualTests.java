/*
 * Tests the cross-lingual ESA measures. Each measure maps words, or bags of words, in two
 * languages onto shared Wikipedia concepts and scores how related they are. The tests cover the
 * multilingual-index measure, the shared Hindi singleton, the threaded and stop-word variants, the
 * older measure that joins separate English and Spanish indices through a label map, and the
 * service built on the shared measure. Each measure needs loadConfig before scoring. The threaded
 * variants also need getConfigAndIndices before scoring and destroyIndices afterwards.
 */
package eu.meldarex.wsd.cl.esa;

import static eu.meldarex.TestData.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.meldarex.TestData;
import eu.meldarex.utils.tokenizer.LanguageCodeFormatException;
import eu.meldarex.wsd.cl.CLmeasure;
import eu.meldarex.wsd.cl.esa.ws.ServiceCLESA;
import eu.meldarex.wsd.lucene.dbpedia.DBpediaMappingIndexField;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;

import java.util.Arrays;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.junit.Test;

public class CrossLingualTests {

	/**
	 * The helpers pair a text or bag with its language, the argument form the CLmeasure score
	 * methods take.
	 */
	private static Pair<String, Language> en(String text) {
		return new Pair<String, Language>(text, Language.English);
	}

	private static Pair<String, Language> es(String text) {
		return new Pair<String, Language>(text, Language.Spanish);
	}

	private static Pair<List<String>, Language> bag(Language language, String... words) {
		return new Pair<List<String>, Language>(Arrays.asList(words), language);
	}

	@Test
	public void mulIndexScoresRelatedWordsAndBagsAboveUnrelatedOnes() throws Exception {
		CLmeasure measure = new CLESAmeasure_MulIndex();
		measure.loadConfig(config("wikiMulIndex", TestData.wikiIndex(), "mulHits", "10"));
		assertTrue(measure.score(en("dog"), es("perro")) > 0.9);
		assertTrue(measure.score(en("dog"), es("gato")) < 0.5);
		// A case difference alone gives exactly 1.0, so both words resolve to the same concept
		// vector.
		assertEquals(1.0, measure.score(en("Dog"), en("dog")), 0);
		assertTrue(measure.scoreBags(bag(Language.English, "dog", "barks"), bag(Language.Spanish, "perro", "ladra"))
				> measure.scoreBags(bag(Language.English, "dog", "barks"), bag(Language.Spanish, "automóvil", "motor")));
	}

	@Test
	public void sharedSearchScoresAnEnglishBagAgainstHindiBags() throws Exception {
		// config sets the shared configuration that getInstance reads, so it must run first;
		// destroy releases the singleton afterwards.
		config("wikiMulIndex", TestData.absIndex(), "mulHits", "10");
		CLESAmeasure_MulIndexHindiTest measure = CLESAmeasure_MulIndexHindiTest.getInstance();
		double related = measure.scoreBags(bag(Language.English, "dog", "barks"), bag(Language.Hindi, "कुत्ता", "भौंकता"));
		double unrelated = measure.scoreBags(bag(Language.English, "dog", "barks"), bag(Language.Hindi, "इंजन", "वाहन"));
		measure.destroy();
		assertTrue(related > 0.9);
		// The unrelated Hindi bag shares no concept with the English one, so the score is exactly
		// 0.
		assertEquals(0.0, unrelated, 0);
	}

	@Test
	public void hindiWordsAreAnalyzedAsTheHindiContent() throws Exception {
		String config = config("wikiMulIndex", TestData.absIndex(), "wikiMulIndexCopy", TestData.absIndex(), "mulHits", "10");
		// The inflected Hindi form must still reach the dog concept, so the query has to be
		// analyzed the same way as the Hindi abstracts.
		Pair<String, Language> animals = new Pair<String, Language>("जानवरों", Language.Hindi);
		CLmeasure measure = new CLESAmeasure_MulIndex();
		measure.loadConfig(config);
		assertTrue(measure.score(en("dog"), animals) > 0.9);
		Threaded threaded = new Threaded();
		threaded.loadConfig(config);
		// Both index keys point at the same abstracts index, and getConfigAndIndices opens the
		// indices that destroyIndices later closes.
		threaded.getConfigAndIndices();
		double score = threaded.score(en("dog"), animals);
		threaded.destroyIndices();
		assertTrue(score > 0.9);
	}

	@Test
	public void threadedMeasuresScoreAndTheStopWordsMeasureRemovesStopWordsFirst() throws Exception {
		String config = config("wikiMulIndex", TestData.wikiIndex(), "wikiMulIndexCopy", TestData.wikiIndex(), "mulHits", "10");
		Threaded threaded = new Threaded();
		threaded.loadConfig(config);
		threaded.getConfigAndIndices();
		double related = threaded.score(en("dog"), es("perro"));
		double withStopWords = threaded.score(en("the dog"), es("el perro"));
		assertTrue(threaded.score(en("dog"), es("gato")) < related);
		threaded.destroyIndices();

		CLESAmeasure_MulIndex_StopWords measure = new CLESAmeasure_MulIndex_StopWords();
		measure.loadConfig(config);
		measure.getConfigAndIndices();
		// The stop-word measure scores "the dog"/"el perro" the same as the bare dog/perro pair,
		// to within 1e-9, so it removes the stop words before scoring. The plain threaded measure
		// keeps them and scores lower.
		assertEquals(related, measure.score(en("the dog"), es("el perro")), 1e-9);
		measure.destroyIndices();
		assertTrue(withStopWords < related);
	}

	/**
	 * Builds a map entry linking a Spanish label to its English label, as the older measure
	 * expects.
	 */
	private static Document label(String spanish, String english) {
		Document document = new Document();
		document.add(new Field(DBpediaMappingIndexField.spanishLabel, spanish, Field.Store.YES, Field.Index.ANALYZED));
		document.add(new Field(DBpediaMappingIndexField.englishLabel, english, Field.Store.YES, Field.Index.ANALYZED));
		return document;
	}

	@Test
	public void deprecatedMeasureMapsSpanishTitlesToEnglishLabels() throws Exception {
		String map = "data/dbpediaMap/es";
		TestData.writeDocuments(map, label("Perro", "Dog"), label("Gato", "Cat"), label("Automóvil", "Car"));
		CLmeasure measure = new CLESAmeasure();
		// The older measure searches separate English and Spanish indices and joins their hits
		// through the Spanish-to-English label map.
		measure.loadConfig(config("en", TestData.enIndex(), "es", TestData.esIndex(), "hits", "10", "esenMap", map));
		assertTrue(measure.score(en("dog"), es("perro")) > 0.9);
		// The dog and automóvil concepts share nothing, so the score is exactly 0.
		assertEquals(0.0, measure.score(en("dog"), es("automóvil")), 0);
		assertTrue(measure.scoreBags(bag(Language.English, "car", "engine"), bag(Language.Spanish, "automóvil", "motor")) > 0.9);
		// The program prints one number. It must equal the animal/perro score, so it reads the
		// configuration that config() set above.
		double printed = Double.parseDouble(TestData.output(() -> eu.meldarex.translation.wsd.CLESAmeasureTest.main(null)).trim());
		assertEquals(measure.score(en("animal"), es("perro")), printed, 1e-9);
	}

	@Test
	public void serviceScoresThroughTheSharedMeasureAndRejectsUnknownCodes() throws Exception {
		// Loading a configuration into a throwaway MulIndex measure sets up the shared state that
		// ServiceCLESA scores through.
		new CLESAmeasure_MulIndex().loadConfig(config("wikiMulIndex", TestData.wikiIndex(), "mulHits", "10"));
		ServiceCLESA service = new ServiceCLESA();
		assertTrue(service.score("dog", "en", "perro", "es") > service.score("dog", "en", "gato", "es"));
		try {
			service.score("dog", "en", "perro", "xx");
			fail();
		} catch (LanguageCodeFormatException e) {
			// An unknown language code raises LanguageCodeFormatException with the code at the end
			// of its message.
			assertTrue(e.getMessage().endsWith("xx"));
		}
	}
}
