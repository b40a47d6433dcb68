/*
 * Builds Lucene documents for the multilingual index: a stored, unanalyzed field named URI, plus
 * one title field per language, named by the language's code followed by Title. getFieldNameTitle
 * builds the same name, so readers find what addLanguageTitle wrote.
 */
package eu.meldarex.wsd.lucene.dbpedia;

import eu.meldarex.wsd.utils.Language;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class DBpediaMultiLingualLucDoc {

	private static String fieldNameURI = "URI";
	
	/**
	 * Static, so it holds the URI given to the most recent constructor; addUriField reads it right
	 * after the constructor sets it.
	 */
	private static String fieldValueURI;

	// Document
	private Document dbpediaMultiLingualLucDoc = new Document();

	public DBpediaMultiLingualLucDoc(String URI) {

		fieldValueURI = URI;
		addUriField();
	}

	private void addUriField(){
		
		Field URI = new Field(fieldNameURI, fieldValueURI, Field.Store.YES, Field.Index.NOT_ANALYZED);
		dbpediaMultiLingualLucDoc.add(URI);
	}
	public void addLanguageTitle(Language language, String title) {

		String fieldNameTitle = language.asStringCode() + "Title";
		Field Title = new Field(fieldNameTitle, title, Field.Store.YES, Field.Index.NOT_ANALYZED);
		dbpediaMultiLingualLucDoc.add(Title);
	}
	
	/**
	 * Adds the field to an existing document, as when old-index entries are rewritten; unlike the
	 * instance method, it lowercases the title first.
	 */
	public static Document addLanguageTitle(Document document, Language language, String title) {

			String fieldNameTitle = language.asStringCode() + "Title";
			Field Title = new Field(fieldNameTitle, title.toLowerCase(), Field.Store.YES, Field.Index.NOT_ANALYZED);
			document.add(Title);
			return document;
	}
	
	public static String getFieldNameUri(){
		
		return fieldNameURI;		
	}
	
	public static String getFieldNameTitle(Language language){
		return language.asStringCode() + "Title";		
	}
	
	public Document getLucDoc(){
		return dbpediaMultiLingualLucDoc;
	}
	
}
