/*
 * Builds a Lucene index of the Hindi corpus with HindiAnalyzer, one document per file, and main
 * then reads every stored document back and prints it. loadConfig runs first and fills the shared
 * static Properties and the stop-word setup. start then reads the corpus and index paths, hands
 * the path and writer config to the inherited Indexer, opens the writer, indexes each file and
 * closes the writer. Each file's text gets the same title/content extraction and tokenization as
 * CLNSS, followed by Hindi stop-word removal.
 */
package eu.meldarex.fire2012;

import eu.meldarex.wsd.lucene.index.Indexer;
import eu.meldarex.wsd.lucene.search.Search;
import eu.meldarex.wsd.lucene.wikiabstracts.WikiAbsMultiLingualLucDoc;
import eu.meldarex.wsd.utils.FileHandling;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.StopWords;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.hi.HindiAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.util.Version;

public class HindiIndexer extends Indexer {

    private static StopWords stopWords = new StopWords();

    String hiCorpus;
    
    private String hindiIndexPath; 
    public static Analyzer hiAnalyzer = new HindiAnalyzer(Version.LUCENE_35);

    private static Properties config = new Properties();

    public void loadConfig(String configFilePath) {

        try (FileInputStream in = new FileInputStream(configFilePath)) {
            config.load(in);
            StopWords.loadConfig(configFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void getConfigValues() {

        hiCorpus = config.getProperty("hindiCorpus");

        hindiIndexPath = config.getProperty("hindiIndexPath");

        indexPath(hindiIndexPath);
        changeConfig(getHindiConfig());
        openIndexWriter();
    }

    public static Analyzer getHindiAnalyzer () {
        return hiAnalyzer;
    }

    private IndexWriterConfig getHindiConfig () {
        IndexWriterConfig config = new IndexWriterConfig(Version.LUCENE_35, hiAnalyzer);
        // OpenMode.CREATE makes each run replace any existing index at hindiIndexPath instead of
        // appending to it.
        config.setOpenMode(IndexWriterConfig.OpenMode.CREATE);
        return config;
    }

    private String getDocContent(String text) {

        if(text.contains("<title>") && text.contains("</title>") && text.contains("<content>") && text.contains("</content>"))
            text = text.substring(text.indexOf("<title>") + "<title>".length(), text.indexOf("</title>")).trim() + " " + text.substring(text.indexOf("<content>") + "<content>".length(), text.indexOf("</content>")).trim();

        return text;
    }

    public String getTokens(String text) throws IOException {

        text=text.replaceAll("\\p{P}"," ");
        String[] split=text.replace("\n"," ").split(" ");
        List<String> output=new ArrayList<String>();
        for(int i=0;i<split.length;i++)
        {
            String temp=split[i];
            // Filters the same way as CLNSS.getTokens. The surviving tokens then lose Hindi stop
            // words and are joined by single spaces, and trim removes the trailing one.
            if(!temp.equals("") && !temp.equals("\n") && !temp.equals("AND") && !temp.equals("NOT") && !temp.equals("OR"))
            {
                output.add(temp);
            }
        }
        StringBuffer buffer = new StringBuffer();
        output = StopWords.removeStopWords(Language.Hindi,output);
        for(String s : output)
            buffer.append(s + " ");

        return buffer.toString().trim();
    }

    public void indexLanguageContent() throws IOException {

        List<String> hiFiles = FileHandling.listSubDir(hiCorpus);
        for (String hiFile : hiFiles) {

            String hiExtractText = FileHandling.extractText(hiFile);
            String hiContent = getDocContent(hiExtractText);
            hiContent = getTokens(hiContent.trim());
            // The document title is the file name without its directory; for example,
            // /corpus/hi/doc1.txt gives doc1.txt.
            File file = new File(hiFile);
            String title = file.getName();
            WikiAbsMultiLingualLucDoc doc = new WikiAbsMultiLingualLucDoc(title);
            doc.addLanguageContent(Language.Hindi, hiContent);
            this.addDoc(doc.getLucDoc());
        }
    }

    public boolean start() throws IOException {
        this.getConfigValues();
        this.indexLanguageContent();
        // The writer is closed before start returns, so main's Search on the same path runs only
        // after indexing has finished.
        this.closeWriter();
        return true;
    }

    /**
     * Indexes the Hindi corpus, then prints each stored document's number, title and Hindi content.
     */
    public static void main(String[] args) throws IOException {

        HindiIndexer indexer = new HindiIndexer();
        // Config comes from a fixed path relative to the working directory, not from args.
        indexer.loadConfig("load/eu.meldarex.wsd.properties");
        indexer.start();
        Search searcher = new Search(indexer.hindiIndexPath, true);

        // Documents are visited by position, from 0 to totalDocuments-1, and the title printed is
        // read from the URI field.
        int i = searcher.totalDocuments();

        for (int j = 0; j < i; j++) {
            Document document = searcher.ithDocumentWithCount(j);
            String content = document.get(WikiAbsMultiLingualLucDoc.getContentFieldName(Language.Hindi));
            String title = document.get(WikiAbsMultiLingualLucDoc.getUriFieldName());
            System.out.println(j);
            System.out.println(title);
            System.out.println(content);
        }

    }
}
