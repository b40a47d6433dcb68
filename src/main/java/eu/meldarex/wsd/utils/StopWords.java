/*
 * Static stop-word filter whose one word set is shared by every call and every language.
 * loadConfig must run first, because the file path comes from the stopWords property. Each
 * removeStopWords call reads the stop-word file for the language again and adds its words to the
 * shared set. The set is not cleared, so words from languages used earlier still filter later
 * text. Hindi files are read as one word per line; other files get the '|' handling in
 * getStopWords.
 */
package eu.meldarex.wsd.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class StopWords {

	private static HashSet<String> stopWords = new HashSet<String>();
	private static Properties config;

	public static String removeStopWords(Language language, String text)
			throws IOException {

		// The text is split on default whitespace, and the kept tokens are rejoined with single
		// spaces. With "the" as a stop word, "the  cat\tsat" becomes "cat sat".
		StringTokenizer tokenizer = new StringTokenizer(text);
		// This is an identity check, so only the shared Language.Hindi instance takes the Hindi
		// path; a separate new Language("hi") is read with the '|' rules.
		if (language != Language.Hindi)
			getStopWords(language);
		else
			getHindiStopWords(language);

		StringBuffer textWithOutStopWords = new StringBuffer();
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (!stopWords.contains(token)) {
				textWithOutStopWords.append(token + " ");
			}
		}
		return textWithOutStopWords.toString().trim();
	}

	public static List<String> removeStopWords(Language language,
			List<String> text) throws IOException {

		if (language != Language.Hindi)
			getStopWords(language);
		else
			getHindiStopWords(language);
		List<String> textWithOutStopWords = new ArrayList<String>();
		for (String token : text) {
			if (!stopWords.contains(token)) {
				textWithOutStopWords.add(token);
			}
		}
		return textWithOutStopWords;
	}

	public static void loadConfig(String configFilePath) {

		// Loads only once, and later calls with another path are ignored. If the file cannot be
		// read, config stays an empty Properties and the stop-word path begins with "null/".
		if (config == null) {
			config = new Properties();
			try (FileInputStream in = new FileInputStream(configFilePath)) {
				config.load(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static HashSet<String> getStopWords( Language language)
			throws IOException {
		String filePath = config.getProperty("stopWords") + "/"
				+ language.asStringCode() + ".txt";
		File stopWordsFile = new File(filePath);
		String stopWordsFileString = FileHandling.extractText(stopWordsFile);
		String[] splits = stopWordsFileString.split("\n");
		for (String line : splits) {
			line = line.trim();
			if (line.contentEquals(""))
				continue;
			else if (line.charAt(0) == '|')
				continue;
			else if (line.contains("|")) {
				line = line.trim();
				char first = line.charAt(0);
				// first is the character at index 0, so this takes the text from the start up to
				// the first space; "der | article" yields "der".
				String myWord = line.substring(line.indexOf(first), line
						.indexOf(" "));
				StopWords.stopWords.add(myWord);
			} else
				StopWords.stopWords.add(line);
		}
		return stopWords;
	}

	public static HashSet<String> getHindiStopWords(
			Language language) throws IOException {
		String filePath = config.getProperty("stopWords") + "/"
				+ language.asStringCode() + ".txt";
		File stopWordsFile = new File(filePath);
		String stopWordsFileString = FileHandling.extractText(stopWordsFile);
		String[] splits = stopWordsFileString.split("\n");
		// Lines are only trimmed, so a blank line adds the empty string to the set.
		for (String word : splits)
			StopWords.stopWords.add(word.trim());
		return stopWords;
	}
}
