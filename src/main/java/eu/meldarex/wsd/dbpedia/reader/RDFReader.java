/*
 * Remembers a file name and hands out subject iterators over it; read only stores the name.
 */
package eu.meldarex.wsd.dbpedia.reader;

public class RDFReader {
	
 private StreamReader streamReader = null;
 private SubjectItr subjectItr = null;
 private String fileName = null;
 
	 public void read(String fileName) {
	 	this.fileName = fileName;	
	 }
	 
	 public SubjectItr subjectItr() {
		 
		 // Each call opens a new StreamReader, so every iterator starts at the beginning of the
		 // file.
		 streamReader = new StreamReader(fileName);
		 subjectItr = new SubjectItr(streamReader);
		 
		 URI nextURI = streamReader.nextURI();
		 // an empty file leaves the iterator without a subject
		 if (nextURI != null)
			 subjectItr.setSubject(new Subject(nextURI.getLabel(),nextURI));				 
			 
	 	 return subjectItr;
	 }

}
