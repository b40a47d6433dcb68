/*
 * Command-line run that loads a fixed relative properties file, then prints the English score for
 * "television" and "radio".
 */
package eu.meldarex.wsd.ml.esa;

import eu.meldarex.wsd.ml.MLmeasure;
import eu.meldarex.wsd.utils.Language;

public class MLESAmeasureTest {

	public static void main(String[] args) {
		MLmeasure measure = new MLESAmeasure();
		
		System.out.println("processing");
		measure.loadConfig("load/eu.meldarex.wsd.properties");
		System.out.println(measure.score("television", "radio", Language.English));
		
	}
}
