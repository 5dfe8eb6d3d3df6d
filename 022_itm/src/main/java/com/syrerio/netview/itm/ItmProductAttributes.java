/*
 * Maps resource model names to product names using entries read from a pipe-separated
 * configuration file. The constructor loads the file once through load, which finds it with
 * getItmAttributesConfFilename; afterwards getProductName and containsProductName only scan the
 * in-memory list, so later changes to the file are not seen by an existing instance. A missing
 * file leaves the list empty, so lookups return null or false. main is a test hook that prints
 * lookups for a fixed set of model names.
 */
package com.syrerio.netview.itm;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.PropertyConfigurator;

public
class ItmProductAttributes
{

    static final NvLogger LOG =
        new NvLogger (ItmProductAttributes.class);

    /**
     * ProductEntry objects in file line order; the lookups scan in that order, so an earlier line
     * wins.
     */
    private ArrayList productEntries;

    public
    ItmProductAttributes()
    {
        NvTrace t = new NvTrace("ItmProductAttributes");
        LOG.entry(t);

        productEntries = new ArrayList();

        load();

        LOG.exit(t);
    }


    private void
    load()
    {
        NvTrace t = new NvTrace("load");
        LOG.entry(t);

        BufferedReader unmgeoMapReader = null;
        try {
            unmgeoMapReader = 
                new BufferedReader(new InputStreamReader(new FileInputStream(getItmAttributesConfFilename())));

            String line = null;
            while (null != (line = unmgeoMapReader.readLine())) {
                // Trimming first means a line that starts with '#' after leading spaces is still
                // treated as a comment, and blank lines fall under the length test.
                line = line.trim();

                if (!line.startsWith("#") && line.length() > 1) {
                    // Splits on the first '|' only, and the halves are not trimmed: 'Foo | Bar_'
                    // gives product 'Foo ' and model ' Bar_'; a line with no '|' is dropped
                    // without a message.
                    int separatorIndex = line.indexOf('|');
                    if (-1 != separatorIndex) {
                        String productName      = line.substring(0,separatorIndex);
                        String resourceModel    = line.substring(separatorIndex+1);

                        ProductEntry productEntry = 
                            new ProductEntry(productName,resourceModel);

                        productEntries.add(productEntry);
                    }
                }
            }
        }
        catch (FileNotFoundException e) {
            // Missing file: no product entries are loaded.
        }
        catch (IOException e) {
            // Reading stops here, but entries added before the failure remain in the list.
            LOG.trace(t,e);  // Everything stops in the face of IOException ...
        }
        finally {
            // The reader is null when opening failed, so only an opened reader is closed.
            if (null != unmgeoMapReader) {
                try {
                    unmgeoMapReader.close();
                }
                catch (IOException e) {
                    LOG.trace(t,e);
                }
            }
        }

        LOG.exit(t);
    }

    private static String
    getItmAttributesConfFilename()
    {
        String rc  = new StringBuffer().append(File.separator)
                                       .append("usr").append(File.separator)
                                       .append("OV").append(File.separator)
                                       .append("conf").append(File.separator)
                                       .append("itm_attributes.conf").toString();

        // Handle NV_DRIVE ...
        String os = System.getProperty("os.name");
        
        if (os.startsWith("Windows")) {
            String nvDrive = System.getProperty("NV_DRIVE");
            if (null != nvDrive) {
                rc = new StringBuffer().append(nvDrive).append(rc).toString();
            }
        }

        return rc;
    }


    public String
    getProductName(String resourceModel)
    {
        NvTrace t = new NvTrace("getProductName", 
                                new Object [] { resourceModel
                                });
        LOG.entry(t);

        String rc = null;

        Iterator iter = productEntries.iterator();
        while (iter.hasNext()) {
            ProductEntry pa = (ProductEntry)iter.next();
            // The first entry in file order whose matchesResourceModel accepts the model wins; rc
            // stays null when none does.
            if (pa.matchesResourceModel(resourceModel)) {
                rc = pa.getProductName();
                break;
            }
        }

        LOG.exit(t, rc);

        return rc;
    }


    public boolean
    containsProductName(String productName)
    {
        NvTrace t = new NvTrace("containsProductName", 
                                new Object [] { productName
                                });
        LOG.entry(t);

        boolean rc = false;
        for (Iterator i = productEntries.iterator(); i.hasNext(); ) {
            ProductEntry pe = (ProductEntry)i.next();
            // Calls equals on the argument, so productName must not be null.
            if (productName.equals(pe.getProductName())) {
                rc = true;
                break;
            }
        }

        LOG.exit(t, rc);

        return rc;
    }

    
    /**
     * Test-hook
     */
    public static void
    main(String [] args)
    {
        // First argument names the log4j properties file
        PropertyConfigurator.configure(args[0]);

        NvTrace t = new NvTrace("main", 
                                new Object [] { args
                                });
        LOG.entry(t);

        // Loads the configuration file from its fixed path, so the printed results depend on that
        // file's contents on the machine running the test.
        ItmProductAttributes ia = new ItmProductAttributes();
        String [] resourceModels = {
            "WebSphereAS_foo",
            "AWebSphereAS_",
            "WebSphereAS_",
            "WebSphere_MQ_Queue",
            "WebSphere_MQ_Queue",
            "foo",
            "MQ",
            "DB1",
            "DB2InstanceStatus",
        };

        // Each lookup is printed even when it finds nothing, showing 'null' after the arrow.
        for (int i=0; i<resourceModels.length; i++) {
            System.out.println(new StringBuffer()
                               .append("getProductName(\"")
                               .append(resourceModels[i])
                               .append("\") --> ")
                               .append(ia.getProductName(resourceModels[i])).toString());
        }

        LOG.exit(t);
    }

}
