/*
 * Reads a whole file through FileHandling.extractText, splits it into lines, then splits each line
 * into fields on commas or tabs, dropping the white space around them.
 */
package eu.meldarex.wsd.no.ml.esa;

import eu.meldarex.wsd.utils.FileHandling;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads word-pair files such as WordSim-353: one pair a line, word1,word2,score or tab separated.
 */
public class TextFileReader {

	/**
	 * @return one list a non-blank line, holding the line's fields in order; empty when the file
	 *         can not be read (the error is printed).
	 */
	public static List<ArrayList<String>> getPairs(File file) {
		List<ArrayList<String>> pairs = new ArrayList<ArrayList<String>>();
		try {
			for (String line : FileHandling.extractText(file).split("\\r?\\n")) {
				// Blank lines are skipped. Example: "love , sex", a tab, then "6.77" gives love,
				// sex and 6.77; a line separated only by spaces stays one field.
				if (line.trim().length() > 0)
					pairs.add(new ArrayList<String>(Arrays.asList(line.trim().split("\\s*[,\\t]\\s*"))));
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		return pairs;
	}
}
