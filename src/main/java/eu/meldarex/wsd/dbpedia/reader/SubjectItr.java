/*
 * Walks subjects from a StreamReader one step ahead: the field holds the pending subject, hasNext
 * checks that it is set, and nextSubject returns it and reads the following URI.
 */
package eu.meldarex.wsd.dbpedia.reader;

public class SubjectItr {
	
	private StreamReader textFileReader = null;
	private Subject subject = null;			
	
	public SubjectItr()
	{;}	
	

	public SubjectItr(StreamReader textFileReader)
	{
		this.textFileReader = textFileReader;
	}
	
	public Boolean hasNext()
	{
		if (subject != null)
			return true;
		else return false;
	}	
	
	/**
	 * Call only while hasNext is true; the pending subject is copied before it is overwritten in
	 * place, so the returned object keeps its values.
	 */
	public Subject nextSubject() {
		
		Subject previousSub = null;
		URI nextURI = null;
		
		if (subject != null)
		  previousSub = new Subject(subject.getLabel(), subject.getURI());
				
		nextURI = textFileReader.nextURI();
		if (nextURI == null){
		   subject = null;
		}
		else {
		    subject.setURI(nextURI);
		    subject.setLabel(nextURI.getLabel());	   
		}
		
		return previousSub;
			
	}
	
	public Subject getSubject()
	{
		return this.subject;
	}
	
	public void setSubject(Subject subject)
	{
		this.subject = subject;
	}
		
}
