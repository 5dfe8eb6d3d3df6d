package com.syrerio.netview.nvcollector;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

public class migrate {
	
	/**
	 * Picks which space-separated token holds each field, since the input line layouts differ by
	 * platform.
	 */
	protected static boolean isWindows = System.getProperty("os.name").startsWith("Windows");
	
    static final String MIGRATE_MIBEXP_FILE = theDir + "mibExpr.conf";
	
    static Category log;
    
    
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
        String interval = "600";
        String inttype  = "seconds";
        String tokensl1[] = null;
        String tokensl2[] = null;
        String status     = "Stopped";
        String isglobal   = "false";
        boolean isexcluded = false;
        ParseThresholds  pt = null;
        /**
         * Accumulates the open configuration element; only createXML adds the closing tag.
         */
        StringBuffer bigSB = new StringBuffer();
        
        ParseLines(String line, String configType) {
            
            // Assigns the shared static logger, so every new instance resets it for all users of
            // the class.
            log = Category.getInstance(ParseLines.class.getName());
        	
            type = configType;
            buildConfigurationExpression(line);
        }
        
        // returns false when the line could not be migrated
        boolean buildConfigurationExpression(String line) {
            StringBuffer sb;
            String retString;
            if (log.isDebugEnabled() == true )
                log.debug("buildConfigurationExpression() line=" + line + " type =" + type);
            boolean rc = true;
            // Splits on single spaces, so two spaces in a row yield an empty token and shift every
            // later index.
            tokensl1 = line.split(" ");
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
                expr = sb.toString();
                int start = sb.indexOf("\"");
                int end   = sb.lastIndexOf("\"");
                desc = sb.substring(start+1, end);
            } else {
                if (!isWindows) {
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
            getConfigurationStart();
            // The configuration element is left open so that later buildTarget calls can append
            // targets inside it.
            retString = getConfigurationStart() + getExpressionStart() + getExpressionStack() + getExpressionEnd();
            if (log.isDebugEnabled() == true )
                log.debug("buildConfigurationExpression() String=" + bigSB.toString());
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
            String retString = "";
            if (log.isDebugEnabled() == true )
                log.debug("buildTarget() line = " + line);
            
            boolean rc = true;
            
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
                interval = tokensl2[2];
                if (tokensl2[8].equalsIgnoreCase("ALL")) {
                    instance = "*";
                } else if (tokensl2[8].equalsIgnoreCase("LIST") ) {
                    // Non-Windows target lines override the instance. Windows lines keep the one
                    // taken from the configuration line.
                    instance = tokensl2[9];
                } else {
                    log.error("Unable to migrate: " + tokensl2[8] + " and " + tokensl2[9] + " from line: " + line);
                    log.error("Unable to create configuration: " + name);
                    rc = false;
                }
            } else {
                interval = tokensl2[3];
            }
            
            // Looking for Smartset, Ipaddress etc.
            if (tokensl2[0].equals("C") || tokensl2[0].equals("XC")||tokensl2[0].equals("O")||tokensl2[0].equals("X") ) {
            	if (tokensl2[0].equals("O")) {
            		sstype="true";
            		ssname=tokensl2[1];
            		refname = ssname + "." + name;
            		
            	} else if ( (tokensl2[0].equals("XC")||tokensl2[0].equals("C")) && tokensl2[1].indexOf("smartset:") != -1   ) {
            		// target given as smartset:<name>
            		String[] smartsets = tokensl2[1].split(":");
            		if (smartsets[0].equalsIgnoreCase("smartset") ) {
            			sstype="true";
            		}
            		ssname=smartsets[1];
            		refname = ssname + "." + name;
            		if (tokensl2[0].equals("XC")) {
            			isexcluded = true;
            		}
            	} else {
            		// IP address target, excluded or not
            		iptype="true";
            		ipname=tokensl2[1];
            		refname = ipname + "." + name;
            		if (tokensl2[0].equals("XC")||tokensl2[0].equals("X"))
            			isexcluded = true;
            		
            	}
            } else if(tokensl2[0].equals("XW") || tokensl2[0].equals("W") ) {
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
          
            if (rc)
                bigSB.append(retString);
            return rc;
        }
        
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
            String configEnd="</configuration>\n";
            return configEnd;
        }
        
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
                
                String oid = expr.substring(start, end);
                // The label is always token 3 of the configuration line, whatever the platform.
                String mibvar = "	<mibvariable datatype=\"" + type + "\" label=\"" + tokensl1[3] + "\" oid=\"" + oid + "\" uid=\"\" />\n";
                
                xml.append(mibvar);
                
                // Add operator
                if (type.equalsIgnoreCase("COUNTER") ) {
                    xml.append("<operator>Delta</operator>\n");
                }
                
                xml.append(endxml);
                return xml;
            }
        } 
   
        private StringBuffer getExpressionStack(String expression) {

            StringBuffer xml;
            StringTokenizer tokens ;
            int end;
            int start ;
            String sub_str;


            // Keeps only the text after the last quote, the expression body after the description.
            start = expr.lastIndexOf("\"");
            end   = expr.length();

            sub_str =  expr.substring(start+1, end);
            if (log.isDebugEnabled()==true )
            	log.debug("**" +sub_str);
            xml = new StringBuffer("<expressionstack>\n");
            String endxml = "</expressionstack>\n";

            // Backslashes are separators because getFileExpression keeps the continuation
            // backslashes in the text. Tokens are emitted in file order.
            tokens = new StringTokenizer(sub_str, " \\");
            while (tokens.hasMoreTokens()) {
                String atoken = tokens.nextToken().trim();
                // Tokens starting with one of * + - / become operators; any other token that is
                // not a ".1.3" OID becomes a constant.
                if (atoken.startsWith(".1.3")) { // it's a mib
                    addMIB(atoken, xml);
                    if (log.isDebugEnabled()==true )
            			log.debug("mib:" +atoken + "+"+xml.toString());
                } else if ( (atoken.startsWith("*") != true )
                            && (atoken.startsWith("+") != true )
                            && (atoken.startsWith("-") != true )
                            && (atoken.startsWith("/") != true )) {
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
        
        private StringBuffer addConstant(String token, StringBuffer insb){
            StringBuffer outsb = insb;
            
            String opervar =  "	<constant>" + token + "</constant>\n";
            outsb.append(opervar);
            return outsb;
        
        }
        
        private String getTargetStart(){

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
            return targetStart;
        }
       
        private String getTargetEnd() {
            String targetEnd;
            targetEnd = "</target>\n";
            return targetEnd;
        }

        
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

            String expressionRef = "<expressionreference name=\"" + refname + "\" expression=\"" + name + "\" instance=\"" + instance + "\" interval=\"" + interval + "\" inttype=\"" + inttype + "\" donotstore=\"" + "false" + "\" >\n";

            if (log.isDebugEnabled() == true )
                log.debug("getExpressionreferenceStart() expressionRef = " + expressionRef);
            return expressionRef;
        }

       private String getExpressionreferenceEnd(){
           
            if ( isexcluded == true )
                return "";
           String referenceEnd = "</expressionreference>\n";
           return referenceEnd;
       }

       private String  getThreshold(){
    	   
    	   if (isexcluded)
    		   return "";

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
    	   
    	   if (log.isDebugEnabled() == true )
               log.debug("getFileExpression()  ename = " + ename);
    	   BufferedReader brmib = null;
    	   String mibline = null;
    	   boolean found = false;
    	   StringBuffer sb = null;
    	   try {
	    	   brmib = new BufferedReader(new FileReader(MIGRATE_MIBEXP_FILE));
	    	   while ( ( mibline = brmib.readLine() ) != null ) {
	    		   if ( mibline.startsWith("#") )
	    			   continue;
	    		   // Any backslash in the line, not only a trailing one, marks a continuation.
	    		   int si = mibline.lastIndexOf("\\");
	    		   if (mibline == null )
	    			   continue;
	    		   // a line without a trailing backslash ends the expression being collected
	    		   if ( si == -1 ) { 
	    			   // Because this check comes first, an entry whose first line has no
	    			   // backslash is skipped and never found.
	    			   if ( found == false )
	    				   continue;
	    			   sb.append(mibline);
	    			   found = false;
	    		   }

	    		   // This is a prefix match, and each matching line restarts sb, so the last
	    		   // matching entry wins.
	    		   if ( mibline.startsWith(ename) == true ) {
	    			   sb = new StringBuffer("");
		    		   sb.append(mibline);
		    		   found = true;
		    		   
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
               log.debug("getFileExpression()  sb = " + sb.toString() );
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
           ps.println(bigSB.toString());
           ps.println(getConfigurationEnd());
           return retString;
       }
    }
}
