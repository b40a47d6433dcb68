/*
 * Contract for turning a keyword, an index path and a hit limit into a weighted vector.
 */
package eu.meldarex.wsd.wikivector;

import eu.meldarex.wsd.utils.Vector;

/**
 * interface for AssociationVectorCreator
 */

public interface AssociationVectorCreator {

	public Vector<String> getVector(String keyword,String indexPath, int hitsPerPage );
	
}
