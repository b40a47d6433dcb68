/*
 * Wraps one Lucene Document for the DBpedia index: the constructor adds the URI field, addTitle
 * adds a title, and getLucDoc hands the document to the writer.
 */
package eu.meldarex.wsd.lucene.dbpedia;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

//Document for indexing DBpedia MultiLingual
public class DBpediaMLLucDoc {
		
	
    /**
     * The name comes from DBpediaMappingIndexField, so the field is called uri.
     */
    private static String fieldNameURI     = DBpediaMappingIndexField.uri;
    private static String fieldNameTitle   = "title";	
    
  
    
  //Document  
    private Document dbpediaMLLucDoc = new Document();
    
    public DBpediaMLLucDoc(String URI){    	    	
    	addURI(URI);    	
    }
    
    private void  addURI(String URI){
      
    	// Stored and not analyzed, so the whole value is kept as one term and matches only an
    	// exact term query; the title field is built the same way.
    	Field URI_Field = new Field(fieldNameURI, URI, Field.Store.YES, Field.Index.NOT_ANALYZED);
    	dbpediaMLLucDoc.add(URI_Field);
    }
   
    public void addTitle(String title){   

	    Field Title = new Field(fieldNameTitle, title, Field.Store.YES, Field.Index.NOT_ANALYZED);
	    dbpediaMLLucDoc.add(Title);
    }  
    
    public static String getFieldNameTitle(){
    	return fieldNameTitle;
    }
    
    public static String getFieldNameURI(){
    	return fieldNameURI;
    }
    
    public Document getLucDoc(){
    	return dbpediaMLLucDoc;
    }
    

}
