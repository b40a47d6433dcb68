/*
 * Builds fixtures on disk relative to the working directory and returns their paths. Each index
 * comes from running a program's main after config has rewritten CONFIG with that pass's keys,
 * while output captures what main prints. The index methods are synchronized and cache their
 * result in a static field, so a JVM builds each index once. wikiIndex builds dbpediaIndex itself,
 * and every multi-pass build alternates between two folders, each pass reading the output of the
 * pass before.
 */
package eu.meldarex;

import eu.meldarex.wsd.lucene.dbpedia.DBpediaMultiLingualIndexer;
import eu.meldarex.wsd.lucene.wiki.WikiMLIndexer;
import eu.meldarex.wsd.lucene.wiki.WikiMLLucDoc;
import eu.meldarex.wsd.lucene.wiki.WikiMultiLingualIndexer;
import eu.meldarex.wsd.lucene.wikiabstracts.WikiAbsHindiIndexer;
import eu.meldarex.wsd.lucene.wikiabstracts.WikiAbsMultiLingualIndexer;
import eu.meldarex.wsd.utils.FileHandling;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

/**
 * Inputs of the tests, written under Surefire's working directory (target/work): the shipped
 * settings with some keys set, small dumps, and the indexes that the project's indexers build
 * from them, each built once.
 */
public class TestData {

	/**
	 * A relative path that every config call rewrites, so when a main runs, only the last call's
	 * keys differ from the shipped ones.
	 */
	public static final String CONFIG = "load/eu.meldarex.wsd.properties";
	/**
	 * Prefix of every subject IRI that nt writes.
	 */
	public static final String R = "http://dbpedia.org/resource/";
	/**
	 * The middle of a statement: it closes the subject IRI, gives the predicate and opens the
	 * literal, so nt only adds the name before it and the text after it.
	 */
	private static final String LABEL = "> <http://www.w3.org/2000/01/rdf-schema#label> \"";
	private static final String ABSTRACT = "> <http://www.w3.org/2000/01/rdf-schema#comment> \"";

	public static final String EN_DUMP = "data/wikipedia/enwiki.xml";
	public static final String LABELS_ES = "data/dbpedia/labels_es.nt";

	/**
	 * The copied settings as first loaded, before any key is changed; null until the first config
	 * call.
	 */
	private static Properties shipped;
	private static String dbpediaIndex, wikiIndex, absIndex, enIndex, esIndex;

	static {
		// the outputs of an earlier run, as the indexers add to an index already there; never in
		// the project root, whose data/ holds the user's indexes
		if (!new File("").getAbsoluteFile().equals(new File(System.getProperty("project.root", "")).getAbsoluteFile()))
			for (String folder : new String[] { "data", "C:", "E:" })
				FileHandling.deleteDirOrFile(folder);
	}

	/** A program's body, as main runs it. */
	public interface Program {
		void run() throws Exception;
	}

	/**
	 * Writes the shipped settings, with the given keys set to the given values, to CONFIG.
	 *
	 * @return CONFIG
	 */
	public static String config(String... keysAndValues) throws Exception {
		// Only the first call copies every file under project.root/load into ./load, keeping
		// relative paths; later calls reuse shipped.
		if (shipped == null) {
			String load = new File(System.getProperty("project.root"), "load").getPath();
			for (String path : FileHandling.listSubDir(load))
				FileHandling.writeFile("load" + path.substring(load.length()), FileHandling.extractText(path));
			shipped = new Properties();
			shipped.load(new FileInputStream(CONFIG));
		}
		// Each call starts again from shipped, so keys set by an earlier call do not carry over.
		Properties config = new Properties();
		config.putAll(shipped);
		// The arguments alternate key and value; an odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2)
			config.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		FileOutputStream out = new FileOutputStream(CONFIG);
		config.store(out, null);
		out.close();
		return CONFIG;
	}

	/**
	 * @return what the program printed
	 */
	public static String output(Program program) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush and UTF-8 make the buffer hold every printed byte, which is decoded below with
		// the same charset.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			program.run();
		} finally {
			// Restored even when the program throws; the exception then propagates and the
			// captured text is dropped.
			System.setOut(out);
		}
		return buffer.toString("UTF-8");
	}

	private static String nt(String predicate, String... uriAndText) {
		// The leading comment and blank line make readers skip both before the first statement.
		StringBuilder lines = new StringBuilder("# comment\n\n");
		// Each name and text pair becomes one statement: with LABEL, Cat and Cat give the subject
		// R + Cat, the label predicate and the literal "Cat" tagged @x, ending with a dot.
		for (int i = 0; i < uriAndText.length; i += 2)
			lines.append("<" + R + uriAndText[i] + predicate + uriAndText[i + 1] + "\"@x .\n");
		return lines.toString();
	}

	private static String page(String title, String... text) {
		// Titles and text are written as given, not XML-escaped, so callers write entities such as
		// &amp; themselves; each text argument ends in a newline.
		StringBuilder page = new StringBuilder("  <page>\n    <title>" + title + "</title>\n    <revision>\n      <text xml:space=\"preserve\">");
		for (String line : text)
			page.append(line + "\n");
		return page.append("</text>\n    </revision>\n  </page>\n").toString();
	}

	/**
	 * Writes the English and the Spanish DBpedia labels, the Spanish with a \\u escape.
	 */
	public static void labels() {
		// The English labels repeat the resource names, with spaces in place of underscores.
		FileHandling.writeFile("data/dbpedia/labels_en.nt", nt(LABEL, "Dog", "Dog", "Cat", "Cat", "Car", "Car",
				"Communications_in_Andorra", "Communications in Andorra"));
		FileHandling.writeFile(LABELS_ES, nt(LABEL, "Dog", "Perro", "Cat", "Gato", "Car", "Autom\\u00F3vil",
				"Communications_in_Andorra", "Comunicaciones en Andorra"));
	}

	/**
	 * Writes the English pages-articles dump: articles, a redirect, a template and a
	 * disambiguation page.
	 *
	 * @return its path
	 */
	public static String englishDump() {
		// The title Car appears twice, first as a redirect and then as an article. Besides
		// ordinary articles, the dump holds a page with the Template: prefix listed in
		// WikiNamespaces, a disambiguation title, and article text with bold quotes, a link, a
		// template call and an entity.
		FileHandling.writeFile(EN_DUMP, "<mediawiki>\n"
				+ page("Dog", "The '''dog''' is a [[domestic animal]]. {{Infobox dog}}", "A dog barks &amp; a dog plays.")
				+ page("Car", "#REDIRECT [[Automobile]]")
				+ page("Cat", "The cat is a small animal.", "A cat can chase a dog.")
				+ page("Template:Dog", "A template about a dog.")
				+ page("Dog (disambiguation)", "Dog may refer to a dog.")
				+ page("Car", "A car is a vehicle with wheels and an engine.")
				+ page("Communications in Andorra", "Telephone and internet in Andorra.") + "</mediawiki>\n");
		return EN_DUMP;
	}

	/**
	 * Runs DBpediaMultiLingualIndexer.main for one pass, from the old index to the new one.
	 *
	 * @return what it printed
	 */
	public static String dbpediaPass(String old, String now, String language, boolean titles) throws Exception {
		// One file serves as both the URI source and the English title source; the Spanish titles
		// come from LABELS_ES.
		config("oldDBpediaMultiLingualIndexDir", old, "newDBpediaMultiLingualIndexDir", now,
				"whichLangToDBpediaIndexNow", language, "addLanguageTitlesToIndex", String.valueOf(titles),
				"dbpediaUriFile", "data/dbpedia/labels_en.nt", "enDBpediaTitleFile", "data/dbpedia/labels_en.nt",
				"esDBpediaTitleFile", LABELS_ES);
		// main runs with null arguments, and its printout is returned.
		return output(() -> DBpediaMultiLingualIndexer.main(null));
	}

	/**
	 * The DBpedia multilingual index, as DBpediaMultiLingualIndexer.main builds it: a URI pass,
	 * then an English and a Spanish title pass.
	 */
	public static synchronized String dbpediaIndex() throws Exception {
		// Cached after the first build; synchronized so that tests running at once do not build it
		// twice.
		if (dbpediaIndex != null)
			return dbpediaIndex;
		labels();
		// The passes alternate between two folders, each reading the previous pass's output: a to
		// b with URIs only, b to a adding English titles, then a to b adding Spanish, so b holds
		// the result.
		String a = "data/dbpedia/a", b = "data/dbpedia/b";
		dbpediaPass(a, b, "en", false);
		dbpediaPass(b, a, "en", true);
		dbpediaPass(a, b, "es", true);
		return dbpediaIndex = b;
	}

	/**
	 * The Wikipedia multilingual index, as WikiMLIndexer.main and WikiMultiLingualIndexer.main
	 * build it from the DBpedia index: a URI pass, then an English and a Spanish pass.
	 */
	public static synchronized String wikiIndex() throws Exception {
		if (wikiIndex != null)
			return wikiIndex;
		// The Spanish page titles below match the Spanish labels that labels writes.
		englishDump();
		FileHandling.writeFile("data/wikipedia/eswiki.xml", "<mediawiki>\n"
				+ page("Perro", "El perro es un animal doméstico.", "El perro ladra.")
				+ page("Gato", "El gato es un animal pequeño.", "El gato persigue al perro.")
				+ page("Automóvil", "El automóvil es un vehículo con motor.")
				+ page("Comunicaciones en Andorra", "El teléfono en Andorra.") + "</mediawiki>\n");
		String c = "data/wiki/c", d = "data/wiki/d";
		// Each row is old folder, new folder, language, and whether titles and content are added;
		// like a and b, the folders alternate, and d ends with the result.
		String[][] passes = { { c, d, "en", "false" }, { d, c, "en", "true" }, { c, d, "es", "true" } };
		for (String[] pass : passes) {
			// dbpediaIndex() is evaluated as an argument before config runs, so its own config
			// writes happen first and this call's keys are the ones left in CONFIG.
			config("dbpediaMultiLingualIndexDir", dbpediaIndex(), "oldWikiMultiLingualIndexDir", pass[0],
					"newWikiMultiLingualIndexDir", pass[1], "whichLangToWikiIndexNow", pass[2],
					"addLanguageTitleContentToIndex", pass[3], "enWikiXML", EN_DUMP, "esWikiXML", "data/wikipedia/eswiki.xml");
			output(() -> {
				// The Spanish pass runs WikiMLIndexer, the two English ones
				// WikiMultiLingualIndexer.
				if (pass[2].equals("es"))
					WikiMLIndexer.main(null);
				else
					WikiMultiLingualIndexer.main(null);
			});
		}
		return wikiIndex = d;
	}

	/**
	 * The abstracts index, as WikiAbsMultiLingualIndexer.main and WikiAbsHindiIndexer.main build
	 * it: a URI pass, then one pass a language. Dog has a short Dutch abstract; Cat has no German
	 * and no Hindi one.
	 */
	public static synchronized String absIndex() throws Exception {
		if (absIndex != null)
			return absIndex;
		// Each row is a language code followed by the abstracts of Dog, Car and Cat, in that
		// order; a row of three entries has no Cat.
		String[][] abstracts = {
				{ "en", "The dog is a domestic animal that barks and guards the house of its owner.",
						"The car is a road vehicle with wheels and an engine that carries people.",
						"The cat is a small domestic animal that hunts mice and sleeps a lot." },
				{ "es", "El perro es un animal doméstico que ladra y cuida la casa de su dueño.",
						"El automóvil es un vehículo con ruedas y un motor que lleva personas.",
						"El gato es un animal doméstico pequeño que caza ratones y duerme mucho." },
				{ "de", "Der Hund ist ein Haustier, das bellt und das Haus seines Besitzers bewacht.",
						"Das Auto ist ein Straßenfahrzeug mit Rädern und einem Motor für Personen." },
				{ "nl", "De hond blaft.",
						"De auto is een voertuig met wielen en een motor dat mensen vervoert over de weg.",
						"De kat is een klein huisdier dat muizen vangt en veel slaapt in de zon." },
				{ "hi", "कुत्ता एक पालतू जानवर है जो भौंकता है और घर की रखवाली करता है।",
						"कार पहियों और इंजन वाला एक वाहन है जो लोगों को ले जाता है।" } };
		String e = "data/wikiabs/e", f = "data/wikiabs/f", old = e, now = f;
		// Pass -1 reads the English row (Math.max gives 0) and runs with the add flag false,
		// building the URI index; passes 0 to 4 then add English, Spanish, German, Dutch and
		// Hindi.
		for (int pass = -1; pass < abstracts.length; pass++) {
			String[] lang = abstracts[Math.max(pass, 0)];
			String file = "data/dbpedia/short_abstracts_" + lang[0] + ".nt";
			FileHandling.writeFile(file, lang.length > 3 ? nt(ABSTRACT, "Dog", lang[1], "Car", lang[2], "Cat", lang[3])
					: nt(ABSTRACT, "Dog", lang[1], "Car", lang[2]));
			// The input key is built from the code, deabswiki for German, while wikiabsenURIs
			// always names the English file, which pass -1 has written.
			config("wikiabsenURIs", "data/dbpedia/short_abstracts_en.nt", "oldWikiAbsMultiLingualIndexDir", old,
					"newWikiAbsMultiLingualIndexDir", now, "whichLangToWikiAbsIndexNow", lang[0],
					lang[0] + "abswiki", file, "addLanguageTitleContentToAbsIndex", String.valueOf(pass >= 0));
			output(() -> {
				// Only Hindi runs WikiAbsHindiIndexer.
				if (lang[0].equals("hi"))
					WikiAbsHindiIndexer.main(null);
				else
					WikiAbsMultiLingualIndexer.main(null);
			});
			old = now;
			// now only ever holds the same e or f string object, so == tells them apart. The
			// passes write f, e, f, e, f, e, which leaves old at e.
			now = now == e ? f : e;
		}
		return absIndex = old;
	}

	/**
	 * Writes an index of Wikipedia articles with the fields title and content, as the
	 * monolingual measures read it.
	 */
	public static void writeArticles(String path, String... titleAndContent) throws Exception {
		// Integer division drops an unpaired last argument.
		Document[] documents = new Document[titleAndContent.length / 2];
		for (int i = 0; i < documents.length; i++) {
			WikiMLLucDoc doc = new WikiMLLucDoc();
			doc.addTitleContent(titleAndContent[2 * i], titleAndContent[2 * i + 1]);
			documents[i] = doc.getLucDoc();
		}
		writeDocuments(path, documents);
	}

	public static void writeDocuments(String path, Document... documents) throws Exception {
		// CREATE replaces any index at the path, so the index holds exactly these documents;
		// StandardAnalyzer analyses their fields.
		IndexWriter writer = new IndexWriter(FSDirectory.open(new File(path)),
				new IndexWriterConfig(Version.LUCENE_35, new StandardAnalyzer(Version.LUCENE_35)).setOpenMode(IndexWriterConfig.OpenMode.CREATE));
		for (Document document : documents)
			writer.addDocument(document);
		// Closing commits the documents, so readers opened afterwards see them.
		writer.close();
	}

	/**
	 * The English monolingual index.
	 */
	public static synchronized String enIndex() throws Exception {
		// Built only on the first call; the assignment inside the argument stores the path before
		// the index is written.
		if (enIndex == null)
			writeArticles(enIndex = "data/wikipedia/en", "Dog", "The dog is a domestic animal. A dog barks and a dog plays.",
					"Cat", "The cat is a small animal. A cat can chase a dog.",
					"Car", "A car is a vehicle with wheels and an engine.",
					"Television", "Television broadcasts pictures and sound. Radio and television are media.",
					"Radio", "Radio broadcasts sound over the air. A radio station plays music.");
		return enIndex;
	}

	/**
	 * The Spanish monolingual index.
	 */
	public static synchronized String esIndex() throws Exception {
		if (esIndex == null)
			writeArticles(esIndex = "data/wikipedia/es", "Perro", "El perro es un animal doméstico. El perro ladra.",
					"Gato", "El gato es un animal pequeño. El gato persigue al perro.",
					"Automóvil", "El automóvil es un vehículo con motor.");
		return esIndex;
	}
}
