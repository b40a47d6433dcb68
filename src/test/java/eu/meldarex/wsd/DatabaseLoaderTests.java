package eu.meldarex.wsd;

import static org.junit.Assert.assertEquals;

import eu.meldarex.TestData;
import eu.meldarex.wsd.cl.esa.cache.DatabaseLoaderImplTest;

import org.junit.Test;

/**
 * Needs the MariaDB server that .ci/services starts.
 */
public class DatabaseLoaderTests {

	@Test
	public void createTableThenAddEntryStoresAndPrintsTheRow() throws Exception {
		final DatabaseLoaderImplTest loader = new DatabaseLoaderImplTest();
		final String table = "sample" + System.currentTimeMillis();
		loader.createTable(table);
		assertEquals("string1\nstring\nlang\nlang\n123\nESA\n2.4\n2.4\n", TestData.output(() -> loader.addEntryToTable(table)));
	}
}
