/*
 * Stand-in for the BM25 similarity that OldSearch sets on its searchers; no package registry
 * serves the original. Written from what OldSearch needs: Lucene 3.5's DefaultSimilarity with
 * BM25's saturated term frequency and BM25's idf.
 */
package org.ninit.models.bm25;

import org.apache.lucene.search.DefaultSimilarity;

public class BM25Similarity extends DefaultSimilarity {

	private static final long serialVersionUID = 1L;

	/**
	 * BM25's term-frequency saturation parameter.
	 */
	private static final float K1 = 1.2f;

	/**
	 * Saturated term frequency: freq (k1 + 1) / (freq + k1).
	 */
	@Override
	public float tf(float freq) {
		return freq * (K1 + 1) / (freq + K1);
	}

	/**
	 * BM25's idf: log(1 + (numDocs - docFreq + 0.5) / (docFreq + 0.5)).
	 */
	@Override
	public float idf(int docFreq, int numDocs) {
		return (float) Math.log(1 + (numDocs - docFreq + 0.5) / (docFreq + 0.5));
	}
}
