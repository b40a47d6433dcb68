/*
 * Hands out subjects from a StreamReader with one subject of lookahead. The held subject is the
 * next one to return; nextSubject copies it, reads the following URI into the held subject, and
 * returns the copy. The held subject must be seeded with setSubject before the first nextSubject
 * call, as RDFReader does.
 */
package eu.meldarex.wsd.rdf.reader;

import eu.meldarex.wsd.dbpedia.reader.StreamReader;
import eu.meldarex.wsd.dbpedia.reader.Subject;
import eu.meldarex.wsd.dbpedia.reader.URI;

public class SubjectItr {

	private StreamReader textFileReader = null;
	private Subject subject = null;

	public SubjectItr() {
	}

	public SubjectItr(StreamReader textFileReader) {
		this.textFileReader = textFileReader;
	}

	public Boolean hasNext() {
		if (this.subject != null) {
			return true; 
		} else {
			return false;
		}
	}

	public Subject nextSubject() {
		Subject previousSub = null;
		if (subject != null) {
			// A copy is needed because the held subject is overwritten in place below, so
			// returning it directly would change it under the caller on the next call.
			previousSub = new Subject(
					subject.getLabel(), subject.getURI());
		}
		URI nextURI = textFileReader.nextURI();
		// At the end of the stream the held subject is cleared, so hasNext turns false only after
		// the last subject has been returned.
		if(nextURI == null){
		    subject = null;
		}else{
		    subject.setURI(nextURI);
	      subject.setLabel(nextURI.getLabel());
		}
		return previousSub;
	}

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}
	
}
