package eu.meldarex.wsd.lucene.wiki;

import eu.meldarex.wsd.utils.Language;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * This class creates lucene document from Wikipedia URI, Title and Content of an article for each of the languages
 *  provided by the Language Class
 * 
 * @class 	WikiMultiLingualLucDoc
 * @see   	eu.meldarex.wsd.utils.Language
 */
public class WikiMultiLingualLucDoc {
	
	/**
	 * The URI field is written under this name, while getUriFieldName returns the literal "URI".
	 * The two must stay equal, or lookups by URI will miss every document.
	 */
	public static String fieldNameURI = "URI";
	private Document wikiMultiLingualLucDoc = new Document();
	
	public WikiMultiLingualLucDoc (String uri) {
		addUriField(uri);
	}
	
	/**
	 * Adds the URI of an article to the lucene document
	 * 
	 * @method 	addUriField
	 * @param  	String e.g. http://en.wikipedia.org/skos/wiki/Semantic_Web
	 *
	 */
	private void addUriField(String uri) {
		// NOT_ANALYZED stores and indexes the whole URI as one term, so only an exact term lookup
		// on the full URI string finds the document.
		Field URI = new Field(fieldNameURI, uri, Field.Store.YES, Field.Index.NOT_ANALYZED);
		wikiMultiLingualLucDoc.add(URI);		
	}
	/**
	 * Add into the Lucene document title and content of an article for a specific language .
	 * The appropriate fields are automatically added, called for different languages result into adding more fields 
	 * e.g. for language English:
	 * 					enTitle field will be added into the document 
	 * 					enContent field will be added into the document 
	 * 
	 * 
	 * @method  addLanguageTitleContent
	 * @param 	Language which language? e.g. English
	 * @param 	String Title of the Wikipedia article
	 * @param 	String Content/Abstract of the Wikipedia article
	 * 
	 */
	public void addLanguageTitleContent (Language language, String title, String content) {
		// Field names are the language code plus a suffix, e.g. code "en" gives "enTitle" and
		// "enContent". They must match getTitleFieldName and getContentFieldName. Calling this
		// twice for one language adds a second field of the same name; it does not replace the
		// first.
		String fieldNameTitle = language.asStringCode()+"Title";
		String fieldNameContent = language.asStringCode()+"Content";
		// The title is matched only as the exact whole string, while the content is split into
		// searchable terms.
		Field titleField = new Field(fieldNameTitle, title, Field.Store.YES, Field.Index.NOT_ANALYZED);
		Field contentField = new Field(fieldNameContent, content, Field.Store.YES, Field.Index.ANALYZED);	
		wikiMultiLingualLucDoc.add(titleField);
		wikiMultiLingualLucDoc.add(contentField);		
	}
		
	/**
	 * Add into the given Lucene document title and content of an article for a specific language
	 * e.g. for language English:
	 * 					enTitle field will be added into the document 
	 * 					enContent field will be added into the document 
	 * 
	 * @method	addLanguageTitleContent
	 * @param   Document
	 * @param 	Language which language? e.g. English
	 * @param 	String Title of the Wikipedia article
	 * @param 	String Content/Abstract of the Wikipedia article
	 * @return  Document with added content
	 */
	public static Document addLanguageTitleContent (Document document, Language language, String title, String content) {
		// Changes the document passed in and returns that same object.
		String fieldNameTitle = language.asStringCode()+"Title";
		String fieldNameContent = language.asStringCode()+"Content";
		Field titleField = new Field(fieldNameTitle, title, Field.Store.YES, Field.Index.NOT_ANALYZED);
		Field contentField = new Field(fieldNameContent, content, Field.Store.YES, Field.Index.ANALYZED);	
		document.add(titleField);
		document.add(contentField);
		return document;
	}
	/**
	 * Returns the name of the content field for a language
	 * @method  getContentFieldName
	 * @param   Language e.g. English
	 * @return  String e.g. enContent
	 */
	public static String getContentFieldName (Language language) {
		return language.asStringCode()+"Content";
	}
	/**
	 * Returns the name of the title field for a language
	 */
	public static String getTitleFieldName (Language language) {
		return language.asStringCode()+"Title";
	}
	/**
	 * Returns the name of the URI field
	 * @method 	getUriFieldName
	 * @return 	String e.g. URI
	 */
	public static String getUriFieldName () {
		return "URI";
	}
	/**
	 * @method 	getLucDoc
	 * @param   void 
	 * @return 	Document Lucene document with the fields added
	 */
	public Document getLucDoc () {
		// Returns the live document, not a copy, so fields added after this call also appear in
		// it.
		return wikiMultiLingualLucDoc;
	}
}
