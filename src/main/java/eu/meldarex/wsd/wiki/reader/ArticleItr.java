/*
 * Walks a Wikipedia XML dump line by line with one article of lookahead. The constructor reads the
 * first page into the held article. Each nextArticle call returns a copy of the held article and
 * reads the next page into it. A page's title comes from its <title> line and its content from the
 * cleaned <text> block. Content is null for namespace titles, disambiguation pages, redirects and
 * pages without a closed <text> block. The held article becomes null only when no title is found
 * before the end of the stream, which ends iteration.
 */
package eu.meldarex.wsd.wiki.reader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.apache.commons.lang3.StringEscapeUtils;

public class ArticleItr {
  private TextStreamReader textFileReader   = null;
  private WikiArticle article    = null;

  public ArticleItr(String fileName) {
    textFileReader = new TextStreamReader(fileName);
    setFirstArticle();
  }

  public Boolean hasNext() {
    if (this.article != null) {
      return true;
    } else {
      return false;
    }
  }

  public WikiArticle nextArticle() {
    String articleTitle = null;
    // This starts as null, so the first concatenation yields a leading "null" line.
    // cleanArticleContent keeps only lines from the <text tag onward, so that line is dropped.
    String articleContent = null;
    WikiArticle previousArticle = null;
    Boolean insidePage = false;
    if (this.article != null) {
      previousArticle = new WikiArticle(this.article.getContent(),
          this.article.getTitle());
    }

    String nextLine = "";
    while ((nextLine = textFileReader.nextLine()) != null) {
      // The title is taken only from a line holding both tags, so "    <title>Foo</title>" yields
      // "Foo".
      if(nextLine.contains("<title>") && nextLine.contains("</title>")){
        articleTitle    = nextLine.substring(nextLine.indexOf("<title>")
                                             +"<title>".length(), 
                                             nextLine.indexOf("</title>"));
      }  
      
      if(nextLine.contains("<page>")){
        insidePage = true;
      }
      if(insidePage){
        articleContent  = articleContent + "\n" + nextLine;
      }
      // Stopping at </page> means each call reads exactly one page and leaves the following lines
      // for the next call.
      if(nextLine.contains("</page>")){
        insidePage = false;
        break;
      }
    }
    // An article is still created when its content cleans to null, so callers can receive a
    // WikiArticle whose content is null.
    if(articleTitle != null){
        this.article       = new WikiArticle(this.cleanArticleContent(
              articleContent, articleTitle), articleTitle);
    }else{
    	this.article       = null;
    }
    return previousArticle;
  }

  
  
  /**
   * Gives the same answer as hasNext.
   */
  public Boolean hasMoreArticle(){
    if(this.article != null){
      return true;
    } else {
      return false;
    }
  }

  /**
   * Runs the same one-page scan as nextArticle. If no titled page exists, article stays null and
   * hasNext is false from the start.
   */
  private void setFirstArticle() {
    String articleTitle = null;
    String articleContent = "";
    Boolean insidePage = false;
    String nextLine = "";
    while ((nextLine = textFileReader.nextLine()) != null) {
      if(nextLine.contains("<title>") && nextLine.contains("</title>")){
        articleTitle    = nextLine.substring(nextLine.indexOf("<title>")+"<title>".length(), 
                                             nextLine.indexOf("</title>"));
      }        
      
      if(nextLine.contains("<page>")){
        insidePage = true;
      }
      
      if(insidePage){
        articleContent  = articleContent + "\n" + nextLine;
      }
      if(nextLine.contains("</page>")){
        insidePage = false;
        break;
      }
   
    }
    
    if(articleTitle != null){
        this.article = new WikiArticle(this.cleanArticleContent(
                                        articleContent, articleTitle), articleTitle);
      }
  }
  
  /**
   * Matching is case-insensitive and looks for each key as a prefix of the title.
   */
  private Boolean isNameSpace(String title){
    for(String key: WikiNamespaces.values){
      if(title.toLowerCase().startsWith(key.toLowerCase())){
        return true;
      }
    }
    return false;
  }
  
  /**
   * Returns null when the title is skipped, when the text is a redirect, or when no closing
   * </text> line is reached.
   */
  private String cleanArticleContent(String content, String title){
  if(isNameSpace(title)){
    return null;
  }else if(title.toLowerCase().contains("(disambiguation)")){
	  return null;
  }
    
    BufferedReader reader = new BufferedReader(new StringReader(content));
    StringBuilder doc = null;
    try {
      String s;
      while ((s = reader.readLine()) != null) {
        // The lines holding the <text and </text> tags are kept, so text on them survives;
        // cleanText then strips the tags.
        if (s.contains("<text")) {
          // A new <text line restarts the buffer, discarding anything gathered since an earlier
          // unclosed <text.
          doc = new StringBuilder();
        }
        if (s.contains("</text>") && doc != null) {
          String cleanWiki = cleanText(doc.append(s).toString());
          doc=null;
          // Both sides are lowercased, so any mention of "#redirect" anywhere in the cleaned text
          // drops the page.
          if(cleanWiki.toLowerCase().contains("#REDIRECT".toLowerCase())){
            return null;
          }else{
            return cleanWiki.trim();
          }
        }
        if (doc != null) {
          doc.append(s).append(System.getProperty("line.separator"));
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;

  }
    
  /**
   * The steps run in order on the whole text block. The template pattern cannot match nested
   * braces cleanly: "{{a {{b}} c}}" loses "{{a {{b}}" and leaves " c}}", because '}' is not among
   * the removed characters.
   */
  private String cleanText(String s) {
    // Unescaping runs first, so an escaped "&lt;b&gt;" is stripped as markup below.
    String text = StringEscapeUtils.unescapeHtml3(s)	// Convert &amp; to & for example
    .replaceAll("\\{\\{[^\\}]*\\}\\}", " ")	// Remove templates
    .replaceAll("[='\\[\\]\\|]", " ")          	// Remove special characters
    .replaceAll("(?m)^[\\*\\:#]+", " ")				// Remove leading "*", ":" and "#" markers
    .replaceAll("<[^>]*>", " ");				// Remove <abc> markup
    return text;
  }

  /**
   * Checks whether the title's prefix up to and including the colon, here "Template:", is an exact
   * member of WikiNamespaces.values. isNameSpace instead does a case-insensitive prefix match.
   */
  public static void main(String[] args) {

    String title = "Template:Fb team Caratese";
    if (title.contains(":")) {
      if (WikiNamespaces.values.contains(title.substring(0, title.indexOf(":") + 1)))
        System.out.println("yes");
    }
  }
}
