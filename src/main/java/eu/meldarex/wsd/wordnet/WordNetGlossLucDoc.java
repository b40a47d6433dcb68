/*
 * Wraps one Lucene document holding a sense key and its gloss, with static getters for the two
 * field names.
 */
package eu.meldarex.wsd.wordnet;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class WordNetGlossLucDoc {

	private static String fieldNameWordWithSenseNo = "word+sense";
	private static String fieldNameGloss = "gloss";
	private  Document WNGlossLucDoc = new Document();
	
	
	public void addFields(String wordWithSenseNo,String gloss){
		// The key is stored unanalyzed so it matches only as a whole string, and the gloss is
		// tokenized for search; each further call adds more fields to the same document.
		Field wordWithSenseNoField = new Field(fieldNameWordWithSenseNo, wordWithSenseNo, Field.Store.YES, Field.Index.NOT_ANALYZED);
		Field glossField = new Field(fieldNameGloss, gloss, Field.Store.YES, Field.Index.ANALYZED);
		WNGlossLucDoc.add(wordWithSenseNoField);
		WNGlossLucDoc.add(glossField);
	}
	public static String getWordWithSenseNoFieldName(){return fieldNameWordWithSenseNo;}
	
	public static String getGlossFieldName(){return fieldNameGloss;}
		
	public Document getLucDoc(){return WNGlossLucDoc;}
}
