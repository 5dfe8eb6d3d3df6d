package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.JettyRealmHandler;
import com.syrerio.netview.util.UserStruct;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;

/**
 * Class UserPasswordGenerator is used to regenerate password data for users
 * from the users known to the Jetty realm.
 */
public class UserPasswordGenerator {
    static final Category log = Category.getInstance((UserPasswordGenerator.userPasswordGeneratorClass == null
                                                             ? (UserPasswordGenerator.userPasswordGeneratorClass =
                                                             classForName("com.syrerio.netview.securityconsole.server.UserPasswordGenerator"))
                                                             : UserPasswordGenerator.userPasswordGeneratorClass).getName());
    /**
     * String to describe the usage of this tool
     */
    static final String USAGE = "Usage:\n java "
            + UserPasswordGenerator.class.getName()
            + "  [-h | --help] [--logconfig log4j_config_file] [--trace]\n\n"
            + "Options:\n" + "    -h" + "                          - show this list\n"
            + "    --help" + "                      - show this list\n"
            + "    --" + UserPasswordGenerator.TRACE_FLAG_L + "                     - turns on detailed debugging\n"
            + "    --" + UserPasswordGenerator.LOG_CONFIG_FLAG_L + " <logconfigfile> - use specified logconfigfile for logging options\n";

    // string constant for help flag
    static final String HELP_FLAG = "h";

    // long strings for help flag and data type
    static final String HELP_FLAG_L = "help";

    // long strings for the trace flag
    static final String TRACE_FLAG_L = "trace";

    // long string for assigning the log config file
    static final String LOG_CONFIG_FLAG_L = "logconfig";

    // string of flags
    static final String FLAGS = HELP_FLAG;

    // string of options with arguments
    static final String OPTIONS = "";

    // array of long flags
    static final String[] LONG_FLAGS = { TRACE_FLAG_L, HELP_FLAG_L };

    // array of long options
    static final String[] LONG_OPTIONS = { LOG_CONFIG_FLAG_L };

    /**
     * Parses the command line, configures logging and regenerates the
     * password data for all realm users.
     * 
     * @param zArgvs
     *            Java String Array
     */
    public static void main(String[] zArgvs) {

        // parse the command line

        try {
            Commandline cline = new Commandline(zArgvs, FLAGS, OPTIONS,
                    LONG_FLAGS, LONG_OPTIONS);
            // Check for Flags
            if (cline.hasOption(HELP_FLAG) || cline.hasOption(HELP_FLAG_L)) {
                System.out.println(USAGE); // Help Called. Show
                // usage and exit
                System.exit(0);
            }

            // check to see if there is a config file
            if (cline.hasOption(LOG_CONFIG_FLAG_L)) {
                PropertyConfigurator
                        .configure(cline.getOption(LOG_CONFIG_FLAG_L));

            } else {
                // The user wants the default config file, setup the
                // logger now

                if (cline.hasOption(TRACE_FLAG_L)) {
                    // notice this does it for all categories
                    Category.getDefaultHierarchy().setThreshold(Level.ALL);
                } else {
                    Category.getDefaultHierarchy().setThreshold(Level.WARN);
                }
                // This LogLevel is set from above
                BasicConfigurator.configure();
            }
        } catch (Exception e) {
            System.out.println(e); // Print out the error
            System.out.println(USAGE); // Bomb usage
            System.exit(1);
        }

        // build a user for each realm user and save the password data for them
        try {
            //read users
            UserStruct[] ustructs = new JettyRealmHandler().loadAll();
            User[] users = new User[ustructs.length];
            for (int i=0; i<users.length; i++) {
                User user = new User();
                user.setKey(ustructs[i].id);
                user.setChanged(false);
                users[i] = user;
            }
            SaveUserPassword saveUser = new SaveUserPassword();
            saveUser.saveAll(
                saveUser.loadAll(),
                users,
                saveUser.getDateFormat(),
                saveUser.getValidFor(),
                saveUser.getExpireWarning()
            );
        } catch (Exception e) {
            System.out.println(e);
            System.exit(1);
        } 
    }
    
    
    static Class userPasswordGeneratorClass;
    static Class classForName(String name) {
       try {
           return Class.forName(name);
       } catch (ClassNotFoundException x) {
           throw new NoClassDefFoundError(x.getMessage());
       }
    }
}
