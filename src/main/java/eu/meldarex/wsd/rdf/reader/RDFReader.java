/*
 * Turns a file into a SubjectItr. read only stores the file name, so it must be called before
 * subjectItr. subjectItr opens a StreamReader on that file, reads the first URI and seeds the
 * iterator with a Subject built from it, so the iterator always holds one subject ahead of the
 * caller.
 */
package eu.meldarex.wsd.rdf.reader;

import eu.meldarex.wsd.dbpedia.reader.StreamReader;
import eu.meldarex.wsd.dbpedia.reader.Subject;
import eu.meldarex.wsd.dbpedia.reader.URI;

public class RDFReader {
	private StreamReader streamReader = null;
	private SubjectItr subjectItr = null;
	private String fileName = null;

	public void read(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Each call opens a new StreamReader at the start of the file and replaces both fields; an
	 * iterator returned earlier keeps its own reader.
	 */
	public SubjectItr subjectItr() {
		streamReader = new StreamReader(this.fileName);
		subjectItr = new SubjectItr(streamReader);
		URI nextURI = streamReader.nextURI();
		// an empty file leaves the iterator without a subject
		if (nextURI != null)
			subjectItr.setSubject(new Subject(nextURI.getLabel(), nextURI));
		return subjectItr;
	}
	

	public static void main(String[] args) {
	    RDFReader reader = new RDFReader();
	      reader.read("/Users/exampleuser/Desktop/short_abstracts_en.nt");
	      SubjectItr itr = reader.subjectItr();
	      int count =0;
	      while(itr.hasNext()){
	        Subject sub = itr.nextSubject();
	        System.out.println(count++ +": "+ sub.getLabel()+ "\nURI:" +sub.getURI().getValue());
	      }
 
	      
	  }
}
