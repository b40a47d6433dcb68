/*
 * Checks the Lucene indices that the indexing jobs build. Some come ready-made from TestData
 * (DBpedia, Wikipedia, abstracts); others are built here by running a job's main. The byUri helper
 * reads every live document of an index into a map keyed by a URI field, so the tests can look
 * documents up by resource. Other checks search a built index with a chosen analyzer and field.
 */
package eu.meldarex.wsd.lucene;

import static eu.meldarex.TestData.config;
import static eu.meldarex.TestData.output;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.meldarex.TestData;
import eu.meldarex.wsd.lucene.dbpedia.DBpediaMLIndexer;
import eu.meldarex.wsd.lucene.dbpedia.DBpediaMLLucDoc;
import eu.meldarex.wsd.lucene.dbpedia.DBpediaMultiLingualLucDoc;
import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.lucene.wiki.WikiMultiLingualLucDoc;
import eu.meldarex.wsd.lucene.wikiabstracts.CuttingIndexer;
import eu.meldarex.wsd.lucene.wikiabstracts.WikiAbsMultiLingualLucDoc;
import eu.meldarex.wsd.utils.FileHandling;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.wordnet.WordNetGlossIndexer;
import eu.meldarex.wsd.wordnet.WordNetGlossLucDoc;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.util.Version;
import org.junit.Test;

public class IndexerJobsTests {

	/**
	 * @return the documents of an index by their URI
	 */
	private static Map<String, Document> byUri(String indexPath) {
		return byUri(indexPath, "URI");
	}

	/**
	 * Deleted documents are skipped; if two live documents share a URI, the later one replaces the
	 * earlier in the map.
	 */
	private static Map<String, Document> byUri(String indexPath, String uriField) {
		Map<String, Document> documents = new HashMap<String, Document>();
		Search search = new Search(indexPath, true);
		for (int i = 0; i < search.totalDocuments(); i++)
			if (!search.isDeleted(i))
				documents.put(search.ithDocumentWithCount(i).get(uriField), search.ithDocumentWithCount(i));
		search.closeIndex();
		return documents;
	}

	@Test
	public void dbpediaIndexHoldsEachUriWithItsLowercasedTitle() throws Exception {
		assertEquals("automóvil", byUri(TestData.dbpediaIndex()).get(TestData.R + "Car").get(DBpediaMultiLingualLucDoc.getFieldNameTitle(Language.Spanish)));
		String a = "data/dbpedia/uris", b = "data/dbpedia/titles";
		// dbpediaPass returns the job's printout. After indexing finishes, each of the four
		// lookups in this first pass prints null.
		assertTrue(TestData.dbpediaPass(a, b, "en", false).contains("Indexing Finished\nnull\nnull\nnull\nnull"));
		// main prints the titles of a URI from the index that start() just wrote
		String printed = TestData.dbpediaPass(b, a, "en", true);
		assertTrue(printed, printed.endsWith("Indexing Finished\nnull\ncommunications in andorra\nnull\nnull\n"));
		Map<String, Document> documents = byUri(a);
		assertEquals(4, documents.size());
		assertEquals("car", documents.get(TestData.R + "Car").get(DBpediaMultiLingualLucDoc.getFieldNameTitle(Language.English)));
		// After the second pass, directory a holds all four URIs and directory b holds no files.
		assertEquals(0, new File(b).list().length);
	}

	@Test
	public void dbpediaMLIndexHoldsEachUriWithItsTitleAsStored() throws Exception {
		TestData.labels();
		String index = "data/dbpedia/ml";
		config("dbpediaFile", TestData.LABELS_ES, "dbpediaMLIndexDir", index);
		// a second run replaces the index
		output(() -> DBpediaMLIndexer.main(null));
		// The second run prints only the start and finish lines, and the index still ends up with
		// exactly four documents.
		assertEquals("Indexing Started\nIndexing Finished\n", output(() -> DBpediaMLIndexer.main(null)));
		Map<String, Document> documents = byUri(index, DBpediaMLLucDoc.getFieldNameURI());
		assertEquals(4, documents.size());
		// Titles are stored as in the labels file, with case and accents kept, unlike the
		// lowercased titles of the DBpedia index.
		assertEquals("Automóvil", documents.get(TestData.R + "Car").get(DBpediaMLLucDoc.getFieldNameTitle()));
		assertEquals("Comunicaciones en Andorra", documents.get(TestData.R + "Communications_in_Andorra").get(DBpediaMLLucDoc.getFieldNameTitle()));
	}

	@Test
	public void wikiIndexGetsArticleContentsButNoRedirectTemplateOrDisambiguation() throws Exception {
		Map<String, Document> documents = byUri(TestData.wikiIndex());
		// Only four article URIs make it into the index, which leaves out redirects, templates and
		// disambiguation pages.
		assertEquals(4, documents.size());
		Document car = documents.get(TestData.R + "Car");
		assertEquals("A car is a vehicle with wheels and an engine.", car.get(WikiMultiLingualLucDoc.getContentFieldName(Language.English)));
		assertEquals("automóvil", car.get(WikiMultiLingualLucDoc.getTitleFieldName(Language.Spanish)));
		Document dog = documents.get(TestData.R + "Dog");
		// Dog has a single English content value even though the dump also holds Template:Dog, and
		// no template text is mixed into it.
		assertEquals(1, dog.getValues(WikiMultiLingualLucDoc.getContentFieldName(Language.English)).length);
		assertFalse(dog.get(WikiMultiLingualLucDoc.getContentFieldName(Language.English)).contains("template"));
		assertTrue(dog.get(WikiMultiLingualLucDoc.getContentFieldName(Language.Spanish)).contains("El perro ladra"));
	}

	@Test
	public void abstractsIndexHoldsEveryLanguageWithHindiAnalyzed() throws Exception {
		String index = TestData.absIndex();
		Map<String, Document> documents = byUri(index);
		// Cat, with no German and no Hindi abstract, is kept through those passes
		assertEquals(3, documents.size());
		assertEquals("El gato es un animal doméstico pequeño que caza ratones y duerme mucho.",
				documents.get(TestData.R + "Cat").get(WikiAbsMultiLingualLucDoc.getContentFieldName(Language.Spanish)));
		Document dog = documents.get(TestData.R + "Dog");
		// Dog has exactly one abstract in each of the five languages.
		for (Language language : new Language[] { Language.English, Language.Spanish, Language.German, Language.Dutch, Language.Hindi })
			assertEquals(1, dog.getValues(WikiAbsMultiLingualLucDoc.getContentFieldName(language)).length);
		Search search = new Search(index, true);
		search.setSearchField(WikiAbsMultiLingualLucDoc.getContentFieldName(Language.Hindi));
		// StandardAnalyzer does not stem, so the inflected query cannot match the stemmed Hindi
		// terms.
		search.setAnalyzer(new StandardAnalyzer(Version.LUCENE_35));
		search.setNoOfHits(5);
		// the Hindi stemmer indexed जानवर, not the inflected form
		assertEquals(0, search.search("जानवरों").getTotalHits());
		search.setAnalyzer(eu.meldarex.wsd.lucene.wikiabstracts.WikiAbsHindiIndexer.getHindiAnalyzer());
		assertEquals(1, search.search("जानवरों").getTotalHits());
		search.closeIndex();
	}

	@Test
	public void cuttingIndexerKeepsLongAbstractsUpToTheNumberRequired() throws Exception {
		String cut = "data/wikiabs/cut";
		// With lengthConstraint 40 and howManyRequired 1, only one document is kept. It is written
		// both to data/cut/0.txt and to the new index.
		String printed = output(() -> CuttingIndexer.main(new String[] { config("oldWikiAbsMultiLingualIndexDir", TestData.absIndex(),
				"newWikiAbsMultiLingualIndexDir", cut, "lengthConstraint", "40", "howManyRequired", "1", "randomMultiWikiAbs", "data/cut") }));
		assertTrue(printed.endsWith("finished\n"));
		String kept = FileHandling.extractText("data/cut/0.txt");
		assertFalse(new File("data/cut/1.txt").exists());
		// The kept document is not Dog's. Its file holds the car abstracts, with "::::" lines
		// between languages.
		assertFalse(kept, kept.startsWith(TestData.R + "Dog\n"));
		assertTrue(kept, kept.contains("::::\nThe car is a road vehicle with wheels and an engine that carries people\n::::\nEl automóvil"));
		assertEquals(1, byUri(cut).size());
	}

	@Test
	public void wordNetGlossesAreIndexed() throws Exception {
		String index = "data/wordnetGloss";
		// config sets glossIndex, the path WordNetGlossIndexer writes to.
		config("glossIndex", index);
		assertTrue(output(() -> WordNetGlossIndexer.main(null)).endsWith("finished\n"));
		Search search = new Search(index, true);
		search.setSearchField(WordNetGlossLucDoc.getWordWithSenseNoFieldName());
		search.setNoOfHits(1);
		// A term query on the word-with-sense field finds the document for this key, and its gloss
		// field holds the definition text.
		int hit = search.termQuerySearch("W-02084071-N-1-dogdog").topDocs().scoreDocs[0].doc;
		assertTrue(search.getDocumentWithDocID(hit).get(WordNetGlossLucDoc.getGlossFieldName()).startsWith("a member of the genus Canis"));
		search.closeIndex();
	}
}
