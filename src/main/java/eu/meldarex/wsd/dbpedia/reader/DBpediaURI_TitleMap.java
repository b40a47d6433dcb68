/*
 * Reads an RDF file through RDFReader and returns a HashMap from each subject's URI value to its
 * label after UnicodeConverter conversion.
 */
package eu.meldarex.wsd.dbpedia.reader;

import eu.meldarex.wsd.utils.UnicodeConverter;

import java.util.HashMap;
import java.util.Map;

public class DBpediaURI_TitleMap {
	
	public static Map<String, String> getMap(String fileWithPath) {
		
		RDFReader rdfReader = new RDFReader();		
		rdfReader.read(fileWithPath);
		
		SubjectItr subjectItr = rdfReader.subjectItr();
		Map<String, String> map = new HashMap<String, String>();
		
		Subject nextSubject = null;
		String title = null;
		String uri= null;
		while ( subjectItr.hasNext() )
		{   
			nextSubject = subjectItr.nextSubject();		
			
			title = nextSubject.getLabel();
			title = UnicodeConverter.convertToUnicode(title);
			uri = nextSubject.getURI().getValue();	
			// A URI seen twice keeps the label from its last occurrence, since put overwrites.
			map.put(uri, title);
		}
		
		return map;
		
	}

}
