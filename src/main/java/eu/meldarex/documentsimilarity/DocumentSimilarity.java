/*
 * Turns two strings into term-frequency maps and scores them with VectorUtils.cosineProduct;
 * cosineSimilarityScore builds each vector through createTermFrequencyVector, and no state is kept
 * between calls.
 */
package eu.meldarex.documentsimilarity;

import eu.meldarex.wsd.utils.Vector;
import eu.meldarex.wsd.utils.VectorUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DocumentSimilarity {

    public DocumentSimilarity(){

    }

    public double cosineSimilarityScore(String doc1, String doc2) {
        Vector<String> termFrequencyVector1 = createTermFrequencyVector(doc1);
        Vector<String> termFrequencyVector2 = createTermFrequencyVector(doc2);

        VectorUtils<String> vecUtils = new VectorUtils<String>();
        return vecUtils.cosineProduct(termFrequencyVector1, termFrequencyVector2);
    }

    private Vector<String> createTermFrequencyVector(String doc) {

        HashMap<String, Double> termFrequencyMap = new HashMap<String, Double>();

        // Keeps only word characters and whitespace. Without flags, Java's \w matches only ASCII
        // letters, digits and underscore, so punctuation and non-ASCII letters vanish here, and
        // the next line removes digits. Example: "Cat's 2 cats!" becomes "Cats  cats".
        doc = doc.replaceAll("[^\\w\\s]","");
        doc = doc.replaceAll("[0-9]","");

        BufferedReader in = new BufferedReader(new StringReader(doc));
        String line = "";
        Pattern pattern = Pattern.compile("\\w+");
        try {
        // line starts empty, so the first pass matches nothing and only reads. Each later pass
        // counts the line read before it, and the loop stops when readLine returns null. Tokens
        // are lowercased, so the example above yields cats=2.
        while(line != null) {
            Matcher matcher = pattern.matcher(line.toLowerCase());
            while (matcher.find()) {

                String token = matcher.group();
                
                if(termFrequencyMap.containsKey(token)){
                    termFrequencyMap.put(token, new Double(termFrequencyMap.get(token)+1));
                } else {
                    termFrequencyMap.put(token, new Double(1));
                }
            }
            line = in.readLine();
        }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Vector<String>(termFrequencyMap);
    }
}
