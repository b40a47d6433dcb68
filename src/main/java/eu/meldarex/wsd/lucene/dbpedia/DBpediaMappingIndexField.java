/*
 * Holds string constants naming the fields of the DBpedia mapping index. The class is abstract and
 * has only static members, so callers read the names without an instance; DBpediaMLLucDoc takes
 * its URI field name from uri.
 */
package eu.meldarex.wsd.lucene.dbpedia;

//Field names for the DBpedia mapping index
public abstract class DBpediaMappingIndexField {
		
	
    public final static String uri                = "uri";
    public final static String label              = "label";
    public final static String className          = "className";
    public final static String propertyLable      = "propertyLable";    
    
    public final static String germanLabel        = "germanLabel";
    public final static String englishLabel       = "englishLabel";
    public final static String spanishLabel       = "spanishLabel";
    public final static String dutchLabel         = "dutchLabel";
    
      
}
