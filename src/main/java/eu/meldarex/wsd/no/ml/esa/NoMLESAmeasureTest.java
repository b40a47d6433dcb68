/*
 * Batch run of NOMLESAmeasure over a pair file: it takes config, data and results paths, scores
 * each pair as English, and prints a one-based index with each score. It then writes one score per
 * line to the results file.
 */
package eu.meldarex.wsd.no.ml.esa;

import eu.meldarex.wsd.ml.MLmeasure;
import eu.meldarex.wsd.utils.FileHandling;
import eu.meldarex.wsd.utils.Language;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoMLESAmeasureTest {
	public static void main(String[] args) {
		
		MLmeasure measure =  new NOMLESAmeasure();
		// A wrong argument count prints usage and exits with status 0.
		if (args.length !=3){
			printUsage();
			System.exit(0);
		}
		String configFile = args[0];
		String dataFile = args[1];
		String resultsFile = args[2];		
		StringBuffer calculatedResults = new StringBuffer();
		
		System.out.println("processing");
			measure.loadConfig(configFile);
			List<ArrayList<String>> pairs = TextFileReader.getPairs(new File(dataFile));
			double score = 0.0;
			int termCount = 1;  
			for (List<String> pair : pairs) {
				// Only the first two entries of each pair are used, and the language is fixed to
				// English.
				score = measure.score(pair.get(0), pair.get(1), Language.English); 					
				calculatedResults = calculatedResults.append(new Double(score).toString() +"\n");
				System.out.println(termCount++ +"\t"+score);
			}
		
		// Written in one call after the loop, so an exception while scoring leaves no results
		// file.
		FileHandling.writeFile(resultsFile,calculatedResults.toString());
		
	}
	
	private static void printUsage(){
		System.err.println("provide the space sepatated arguments : 1. config file path \n2. dataFile (e.g. path of WordNet353 data \n3. results file");
	}

}
