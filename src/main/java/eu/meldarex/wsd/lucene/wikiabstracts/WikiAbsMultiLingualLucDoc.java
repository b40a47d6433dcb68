package eu.meldarex.wsd.lucene.wikiabstracts;

import eu.meldarex.wsd.utils.Language;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * This class creates lucene document from Wikipedia URI and Content of an article for each of the languages
 *  provided by the Language Class
 * 
 * @class 	WikiAbsMultiLingualLucDoc
 * @see   	eu.meldarex.wsd.utils.Language
 */
public class WikiAbsMultiLingualLucDoc {
	
	/**
	 * Must stay equal to the literal returned by getUriFieldName, or URI lookups will not find
	 * documents written here.
	 */
	public static String fieldNameURI = "URI";
	private Document wikiMultiLingualLucDoc = new Document();
	
	public WikiAbsMultiLingualLucDoc (String uri) {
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
		// Not analyzed, so the URI is indexed as one exact term for term-query lookup.
		Field URI = new Field(fieldNameURI, uri, Field.Store.YES, Field.Index.NOT_ANALYZED);
		wikiMultiLingualLucDoc.add(URI);		
	}
	
	/**
	 * Add into the Lucene document content of an article for a specific language .
	 * The appropriate field is automatically added, called for different languages result into adding more fields 
	 * e.g. for language English:
	 * 					enContent field will be added into the document 
	 * 
	 * 
	 * @method  addLanguageContent
	 * @param 	Language which language? e.g. English
	 * @param 	String Content/Abstract of the Wikipedia article
	 * 
	 */
	public void addLanguageContent (Language language, String content) {
		// Name is the language code plus "Content", e.g. "es" gives "esContent", matching
		// getContentFieldName. A second call for one language adds another field of the same name.
		String fieldNameContent = language.asStringCode()+"Content";
		Field contentField = new Field(fieldNameContent, content, Field.Store.YES, Field.Index.ANALYZED);	
		wikiMultiLingualLucDoc.add(contentField);		
	}
		
	
	
	
	/**
	 * Add into the given Lucene document content of an article for a specific language
	 * e.g. for language English:
	 * 					enContent field will be added into the document 
	 * 
	 * @method	addLanguageContent
	 * @param   Document
	 * @param 	Language which language? e.g. English
	 * @param 	String Content/Abstract of the Wikipedia article
	 * @return  Document with added content
	 */
	public static Document addLanguageContent (Document document, Language language, String content) {
		// Adds to the given document in place and returns that same object, so the caller's
		// document is changed.
		String fieldNameContent = language.asStringCode()+"Content";
		Field contentField = new Field(fieldNameContent, content, Field.Store.YES, Field.Index.ANALYZED);	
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
		// Returns the live document, not a copy.
		return wikiMultiLingualLucDoc;
	}
}
