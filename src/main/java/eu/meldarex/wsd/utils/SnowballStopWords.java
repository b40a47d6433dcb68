/*
 * Keeps a set of stop words for a language and filters word lists against it. The constructor
 * reads the folder from the snowballStopWordsFolder key of a properties file. setLanguage then
 * loads the file named after the language code from that folder. Until setLanguage has been
 * called, the set is empty and nothing is filtered. Words from each language that is loaded are
 * added to the same set. If the config cannot be read, the error is printed and the folder stays
 * null.
 */
package eu.meldarex.wsd.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

public class SnowballStopWords {
	private HashSet<String> stopWords = new HashSet<String>();
	private String snowballFolder;
	private Language lang;

	public SnowballStopWords(String configFilePath) throws IOException {
		loadConfig(configFilePath);
	}

	private void loadConfig(String configFilePath) {

		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream(configFilePath)) {
			config.load(in);
			this.snowballFolder = config.getProperty("snowballStopWordsFolder");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blank lines and lines starting with '|' are skipped. A line with a later '|' keeps only the
	 * text from its start up to the first space, so "and | conj" gives "and". Any other line is
	 * added whole after trimming.
	 */
	private void getStopWords() throws IOException {
		String filePath = this.snowballFolder + File.separator
				+ lang.asStringCode() + ".txt";
		File stopWordsFile = new File(filePath);
		String stopWordsFileString = FileHandling.extractText(stopWordsFile);
		String[] splits = stopWordsFileString.split("\n");
		for (String line : splits) {
			line = line.trim();
			if (line.contentEquals("") )
				continue;
			if (line.charAt(0) == '|')
				continue;
			else if (line.contains("|")) {
				line = line.trim();
				char first = line.charAt(0);
				String myWord = line.substring(line.indexOf(first), line
						.indexOf(" "));
				this.stopWords.add(myWord);
			} else
				this.stopWords.add(line);
		}

	}

	/**
	 * Returns a new list in the input order with duplicates kept; matching is exact and
	 * case-sensitive.
	 */
	public Collection<String> removeStopWords(
			Collection<String> words) {
		List<String> textWithOutStopWords = new ArrayList<String>();
		for (String word : words) {
			if (!this.stopWords.contains(word))
				textWithOutStopWords.add(word);
		}
		return textWithOutStopWords;
	}

	public boolean isStopWord(String word) {
		return this.stopWords.contains(word);
	}

	/**
	 * Returns the internal set itself, so a caller that changes it also changes later lookups.
	 */
	public Collection<String> getAllStopWords() {
		return this.stopWords;
	}

	public void setLanguage(Language lang) {
		try {
			// The set is created with the object, so the reload depends only on the instance
			// check: calling again with the same Language skips reading the file.
			if (stopWords == null
					|| this.lang != lang) {
				this.lang = lang;
				getStopWords();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
