/*
 * Tests the input readers: the Wikipedia dump article iterator, the RDF label reader with its
 * title map, the N-Triples stream reader, and the title search over a small Lucene index. Each
 * reader is driven to exhaustion or to a known entry, and its output is compared with the fixtures
 * that TestData writes.
 */
package eu.meldarex.wsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import eu.meldarex.TestData;
import eu.meldarex.wsd.dbpedia.reader.DBpediaURI_TitleMap;
import eu.meldarex.wsd.dbpedia.reader.StreamReader;
import eu.meldarex.wsd.dbpedia.reader.Subject;
import eu.meldarex.wsd.dbpedia.reader.URI;
import eu.meldarex.wsd.lucene.search.OldSearch;
import eu.meldarex.wsd.rdf.reader.RDFReader;
import eu.meldarex.wsd.rdf.reader.SubjectItr;
import eu.meldarex.wsd.utils.FileHandling;
import eu.meldarex.wsd.wiki.reader.ArticleItr;
import eu.meldarex.wsd.wiki.reader.ArticleStreamReader;
import eu.meldarex.wsd.wiki.reader.WikiArticle;
import eu.meldarex.wsd.wiki.reader.WikiResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.junit.Test;

public class ReadersTests {

	@Test
	public void articleIteratorGivesTitlesInOrderAndCleanedArticleContents() throws Exception {
		// Articles come in dump order. Redirects, templates and disambiguation pages still yield a
		// title, which is why Car appears twice.
		ArticleItr articles = new ArticleStreamReader(TestData.englishDump()).ArticleItr();
		List<String> titles = new ArrayList<String>();
		List<String> contents = new ArrayList<String>();
		while (articles.hasMoreArticle()) {
			WikiArticle article = articles.nextArticle();
			titles.add(article.getTitle());
			contents.add(article.getContent());
		}
		assertEquals(Arrays.asList("Dog", "Car", "Cat", "Template:Dog", "Dog (disambiguation)", "Car", "Communications in Andorra"), titles);
		String dog = contents.get(0).replaceAll("\\s+", " ");
		// Whitespace runs are collapsed first, so the comparison ignores the line breaks and
		// spacing left where markup was removed.
		assertEquals("The dog is a domestic animal . A dog barks & a dog plays.", dog);
		// Entries 1, 3 and 4 (the first Car, Template:Dog and Dog (disambiguation)) have null
		// content; only the article pages carry text.
		assertEquals(Arrays.asList(null, null, null), Arrays.asList(contents.get(1), contents.get(3), contents.get(4)));
		assertEquals("Telephone and internet in Andorra.", contents.get(6));
	}

	@Test
	public void rdfReaderGivesSubjectsInOrderAndTheTitleMapDecodesEscapes() throws Exception {
		TestData.labels();
		RDFReader reader = new RDFReader();
		reader.read(TestData.LABELS_ES);
		SubjectItr subjects = reader.subjectItr();
		List<String> read = new ArrayList<String>();
		while (subjects.hasNext()) {
			Subject subject = subjects.nextSubject();
			read.add(subject.getURI().getValue() + " " + subject.getLabel());
		}
		assertEquals(Arrays.asList(TestData.R + "Dog Perro", TestData.R + "Cat Gato", TestData.R + "Car Autom\\u00F3vil",
				TestData.R + "Communications_in_Andorra Comunicaciones en Andorra"), read);
		Map<String, String> map = DBpediaURI_TitleMap.getMap(TestData.LABELS_ES);
		assertEquals(4, map.size());
		assertEquals("Automóvil", map.get(TestData.R + "Car"));
	}

	@Test
	public void streamReaderTakesLiteralsWithTagsOrDatatypesAndIriObjects() throws Exception {
		FileHandling.writeFile("data/rules.nt", "# a comment\n\n<http://x/a> <http://p> \"say \\\"hi\\\" \\u00E9\"@en .\n"
				+ "<http://x/b> <http://p> \"12\"^^<http://www.w3.org/2001/XMLSchema#int> .\n<http://x/c> <http://p> <http://x/d> .\n");
		StreamReader reader = new StreamReader("data/rules.nt");
		URI a = reader.nextURI();
		assertEquals("http://x/a", a.getValue());
		// Escapes inside the literal are kept as written, and the @en tag is not part of the
		// label.
		assertEquals("say \\\"hi\\\" \\u00E9", a.getLabel());
		// A typed literal gives only its lexical form, without the datatype.
		assertEquals("12", reader.nextURI().getLabel());
		URI c = reader.nextURI();
		// An IRI object becomes the label without its angle brackets.
		assertEquals("http://x/c http://x/d", c.getValue() + " " + c.getLabel());
		// Once the last triple has been read, nextURI returns null.
		assertNull(reader.nextURI());
	}

	/**
	 * Builds a document whose stored, analyzed content is "About " plus the title, so a result
	 * shows which of the two fields it came from.
	 */
	private static Document titled(String title) {
		Document document = new Document();
		document.add(new Field("title", title, Field.Store.YES, Field.Index.ANALYZED));
		document.add(new Field("content", "About " + title, Field.Store.YES, Field.Index.ANALYZED));
		return document;
	}

	@Test
	public void titleSearchFindsTheMatchingTitleWithItsBm25Score() throws Exception {
		TestData.writeDocuments("data/titles", titled("World Wide Web"), titled("Semantic Web"), titled("Semantics"));
		OldSearch search = new OldSearch("data/titles", "title", "content");
		List<WikiResult> results = search.searchWiki("Semantic Web", 1);
		// search returns the content of the best hit for the query, here "About Semantic Web".
		assertEquals("About Semantic Web", search.search("Semantic Web!").getFirst());
		search.closeIndex();
		assertEquals(1, results.size());
		assertEquals("Semantic Web", results.get(0).getContent());
		assertEquals("About Semantic Web", results.get(0).getTitle());
		// The score must be positive and finite, which a zero or runaway normalisation would
		// break.
		assertTrue(results.get(0).getScore() > 0);
		assertFalse(Double.isInfinite(results.get(0).getScore()));
	}
}
