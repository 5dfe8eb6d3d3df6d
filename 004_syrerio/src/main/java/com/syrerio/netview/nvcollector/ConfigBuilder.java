/*
 * Builds PollingConfiguration objects from the snmpcollect target, expression and element tables.
 * The constructor makes three statements, one for each query. buildConfigs first loads every
 * target and expression into id/name lookup lists. It then walks the element rows in configuration
 * order, starts a new configuration whenever the name changes, and links one target/expression
 * combo per row. Any failure is logged, and the configurations built up to that point are
 * returned.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class ConfigBuilder {
    static final String COPYRIGHT =
        "Licensed Materials-Property of Examplesoft, 5698-NVW\n" +
        "\n" +
        "(C)Copyright Examplesoft Corp 2006\n" + "(C)Copyright Examplesoft Corporation 2006\n" + "\n" + "All rights reserved\n" + "\n" +
        "US Government Users Restricted Rights:\n" + "\tUse, duplication, or disclosure restricted\n" + "\tby GSA ADP Schedule Contract with Examplesoft Corp";

    Connection dbcon; // connection to the database
    Statement configStatement;
    Statement targetStatement;
    Statement exprStatement;
    ResourceBundle resBun = PollerManager.getManager().getBun();
    CorporateLevelLogger log = PollerManager.getManager().getLogOb();

    /**
     * With a null connection all three statements are null. The first query in buildConfigs then
     * throws, the exception is logged, and an empty vector is returned.
     */
    public ConfigBuilder(Connection incon) {
        dbcon = incon;
        configStatement = makeStatement();
        targetStatement = makeStatement();
        exprStatement = makeStatement();

    }

    /**
     * Passing an empty name vector selects every configuration.
     */
    public Vector buildConfigs() { // get all configs from db
        // and return them in a vector
        Vector v = new Vector();
        v = buildConfigs(v);
        return v;
    }

    public Vector buildConfigs(Vector inNames) {

        Vector targvec = new Vector();
        Vector expvec = new Vector();
        Vector outvec = new Vector();

        try {
            // get all targs and exprs first
            ResultSet targrs = targetStatement.executeQuery("SELECT tgt_id, hostname, ip_address FROM snmpcollect.target ORDER BY tgt_id");
            ResultSet exprs = exprStatement.executeQuery("SELECT expr_id, expr_name FROM snmpcollect.expression ORDER BY expr_id");

            ResultSet cfgrs; // now get the element rs using inNames
            if (inNames.size() == 0) {
                cfgrs = configStatement.executeQuery("SELECT tgt_id, expr_id, element_id, configuration FROM snmpcollect.element ORDER BY configuration");
            }
            else { // specific configs are wanted so build query to do that
                // build query string
                String cfgStr = "IN(";
                Iterator ee = inNames.iterator();
                while (ee.hasNext()) {
                    String configName = (String) ee.next();
                    configName = configName.replaceAll("'", "''"); // replace any ' w/ a doubled ' (stmt will lose as an escape char)
                    cfgStr = cfgStr.concat("'" + configName + "',");
                }
                // inNames is not empty on this branch, so there is always one trailing comma to
                // cut.
                cfgStr = cfgStr.substring(0, cfgStr.length() - 1); // get rid of last ,
                cfgStr = cfgStr.concat(")"); // add close of in
                cfgrs = configStatement.executeQuery("SELECT tgt_id, expr_id, element_id, configuration FROM snmpcollect.element WHERE configuration " + cfgStr + " ORDER BY configuration");

            }
            // Holds the name of the configuration being filled; an empty value means none has
            // started yet.
            String workcfg = "";

            // Only tgt_id and hostname are read; the hostname becomes the target's label.
            while (targrs.next()) {
                int tid = targrs.getInt("tgt_id");
                String tstr = targrs.getString("hostname");
                targvec.add(new resultObject(tid, tstr));
            }

            while (exprs.next()) {
                int eid = exprs.getInt("expr_id");
                String estr = exprs.getString("expr_name");
                expvec.add(new resultObject(eid, estr));
            }

            PollingConfiguration workpc = null;
            // This relies on ORDER BY configuration, which makes each configuration's rows
            // contiguous. For example, rows named A, A, B produce two configurations, and A gets
            // two combos.
            while (cfgrs.next()) {
                String cfgName = cfgrs.getString("configuration");
                if (workcfg.length() == 0 || (!cfgName.equals(workcfg))) { // get next config
                    // makes instance of pollingconfig in global configs
                    workpc = new PollingConfiguration(PollerManager.getManager().getMasterConfig());
                    // Each configuration starts with its expression list cleared, so it holds only
                    // the expressions from its element rows.
                    workpc.getExpressions().clear();
                    workpc.setName(cfgName);
                    outvec.add(workpc);
                    workcfg = cfgName;
                }
                int targid = cfgrs.getInt("tgt_id");
                int exprid = cfgrs.getInt("expr_id");

                // The probe object matches by id alone. If an id is missing, indexOf gives -1 and
                // elementAt throws, which ends the loop through the outer catch.
                resultObject workob = new resultObject(targid, "");
                int elemdex = targvec.indexOf(workob);
                resultObject outputOb = (resultObject) targvec.elementAt(elemdex);

                PollingTarget pt = new PollingTarget(workpc, outputOb.value);
                // The same probe object is reused for the expression lookup by changing only its
                // id.
                workob.id = exprid;
                elemdex = expvec.indexOf(workob);
                outputOb = (resultObject) expvec.elementAt(elemdex);

                PollingExpression pe = new PollingExpression(workpc, outputOb.value);
                PollingTargExpCombo ptec = new PollingTargExpCombo(workpc, pt.getLabel() + "." + pe.getLabel());
                // Every combo read from the database gets the same interval of 5 minutes.
                ptec.setInt(5, "minutes"); // default interval of 5 minutes
                workpc.linkTargExp(pt, pe, ptec);

            }
        }
        catch (Exception e) {
            log.exception(Level.ERROR, getClass().getName(), "buildConfigs", e);
        }

        return outvec;

    }

    /******************************************************************************
     * method - makestatement
     * 
     * Make the statement for the DB connection
     ******************************************************************************/
    Statement makeStatement() {
        Statement s = null;
        if (dbcon != null) {
            try {
                // Scroll-insensitive, read-only result sets; the queries here only read rows.
                s = dbcon.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                return s;
            }
            catch (Exception e) {
                log.exception(Level.ERROR, getClass().getName(), "makeStatement", e, "Error creating statement: " + s);
                return null;
            }
        }
        else
            return null;

    }

    /**
     * Pairs a database id with its name. equals compares ids only, which lets Vector.indexOf find
     * an entry from an id with any value.
     */
    class resultObject {
        public int id;
        public String value;

        public resultObject(int inid, String inval) {
            id = inid;
            value = inval;

        }

        public boolean equals(Object inob) {
            if (!(inob instanceof resultObject)) return false;
            resultObject testOb = (resultObject) inob;
            if (testOb.id == id) return true;
            return false;
        }
    }

}
