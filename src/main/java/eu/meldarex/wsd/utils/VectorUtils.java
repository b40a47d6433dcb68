/*
 * Computes on the maps inside Vector objects without changing them: cosineProduct and its helper
 * squaredNorm give the ordinary cosine, add and vectorWithPrincipalDimensions build new vectors,
 * and NOCosineProduct weighs every pair of WikiResult dimensions by the DocumentSimilarity of
 * their contents.
 */
package eu.meldarex.wsd.utils;

import eu.meldarex.documentsimilarity.DocumentSimilarity;
import eu.meldarex.wsd.wiki.reader.WikiResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Operations on sparse vectors.
 *
 * @param <T> type of the dimensions
 */
public class VectorUtils<T> {

	/**
	 * @return the cosine of the two vectors over their shared dimensions, 0 when either vector
	 *         is empty or has no weight.
	 */
	public double cosineProduct(Vector<T> vector1, Vector<T> vector2) {
		Map<T, Double> map1 = vector1.getVectorAsMap();
		Map<T, Double> map2 = vector2.getVectorAsMap();
		double product = 0.0;
		// Only keys of the first map are visited; a dimension present in one vector only adds
		// nothing to the product but still counts in that vector's norm. Example: {a:1, b:1} and
		// {a:2} give 2 / sqrt(2 × 4), about 0.707.
		for (Map.Entry<T, Double> entry : map1.entrySet()) {
			Double weight = map2.get(entry.getKey());
			if (weight != null)
				product += entry.getValue() * weight;
		}
		double norms = Math.sqrt(squaredNorm(map1) * squaredNorm(map2));
		// An empty or all-zero vector makes norms 0, and the check returns 0 in place of 0/0.
		return norms == 0.0 ? 0.0 : product / norms;
	}

	private double squaredNorm(Map<T, Double> map) {
		double sum = 0.0;
		for (Double weight : map.values())
			sum += weight * weight;
		return sum;
	}

	/**
	 * @return the dimension-wise sum of the vectors; an empty list gives an empty vector.
	 */
	public Vector<T> add(List<Vector<T>> vectors) {
		Map<T, Double> sum = new HashMap<T, Double>();
		for (Vector<T> vector : vectors) {
			for (Map.Entry<T, Double> entry : vector.getVectorAsMap().entrySet()) {
				Double weight = sum.get(entry.getKey());
				// Example: {a:1} and {a:2, b:1} sum to {a:3, b:1}.
				sum.put(entry.getKey(), weight == null ? entry.getValue() : weight + entry.getValue());
			}
		}
		return new Vector<T>(sum);
	}

	/**
	 * @return a vector with the n dimensions of the highest weights, or all of them when there
	 *         are fewer.
	 */
	public Vector<T> vectorWithPrincipalDimensions(Vector<T> vector, int n) {
		List<Map.Entry<T, Double>> entries = new ArrayList<Map.Entry<T, Double>>(vector.getVectorAsMap().entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<T, Double>>() {
			@Override
			public int compare(Map.Entry<T, Double> a, Map.Entry<T, Double> b) {
				// Sorts by descending weight; the sort is stable, so ties keep the map's iteration
				// order, and which tied dimension survives the cut is not fixed.
				return b.getValue().compareTo(a.getValue());
			}
		});
		Map<T, Double> principal = new HashMap<T, Double>();
		// An n larger than the size takes all entries; a negative n makes subList throw.
		for (Map.Entry<T, Double> entry : entries.subList(0, Math.min(n, entries.size())))
			principal.put(entry.getKey(), entry.getValue());
		return new Vector<T>(principal);
	}

	/**
	 * Non-orthogonal cosine: two different articles are not orthogonal but as similar as their
	 * contents. With a, b the weights and s(i,j) the similarity of the contents of articles i and
	 * j, the score is sum(a_i b_j s(i,j)) / sqrt(sum(a_i a_j s(i,j)) * sum(b_i b_j s(i,j))).
	 *
	 * @return the score, 0 when either vector is empty.
	 */
	public double NOCosineProduct(Vector<WikiResult> vector1, Vector<WikiResult> vector2) {
		Map<WikiResult, Double> map1 = vector1.getVectorAsMap();
		Map<WikiResult, Double> map2 = vector2.getVectorAsMap();
		// A new DocumentSimilarity for each call, shared by the three products.
		DocumentSimilarity similarity = new DocumentSimilarity();
		// Each NOProduct compares every pair of keys, so one call costs |1|² + |2|² + |1|·|2|
		// similarity computations. If s(i,i) were 1 and s(i,j) 0 for i ≠ j, the result would equal
		// cosineProduct.
		double norms = Math.sqrt(NOProduct(map1, map1, similarity) * NOProduct(map2, map2, similarity));
		return norms == 0.0 ? 0.0 : NOProduct(map1, map2, similarity) / norms;
	}

	private double NOProduct(Map<WikiResult, Double> map1, Map<WikiResult, Double> map2, DocumentSimilarity similarity) {
		double sum = 0.0;
		for (Map.Entry<WikiResult, Double> a : map1.entrySet())
			for (Map.Entry<WikiResult, Double> b : map2.entrySet())
				sum += a.getValue() * b.getValue() * similarity.cosineSimilarityScore(a.getKey().getContent(), b.getKey().getContent());
		return sum;
	}
}
