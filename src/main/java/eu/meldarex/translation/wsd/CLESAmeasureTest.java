/*
 * Builds a cross-language measure, loads its settings from a properties file, then prints the
 * score of one English word against one Spanish word.
 */
package eu.meldarex.translation.wsd;

import eu.meldarex.wsd.cl.CLmeasure;
import eu.meldarex.wsd.cl.esa.CLESAmeasure;
import eu.meldarex.wsd.utils.Language;
import eu.meldarex.wsd.utils.Pair;

public class CLESAmeasureTest {

    public static void main(String[] args) {
        final CLmeasure esa = new CLESAmeasure();
        esa.loadConfig("load/eu.meldarex.wsd.properties");
        System.out.println(esa.score(new Pair<String, Language>("animal", Language.English), new Pair<String, Language>("perro", Language.Spanish)));
    }
    
}
