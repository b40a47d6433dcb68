/*
 * Parses N-Triples lines by the positions of angle brackets and quotes, pulling lines from a
 * TextStreamReader until one holds a statement.
 */
package eu.meldarex.wsd.dbpedia.reader;

import eu.meldarex.wsd.wiki.reader.TextStreamReader;

/**
 * Reads the statements of an N-Triples file, such as DBpedia's dumps, one at a time.
 */
public class StreamReader {

	private TextStreamReader reader;

	public StreamReader(String fileName) {
		reader = new TextStreamReader(fileName);
	}

	/**
	 * Reads the next statement, <subject> <predicate> "literal"@lang . or with an IRI as its
	 * object; blank lines and comments are skipped and escapes are left as they are.
	 *
	 * @return the subject IRI with the object's text, without quotes, language tag or datatype;
	 *         null at the end of the file.
	 */
	public URI nextURI() {
		String line;
		while ((line = reader.nextLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			String subject = line.substring(line.indexOf('<') + 1, line.indexOf('>'));
			String rest = line.substring(line.indexOf('>') + 1).trim();
			String object = rest.substring(rest.indexOf('>') + 1).trim();
			if (object.startsWith("\""))
				object = object.substring(1, object.lastIndexOf('"'));
			else if (object.startsWith("<"))
				object = object.substring(1, object.indexOf('>'));
			return new URI(subject, object);
		}
		return null;
	}
}
