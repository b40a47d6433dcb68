/*
 * Keeps the map it is given without copying it, and getVectorAsMap returns that same map, so
 * changes made through either show in the vector.
 */
package eu.meldarex.wsd.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * A sparse vector: a map from each dimension to its weight.
 *
 * @param <T> type of the dimensions, e.g. a Wikipedia title or URI
 */
public class Vector<T> {

	private Map<T, Double> vector;

	/**
	 * An empty vector.
	 */
	public Vector() {
		this(new HashMap<T, Double>());
	}

	public Vector(Map<T, Double> vector) {
		this.vector = vector;
	}

	public Map<T, Double> getVectorAsMap() {
		return vector;
	}
}
