/*
 * Ranks Hindi documents against each English document by a cross-language ESA score and writes the
 * best 100 for each English file. The constructor fills static fields (both corpus directories and
 * the results directory) that main reads afterwards, so main builds a CLNSS before it lists the
 * corpora. For every English file, main extracts title and content, tokenizes and drops English
 * stop words. It then scores that bag against each Hindi file handled the same way, and
 * pickTopTerms turns the path-to-score map into the output text.
 */
package eu.meldarex.fire2012;

import eu.meldarex.wsd.cl.esa.CLESAmeasure_MulIndex_new;
import eu.meldarex.wsd.utils.FileHandling;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;
import eu.meldarex.wsd.utils.StopWords;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class CLNSS {

    private static StopWords stopWords = new StopWords();

    private static Properties config = new Properties();

    /**
     * Set by getConfigValues from the hindiCorpus, englishCorpus and FIREResultsDir keys; each
     * stays null if its key is absent from the properties.
     */
    private static String hiCorpus = null;
    private static String enCorpus = null;
    private static String resultsDir = null;

    public CLNSS(String configFile) {
        this.loadConfig(configFile);
        this.getConfigValues();
        StopWords.loadConfig(configFile);
    }

    public void loadConfig(String configFilePath) {
        try (FileInputStream in = new FileInputStream(configFilePath)) {
            config.load(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean getConfigValues() {

        hiCorpus = config.getProperty("hindiCorpus");

        enCorpus = config.getProperty("englishCorpus");

        resultsDir = config.getProperty("FIREResultsDir");
        return true;
    }

    private String getDocContent(String text) {

        // Only when all four tags occur is the text cut down to the first title and first content
        // section, each trimmed and joined by one space; otherwise the whole text passes through.
        // Example: "<title> Rain </title><content>Heavy rain.</content>" gives "Rain Heavy rain."
        if (text.contains("<title>") && text.contains("</title>") && text.contains("<content>") && text.contains("</content>"))
            text = text.substring(text.indexOf("<title>") + "<title>".length(), text.indexOf("</title>")).trim() + " " + text.substring(text.indexOf("<content>") + "<content>".length(), text.indexOf("</content>")).trim();

        return text;
    }

    public List<String> getTokens(String text) {

        // Punctuation becomes spaces. Splitting on single spaces then leaves empty strings
        // wherever spaces run together, and the filter drops these along with the uppercase words
        // AND, NOT and OR; case is otherwise kept. Example: "Cats AND dogs, birds" gives [Cats,
        // dogs, birds].
        text=text.replaceAll("\\p{P}"," ");
        String[] split=text.replace("\n"," ").split(" ");
        List<String> output=new ArrayList<String>();
        for(int i=0;i<split.length;i++)
        {
            String temp=split[i];
            if(!temp.equals("") && !temp.equals("\n") && !temp.equals("AND") && !temp.equals("NOT") && !temp.equals("OR"))
            {
                output.add(temp);
            }
        }
        return output;
    }

    /**
     * Returns "key value" lines in descending value order, at most noOfValues of them.
     */
    public static String pickTopTerms( HashMap<String, Double> map, int noOfValues)
    {
        StringBuffer sortedKeyList = new StringBuffer();

        int i=0;
        List<Double> values = new ArrayList<Double>(map.values());
        // keys2 is a separate copy, so matched keys can be removed while keys1 is being iterated.
        // keys1 is then rebuilt from keys2, so a key already appended is not appended again for a
        // later value.
        Set<String> keys1 = new HashSet<String>(map.keySet());
        Set<String> keys2 = new HashSet<String>(map.keySet());


        Collections.sort(values);
        Collections.reverse(values);

        for (Double value : values) {

            // i counts values taken from the descending list, so at most noOfValues values are
            // looked up.
            if(i++ >= noOfValues) {
                break;
            }

            // values come from the map itself, so reference comparison finds the owning key
            for(String key :keys1)
            {
                if(map.get(key)==value)
                {
                    sortedKeyList.append(key+" "+value+"\n");
                    keys2.remove(key);
                }
            }
            keys1=new HashSet<String> (keys2);
        }
        return sortedKeyList.toString();
    }

    public static void main(String[] args) throws IOException {

        if(args.length != 1){
            System.err.println("Please provide config file path");
            System.exit(0);
        }

        CLNSS clnss = new CLNSS(args[0]);

        CLESAmeasure_MulIndex_new clesa = new CLESAmeasure_MulIndex_new();
        clesa.loadConfig(args[0]);
        clesa.getConfigAndIndices();
        
        List<String> hiFiles = FileHandling.listSubDir(hiCorpus);
        List<String> enFiles = FileHandling.listSubDir(enCorpus);
        int i = 0;
        for(String enFile : enFiles){

            String enExtractText = FileHandling.extractText(enFile);
            String enContent = clnss.getDocContent(enExtractText);
            List<String> enTokens = clnss.getTokens(enContent.trim());

            enTokens = StopWords.removeStopWords(Language.English, enTokens);
            Pair<List<String>,Language> enBagPair = new Pair<List<String>,Language>(enTokens, Language.English);

            HashMap<String, Double> scoreMap = new HashMap<String, Double>();
            for(String hiFile : hiFiles){

                String hiExtractText = FileHandling.extractText(hiFile);
                String hiContent = clnss.getDocContent(hiExtractText);
                List<String> hiTokens = clnss.getTokens(hiContent.trim());

                hiTokens = StopWords.removeStopWords(Language.Hindi, hiTokens);
                Pair<List<String>,Language> hiBagPair = new Pair<List<String>,Language>(hiTokens, Language.Hindi);
                
                // scoreMap is keyed by Hindi file path, so each output line reads "hindiPath
                // score".
                scoreMap.put(hiFile, clesa.scoreBags(enBagPair, hiBagPair));
                System.out.println("Done HindiFile "+hiFile);
            }
            System.out.println("EnglishFile "+ ++i +" "+enFile+" done");

            // The output name is enFile with the enCorpus prefix and its separator removed, placed
            // under resultsDir; for example, enCorpus /en and enFile /en/a.txt give
            // resultsDir/a.txt.
            FileHandling.writeFile(resultsDir+File.separatorChar+enFile.replace(enCorpus+File.separatorChar, ""), pickTopTerms(scoreMap, 100));
        }
    }
}
