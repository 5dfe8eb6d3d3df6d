import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Category;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.input.SAXHandler;
import org.xml.sax.XMLReader;

/**
 *
 *  Reads the XML file describing the migration
 *  and adds the migration commands to each file
 *
 **/

public class MigrateXMLParser {

    /**
     * The category is named after this class, loaded by name through classForName and kept in
     * cachedClass; because cachedClass is declared later without an initializer, the value stored
     * here during static initialization is not overwritten.
     */
    static final Category LOG = Category.getInstance( MigrateXMLParser.cachedClass == null ?(cachedClass = classForName( "MigrateXMLParser")).getName(): MigrateXMLParser.cachedClass.getName());

    /**
     * Prefix joined to each filename by plain concatenation with no separator, e.g. drive "C:" and
     * token " conf/a.txt" give "C:conf/a.txt"; null leaves names unchanged.
     */
    private String drive;
    private String XMLfilename;

	public MigrateXMLParser( String drive, String XMLfilename ) {
        this.drive = drive;
        this.XMLfilename = XMLfilename;
    }

    /**
     * With drive null, filenames from the XML are used exactly as written after trimming.
     */
    public MigrateXMLParser( String XMLfilename ) {
        this.drive = null;
        this.XMLfilename = XMLfilename;
    }

    /**
     * Builds one MigrateConditionalCommand per direct <condition> child, in document order; a
     * missing string attribute is passed on as null.
     */
    private LinkedList getConditionalCommands( Element parent ) {
        LinkedList result = new LinkedList();
        MigrateConditionalCommand cond;

        // <condition check="exist" string="----- Changes to Migrate Testing:" />
        Element element;
        for ( Object object : parent.getChildren("condition") ) {
            element = (Element) object;
            String string = element.getAttributeValue("string");
            String check = element.getAttributeValue("check");
            // 1 = exist, 2 = not_exist
            int state = MigrateConditionalCommand.EXIST;
            // Only a case-insensitive "not_exist" selects NOT_EXIST, so check="NOT_EXIST" gives
            // NOT_EXIST while a missing check or a value such as "exists" stays EXIST.
            if (check != null && check.equalsIgnoreCase("not_exist"))
                state = MigrateConditionalCommand.NOT_EXIST;
            cond = new MigrateConditionalCommand(string, state);
            LOG.debug("Conditional added: "+string+", "+check);
            result.add(cond);
        }
        return result;
    }

    /**
     * Same pattern for <between> children: start and stop are taken unchecked, and only a
     * case-insensitive "not_between" changes the state from BETWEEN.
     */
    private LinkedList getBetweenCommands( Element parent ) {
        LinkedList result = new LinkedList();
        MigrateBetweenCommand cond;

        // <between check="between" start="# Added by Migrate tool from template.conf = false" stop="# End additions by Migrate tool =false" />
        Element element;
        for ( Object object : parent.getChildren("between") ) {
            element = (Element) object;
            String start = element.getAttributeValue("start");
            String stop = element.getAttributeValue("stop");
            // 1 = between, 2 = not_between
            int state = MigrateBetweenCommand.BETWEEN;
            String check = element.getAttributeValue("check");
            if (check != null && check.equalsIgnoreCase("not_between"))
                state = MigrateBetweenCommand.NOT_BETWEEN;
            cond = new MigrateBetweenCommand(start, stop, state);
            LOG.debug("Between added: "+start+" - "+stop+", "+check);
            result.add(cond);
        }
        return result;
    }

    /**
     * A new list is built on every call with all conditions before all betweens; the one list is
     * then shared by that command across every file of the tag.
     */
    private LinkedList getLimitations( Element parent ) {
        LinkedList result = new LinkedList();
        result.addAll(getConditionalCommands(parent));
        result.addAll( getBetweenCommands(parent));        
        return result;
    }

	/**
	 * Required child elements are checked while parsing, and missing ones raise
	 * MigrateXMLParserException; migration is the last step.
	 */
	public void parse() throws MigrateXMLParserException {

        LinkedList allfiles = new LinkedList();
        Document document = null;
        SAXBuilder builder;

		try {
			// Non-validating builder; super.configureParser runs first so JDOM's own setup
			// happens, and then external general and parameter entities are switched off so entity
			// references to outside resources are not loaded.
			builder= new SAXBuilder(false) {
                // do not resolve external entities
                protected void configureParser(XMLReader parser, SAXHandler handler) throws Exception {
                    super.configureParser(parser, handler);
                    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                }
            };

            document= builder.build( new File(XMLfilename));
        } catch (JDOMException e ) {
            LOG.error(e);
        }

        Element rootElem = document.getRootElement();

        // <file>
        List flist = rootElem.getChildren("file");
        // foreach <file> tag:
        for (Object fileTag : flist) {
            Element el = (Element) fileTag;

            LinkedList somefiles = new LinkedList();

            // Empty tag text yields no tokens, so somefiles stays empty and the tag's commands are
            // parsed and checked but attached to no file.
            String filesstring = el.getText().trim();
            if (filesstring == null) throw new MigrateXMLParserException("< file> tag missing filename");

            // files in one tag can be separated by ","
            StringTokenizer st = new StringTokenizer(filesstring, ",");
            MigrateFile mf;

            // foreach filename separated by "," in one <file> tag
            while (st.hasMoreTokens()) {

                String filename = st.nextToken().trim();
                if (this.drive != null) {
					filename = this.drive + filename;
				}

                mf = new MigrateFile(filename);
                somefiles.add(mf);
                allfiles.add(mf);
            }

            // <insert>
            List commandTags = el.getChildren("insert");
            // Command kinds are handled in a fixed order per tag, all inserts, then adds,
            // replaces, deletes and verifies, so the add*Command calls reach each file in that
            // order rather than in document order.
            if (commandTags != null) {
                // foreach <insert> command
                for (Object insertTag : commandTags) {
                    Element cmd = (Element) insertTag;

                    LinkedList limits;

                    // <fragment>
                    Element el2 = cmd.getChild("fragment");
                    String fragment = null;
                    if (el2 != null) {
						fragment = el2.getText();
					} else {
						throw new MigrateXMLParserException("<insert> command missing <fragment>");
					}

                    // <reference>
                    el2 = cmd.getChild("reference");
                    String reference = null;
                    if (el2 != null) {
						reference = el2.getText();
					} else {
						reference = fragment;
					}

                    // <new>
                    el2 = cmd.getChild("new");
                    String newstring = null;
                    if (el2 != null) {
						newstring = el2.getText();
					} else {
						throw new MigrateXMLParserException("<insert> command missing <new>");
					}

                    // <new insert="">: 1 = after, 0 = before, 17 = after_line, 16 = before_line
                    String insertattr = el2.getAttributeValue("insert");
                    int iinsert = MigrateFile.AFTER;
                    if ((insertattr != null) && (insertattr.equalsIgnoreCase("before")))
                        iinsert = MigrateFile.BEFORE;
                    if ((insertattr != null) && (insertattr.equalsIgnoreCase("after_line")))
                        iinsert = MigrateFile.AFTER_LINE;
                    if ((insertattr != null) && (insertattr.equalsIgnoreCase("before_line")))
                        iinsert = MigrateFile.BEFORE_LINE;

                    // <condition>, <between> tags:
                    limits = getLimitations(cmd);
                    // add command for each file
                    for ( Object file : somefiles ) {
                        ((MigrateFile) file).addInsertCommand(limits, fragment, reference, newstring, iinsert);
                    }

                    LOG.debug("Insert added: "+fragment+" +> "+newstring+", "+iinsert);
                }
            }

            // <add>
            commandTags = el.getChildren("add");
            if (commandTags != null) {
                Iterator iter = commandTags.iterator();
                while (iter.hasNext()) {
                    Element cmd = (Element) iter.next();

                    LinkedList limits;

                    // <new> tag
                    Element el2 = cmd.getChild("new");
                    String newstring = null;
                    if (el2 != null) {
						newstring = el2.getText();
					} else {
						throw new MigrateXMLParserException("<add> command missing <new>");
					}
                    // <add> tag
                    el2 = cmd;

                    // <add location="beginning"> attribute: 1 = bottom, 0 = top
                    String location = cmd.getAttributeValue("location");
                    // Only a case-insensitive "beginning" selects TOP; a missing or any other
                    // location gives BOTTOM.
                    int iinsert = MigrateFile.BOTTOM;
                    if (location != null)
                        if (location.equalsIgnoreCase("beginning"))
                            iinsert = MigrateFile.TOP;

                    limits = getLimitations(el2);
                    // add to each file
                    for ( Object file : somefiles ) {
                        ((MigrateFile) file).addAddCommand(limits, newstring, iinsert);
                    }

                    LOG.debug("Add added: "+newstring+", "+location);
                }
            }

            // <replace>
            commandTags = el.getChildren("replace");
            if (commandTags != null) {
                for (Object replaceTag : commandTags) {
                    Element cmd = (Element) replaceTag;

                    LinkedList limits;

                    // <fragment> tag
                    Element el2 = cmd.getChild("fragment");
                    String fragment = null;
                    if (el2 != null) {
						fragment = el2.getText();
					} else {
						throw new MigrateXMLParserException("<replace> command missing <fragment>");
					}
                    // <reference> tag
                    el2 = cmd.getChild("reference");
                    String reference = null;
                    if (el2 != null) {
						reference = el2.getText();
					} else {
						reference = fragment;
					}
                    // <new> tag
                    el2 = cmd.getChild("new");
                    String newstring = null;
                    if (el2 != null) {
						newstring = el2.getText();
					} else {
						throw new MigrateXMLParserException("<replace> command missing <new>");
					}

                    limits = getLimitations(cmd);
                    for ( Object file : somefiles ) {
                        ((MigrateFile) file).addReplaceCommand(limits, fragment, reference, newstring);
                    }

                    LOG.debug("Replace added: "+fragment+" > "+newstring);
                }
            }

            // <delete>
            commandTags = el.getChildren("delete");
            if (commandTags != null) {
                for (Object deleteTag : commandTags) {
                    Element cmd = (Element) deleteTag;

                    LinkedList limits;

                    // <fragment> tag
                    Element el2 = cmd.getChild("fragment");
                    String fragment = null;
                    if (el2 != null) {
						fragment = el2.getText();
					} else {
						throw new MigrateXMLParserException("<delete> command missing <fragment>");
					}
                    // <reference> tag
                    el2 = cmd.getChild("reference");
                    String reference = null;
                    if (el2 != null) {
						reference = el2.getText();
					} else {
						reference = fragment;
					}

                    limits = getLimitations(cmd);
                    for ( Object file : somefiles ) {
                        ((MigrateFile) file).addDeleteCommand(limits, fragment, reference);
                    }

                    LOG.debug("Delete added: "+fragment);
                }
            }

            // <verify>
            commandTags = el.getChildren("verify");
            if (commandTags != null) {
                    for (Object verifyTag : commandTags) {
                        Element cmd = (Element) verifyTag;

                        LinkedList limits;

                        // <fragment> tag
                        Element el2 = cmd.getChild("fragment");
                        String fragment = null;
                        if (el2 != null) {
							fragment = el2.getText();
						} else {
							throw new MigrateXMLParserException("<verify> command missing <fragment>");
						}

                        limits = getLimitations(cmd);
                        for ( Object file : somefiles ) {
                            ((MigrateFile) file).addVerifyCommand(limits, fragment);
                        }

                        LOG.debug("Verify added: "+fragment);
                    }
                }
        }

        LOG.debug("Now migrating files");
        for ( Object file : allfiles ) {
            ((MigrateFile) file).migrate();
        }
        LOG.debug("Done migrating files");
    }


    
    /**
     * Holds the Class looked up for the LOG category name; it stays null until LOG's initializer
     * fills it.
     */
    static Class cachedClass;

    /**
     * ClassNotFoundException is checked and cannot escape a static field initializer, so it is
     * rethrown as NoClassDefFoundError, an Error, keeping the original message.
     */
    static Class classForName( String className ) {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
