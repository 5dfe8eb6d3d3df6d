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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

public class migrate {
    
    protected static boolean isWindows = System.getProperty("os.name").startsWith("Windows");
    boolean migrateActive = false;
    boolean migrateAll = false;
    boolean setDB2Credentials = false;
    String DB2UserID = null;
    String DB2Password = null;
    String DB2Port = null;
    
    private static String theDir = File.separator + "usr" + File.separator
        + "OV" + File.separator + "conf" + File.separator; // directory
    
    static final String PROPS_FILE_PATH = theDir + "pollsec.properties";
    static final String MIGRATE_SNMP_FILE = theDir+"snmpCol.conf";

    // DES key material, given as hex
    static final BigInteger kInt = new BigInteger(new String("0123456789abcdef"), 16);

    static Category log;
    
    private void migrate_snmpCol(PrintStream ps) {
       
    	BufferedReader readSnmp = null;
    	String unixStr="true";
    	if (isWindows) unixStr="false";
    	String line1=null;
    	String line2=null;
    	ArrayList strings=null;
    	String mibline=null;

    	ps.println("<!-- Migration begins UNIX="+unixStr+" -->");
    	
    	try {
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
        		if (line2.startsWith("#")) continue;
        		if ( (line2.startsWith("W")||line2.startsWith("XW") ||
        				line2.startsWith("C")||line2.startsWith("XC")
        				||line2.startsWith("O")
        				||line2.startsWith("MIB")
        				||line2.startsWith("X")
        				||line2.startsWith("#")
        				) ) {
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
			processArray(strings, ps);
			strings=null;      					
		}

        	
        } catch(IOException ioe) {
        	log.error("IOException reading "+MIGRATE_SNMP_FILE+".",ioe);
        	System.exit(-1);
        }
    }
    
    private void processArray(ArrayList al, PrintStream ps) {
    	String line1;
    	String line2=null;
    	int ial=al.size();
    	if (ial<2){
    		log.error("Unable to process list, size = "+ial);
    		return;
    	}
		line1=(String) al.get(0);
		int si = line1.lastIndexOf(" R");

	    if (migrateActive && si == -1) return;

	    line2=(String) al.get(1);
		if (log.isDebugEnabled())
			log.debug("first... "+line1+"\nsecond.. "+line2);
		ParseLines pl = null;
		boolean rt = true;
		if (line1.lastIndexOf("EXPRESSION") != -1) {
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
				int i=2;
				while (i<ial && rt) {
					line1 =(String) al.get(i);
				    rt = pl.buildTarget(line1);
				    i++;
				}
			}
			if (rt) pl.createXML(ps);
		}
    }
    
    private void setDB2Credentials(String userID, String password, String port) {
       
        FileInputStream propsIn = null;
        FileOutputStream propsOut = null;
        Properties pollsecProps = new Properties();
    
        String encryptedPassword = null;
      
        try {
            
            propsIn = new FileInputStream(PROPS_FILE_PATH);
            pollsecProps.load(propsIn);
            propsIn.close();
 
            encryptedPassword = encryptBuf(password);
           
            pollsecProps.setProperty("nvcollector.database.user",userID);
            
            if (password != null) 
                pollsecProps.setProperty("nvcollector.database.pw",encryptedPassword);
            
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
    
    public static String encryptBuf(String instr) throws Exception {
        String retStr = "";
        if ((instr == null) || (instr.trim().length() == 0)) {return "";}

        byte[] pwbytes = instr.trim().getBytes();
        BigInteger bi = new BigInteger(pwbytes);
        byte[] outBytes = bi.toByteArray();

        byte[] ba = kInt.toByteArray();
        SecretKeySpec spc = new SecretKeySpec(ba, 0, ba.length, "DES");
        Cipher eCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        eCipher.init(Cipher.ENCRYPT_MODE, spc);

        outBytes = eCipher.doFinal(outBytes);

        bi = new BigInteger(outBytes);
        retStr = bi.toString(16);
        return retStr;

    }
 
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
    
    private void processArgs(String[] args) {
       
        
        int index = 0;
        String parm = null;
        String filename = null;
       
        log.debug("<!-- Migration begins isUNIX="+!isWindows+" -->");
        
        try {
            if (0 == args.length) printUsage(0);
            
            while (index < args.length) {
                parm = args[index++];
                if ("-m".compareTo(parm) == 0) {
                    migrateActive = true;
                    continue;
                } else if ("-a".compareTo(parm) == 0) {
                    migrateAll = true;
                    continue;
                } else if ("-u".compareTo(parm) == 0) {
                    setDB2Credentials = true; 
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
            log.error("Error processing arguments.");
            printUsage(-1);
        }
    }
    
    
    public static void main (String args[]) {
        
        String configFile =  theDir + "nvcollectord-log4j.properties";
        PropertyConfigurator.configure(configFile);
        log = Category.getInstance(migrate.class.getName());
        
        new migrate(args);
    
    }
    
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
    		String[] tokens=line.split(" ");
    		
    		if (isWindows) {
    			tripValue=tokens[5];
    			operRearm=tokens[6];
    			rearmValue=tokens[7];
    			threshType=tokens[8];
    			trapID=tokens[10];
		    	if (threshType.equals("A")) isabsolute="true";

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

    			operTrip="gteq";
    			operRearm="lt";
    		}
    	}
    	
    	String getThreshold() {
    		String genString="";

    		if (threshType.equals("xA")) return genString;
    		String tlabel="trip"+operTrip+tripValue+";trap id:"+trapID+";rearm"+operRearm+rearmValue;
    		genString="<threshold name=\""+tlabel+"\" trapid=\""+trapID+
    		"\" threshvalue=\""+tripValue+"\" threshop=\""+operTrip+
    		"\" rearmop=\""+operRearm+"\" rearmval=\""+rearmValue+"\" "+
    		"isabsolute=\""+isabsolute+"\"/>";
    		return genString;
    	}
    	
    }
   
}
