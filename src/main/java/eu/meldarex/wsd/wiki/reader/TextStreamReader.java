/*
 * Wraps a BufferedReader that is set to null once the file ends or fails to open, so nextLine then
 * keeps returning null.
 */
package eu.meldarex.wsd.wiki.reader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a UTF-8 text file line by line; errors are printed and end the file.
 */
public class TextStreamReader {

	private BufferedReader reader;

	public TextStreamReader(String fileName) {
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the next line of the file, null at its end
	 */
	public String nextLine() {
		if (reader == null)
			return null;
		try {
			String line = reader.readLine();
			if (line == null) {
				reader.close();
				reader = null;
			}
			return line;
		} catch (IOException e) {
			e.printStackTrace();
			// After a read error the reader stays open, so the next call reads on from where it
			// failed.
			return null;
		}
	}
}
