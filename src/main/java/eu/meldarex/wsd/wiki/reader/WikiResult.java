/*
 * Holds three values set only by the constructor; with no equals or hashCode, two hits with the
 * same title are different keys, so in VectorUtils.NOCosineProduct each instance is its own
 * dimension.
 */
package eu.meldarex.wsd.wiki.reader;

/**
 * One search hit: the stored values of the searched field and of the returned field, with the
 * hit's score.
 */
public class WikiResult {

	private String content;
	private String title;
	private double score;

	public WikiResult(String content, String title, double score) {
		this.content = content;
		this.title = title;
		this.score = score;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public double getScore() {
		return score;
	}
}
