/*
 * Holds a dump file name and creates a new ArticleItr over it on each call, so each iterator reads
 * from the start of the file. main prints the titles of the first five articles.
 */
package eu.meldarex.wsd.wiki.reader;

public class ArticleStreamReader {
  private String    fileName;

  public ArticleStreamReader(String fileName){
    this.fileName   = fileName;
  }
  
  public ArticleItr ArticleItr(){
    return new ArticleItr(this.fileName);
  }
  
  public static void main(String[] args) {
    ArticleStreamReader stream = new ArticleStreamReader(
    "E:/eswiki-latest-pages-articles.xml");
    ArticleItr articleItr = stream.ArticleItr();
    int count =0;
    while(articleItr.hasMoreArticle()){
      // nextArticle returns the article held before the call, which hasMoreArticle has just shown
      // is not null.
      WikiArticle article = articleItr.nextArticle();
      System.out.println("title: => " + article.getTitle());
      article.getContent();
      
      // Pre-increment makes the loop stop after the fifth title is printed.
      if(++count > 4) break;
    }
    
    
  }
  
  
}
