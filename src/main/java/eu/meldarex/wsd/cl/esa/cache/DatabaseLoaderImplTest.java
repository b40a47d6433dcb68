/*
 * Exercises a JDBC table of cached scores. createTable adds a table with columns for the word
 * pair, both languages, hit count, measure name and score, and addEntryToTable inserts one fixed
 * row and prints every row. getSqlquery builds, but does not run, a query for one stored score.
 * Each method opens and closes its own connection from the instance's connection fields, and main
 * runs create and then add on sampletable.
 */
package eu.meldarex.wsd.cl.esa.cache;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DatabaseLoaderImplTest {
	/**
	 * addEntryToTable appends dbName and the table name to this URL, while createTable connects
	 * with the URL alone.
	 */
	private  String url="jdbc:mysql://localhost/feedback?";
	private  String driverName = "com.mysql.jdbc.Driver";
	private  String dbName = "FEEDBACK";
    private  String userName = "DB_USER";
    private  String password = "DB_PASSWORD";
    
    private String string1;
	private String string2;
	private String lang1;
	private String lang2;
	private int hits;
	private String similarityM;
	
	
	public final void createTable(String tableName) throws SQLException{
		Connection conn = null;
		Statement statement =null;
		try {
			// A missing driver is ignored; getConnection then fails and throws.
			Class.forName(driverName);
		} catch (Exception e) {
		}
		
		try {
			conn=DriverManager.getConnection(url, userName, password);
		} catch (SQLException e) {
			//here to check and use MySQL command line to ensure the service is running
			throw e;
		}
		try{
			if(conn !=null){
				statement =conn.createStatement();
				// The seven columns are in the order addEntryToTable reads back, so Score is
				// column 7.
				statement.execute("CREATE TABLE " +tableName+"(String1 varchar(45)," +
						"String2 varchar(45)," +
						"Lang1 varchar(20)," +
						" Lang2 varchar(20), " +
						"Hits integer, " +
						"SimilarityMeasureName varchar(45), " +
						"Score double)");
			}
		} catch (SQLException e){
		}finally{
			if(conn!=null){
				conn.close();
			}
			if(statement!=null){
				statement.close();
			}
		}
	}
	
	
	public final void addEntryToTable(String tableName){
		Connection conn = null;
		Statement statement =null;

		try {
			Class.forName(driverName);
		} catch (ClassNotFoundException e) {
		}
		try {
			// A failed connection is swallowed and leaves conn null, so the guarded block below is
			// skipped and the method returns without output.
			conn=DriverManager.getConnection(url+dbName+tableName, userName,password);
		} catch (SQLException e) {
			//here to check and use MySQL command line to ensure the service is running
		}
		
		ResultSet resultSet;
		
		try{
			if(conn!=null){
				statement=conn.createStatement();
				// Inserts the same literal values on each call, so repeated runs add duplicate
				// rows.
				statement.execute("INSERT INTO "+tableName+" (String1, String2, Lang1, lang2, Hits, SimilarityMeasureName" + 
						",Score ) VALUES ('string1', 'string', 'lang', 'lang', 123, 'ESA', 2.4)");
				// The table name is qualified with the FEEDBACK schema, so rows are read from
				// there whatever the connection's default schema.
				resultSet = statement.executeQuery("select * from FEEDBACK."+tableName);	
				
				while(resultSet.next()){
					System.out.println(resultSet.getString("String1"));
					System.out.println(resultSet.getString("String2"));
					System.out.println(resultSet.getString("Lang1"));
					System.out.println(resultSet.getString("Lang2"));
					System.out.println(resultSet.getString("Hits"));
					System.out.println(resultSet.getString("SimilarityMeasureName"));
					System.out.println(resultSet.getString("Score"));
					
					// Column 7 is Score, printed again as a double, e.g. 2.4 for the inserted row.
					System.out.println(resultSet.getDouble(7));
				}
			}
		} catch(SQLException e){
			System.err.println(e);
		}finally{
			if(conn!=null){
				try {
					conn.close();
				} catch (SQLException e) {
						System.err.println(e);
				}
			}
			if(statement!=null){
				try {
					statement.close();
				} catch (SQLException e) {
					System.err.println(e);
				}
			}
		}
	}
	
	/**
	 * Values are concatenated as given with no quotes added, so text arguments must carry their
	 * own, e.g. str1 passed as 'chair' including the quotes.
	 */
	public String getSqlquery(String tableName, String str1, String str2, String lan1, String lan2, int hits, String sm){
		String sql="SELECT Score FROM "+tableName+
				" WHERE "+ 
				"String1 = "+str1+" AND String2 = "+str2+
				" AND Lang1 = "+ lan1+" AND Lang2 = "+ lan2+
				" AND Hits = "+hits+" AND SimilarityMeasureName = "+sm;
				
		return sql;
	}
	
	/**
	 * Needs a reachable MySQL server; createTable ignores the error of its CREATE, so the insert
	 * still runs after a failed create.
	 */
	public static void main(String[] args) throws SQLException {
		DatabaseLoaderImplTest databaseLoaderImplTest = new DatabaseLoaderImplTest();
		databaseLoaderImplTest.createTable("sampletable");

		databaseLoaderImplTest.addEntryToTable("sampletable");
		
		
	}

}
