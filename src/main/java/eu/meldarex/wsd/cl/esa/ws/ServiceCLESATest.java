/*
 * Builds a ServiceCLESA, prints its state, then prints the score for a series of English and
 * Spanish word pairs, one line per pair.
 */
package eu.meldarex.wsd.cl.esa.ws;

import java.io.IOException;

public class ServiceCLESATest {

	public static void main(String[] args) throws IOException {
		ServiceCLESA service = new ServiceCLESA();
		
		System.out.println(service.getState());
		
		// Arguments are the first text, its language code, the second text and its language code;
		// a text may hold several words, as stock exchange does below.
		System.out.println(service.score("sport", "en", "deportivo", "es"));
		System.out.println(service.score("wiki", "en", "pedia", "es"));
		
		System.out.println(service.score("cricket", "en", "balon", "es"));
		
		System.out.println(service.score("july", "en", "june", "es"));
		
		System.out.println(service.score("stock exchange", "en", "cambiar", "es"));
		
		System.out.println(service.score("india", "en", "espana", "es"));
		
		System.out.println(service.score("panasonic", "en", "sony", "es"));
		
		System.out.println(service.score("chair", "en", "silla", "es"));

		System.out.println(service.score("francisco", "en", "paco", "es"));
		
		System.out.println(service.score("game", "en", "juego", "es"));
	}

}
