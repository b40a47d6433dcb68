/*
 * Checks, against a live database, that a table made by createTable receives the row that
 * addEntryToTable inserts. The row is checked twice: through the fields the loader prints and
 * through a query run directly over JDBC.
 */
package eu.meldarex.wsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.meldarex.TestData;
import eu.meldarex.wsd.cl.esa.cache.DatabaseLoaderImplTest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * Needs the MariaDB server that .ci/services starts.
 */
public class DatabaseLoaderTests {

	@Test
	public void createTableThenAddEntryStoresAndPrintsTheRow() throws Exception {
		final DatabaseLoaderImplTest loader = new DatabaseLoaderImplTest();
		// The time suffix gives every run a fresh table, so rows left by earlier runs cannot
		// satisfy the query.
		final String table = "sample" + System.currentTimeMillis();
		loader.createTable(table);
		// addEntryToTable prints each value of the row it inserts, one per line, ending with the
		// score 2.4.
		assertEquals("string1\nstring\nlang\nlang\n123\nESA\n2.4\n2.4\n", TestData.output(() -> loader.addEntryToTable(table)));
		Connection connection = DriverManager.getConnection("jdbc:mysql://localhost/feedback", "DB_USER", "DB_PASSWORD");
		// getSqlquery builds a query whose first column is the stored score. The string arguments
		// carry their own SQL quotes, and 123 is passed as a number.
		ResultSet score = connection.createStatement().executeQuery(loader.getSqlquery(table, "'string1'", "'string'", "'lang'", "'lang'", 123, "'ESA'"));
		assertTrue(score.next());
		assertEquals(2.4, score.getDouble(1), 0);
		connection.close();
	}
}
