/*
 * Wraps one Lucene document that gets a tokenized content field and an untokenized title field.
 * getLucDoc hands back that same document, so fields added later show up in it.
 */
package eu.meldarex.wsd.lucene.wiki;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class WikiMLLucDoc {

	private static final String fieldNameContent = "content";
	
	private static final String fieldNameTitle = "title";
	
	
	private String fieldValueContent = new String();
	private String fieldValueTitle = new String();
	
	private Document wikiMLLucDoc = new Document();
	
	
	public void addTitleContent(String title, String content){
		
		this.fieldValueTitle = title;
		this.fieldValueContent = content;
		
		
		// Content is analyzed for full-text matching, while the title stays one unsplit term for
		// exact lookups; each call appends another pair.
		Field contentField = new Field(fieldNameContent, fieldValueContent, Field.Store.YES, Field.Index.ANALYZED); 
		Field titleField = new Field(fieldNameTitle, fieldValueTitle, Field.Store.YES, Field.Index.NOT_ANALYZED);
		
		wikiMLLucDoc.add(contentField);
		wikiMLLucDoc.add(titleField);
	}
	
	
	public static String getFieldNameContent(){
		return fieldNameContent;
	}
	
	public static String getFieldNameTitle(){
		return fieldNameTitle;
	}
	
	public Document getLucDoc(){
		return this.wikiMLLucDoc;
	}
	
}
