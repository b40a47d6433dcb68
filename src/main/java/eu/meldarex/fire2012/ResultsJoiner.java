/*
 * Merges the per-English-file result files into one run file in TREC style. Each line holds the
 * result file's name as query id, then Q0, the Hindi file name, its rank and its score. Both
 * directories and the prefix to strip are fixed paths.
 */
package eu.meldarex.fire2012;

import eu.meldarex.wsd.utils.FileHandling;

import java.io.File;
import java.io.IOException;

public class ResultsJoiner {

    public static void main(String[] args)  throws IOException {

        String finalResultFile = "C:/Users/jdoe/Dropbox/someuser/FIRE2012/2dayWindowBagESA/2dayWindowBagESA.txt";
        StringBuffer finalResultBuffer = new StringBuffer();

        String resultDir = "C:/Users/jdoe/Dropbox/someuser/FIRE2012/2dayWindowBagESA/Results";
        String toRemove = "/home/otheruser/data/FIRE2012/hindi/";

        File[] resFiles = new File(resultDir).listFiles();
        for(File resFile : resFiles){

            String enFileId = resFile.getName();
            String extractText = FileHandling.extractText(resFile);
            String[] results = extractText.split("\n");
            // Takes lines 0 to 99, the best first, as ranks 1 to 100. A file with fewer than 100
            // lines throws ArrayIndexOutOfBoundsException.
            for(int rank = 1; rank < 101; rank++){
                String result = results[rank - 1];
                // A line "<prefix>x.txt 0.5" at rank 3 becomes "x.txt 3 0.5": the prefix is
                // removed and the rank is inserted after .txt.
                result = result.replace(toRemove,"").replace(".txt", ".txt " + rank);
                finalResultBuffer.append(enFileId + " " + "Q0" + " " + result + "\n");
            }
            
        }

        FileHandling.writeFile(finalResultFile, finalResultBuffer.toString());
    }
}
