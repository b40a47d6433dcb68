/*
 * Holds both values unchanged from the constructor, which takes content before title; swapped
 * arguments still compile, as both are strings.
 */
package eu.meldarex.wsd.wiki.reader;

/**
 * A Wikipedia page: its title and its cleaned content, null for pages that are no articles.
 */
public class WikiArticle {

	private String content;
	private String title;

	public WikiArticle(String content, String title) {
		this.content = content;
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}
}
