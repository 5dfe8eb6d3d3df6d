/*
 * Command-line maintenance for a DB2 SNMP collector database, with all work done in the
 * constructor. Arguments are parsed into instance fields, then connection settings are read from a
 * properties file, with the password decrypted. Depending on the flags, the run either empties the
 * measurement table, replaces a hostname in two configuration files and the TARGET table, or
 * selects measurements to write as quoted rows and delete in batches. After a -c or -d run,
 * element, expression and target rows left without children are removed and everything is
 * committed. Helper methods report failures and usually exit the JVM.
 */
package com.syrerio.netview.dbutility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class snmpdb {

	boolean delete = false;
	/**
	 * Set by processArgs for -c, -d, -o and -h; -c and -d are rejected together.
	 */
	boolean arg_c = false;
	boolean arg_d = false;
	boolean arg_o = false;
	boolean arg_h = false;
	String old_hostname = null;
	String new_hostname = null;
	String parm = null;
	/**
	 * With -c, the number of newest measurement rows kept; zero means all rows go.
	 */
	int count = 0;
	/**
	 * With -d, rows older than this many days before now are selected.
	 */
	int days = 0;
	/**
	 * Target of -o; it stays null when -o is the last argument, and output then goes to
	 * System.out.
	 */
	String filename = null;
	Connection db_con = null;
	/**
	 * Prefix for the properties path, taken from the NV_DRIVE system property on Windows and empty
	 * elsewhere.
	 */
	static String nvDrive = "";

	static final String PROPS_FILE_PATH = "/usr/OV/conf/pollsec.properties";
	static final String DB_PORT = "nvcollector.database.port";
	static final String DB_PORT_DEFAULT = "50000";
	static final String DB_USER = "nvcollector.database.user" ;
	static final String DB_PASSWORD = "nvcollector.database.pw" ;
	// DES key used to decrypt the stored database password
	static final BigInteger kInt =	new BigInteger(new String("0123456789abcdef"), 16) ;

	/**
	 * A delete batch is run and committed once its size exceeds this, so every 101 rows.
	 */
	static int COUNT_THRESHOLD = 100;

	snmpdb(String[] args) {
		ResultSet rs = null;
		Statement statement = null;
		PreparedStatement delete = null;
		String sqlString = null;
		PrintStream output = null;

		// Any argument error prints usage and exits before a connection is made.
		processArgs(args);
		
		Properties pollsecProps = new Properties(); 
		
		String sql = null;
		String db_port =  null ;
		String db_user = null;
		String db_password = null;
		
		try {
			if (System.getProperty("os.name").startsWith("Windows")) {
				nvDrive=System.getProperty("NV_DRIVE");
				if (nvDrive==null)
					nvDrive = "";
			}
			
			FileInputStream propsFile = new FileInputStream(nvDrive+PROPS_FILE_PATH);
			pollsecProps.load(propsFile);
			propsFile.close();

			db_port = pollsecProps.getProperty(DB_PORT, DB_PORT_DEFAULT);
			db_user = pollsecProps.getProperty(DB_USER);
			db_password = decryptBuf(pollsecProps.getProperty(DB_PASSWORD));
		} catch (Exception e) {
			System.out.println("Error reading properties file "+nvDrive+PROPS_FILE_PATH);
			e.printStackTrace();
		}

		System.out.println("Connecting to database...");
		
		db_con = createDBConn("jdbc:db2://127.0.0.1:"+db_port+"/SNMPData",db_user,db_password);
		// The statement is scrollable so the row count can be found with last() and the cursor
		// rewound.
		statement = createStatement(db_con);
		try
		{
			// A zero count or zero days without -o empties the whole table in one statement, not
			// row by row, and then goes on to the orphan cleanup below.
			if (((arg_c && (count == 0))|(arg_d && (days == 0))) && !arg_o)
			{
				statement.execute("alter table snmpcollect.measurement activate not logged initially with empty table");
				db_con.commit();
			}
			else if(arg_h)
			{
				System.out.println("Updating "+old_hostname +" with "+ new_hostname);
				/*Check if NV_DRIVE is defined on windows before proceeding*/
				boolean runningOnWindowsNT = System.getProperty("os.name").startsWith("Windows");
				System.out.println("You must stop nvpollerd/nvcollectored before you run this program.");
				System.out.println("If you fail to stop daemons, database and configuration file may not update correctly");
				System.out.println("Do you want to continue? y/n");
				BufferedReader bufReader = new BufferedReader(new InputStreamReader(System.in));
				String userinput = null;
				try {
				userinput = bufReader.readLine();
				} catch (IOException e) {
					System.out.println( "enter y/n ");
					System.exit(1);
				}

				// Only "y" or "yes", trimmed and in any case, continues; end of input also exits.
				if(userinput == null || !(userinput.trim().equalsIgnoreCase("y") || userinput.trim().equalsIgnoreCase("yes")))	//if not 'y' exit pgm
				{
					System.exit(1);
				} 
				
				String confFilename = null;
				String xmlFilename = null;
				String nvDrive = System.getProperty("NV_DRIVE");

				// Windows with NV_DRIVE gets drive-prefixed paths built with the platform
				// separator; every other case uses the fixed Unix paths.
				if (runningOnWindowsNT && null != nvDrive) {
					String netviewConfFilename = File.separator + "usr" + File.separator + "OV" + 
							File.separator + "conf" + File.separator + "nvcollector.cfg";
					String netviewXmlFilename = File.separator + "usr" + File.separator + "OV" + 
					File.separator + "log" + File.separator + "fnp_config.xml";
					confFilename = nvDrive + netviewConfFilename;
					xmlFilename  = nvDrive + netviewXmlFilename;
				} else {
					confFilename = "/usr/OV/conf/nvcollector.cfg";
					xmlFilename  = "/usr/OV/log/fnp_config.xml";
				}

				System.out.println("Replacing '" + old_hostname + "' with '" + new_hostname + "' in " + confFilename + "....");
				// Both files are rewritten before the database. A failure on an existing file
				// throws, and the outer catch then skips the database update.
				replaceHostname(confFilename , old_hostname , new_hostname);
				
				System.out.println("Replacing '" + old_hostname + "' with '" + new_hostname + "' in " + xmlFilename + "...");
				replaceHostname(xmlFilename ,old_hostname , new_hostname);
				
				System.out.println("Replacing '" + old_hostname + "' with '" + new_hostname + "' in database..");
				try{
					sql =  "UPDATE SNMPCOLLECT.TARGET SET HOSTNAME = ? WHERE HOSTNAME = ?";
					PreparedStatement stmt = db_con.prepareStatement(sql);
					stmt.setString(1,new_hostname);
					stmt.setString(2,old_hostname);
					int rows = stmt.executeUpdate();
					if(rows == 0)
					{
						System.out.println("no rows have been updated, please check your hostnames/IPAddress");
						// These returns skip the orphan cleanup and the final commit below.
						return;
					}
					else
					{
						System.out.println( + rows +" rows have been updated");
						db_con.commit();
						return;
					}
				}catch(Exception e){
					System.out.println("Error commiting changes to database.");
					e.printStackTrace();
					System.exit(-5);
					return;
				}
				
			}
			else{

			if(arg_o) {
				output = openOutputStream(filename);
			}

			// Time, element id and instance together pick out the measurement row to delete.
			delete = db_con.prepareStatement("delete from snmpcollect.measurement a " +
					"where a.msmt_time = ? AND a.element_id = ? AND a.instance = ?");

			System.out.println("Preparing to clear SNMP " +
					"collector database...");

			if(arg_d == true) {
				GregorianCalendar gc = new GregorianCalendar();

				// For example, days 7 gives a cutoff seven days before the current time, embedded
				// as a Timestamp literal.
				gc.add(Calendar.DATE, (-1 * days));
				Timestamp start_time = new Timestamp(gc.getTimeInMillis());

				sqlString = "SELECT a.msmt_time, c.hostname, d.expr_name, " + 
					"a.instance, a.msmt_value, a.element_id " +
					"FROM SNMPCOLLECT.MEASUREMENT a, SNMPCOLLECT.ELEMENT b, " + 
					"SNMPCOLLECT.TARGET c, SNMPCOLLECT.EXPRESSION d WHERE " +
					"(a.element_id = b.element_id) AND " + 
					"(c.tgt_id = b.tgt_id) AND " + 
					"(d.expr_id = b.expr_id) AND " +
					"a.msmt_time < '" + start_time + "'";
			}
			else {
				// Oldest-first order lets the loop below take rows from the start and so remove
				// the oldest ones.
				sqlString = "SELECT a.msmt_time, c.hostname, d.expr_name, " + 
					"a.instance, a.msmt_value, a.element_id " +
					"FROM SNMPCOLLECT.MEASUREMENT a, SNMPCOLLECT.ELEMENT b, " + 
					"SNMPCOLLECT.TARGET c, SNMPCOLLECT.EXPRESSION d WHERE " +
					"(a.element_id = b.element_id) AND " + 
					"(c.tgt_id = b.tgt_id) AND " + 
					"(d.expr_id = b.expr_id) " +
					"ORDER BY a.msmt_time";
			}

			System.out.println("Running query...");
			rs = statement.executeQuery(sqlString);

			// An empty result set skips this block, so nothing is written or deleted.
			if(rs.last() != false) {
				int msmts = 0;
				int row_count;
				

				// For example, 250 rows with -c 100 gives 150, so the 150 oldest go and the 100
				// newest stay. With -d, count is 0 and every selected row is handled. A count at
				// or above the total gives zero or less, and the loop body never runs.
				row_count = rs.getRow() - count;
				rs.beforeFirst();

				System.out.println("Number of rows to delete " + 
					row_count + "...");

				// rs.next() is evaluated first, so the counter only drops while rows remain.
				while(rs.next() && row_count-- > 0) {
					Timestamp msmt_time = rs.getTimestamp(1);
					String hostname = rs.getString(2);
					String expr_name = rs.getString(3);
					String instance = rs.getString(4);
					String msmt_value = rs.getString(5);
					int element_id = rs.getInt(6);
				
					// Five comma-separated fields, each in double quotes; element_id is not
					// written.
					if(arg_o == true) {
						output.println("\"" + msmt_time + "\",\"" + 
							hostname + "\",\"" + expr_name + "\",\"" + 
							instance + "\",\"" + msmt_value + "\"");
					}

					/* 
 					 * If neither the days nor the count argument was 
 					 * specified, we are not deleting data - just dumping 
 					 * it to the output file.
 					 */
					if(((arg_c == true) && (count != 0)) || 
						(((arg_d == true) && 
						(days != 0)))) {
						delete.setTimestamp(1, msmt_time);
						delete.setInt(2, element_id);
						delete.setString(3, instance);
						delete.addBatch();
						msmts++;
						// Batch size is checked after each add, so the 101st row triggers execute
						// and commit.
						if(msmts > COUNT_THRESHOLD) {
							delete.executeBatch();
							msmts = 0;
							db_con.commit();
						}
					}
				}
				// A zero count or days reaches here only together with -o: all selected rows were
				// just written out, and the table is then emptied in one statement.
				if(((arg_c == true) && (count == 0)) || 
					((arg_d == true) && (days == 0))) {
					statement.execute("alter table snmpcollect.measurement activate not logged initially with empty table");
					db_con.commit();
				}
				else {
					// The last partial batch is committed by the final commit after the try block.
					if(((arg_c == true) || (arg_d == true)) && msmts > 0) {
						delete.executeBatch();
					}
				}

				rs.close();
				delete.close();
			}
			} // Not replacing hostname 
			// Elements are removed first because the expression and target checks depend on which
			// elements remain.
			if(arg_c || arg_d)
			{
				statement.execute("delete from snmpcollect.element a where not exists(select * from snmpcollect.measurement b where a.element_id = b.element_id)");
				statement.execute("delete from snmpcollect.expression a where not exists (select * from snmpcollect.element b where a.expr_id = b.expr_id)");
				statement.execute("delete from snmpcollect.target a where not exists (select * from snmpcollect.element b where a.tgt_id = b.tgt_id)");
			}
			statement.close();
		} catch(Exception e) {
			// sqlString is still null when the failure came from the table-emptying path.
			System.out.println("Error running query: " + sqlString);
			e.printStackTrace();
		}
		try {
			db_con.commit();
		} catch(Exception e) {
			System.out.println("Error commiting changes to database.");
			e.printStackTrace();
			System.exit(-5);
		}
		System.out.println("Done");
	}

	/**
	 * Reads the whole file into memory, replaces standalone occurrences of the old name on each
	 * line, then rewrites the file. The look-behind rejects a preceding letter, digit, '_', '.' or
	 * '-', while the look-ahead allows a following '.'. With old name host1, "host1.domain"
	 * changes but "sub.host1" and "myhost1" do not. Pattern.quote and quoteReplacement keep regex
	 * and '$' characters in the names literal. Every line, including the last, ends with "\n"
	 * after the rewrite.
	 */
	public static void replaceHostname(String filename,String oldHostname,String newHostname)
	{
		 StringBuffer stringBuf =  new StringBuffer();
		 try{
			FileInputStream fileInputStream= new FileInputStream(filename);
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(fileInputStream));
			String readLine ;
			while ((readLine = bufReader.readLine()) != null) 
			{
				readLine = readLine.replaceAll("(?<![A-Za-z0-9_.-])" + Pattern.quote(oldHostname) + "(?![A-Za-z0-9_-])", Matcher.quoteReplacement(newHostname));
				stringBuf.append(readLine + "\n");
			}
			bufReader.close();
			// FileWriter truncates the file before writing the buffered text in the default
			// charset.
			BufferedWriter outWrite = new BufferedWriter(new FileWriter( filename));
			outWrite.write(stringBuf.toString());
			outWrite.close();			
		}catch(Throwable e)
		{
			// Catches Throwable, so errors are handled here too.
			System.err.println ("HostName/IPAddress change failed\n");		
			if (new File(filename).exists())	// an absent file has nothing to keep in step
				throw new RuntimeException("HostName/IPAddress change failed in " + filename, e);
		}
	}

	/**
	 * Returns System.out when no file is given; a file that cannot be opened exits with -1.
	 */
	private PrintStream openOutputStream(String file) {
		FileOutputStream fos = null;
		
		if (null != file) {
			try {
				fos = new FileOutputStream(file);
				
				return new PrintStream(fos);
			} catch(Exception e) {
				System.out.println("Error opening file: " + file);
				System.exit(-1);
			}
		}
		
		return(System.out);
	}

	/**
	 * Returns null for a null connection or on failure, and later statement calls in the
	 * constructor then fail inside its try block.
	 */
	private Statement createStatement(Connection db_con) {
		if (db_con == null) {
			return(null);
		}

		Statement db_statement = null;
		
		try {
			db_statement = db_con.createStatement(
				ResultSet.TYPE_SCROLL_INSENSITIVE, 
				ResultSet.CONCUR_READ_ONLY);
			
			return(db_statement);
		} catch(Exception e) {
			System.out.println("Error creating statement: " + db_con + 
				"\n" + e);
		}
		
		return(null);
	}
	
	/**
	 * Loads the DB2 JCC driver by class name; any failure while loading or connecting exits with
	 * -1.
	 */
	private Connection createDBConn(String url, String username,
		String password) {
			
		Connection conn = null;
		
		try {
			Class.forName("com.ibm.db2.jcc.DB2Driver");
			conn = DriverManager.getConnection(url, username, password);
		} catch(Exception e) {
			System.out.println("Error loading jdbc drivers: " + e);
			System.exit(-1);
		}
		
		return(conn);
	}

	/**
	 * No arguments prints usage and exits 0. -c and -d each need a number, and a non-numeric value
	 * is caught and exits -1. -h needs two values, and any unknown option exits -1. For example,
	 * "-c 100 -o out.csv" sets count 100, arg_c, arg_o and filename.
	 */
	private void processArgs(String[] args) {
		int index = 0;
		String parm = null;

		try {
			if(0 == args.length) {
				printUsage(0);
			}

			System.out.println("Reading arguments...");

			while(index < args.length) {
				parm = args[index++];

				if("-c".compareToIgnoreCase(parm) == 0) {
					if(arg_c | arg_d | index >= args.length) {
						System.out.println("Invalid arguments.");
						printUsage(-1);
					}
					else {
						count = Integer.parseInt(args[index++]);
					}
					arg_c = true;
					delete = true;
				}
				else if("-d".compareToIgnoreCase(parm) == 0) {
					if(arg_d | arg_c | index >= args.length) {
						System.out.println("Invalid arguments.");
						printUsage(-1);
					}
					else {
						days = Integer.parseInt(args[index++]);
					}
					arg_d = true;
					delete = true;
				}
				else if("-o".compareToIgnoreCase(parm) == 0) {
					if(index < args.length) {
						filename = args[index++];
					}
					arg_o = true;				
			    }
				else if("-h".compareToIgnoreCase(parm) == 0) {
					if(index >= args.length) {
						System.out.println("Invalid arguments.");
						printUsage(-1);
					}
					else {
						old_hostname = args[index++];
						if(null != old_hostname)
						{
							if(index < args.length) 
							{
								new_hostname = args[index++];
								arg_h = true;
								System.out.println("Replacing '" + old_hostname + "' with '" + new_hostname + "'...");
							}
							else
							{
								printUsage(-1);								
							}
						}
						else
						{
							System.out.println("Invalid arguments.");
							printUsage(-1);
						}
					}
				}
				else {
					printUsage(-1);
				}
			}
		} catch(Exception e) {
			System.out.println("Error processing arguments.");
			printUsage(-1);
		}
	}

	/**
	 * Never returns, because the JVM exits with rc.
	 */
	private void printUsage(int rc) {
		System.out.println("Usage: snmpdb [-c <count> | -d <days>] [-o <filename>] | [-h <old_hostname/IPAddress new_hostname/IPAddress>]");
		System.exit(rc);
	}

	//Password decryption Starts
	private static String decryptBuf(String instr) throws Exception{
		String retStr = "";
	
		if(instr == null || instr.trim().length() == 0 )
			return "";
	
		BigInteger bi = new BigInteger( instr.trim(), 16 ) ;
		byte[] outBytes = bi.toByteArray();  // encrypted bytes from the hex text
	
		byte [] ba = kInt.toByteArray(); // 8 bytes;
		SecretKeySpec spc = new SecretKeySpec(ba, 0, ba.length, "DES");
	
	javax.crypto.Cipher dCipher = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
		dCipher.init(javax.crypto.Cipher.DECRYPT_MODE, spc);
	
		outBytes = dCipher.doFinal(outBytes);
	
		retStr = new String(outBytes);
	
		return retStr;
	}
	//Password decryption Ends
	
	public static void main(String[] args) {
		// All work, including exits, happens in the constructor.
		new snmpdb(args);
	}
}
