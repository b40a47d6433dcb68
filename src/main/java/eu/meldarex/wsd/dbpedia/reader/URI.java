/*
 * Pairs a URI string with its label; the constructor takes the URI first, then the label.
 */
package eu.meldarex.wsd.dbpedia.reader;

public class URI {
		
	
		private String label;
		private String uri = null;
		
		private static final String dbpediaResource = "http://dbpedia.org/resource/";
		private static final String dbpediaProperty = "http://dbpedia.org/property/";
		
	
		public URI(String uri, String label) {
			this.uri = uri;
			this.label = label;
		}	
				
		public String getValue() {

			return this.uri;
		}
		
		public String getLabel()
		{
			return this.label;
		}		

}
