package eu.meldarex.wsd.cl.esa.cache;

/** JUST A TEMPLATE*******************
 *  
 * Empty placeholder for a database score cache  
 * 
 */
public class CLESAscoreDataBaseCache {

}
