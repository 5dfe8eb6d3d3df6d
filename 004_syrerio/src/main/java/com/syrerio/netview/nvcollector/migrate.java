/*
 * Converts a collector configuration into XML printed to standard output, stores database login
 * settings in a properties file, or does both, as the command-line options select. main configures
 * log4j and assigns the static logger before the constructor runs, since every method logs through
 * it. The constructor parses the options into instance fields, then updates the credentials, then
 * migrates. Migration groups each MIB header line with the target lines after it, and processArray
 * turns each group into one ParseLines, which reads the expression file for EXPRESSION entries and
 * builds one ParseThresholds per target line. Passwords pass through encryptBuf before they are
 * stored.
 */
package com.syrerio.netview.nvcollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

/**
 * Holds the parsed options, and the nested ParseLines and ParseThresholds classes read isWindows
 * from here to pick token positions.
 */
public class migrate {
    
    /**
     * Decides which token positions ParseLines and ParseThresholds read, because the two platforms
     * lay out configuration lines differently.
     */
    protected static boolean isWindows = System.getProperty("os.name").startsWith("Windows");
    /**
     * Set by -m; processArray then skips every group whose header line has no " R" in it.
     */
    boolean migrateActive = false;
    boolean migrateAll = false;
    /**
     * Set by any of -u, -p, -P or -r; processArgs then requires both a user and a password.
     */
    boolean setDB2Credentials = false;
    String DB2UserID = null;
    String DB2Password = null;
    String DB2Port = null;
    
    /**
     * Built from File.separator, so the same rooted path is used on every platform and every file
     * name below is appended to it.
     */
    private static String theDir = File.separator + "usr" + File.separator
        + "OV" + File.separator + "conf" + File.separator; // directory
    
    static final String PROPS_FILE_PATH = theDir + "pollsec.properties";
    static final String MIGRATE_SNMP_FILE = theDir+"snmpCol.conf";
    static final String MIGRATE_MIBEXP_FILE = theDir + "mibExpr.conf";

    // DES key material, given as hex
    static final BigInteger kInt = new BigInteger(new String("0123456789abcdef"), 16);

    /**
     * Stays null until main assigns it, and processArgs logs at once, so main must run before a
     * migrate instance is built.
     */
    static Category log;
    
    /**
     * Reads the configuration file line by line and collects a group per MIB header. For the lines
     * "MIB …", "C …", "W …", "MIB …", the first three form one group, which is handed to
     * processArray when the second MIB line arrives.
     */
    private void migrate_snmpCol(PrintStream ps) {
       
    	BufferedReader readSnmp = null;
    	String unixStr="true";
    	if (isWindows) unixStr="false";
    	String line1=null;
    	String line2=null;
    	ArrayList strings=null;
    	String mibline=null;

    	// The header comment is printed before the file is opened, so a missing file still leaves
    	// this line on the output before the exit.
    	ps.println("<!-- Migration begins UNIX="+unixStr+" -->");
    	
    	try {
    		// Both failures end the whole program with status -1, so no partial migration
    		// continues after a missing file.
    		readSnmp=new BufferedReader( new FileReader(MIGRATE_SNMP_FILE));
        }catch (FileNotFoundException fnf) {
        	log.error("File "+MIGRATE_SNMP_FILE+" not found.",fnf);
        	System.exit(-1);
        } catch (IOException ioe) {
        	log.error("I/O Exception "+ MIGRATE_SNMP_FILE, ioe);
        	System.exit(-1);
        }
        boolean flagR = false;    	
        try {
        while((line1 = readSnmp.readLine()) != null){	
        	if (line1 != null) {
        		line2=line1;
        		// Comment lines are dropped before the prefix test.
        		if (line2.startsWith("#")) continue;
        		// Only a prefix test decides, and "X" already covers "XW" and "XC"; lines that
        		// pass are either a header or a target, and anything else is logged at debug level
        		// and dropped.
        		if ( (line2.startsWith("W")||line2.startsWith("XW") ||
        				line2.startsWith("C")||line2.startsWith("XC")
        				||line2.startsWith("O")
        				||line2.startsWith("MIB")
        				||line2.startsWith("X")
        				||line2.startsWith("#")
        				) ) {
        			// A new header closes the previous group: it is converted and printed before
        			// the new list starts with this line.
        			if (line1.startsWith("MIB")) {
        				mibline=line1;
        				if (strings != null) {
        					processArray(strings, ps);
        					strings=null;      					
        				}
        				strings=new ArrayList();
        				strings.add(mibline);
        				continue;
        			}
        			
        		} else {
        			if (log.isDebugEnabled()) log.debug("Unknown line: "+line2+".");
        			continue;
        		}
        		
        		// A target line before any header has no group to join and is only logged.
        		if (strings != null) {
        			strings.add(line2);
        			continue;
        		} else {
        			log.error("Encountered problem processing line:"+line2);
        		}
        	}
        }
      //This should get the last entry.
        if (strings != null) {
			// End of file closes the last group, which no later header would flush.
			processArray(strings, ps);
			strings=null;      					
		}

        	
        } catch(IOException ioe) {
        	// Groups already printed stay on the output even though the program exits with -1
        	// here.
        	log.error("IOException reading "+MIGRATE_SNMP_FILE+".",ioe);
        	System.exit(-1);
        }
    }
    
    /**
     * Converts one group, with the header first and targets after it. A group with only a header
     * (size 1) is logged and skipped, because buildTarget needs at least one target line.
     */
    private void processArray(ArrayList al, PrintStream ps) {
    	String line1;
    	String line2=null;
    	int ial=al.size();
    	if (ial<2){
    		log.error("Unable to process list, size = "+ial);
    		return;
    	}
		line1=(String) al.get(0);
		// lastIndexOf matches " R" anywhere in the header, so any token starting with R also
		// counts as the running mark under -m.
		int si = line1.lastIndexOf(" R");

	    if (migrateActive && si == -1) return;

	    line2=(String) al.get(1);
		if (log.isDebugEnabled())
			log.debug("first... "+line1+"\nsecond.. "+line2);
		ParseLines pl = null;
		boolean rt = true;
		// The first keyword found in this order wins, so a header holding both EXPRESSION and
		// COUNTER is treated as an expression; a header with none of these keywords creates no
		// ParseLines and prints nothing.
		if (line1.lastIndexOf("EXPRESSION") != -1) {
			// The lowercase type is compared case-insensitively inside ParseLines, and for plain
			// MIB types it becomes the datatype attribute as is.
			pl = new ParseLines(line1, "EXPRESSION".toLowerCase());			
	    	rt = pl.buildTarget(line2);
		} else if (line1.lastIndexOf("COUNTER") != -1) {
			pl = new ParseLines(line1, "COUNTER".toLowerCase());
			rt = pl.buildTarget(line2);
		} else if (line1.lastIndexOf("TIMETICKS") != -1) { 
			pl = new ParseLines(line1, "TIMETICKS".toLowerCase());
			rt = pl.buildTarget(line2);
		} else if (line1.lastIndexOf("INTEGER") != -1) {
			pl = new ParseLines(line1, "INTEGER".toLowerCase());
			rt = pl.buildTarget(line2);
		} else if (line1.lastIndexOf("GAUGE") != -1) {
			pl = new ParseLines(line1, "GAUGE".toLowerCase());
			rt = pl.buildTarget(line2);					
		} else if (line1.lastIndexOf("IPADDRESS") != -1) {
			pl = new ParseLines(line1, "IPADDRESS".toLowerCase());
			rt = pl.buildTarget(line2);
		}
		
		if (pl != null) {
			
			// Check the size of the array
			if (ial>2) {
				// Targets are parsed until the first one fails; with a header and three targets
				// where the second fails, the third is never read and nothing of the group is
				// printed.
				int i=2;
				while (i<ial && rt) {
					line1 =(String) al.get(i);
				    rt = pl.buildTarget(line1);
				    i++;
				}
			}
			// Output is all or nothing per group: the XML is printed only when the header and
			// every target succeeded.
			if (rt) pl.createXML(ps);
		}
    }
    
    /**
     * Loads the existing properties, sets the given keys and writes the whole file back;
     * Properties.store writes entries in its own order and does not keep the file's earlier
     * comments.
     */
    private void setDB2Credentials(String userID, String password, String port) {
       
        FileInputStream propsIn = null;
        FileOutputStream propsOut = null;
        Properties pollsecProps = new Properties();
    
        String encryptedPassword = null;
      
        try {
            
            // The file must already exist; any failure here, or while writing, ends the program
            // with status -2.
            propsIn = new FileInputStream(PROPS_FILE_PATH);
            pollsecProps.load(propsIn);
            propsIn.close();
 
            // encryptBuf returns an empty string for a null or blank password, but the property is
            // only written when a password was given.
            encryptedPassword = encryptBuf(password);
           
            // processArgs makes sure user and password are non-null before this runs; setProperty
            // does not accept null values.
            pollsecProps.setProperty("nvcollector.database.user",userID);
            
            if (password != null) 
                pollsecProps.setProperty("nvcollector.database.pw",encryptedPassword);
            
            // The port key is left unchanged unless -r was given.
            if (port != null) 
                pollsecProps.setProperty("nvcollector.database.port",port);
            
            propsOut = new FileOutputStream(PROPS_FILE_PATH);
            pollsecProps.store(propsOut, null);
            
            propsOut.close();
        }
        catch (Exception e) {
            log.error("Error updating properties file " + PROPS_FILE_PATH);
            System.exit(-2);
        }

    }
    
    /**
     * Encrypts the trimmed text with DES under the fixed key from kInt and returns the ciphertext
     * as base-16 text; null or blank input gives an empty string without touching the cipher.
     */
    public static String encryptBuf(String instr) throws Exception {
        String retStr = "";
        if ((instr == null) || (instr.trim().length() == 0)) {return "";}

        // getBytes uses the platform default charset, so non-ASCII passwords can give different
        // bytes on different systems.
        byte[] pwbytes = instr.trim().getBytes();
        // For text whose first byte is below 0x80, such as any trimmed ASCII string, converting to
        // BigInteger and back gives the same bytes.
        BigInteger bi = new BigInteger(pwbytes);
        byte[] outBytes = bi.toByteArray();

        byte[] ba = kInt.toByteArray();
        SecretKeySpec spc = new SecretKeySpec(ba, 0, ba.length, "DES");
        // ECB with PKCS5 padding always outputs whole 8-byte blocks: a 5-byte password gives 8
        // bytes and an 8-byte password gives 16.
        Cipher eCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        eCipher.init(Cipher.ENCRYPT_MODE, spc);

        outBytes = eCipher.doFinal(outBytes);

        // The ciphertext is read as a signed number, so the hex text starts with a minus sign when
        // the first cipher byte is 0x80 or more, and leading zero digits are dropped.
        bi = new BigInteger(outBytes);
        retStr = bi.toString(16);
        return retStr;

    }
 
    /**
     * Always ends the program: status 0 when started without arguments, -1 for every argument
     * error.
     */
    private void printUsage(int rc) {
        if (rc != 0) System.out.println("\nInvalid arguments.\n");
        System.out.println("Usage: migrate [-m | -a] [-u <username> (-p <password> | -P <filename>) (-r <port>)]");
        System.out.println("-m  migrate running configuration");
        System.out.println("-a  migrate all the configuration");
        System.out.println("-u  set db2 username");
        System.out.println("-p  set db2 password");
        System.out.println("-P  read db2 password from file");
        System.out.println("-r  set db2 port number");
        System.exit(rc);
    }
    
    /**
     * Walks the arguments left to right and fills the option fields; each value-taking option
     * consumes the next argument, and a repeated option overwrites the earlier value.
     */
    private void processArgs(String[] args) {
       
        
        int index = 0;
        String parm = null;
        String filename = null;
       
        log.debug("<!-- Migration begins isUNIX="+!isWindows+" -->");
        
        try {
            // No arguments at all is not an error: usage is shown and the program exits with 0.
            if (0 == args.length) printUsage(0);
            
            while (index < args.length) {
                parm = args[index++];
                // compareTo returning 0 means an exact, case-sensitive match, which keeps -p and
                // -P apart.
                if ("-m".compareTo(parm) == 0) {
                    migrateActive = true;
                    continue;
                } else if ("-a".compareTo(parm) == 0) {
                    migrateAll = true;
                    continue;
                } else if ("-u".compareTo(parm) == 0) {
                    setDB2Credentials = true; 
                    // An option given as the last argument has no value, which ends the program
                    // with the usage text.
                    if (index>= args.length) printUsage(-1);
                    DB2UserID = args[index++];
                    continue;
                } else if ("-r".compareTo(parm) == 0) {
                    setDB2Credentials = true; 
                    if (index>= args.length) printUsage(-1);
                    DB2Port = args[index++];
                    continue;
                } else if ("-p".compareTo(parm) == 0) {
                    setDB2Credentials = true; 
                    if (index >= args.length) printUsage(-1);
                    DB2Password = args[index++];
                    continue;
                } else if ("-P".compareTo(parm) == 0) {
                    setDB2Credentials = true; 
                    if (index >= args.length) printUsage(-1);
                    // The file is read whole, so a trailing line break becomes part of the
                    // password; encryptBuf trims it before encrypting.
                    filename = args[index++];
                    
                    try {
                        FileReader fr = new FileReader(filename);
                        StringBuffer pw = new StringBuffer();
                        char[] buffer = new char[100];
                        int count;
                        while ((count = fr.read(buffer)) != -1) {
                            pw.append(buffer, 0, count);
                        }
                        fr.close();
                        DB2Password = pw.toString();
                    }
                    catch (Exception e) {
                        log.error("Error reading file " + filename);
                        System.exit(-1);
                    }
                    continue;
                } else {
                    // Any argument that is not a known option, including a stray value, stops the
                    // program.
                    printUsage(-1);
                }
            }
            
            // -m and -a are mutually exclusive
            if (migrateAll && migrateActive) printUsage(-1);
            
            // check that password and userid are not null
           if (setDB2Credentials && (DB2Password == null ||  DB2UserID == null))
                printUsage(-1);
            
        }
        catch (Exception e) {
            // The checks above exit through printUsage themselves, so this catch only handles
            // exceptions thrown while parsing.
            log.error("Error processing arguments.");
            printUsage(-1);
        }
    }
    
    
    /**
     * Credentials are written before migration, so one call such as -u name -p secret -m does
     * both.
     */
    migrate(String[] args) {
        processArgs(args);
        if (setDB2Credentials)
            setDB2Credentials(DB2UserID, DB2Password, DB2Port);
        if (migrateActive || migrateAll)
            migrate_snmpCol(System.out);
    }
    
    public static void main (String args[]) {
        
        // log4j must be configured from this file before the logger is fetched, or its settings
        // would not apply.
        String configFile =  theDir + "nvcollectord-log4j.properties";
        PropertyConfigurator.configure(configFile);
        log = Category.getInstance(migrate.class.getName());
        
        new migrate(args);
    
    }
    
    /**
     * Builds the XML for one configuration. The constructor adds the configuration header and
     * expression, each buildTarget call adds one target block, and createXML closes the
     * configuration.
     */
    class ParseLines {
        public static final String Plus     = "Plus";
        public static final String Minus    = "Minus";
        public static final String Divide   = "Divide"; 
        public static final String Multiply = "Multiply";
        public static final String Delta    = "Delta";
        public static final String Rate     = "Rate";
        public static final String Sum      = "Sum";
        public static final String Nothing  = "";
        
        /**
         * name is both the configuration name and the expression name; desc is its description.
         */
        String name;
        String desc;
        String expr = "";
        String type = null;
        String sstype  = "false";
        String ssname  = null;
        String wwtype  = "false";
        String wwname  = null;
        String iptype  = "false";
        String ipname  = null;
        String refname = null;
        String instance = "0";
        /**
         * Default polling interval; each buildTarget call overwrites it from its target line.
         */
        String interval = "600";
        String inttype  = "seconds";
        /**
         * Header tokens are kept because getExpressionStack reads token 3 as the label after
         * parsing.
         */
        String tokensl1[] = null;
        String tokensl2[] = null;
        /**
         * Stays "Stopped" unless the header has an exact "R" token in the running position.
         */
        String status     = "Stopped";
        String isglobal   = "false";
        boolean isexcluded = false;
        /**
         * Replaced by every buildTarget call and read through getThreshold while the same target
         * is assembled.
         */
        ParseThresholds  pt = null;
        /**
         * Accumulates the open configuration element; only createXML adds the closing tag.
         */
        StringBuffer bigSB = new StringBuffer();
        
        ParseLines(String line, String configType) {
            
            // Assigns the shared static logger, so every new instance resets it for all users of
            // the class.
            log = Category.getInstance(ParseLines.class.getName());
        	
            // type must be set before buildConfigurationExpression, which branches on it.
            type = configType;
            buildConfigurationExpression(line);
        }
        
        // returns false when the line could not be migrated
        boolean buildConfigurationExpression(String line) {
            // Parses the header line and appends the configuration start and the whole expression
            // to bigSB. Example on non-Windows: "MIB .1.3.6.1 ifIn ifIn x R" gives name "ifIn",
            // OID ".1.3.6.1" and status "Started", since token 5 is "R".
            StringBuffer sb;
            String retString;
            if (log.isDebugEnabled() == true )
                log.debug("buildConfigurationExpression() line=" + line + " type =" + type);
            boolean rc = true;
            // Splits on single spaces, so two spaces in a row yield an empty token and shift every
            // later index.
            tokensl1 = line.split(" ");
            // Non-Windows headers need at least six tokens and Windows headers seven; shorter
            // lines throw ArrayIndexOutOfBoundsException out of processArray, which only catches
            // nothing of that kind.
            if (type.equalsIgnoreCase("EXPRESSION")) {
            	if (!isWindows) {
            		name = tokensl1[1];
            	} else {
            		name = tokensl1[1];
            	}
                // The name must have an entry in the expression file, and that entry must hold a
                // quoted description. The description is the text between the first and last
                // double quote; with fewer than two quotes the substring call throws.
                sb = getFileExpression(name);
                // The constructor ignores this false; what stops the group is the empty bigSB seen
                // by every later buildTarget call.
                if (sb == null) {
                    log.error("Unable to create configuration: " + name);
                    return false;
                }
                expr = sb.toString();
                int start = sb.indexOf("\"");
                int end   = sb.lastIndexOf("\"");
                desc = sb.substring(start+1, end);
            } else {
                if (!isWindows) {
                    // The name is also used as the description for plain MIB variables.
                    name = tokensl1[2];
                    desc = tokensl1[2];
                 } else {
                    name = tokensl1[3];
                    desc = tokensl1[3];
                }
                // For plain MIB variables the OID is token 1, and the configuration type itself
                // becomes the datatype.
                expr = tokensl1[1];
            }
            
            if (!isWindows) {
                if (tokensl1[5].equals("R"))
                    status = "Started";
            } else {
                // pull instances
                if( tokensl1[2].equals(".*") ) {
                    instance = "*";
                } else if(tokensl1[2].matches("\\d+") ) {
                    instance = tokensl1[2];  // number : no array
                } else if( tokensl1[2].matches("\\[\\d+[-\\d+]?[,[\\d+[-\\d+]?]]*\\]") ) {
                    // For a range such as "[1-4]" the brackets are removed and the instance
                    // becomes "1-4".
                    int s = tokensl1[2].indexOf("[") + 1;
                    int e = tokensl1[2].lastIndexOf("]");
                    instance = tokensl1[2].substring(s,e);  // list or range between the brackets
                } else {
                    log.error("Unable to migrate: " + tokensl1[2] + " from line: " + line);
                    log.error("Unable to create configuration: " + name);
                    // On failure nothing is appended, so bigSB gets no configuration header or
                    // expression.
                    rc = false;
                }
                
                if (tokensl1[6].equals("R"))
                    status = "Started";
            }
            // The header is built again on the next line for the text that is actually appended.
            getConfigurationStart();
            // The configuration element is left open so that later buildTarget calls can append
            // targets inside it.
            retString = getConfigurationStart() + getExpressionStart() + getExpressionStack() + getExpressionEnd();
            if (log.isDebugEnabled() == true )
                log.debug("buildConfigurationExpression() String=" + bigSB.toString());
            // buildTarget starts from bigSB being non-empty, so a failed header makes every target
            // return false and processArray prints nothing for the group.
            if (rc)
                bigSB.append(retString);
            
            return rc;
        }

        /**
         * Parses one target line into a target block. Only the type flags and the exclusion flag
         * are reset. Names, instance and interval keep their last values unless this line sets
         * them.
         */
        boolean buildTarget(String line) {
            // Non-Windows target lines need at least ten tokens, Windows lines at least four here,
            // and ParseThresholds needs more; shorter lines throw.
            String retString = "";
            if (log.isDebugEnabled() == true )
                log.debug("buildTarget() line = " + line);
            
            // false when the configuration line could not be migrated
            boolean rc = bigSB.length() > 0;
            
            // reset target flags to defaults for this target line
            iptype  = "false";
            wwtype  = "false";
            sstype  = "false";
            isexcluded = false;

            
            // Thresholds are parsed from the whole line; getThreshold reads them when the block is
            // assembled.
            pt = new ParseThresholds( line ); // threshold block parsing
            tokensl2 = line.split(" ");
            if (!isWindows) {
                // Interval is token 2 on non-Windows and token 3 on Windows, always in seconds as
                // inttype says.
                interval = tokensl2[2];
                if (tokensl2[8].equalsIgnoreCase("ALL")) {
                    instance = "*";
                } else if (tokensl2[8].equalsIgnoreCase("LIST") ) {
                    // Non-Windows target lines override the instance. Windows lines keep the one
                    // taken from the configuration line.
                    instance = tokensl2[9];
                } else {
                    // An instance keyword other than ALL or LIST fails this target, and
                    // processArray then stops the group.
                    log.error("Unable to migrate: " + tokensl2[8] + " and " + tokensl2[9] + " from line: " + line);
                    log.error("Unable to create configuration: " + name);
                    rc = false;
                }
            } else {
                interval = tokensl2[3];
            }
            
            // Looking for Smartset, Ipaddress etc.
            if (tokensl2[0].equals("C") || tokensl2[0].equals("XC")||tokensl2[0].equals("O")||tokensl2[0].equals("X") ) {
            	// An "O" line names a smartset directly, and the reference name joins target and
            	// configuration: smartset "core" with name "ifIn" gives "core.ifIn".
            	if (tokensl2[0].equals("O")) {
            		sstype="true";
            		ssname=tokensl2[1];
            		refname = ssname + "." + name;
            		
            	} else if ( (tokensl2[0].equals("XC")||tokensl2[0].equals("C")) && tokensl2[1].indexOf("smartset:") != -1   ) {
            		// target given as smartset:<name>
            		String[] smartsets = tokensl2[1].split(":");
            		// "smartset:Routers" splits into "smartset" and "Routers", so ssname becomes
            		// "Routers".
            		if (smartsets[0].equalsIgnoreCase("smartset") ) {
            			sstype="true";
            		}
            		ssname=smartsets[1];
            		refname = ssname + "." + name;
            		// XC marks an excluded smartset; a plain C smartset stays included.
            		if (tokensl2[0].equals("XC")) {
            			isexcluded = true;
            		}
            	} else {
            		// IP address target, excluded or not
            		iptype="true";
            		// Every C, XC or X line without "smartset:" in token 1 is an IP target, and
            		// its name also fills ipaddr.
            		ipname=tokensl2[1];
            		refname = ipname + "." + name;
            		if (tokensl2[0].equals("XC")||tokensl2[0].equals("X"))
            			isexcluded = true;
            		
            	}
            } else if(tokensl2[0].equals("XW") || tokensl2[0].equals("W") ) {
                // W and XW lines are wildcard targets; XW excludes them.
                wwtype= "true";
                wwname = tokensl2[1];
                refname = wwname + "." + name;
               if (tokensl2[0].equals("XW")) isexcluded=true; 
            } else {
                // This branch only logs; rc stays true and no target type is set.
                log.error("Unknown: " + tokensl2[0] + " inline: " + line);
                log.error("Unable to create configuration: " + name);
            }
            
            // Excluded targets produce only the target tags, because pollparms, reference and
            // threshold all return empty strings.
            retString = getTargetStart() + getPollparns() + getExpressionreferenceStart() + getThreshold() + getExpressionreferenceEnd() + getTargetEnd();
            if (log.isDebugEnabled() == true )
                log.debug("buildTarget() String = " + retString);
          
            // A failed target appends nothing, so bigSB still holds only the parts that succeeded.
            if (rc)
                bigSB.append(retString);
            return rc;
        }
        
        /**
         * Builds the opening configuration tag from name, status and desc as they stand; the tag
         * is closed only by createXML.
         */
        private String getConfigurationStart() {
            String configurationStart;
            String cname;
            String cdesc;
                    
            cname = name;
            cdesc = desc;
            configurationStart = "<configuration name=\"" + cname + "\" status=\"" + status + "\" description=\"" + cdesc + "\">\n";        
            
            return configurationStart;
        }

        private String getConfigurationEnd(){
            return "</configuration>\n";
        }
        
        /**
         * id is always empty and defInstance always "0"; isglobal is written from the field, which
         * this class never changes.
         */
        private String getExpressionStart() {
            String expressionStart;
            expressionStart = "<expression name=\"" + name + "\" description=\"" +desc + "\" id=\"" + "" + "\" " + "isglobal=\"" +isglobal + "\" " + "defInstance=\"" + "0" + "\">\n";
            return expressionStart;
        }

        private String getExpressionEnd() {
            String expressionEnd;
            expressionEnd = "</expression>\n";
            return expressionEnd;
        }

        /**
         * EXPRESSION types parse the file expression; every other type becomes a single MIB
         * variable, with a Delta operator for counters.
         */
        private StringBuffer getExpressionStack() {
            
            if ( type.equalsIgnoreCase("EXPRESSION") ) {
                if (log.isDebugEnabled()==true )
                log.debug("EXPRESSION:" +expr);
                return getExpressionStack("EXPRESSION");
            } else {
                StringBuffer xml = new StringBuffer("<expressionstack>\n");
                String endxml = "</expressionstack>\n";
    
                // Add MIB Oid
                int start = 0;
                int end = expr.length();
                // Strips one leading and one trailing dot, e.g. ".1.3.6.1.4." gives "1.3.6.1.4".
                if ( expr.startsWith(".") == true ) {
                    start = expr.indexOf(".") + 1;
                } 
                if ( expr.endsWith(".") == true ) {
                    end = expr.lastIndexOf(".");
                }
                
                // With no leading or trailing dot the whole text is used.
                String oid = expr.substring(start, end);
                // The label is always token 3 of the configuration line, whatever the platform.
                String mibvar = "	<mibvariable datatype=\"" + type + "\" label=\"" + tokensl1[3] + "\" oid=\"" + oid + "\" uid=\"\" />\n";
                
                xml.append(mibvar);
                
                // Add operator
                if (type.equalsIgnoreCase("COUNTER") ) {
                    // Only COUNTER gets an operator, so the counter is converted as a change
                    // between polls; GAUGE, INTEGER and the others keep raw values.
                    xml.append("<operator>Delta</operator>\n");
                }
                
                xml.append(endxml);
                return xml;
            }
        } 
   
        /**
         * Turns the expression text into XML elements in the order they appear. Example:
         * ".1.3.6.1.2 8 *" after the last quote gives a mibvariable for "1.3.6.1.2", a constant 8
         * and the operator Multiply.
         */
        private StringBuffer getExpressionStack(String expression) {

            StringBuffer xml;
            StringTokenizer tokens ;
            int end;
            int start ;
            String sub_str;


            // Keeps only the text after the last quote, the expression body after the description.
            start = expr.lastIndexOf("\"");
            end   = expr.length();

            // Without any quote lastIndexOf returns -1, so the whole expression text is used.
            sub_str =  expr.substring(start+1, end);
            if (log.isDebugEnabled()==true )
            	log.debug("**" +sub_str);
            xml = new StringBuffer("<expressionstack>\n");
            String endxml = "</expressionstack>\n";

            // Backslashes are separators because getFileExpression keeps the continuation
            // backslashes in the text. Tokens are emitted in file order.
            tokens = new StringTokenizer(sub_str, " \\");
            while (tokens.hasMoreTokens()) {
                // Tokens containing neither spaces nor backslashes are already cut by the
                // tokenizer, so trim only affects other whitespace such as tabs.
                String atoken = tokens.nextToken().trim();
                // The tokens * + - / and the functions Delta, Sum and Rate become operators; any
                // other token that is not a ".1.3" OID, such as -5, becomes a constant.
                if (atoken.startsWith(".1.3")) { // it's a mib
                    addMIB(atoken, xml);
                    if (log.isDebugEnabled()==true )
            			log.debug("mib:" +atoken + "+"+xml.toString());
                } else if ( (atoken.equals("*") != true )
                            && (atoken.equals("+") != true )
                            && (atoken.equals("-") != true )
                            && (atoken.equals("/") != true )
                            && (atoken.equals(Delta) != true )
                            && (atoken.equals(Sum) != true )
                            && (atoken.equals(Rate) != true )) {
                    addConstant(atoken, xml);
                    if (log.isDebugEnabled()==true )
            			log.debug("constant:" +atoken );
                } else {
                    addOperator(atoken, xml);
                    if (log.isDebugEnabled()==true )
            			log.debug("operator:" +atoken );
                }
                    
            }
            xml.append(endxml);
            if (log.isDebugEnabled()==true )
            	log.debug("**xml:" +xml.toString() );
            
            return xml;
        }

        /**
         * Strips one leading and one trailing dot like getExpressionStack, and leaves datatype and
         * label empty because an expression gives no per-variable type.
         */
        private StringBuffer addMIB(String token, StringBuffer insb) {
            StringBuffer outsb = insb;
            int end;
            int start;
            String oid = null;
            
            start = 0;
            end   = token.length();
            if ( token.startsWith(".") == true ) {
                start = token.indexOf(".") + 1;
            } 
            if ( token.endsWith(".") == true ) {
                end = token.lastIndexOf(".");
            }
            
            oid = token.substring(start, end);
            String mibvar =  "	<mibvariable datatype=\"" + "" + "\" label=\"" + "" + "\" oid=\"" + oid + "\" uid=\"\" />\n";
            outsb.append(mibvar);
            return outsb;
        }
        
        /**
         * Only reached with one of the seven operator tokens, so oper is always set; for example
         * "/" gives Divide.
         */
        private StringBuffer addOperator(String token, StringBuffer insb){
            StringBuffer outsb = insb;
            
            String oper = null;
            if ( token.equals("*")) {
                oper = Multiply;
            }
            
            if (token.equals("/"))
                oper = Divide;
            
            if (token.equals("+"))
                oper = Plus;
            
            if ( token.equals("-"))
                oper = Minus;
            
            if ( token.equals("Delta"))
                oper = Delta;
            
            if ( token.equals("Sum"))
                oper = Sum;
            
            if ( token.equals("Rate"))
                oper = Rate;
            
            String opervar =  "	<operator>" + oper + "</operator>\n";
            outsb.append(opervar);
            return outsb;
            
        }
        
        /**
         * The token is written unchanged, so a value such as -5 or a misspelled function name ends
         * up as a constant.
         */
        private StringBuffer addConstant(String token, StringBuffer insb){
            StringBuffer outsb = insb;
            
            String opervar =  "	<constant>" + token + "</constant>\n";
            outsb.append(opervar);
            return outsb;
        
        }
        
        private String getTargetStart(){

            // Called by buildTarget after it sets exactly one of the type flags for known line
            // kinds.
            String targetStart  = null;
                // If several flags were set, the later checks override earlier ones. Only IP
                // targets fill ipaddr. With no flag set the result is null.
                if( sstype.equals("true")  ) {
                  targetStart  = "<target name=\""	+ ssname + "\" ipaddr=\"" + "" + "\"" +  " isipaddr=\"" + iptype + "\" " + " iswildcard=\"" + wwtype + "\"" + " issmartset=\"" + sstype + "\"" + " isexcluded=\"" + isexcluded + "\">\n";
                } 
                if( wwtype.equals("true") ) {
                    targetStart  = "<target name=\""	+ wwname + "\" ipaddr=\"" + "" + "\"" +  " isipaddr=\"" + iptype + "\" " + " iswildcard=\"" + wwtype + "\" " + " issmartset=\"" + sstype + "\" " + " isexcluded=\"" + isexcluded + "\">\n";
                }
                if ( iptype.equals("true") ) {
                    targetStart  ="<target name=\""	+ ipname + "\" ipaddr=\"" + ipname + "\" " +  " isipaddr=\"" + iptype + "\" " + " iswildcard=\"" + wwtype + "\" " + " issmartset=\"" + sstype + "\" " + " isexcluded=\"" + isexcluded + "\">\n";
                }
                if ( log.isDebugEnabled() == true )
                	log.debug("getTargetStart() targetStart = " + targetStart);
            // The flags are reset only by buildTarget, so this reflects the current target line.
            return targetStart;
        }
       
        private String getTargetEnd() {
            String targetEnd;
            targetEnd = "</target>\n";
            return targetEnd;
        }

        
        /**
         * Empty for excluded targets; otherwise fixed polling settings with empty values.
         */
        private String getPollparns(){
            
            if (isexcluded)
    			return "";

            // Attribute values are left empty, and no newline follows this element.
            String sb = "<pollparms timeout=\"" + "" + "\" communityname=\"" + "" + "\" retries=\"" + "" + "\" agentport=\"" + "" + "\" optiontype=\"" + "0" + "\"/>";
            
    		return sb;

        }
        
        private String getExpressionreferenceStart(){
            
			if (isexcluded)
				return "";

            // Instance and interval come from the last values set, so a Windows target takes the
            // instance parsed from the header line; donotstore is always "false".
            String expressionRef = "<expressionreference name=\"" + refname + "\" expression=\"" + name + "\" instance=\"" + instance + "\" interval=\"" + interval + "\" inttype=\"" + inttype + "\" donotstore=\"" + "false" + "\" >\n";

            if (log.isDebugEnabled() == true )
                log.debug("getExpressionreferenceStart() expressionRef = " + expressionRef);
            return expressionRef;
        }

       private String getExpressionreferenceEnd(){
           
            // Excluded targets get no reference, so the target tags are left empty.
            if ( isexcluded == true )
                return "";
           return "</expressionreference>\n";
       }

       private String  getThreshold(){
    	   
    	   if (isexcluded)
    		   return "";

    	   // pt is created by buildTarget before this is called, so it always belongs to the
    	   // current target line.
    	   String thrString = pt.getThreshold();
    	   if (log.isDebugEnabled() == true )
    		   log.debug("getThreshold()  thrString = " + thrString);
    	   return thrString;
       }
       
       /**
        * Returns the concatenated lines of the matching entry from the expression file. Returns
        * null if nothing matches or the file cannot be opened.
        */
       private StringBuffer getFileExpression(String  ename) {
    	   
    	   // Each call reopens and scans the whole expression file from the start.
    	   if (log.isDebugEnabled() == true )
               log.debug("getFileExpression()  ename = " + ename);
    	   BufferedReader brmib = null;
    	   String mibline = null;
    	   boolean found = false;
    	   StringBuffer sb = null;
    	   // an entry starts with the whole name, followed by whitespace, a backslash or nothing
    	   Pattern entry = Pattern.compile(Pattern.quote(ename) + "([\\s\\\\].*)?", Pattern.DOTALL);
    	   try {
	    	   brmib = new BufferedReader(new FileReader(MIGRATE_MIBEXP_FILE));
	    	   while ( ( mibline = brmib.readLine() ) != null ) {
	    		   if ( mibline.startsWith("#") )
	    			   continue;
	    		   // Any backslash in the line, not only a trailing one, marks a continuation.
	    		   int si = mibline.lastIndexOf("\\");
	    		   if (mibline == null )
	    			   continue;
	    		   // Example: "ifUtil \"d\" .1.3.6 \\" starts an entry and sets found, and the
	    		   // next line ".1.3.7 /" without a backslash is appended and ends it, giving the
	    		   // two lines joined.
	    		   boolean isEntry = entry.matcher(mibline).matches();
	    		   // a line without a trailing backslash ends the expression being collected, or
	    		   // is a whole entry written on one line
	    		   if ( si == -1 ) { 
	    			   if ( found == false && isEntry == false )
	    				   continue;
	    			   if ( found == true )
	    				   sb.append(mibline);
	    			   // found is cleared by any line without a backslash, so lines of other
	    			   // entries after this one are ignored.
	    			   found = false;
	    		   }

	    		   // Each line that starts an entry of this name restarts sb, so the last such
	    		   // entry wins.
	    		   if ( isEntry == true ) {
	    			   sb = new StringBuffer("");
		    		   sb.append(mibline);
		    		   // A one-line entry with no backslash leaves found false, so nothing after
		    		   // it is appended.
		    		   found = si != -1;
		    		   
	    		   } else if (found && si !=-1) {
	    				// Lines are appended without a separator.
	    				sb.append(mibline);
	    		   }
	    	   } 
	    	   brmib.close();
    	   } catch (IOException ioe) {
    		   log.error("I/O exception from  getFileExpression line =" + mibline, ioe);
    	   }

    	   if (log.isDebugEnabled() == true )
               log.debug("getFileExpression()  sb = " + sb );
    	   // On an I/O error after a match, the text collected so far is returned.
    	   return sb;
       }
       
       /**
        * Returns the full configuration including the closing tag, and prints it when a stream is
        * given. bigSB is not changed, so repeated calls give the same text.
        */
       String createXML(PrintStream ps) {
           String retString = bigSB.toString() + getConfigurationEnd();
           if ( ps == null )
               return retString;
           // println adds a line break after each part, so the printed text differs from the
           // returned string by those breaks.
           ps.println(bigSB.toString());
           ps.println(getConfigurationEnd());
           return retString;
       }
    }
    
    /**
     * Parses the threshold fields of one target line by position: Windows lines give explicit trip
     * and rearm operators, while non-Windows lines always trip on "gteq" and rearm on "lt".
     */
    class ParseThresholds {
    	public static final String gt = "gt";
    	public static final String lt = "lt";
    	public static final String eq = "eq";
    	public static final String ne = "ne";
    	
    	String operTrip = null;
        String tripValue = null;
        String operRearm = null;
        String trapID = null;
        String rearmValue = null;
        String threshType = null;
        String isabsolute = "false";

    
    	ParseThresholds(String line) {
    		// Windows lines need at least eleven space-separated tokens and non-Windows lines at
    		// least eight, or the constructor throws.
    		String[] tokens=line.split(" ");
    		
    		if (isWindows) {
    			tripValue=tokens[5];
    			// This raw token is overwritten by the mapping below.
    			operRearm=tokens[6];
    			rearmValue=tokens[7];
    			threshType=tokens[8];
    			trapID=tokens[10];
		    	// Only an exact "A" marks the threshold as absolute.
		    	if (threshType.equals("A")) isabsolute="true";

    			// Comparison symbols map to short names, and any other token is lowercased as is,
    			// so "GT" becomes "gt".
    			if (tokens[4].equals(">")) operTrip="gt";
                 else if (tokens[4].equals("=")) operTrip="eq";
                 else if (tokens[4].equals("<")) operTrip="lt";
                 else if (tokens[4].equals("<=")) operTrip="lteq";
                 else if (tokens[4].equals(">=")) operTrip="gteq";
                 else if (tokens[4].equals("<>")) operTrip="ne";
                 else operTrip=tokens[4].toLowerCase();
    			
    			if (tokens[6].equals(">")) operRearm="gt";
                 else if (tokens[6].equals("=")) operRearm="eq";
                 else if (tokens[6].equals("<")) operRearm="lt";
                 else if (tokens[6].equals("<=")) operRearm="lteq";
                 else if (tokens[6].equals(">=")) operRearm="gteq";
                 else if (tokens[6].equals("<>")) operRearm="ne";
    			 else operRearm=tokens[6].toLowerCase();

    		} else {
    			tripValue=tokens[3];
    			rearmValue=tokens[4];
    			threshType=tokens[5];
    			trapID=tokens[7];
		    	if (threshType.equals("A")) isabsolute="true";

    			// Non-Windows lines carry no operators, so trip and rearm operators are fixed
    			// here.
    			operTrip="gteq";
    			operRearm="lt";
    		}
    	}
    	
    	String getThreshold() {
    		String genString="";

    		// A threshold type of exactly "xA" produces no threshold element.
    		if (threshType.equals("xA")) return genString;
    		// The label joins all fields: trip "gteq" 80, trap 7 and rearm "lt" 70 give
    		// "tripgteq80;trap id:7;rearmlt70".
    		String tlabel="trip"+operTrip+tripValue+";trap id:"+trapID+";rearm"+operRearm+rearmValue;
    		genString="<threshold name=\""+tlabel+"\" trapid=\""+trapID+
    		"\" threshvalue=\""+tripValue+"\" threshop=\""+operTrip+
    		"\" rearmop=\""+operRearm+"\" rearmval=\""+rearmValue+"\" "+
    		"isabsolute=\""+isabsolute+"\"/>";
    		return genString;
    	}
    	
    }
   
}
