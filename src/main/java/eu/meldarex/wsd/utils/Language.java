/*
 * Maps two-letter language codes to one shared instance per language. getLanguage ignores case, so
 * "EN" and "en" both return English. Because the instances are shared, other code can compare them
 * with ==. An unknown code returns null, and a null code throws NullPointerException.
 */
package eu.meldarex.wsd.utils;

public class Language {
	
	public static Language English = new Language("en");
	public static Language Spanish = new Language("es");
	public static Language German = new Language("de");
	public static Language Dutch = new Language("nl");
	public static Language French = new Language("fr");
	public static Language Portuguese = new Language("pt");
	public static Language Czech = new Language("cs");
	public static Language Hindi = new Language("hi");

	private String language;

	/**
	 * The no-argument constructor leaves the code null, so asStringCode returns null for such an
	 * instance.
	 */
	public Language() {
	}

	public Language(String language) {
		this.language = language;
	}

	public String asStringCode() {
		return this.language;
	}


	/**
	 * The returned instance is the same object as the static field, which keeps identity checks
	 * such as language != Language.Hindi working.
	 */
	public static Language getLanguage(String languageCode) {
		if (languageCode.equalsIgnoreCase("en")) {
			return English;
		} else if (languageCode.equalsIgnoreCase("cs")) {
			return Czech;
		} else if (languageCode.equalsIgnoreCase("nl")) {
			return Dutch;
		} else if (languageCode.equalsIgnoreCase("fr")) {
			return French;
		} else if (languageCode.equalsIgnoreCase("de")) {
			return German;
		} else if (languageCode.equalsIgnoreCase("pt")) {
			return Portuguese;
		} else if (languageCode.equalsIgnoreCase("es")) {
			return Spanish;
		} else if (languageCode.equalsIgnoreCase("hi")) {
			return Hindi;
		}
		return null;

	}

}
