/*
 * Holds one RDF subject as a URI plus a label, filled by a constructor or by the setters.
 */
package eu.meldarex.wsd.dbpedia.reader;

public class Subject {
	
	private String label;
	private URI uri;
	
	public Subject()
	{;}
	
	public void setLabel(String label)
	{
		this.label = label;
	}
	
	public void setURI(URI uri)
	{
		this.uri = uri;	
	}
	
	/**
	 * The label is taken from uri, so uri must not be null.
	 */
	public Subject(String label, URI uri)
	{
		this.label = uri.getLabel();
		this.uri = uri;
	}
	
	public String getLabel()
	{
		return this.label;
	}
	
	public URI getURI(){
		return this.uri;
	}
	
	

}
