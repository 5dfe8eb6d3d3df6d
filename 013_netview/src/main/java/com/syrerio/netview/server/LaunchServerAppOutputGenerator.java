package com.syrerio.netview.server;

import com.syrerio.netview.servlet.http.AContentGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;

import org.apache.log4j.Category;

public class LaunchServerAppOutputGenerator extends AContentGenerator
{
    static final Category LOG = Category.getInstance(LaunchServerAppOutputGenerator.class.getName());

    public static String TEST_TAG = "LaunchServerApp";

    public static String LINE_TAG = "line";
    // the commands are run in the /usr/OV/bin directory
    static File CURRENT_WORKING_DIR = new File(File.separator + 
            "usr" + File.separator + 
            "OV" + File.separator + 
            "bin" + File.separator);

    private String[] commands = null;

    boolean isHTML = false;

    public LaunchServerAppOutputGenerator(String[] args)
    {
        super();
        // args[0] is the output type, the rest is the command to run
        this.commands = new String[args.length - 1];
        for (int i = 0; i < args.length - 1; i++)
        {
            this.commands[i] = args[i+1];
        }
        this.isHTML = LaunchServerAppServlet.isOutputTypeHTML(args[0]);
    }

    /**
     * Writes the output of the command, wrapped in XML unless the
     * output type is HTML.
     *
     * @param writer the writer to output to.
     */
    protected void process(Writer writer) throws IOException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("enter process `" + writer + "'");
        }
        if (!isHTML)
        {
            writer.write("<?xml version='1.0' encoding='UTF-8' ?>");
            writer.write("<");
            writer.write(TEST_TAG);
            writer.write(">");
        }

        execute(writer);

        if (!isHTML)
        {
            writer.write("</");
            writer.write(TEST_TAG);
            writer.write(">");
        }
        writer.flush();

        if (LOG.isDebugEnabled())
        {
            LOG.debug("exit process\n");
        }
    }

    /**
     * @return the command and its arguments, separated by spaces
     */
    public String getCommandString()
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < this.commands.length; i++)
        {
            buf.append(this.commands[i]);
            if (i < this.commands.length - 1)
            {
                buf.append(" ");
            }
        }
        return buf.toString();
    }
    /**
     * Runs the command and copies its stdout and stderr to the writer.
     *
     * @param out the writer to output to.
     */
    public void execute(Writer out) throws IOException 
    {
        Process process = null;

        try
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("cmd to run is '" + getCommandString() + "'");
            }
            // Get the process.  We dont need anything in the envp
            process = Runtime.getRuntime().exec(
                    this.commands,
                    null,
                    CURRENT_WORKING_DIR);
        
            BufferedReader stdoutBuf = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
        
            BufferedReader stderrBuf = new BufferedReader(
                    new InputStreamReader(process.getErrorStream()));
        
            StdoutThread stdout = new StdoutThread(stdoutBuf, out, this.isHTML);
            StderrThread stderr = new StderrThread(stderrBuf, out, this.isHTML);
        
            stdout.start();
            stderr.start();

            // Wait for the process to finish, then for the output threads
            process.waitFor();
        
            stdout.join();
            stderr.join();
        }
        catch (InterruptedException e)
        {
            LOG.error(e);
        }
    }
}
