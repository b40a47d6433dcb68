package eu.meldarex.wiki.utils;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * 
 * A document representing a wiki article
 * 
 * WIKI ARTICLE FEATURED-CONTENT: Each wiki-document has 4 major fields: title and Raw-content 
 * and stemmed(by tfidf)-content and stemmed(by esa)-content.
 */
public class WikiFeaturedMLLucDoc{
	/**
	 * These field names are what searches of the featured index must use.
	 */
	private static final String fieldNameContent = "content";
	private static final String fieldNameTfidfContent = "tfidfContent"; 	
	private static final String fieldNameEsaContent = "esaContent"; 	
	private static final String fieldNameTitle = "title";	


	private String fieldValueContent = new String();
	private String fieldValueTitle = new String();
	private String fieldValueTfidfContent = new String();
	private String fieldValueEsaContent = new String();
	
	/**
	 * One Lucene document per instance; each add method appends fields to it, so calling one twice
	 * adds a second field of the same name.
	 */
	private Document wikiFeaturedMLLucDoc=new Document();

	/**
	 * Adds the article-content and title
	 * @param title
	 * @param content
	 */
	public void addTitleContent(String title, String content)
	{
		fieldValueTitle=title;
		fieldValueContent=content;

		// Content is analyzed so it can be searched by term, while the title is indexed as one
		// untokenized value.
		Field contentField = new Field(fieldNameContent, fieldValueContent, Field.Store.YES, Field.Index.ANALYZED);
		//    		Stored but non analyzed
		Field titleField = new Field(fieldNameTitle, fieldValueTitle, Field.Store.YES, Field.Index.NOT_ANALYZED);

		wikiFeaturedMLLucDoc.add(contentField);
		wikiFeaturedMLLucDoc.add(titleField);
	}
	
	/**
	 * for adding fields 
	 * esa scored(non-filtered)-content of the article to the index
	 * @param esaScoredContent
	 */
	public void addESAContent(String esaScoredContent)
	{
		fieldValueEsaContent = esaScoredContent;
		Field esaContentField = new Field(fieldNameEsaContent, fieldValueEsaContent, Field.Store.YES, Field.Index.ANALYZED);
		wikiFeaturedMLLucDoc.add(esaContentField);
	}
	
	/** 
	 * for adding fields
	 * and tfidf-scored(non-filtered)-content of the article to the index
	 * @param tfidfScoredContent
	 */
	public void addTfidfContent(String tfidfScoredContent)
	{
		fieldValueTfidfContent = tfidfScoredContent;
		// Analyzed, so the newline-separated terms are tokenized by the writer's analyzer.
		Field tfidfContentField = new Field(fieldNameTfidfContent, fieldValueTfidfContent, Field.Store.YES, Field.Index.ANALYZED);
		wikiFeaturedMLLucDoc.add(tfidfContentField);
	}	

    /** returns content field name */
    public static String getFieldNameContent(){return fieldNameContent;}  
    
    /** returns title field name */
    public static String getFieldNameTitle(){return fieldNameTitle;}  
    
    /** returns esa content field name */
    public static String getFieldNameEsaContent(){return fieldNameEsaContent;}  
    
    
    /** returns tfidf content field name */
    public static String getFieldNameTfidfContent(){return fieldNameTfidfContent;} 
    
	/**
	 * returns the document
	 * @return
	 */
	public Document getLucDoc (){return wikiFeaturedMLLucDoc;}
}
