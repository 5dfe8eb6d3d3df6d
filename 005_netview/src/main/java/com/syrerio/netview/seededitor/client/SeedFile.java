/*
 * Loads and saves the seed file edited by the seed editor, and reads or rewrites the -s option of
 * the OVs_ lines in the lrf file. The constructor settles the path: the given name, else the -s
 * value read from the lrf file, else the default path. read() splits the file's lines into Seed
 * objects built by SeedFactory and lines kept as comments. The editor can replace both through
 * setSeeds and setCommentLines, and write() saves them back to the same path. The seed and comment
 * vectors stay null until read() or a setter has run, and write() skips them while they are null.
 */
package com.syrerio.netview.seededitor.client;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * This class reads and writes from the netmon.seed file.
 *
 */

class SeedFile implements SeedResourceBundle.Keys
{
  /**
   * Path used by both read() and write(); set only by the constructor and never null or empty
   * after it.
   */
  String m_Filename = null;
  /**
   * Lines of the seed file that SeedFactory could not turn into a seed, in file order; write()
   * emits all of them before any seed.
   */
  Vector m_CommentLines = null;
  Vector m_Seeds = null;
  /**
   * Set when the file holds a limit-discovery seed; that seed is kept as this flag instead of in
   * m_Seeds, and write() regenerates it from SeedFactory's template.
   */
  private boolean m_LimitDiscoverySeed = false;

  static String currentSeedFile = "";


  // Define LOG here and initialize a logger
  static final Category LOG
    = Category.getInstance(SeedFile.class.getName());


  /**
   * Built with the platform separator, so on Unix this gives /usr/OV/conf/netmon.seed, and on
   * Windows the same path with backslashes.
   */
  public static String GetDefaultFilename()
  {
    return (File.separator + "usr" + File.separator + "OV" +
      File.separator + "conf" + File.separator + "netmon.seed");
  }
  
  public static String GetNetmonLrfFilename()
  {
    return (File.separator + "usr" + File.separator + "OV" +
      File.separator + "lrf" + File.separator + "netmon.lrf");
  }
  
  public boolean getLimitDiscoverySeed()
  {
    return m_LimitDiscoverySeed;
  }

  public SeedFile(String filename)
  {
    m_Filename = filename;

    // Null and empty both mean no name was given; the lrf lookup returns an empty string when it
    // finds nothing, so the second check below then falls back to the default path.
    if ((m_Filename == null) || (m_Filename.length() == 0))
    {
      // no file given: take the seed file name from the -s option
      // of the OVs_ entry in the lrf file
      m_Filename = readNetmonLrfFile();
    }

    if ((m_Filename == null) || (m_Filename.length() == 0))
    {
      m_Filename = GetDefaultFilename();
    }
    
    return;
  }
  
  /**
   * Returns the -s option of an OVs_ line in the lrf file, or an empty string when the file is
   * missing or unreadable or has no such option. Only tokens between the second and third colon
   * are checked: for OVs_X:a:-k,-sfoo:b the tokens OVs_X, :, a and : bring the count to 2, -k is
   * passed over, and -sfoo yields foo. After the third colon the count is 3 and nothing more can
   * match.
   */
  public static String readNetmonLrfFile()
  {
      java.io.BufferedReader    reader;
      File                      aFile;
      String                    aLine;
      String                    retValue = "";

      aFile = new File(GetNetmonLrfFilename());
      try
      {
        reader =
          new java.io.BufferedReader(
            new java.io.InputStreamReader(
              new java.io.FileInputStream(aFile)));

        try
        {
          while (null != (aLine = reader.readLine()))
          {
            aLine = aLine.trim();

            if (aLine.startsWith("OVs_"))
            {
                // The true argument returns the colons and commas as tokens themselves, which the
                // colon count below depends on.
                StringTokenizer st = new StringTokenizer(aLine, ":,", true);
                String aToken;
                int count = 0;

                while (st.hasMoreTokens())
                {
                  aToken = st.nextToken().trim();
                    
                  if (aToken.equals(":"))
                    count ++;
                    
                  if ((count == 2) && aToken.startsWith("-s"))
                  {
                    retValue = aToken.substring(2).trim();
                    // This leaves only the token loop; reading goes on, so a later OVs_ line with
                    // a -s option replaces the value found here.
                    break;
                  }
                }
            }  // if OVs_
          } // while read lines
        }
        catch(IOException e)
        {
           LOG.error("Error reading \\usr\\ov\\conf\\netmon.lrf: \n" + e);
           // A read error discards any value already found, so the constructor falls back to the
           // default path.
           retValue = "";
        }
        finally
        {
          try
          {
            reader.close();
          }
          catch(IOException e2)
          {
             LOG.error("Error closing reader: \n" + e2);
          }
        }
      }
      catch(FileNotFoundException e)
      {
        LOG.error("\\usr\\ov\\conf\\netmon.lrf file not found");
        retValue = "";
      }
    return retValue;
  }

  /**
   * Rewrites the lrf file so that each OVs_ line carries -s followed by value in its third field,
   * or no -s option at all when value is null. All lines are read first, and the file is
   * overwritten only if that whole read succeeded. Failures are appended to errMsg and make the
   * result false. Every line is written back trimmed.
   */
  public static boolean writeNetmonLrfFile(String value, StringBuffer errMsg)
  {
      java.io.BufferedReader    reader;
      File                      aFile;
      String                    aLine;
      boolean                   readStatus = true;
      boolean                   writeStatus = true;
      Vector                    lrfFile = new Vector();

      aFile = new File(GetNetmonLrfFilename());
      try
      {
        reader =
          new java.io.BufferedReader(
            new java.io.InputStreamReader(
              new java.io.FileInputStream(aFile)));
    
        try
        {
          while (null != (aLine = reader.readLine()))
          {
            aLine = aLine.trim();

            // Inside the third field, commas are dropped, each option is re-emitted followed by a
            // comma, and the first -s option is replaced. If that field has no -s option, the new
            // one is inserted just before the third colon. Example: OVs_X:a:-k,-sold:b with value
            // new becomes OVs_X:a:-k,-snew,:b, while a line with fewer than three colons and no -s
            // option gets none added.
            if (aLine.startsWith("OVs_"))
            {
                String buff = "";
                StringTokenizer st = new StringTokenizer(aLine, ":,", true);
                String aToken;
                int count = 0;
                // Ensures that only one -s option is written per line, whether it replaced an
                // existing one or was inserted at the third colon.
                boolean writeValue = false;

                while (st.hasMoreTokens())
                {
                  aToken = st.nextToken().trim();
    
                  if (aToken.equals(":"))
                    count ++;
    
                  if((count == 2) && (!aToken.equals(":")))
                  {
                      if(aToken.startsWith("-s") && !writeValue)
                      {                    
                        writeValue = true;
                        
                        if(value != null)
                          buff += "-s" + value + ",";                        
                      }
                      else if(!aToken.equals(",")) 
                        buff += aToken + ",";
                  }
                  else if((count == 3) && (aToken.equals(":")) && !writeValue)
                  {
                    writeValue = true;
                    
                    if(value != null)
                        buff += "-s" + value + ",";
                    
                    buff += aToken;   
                  }
                  else
                    buff += aToken;
                } // while string tokens.
                lrfFile.addElement(buff);
            } // if OVs_
            else
                lrfFile.addElement(aLine);
            
          } // while reading lines.
        }
        catch(IOException e)
        {
          readStatus = false;
          
          errMsg.append(SeedResourceBundle.format("com.syrerio.netview.seededitor.client.cannotreadfile"));
          errMsg.append(e.getLocalizedMessage());
          LOG.error("Error reading \\usr\\ov\\conf\\netmon.lrf: \n" + e);
        }
        finally
        {
          try
          {
            reader.close();
          }
          catch(IOException e2)
          {
             LOG.error("Error closing reader: \n" + e2);
          }
        }    
      }
      catch(FileNotFoundException e)
      {
        readStatus = false;
        errMsg.append(SeedResourceBundle.format("com.syrerio.netview.seededitor.client.cannotreadfile"));
        errMsg.append(e.getLocalizedMessage());
        LOG.error("\\usr\\ov\\conf\\netmon.lrf file not found");
      }
      
      // Skipping the write after a failed read keeps the file from being overwritten with only the
      // lines collected before the error.
      if(readStatus)  // we were able to read the lrf file successfully
      {
        PrintWriter out = null;
        
        try
        {
          out = new PrintWriter (new FileOutputStream(GetNetmonLrfFilename()));
          
          if (lrfFile != null)
          {
            for(int i=0; i< lrfFile.size(); i++)
              out.println((String)lrfFile.elementAt(i));
          }
            
          // PrintWriter throws no exception on write errors, so the stream is closed first to
          // flush it, and checkError() then reports any failure as an IOException. Opening the
          // stream can also throw here when the file cannot be created.
          out.close();       
          if (out.checkError())
            throw new IOException("Error writing " + GetNetmonLrfFilename());
        }
        catch (IOException e)
        {
          writeStatus = false;
          
          if(out != null)
            out.close();
            
          errMsg.append(SeedResourceBundle.format("com.syrerio.netview.seededitor.client.cannotwritefile"));
          errMsg.append(e.getLocalizedMessage());
          LOG.error("Error writing to \\usr\\ov\\conf\\netmon.lrf : \n" + e);
        }
      } // if we read the file successfully

      if(!readStatus || !writeStatus) 
        return false;
        
      return true;      
  }

  /**
   * Gives only the last path element, e.g. netmon.seed for /usr/OV/conf/netmon.seed.
   */
  public String toString()
    {
      return (new File(m_Filename)).getName();
    }

  Vector getSeeds()
    {
      return m_Seeds;
    }

  Vector getCommentLines()
    {
      return m_CommentLines;
    }

  /**
   * Replaces both vectors with fresh ones and fills them line by line, so on failure they hold
   * whatever was read before the error, or nothing if the file could not be opened. Any failure
   * returns false and appends a localized message to errMsg. This method only sets
   * m_LimitDiscoverySeed to true and never clears it.
   */
  boolean read(StringBuffer errMsg)
    {
      boolean status = true;

      File aFile = new File(m_Filename);
      java.io.BufferedReader reader;

      m_CommentLines = new Vector();
      m_Seeds = new Vector();

      try
      {
        reader =
          new java.io.BufferedReader(
            new java.io.InputStreamReader(
              new java.io.FileInputStream(aFile)));

        try
        {
          String line;
          Seed aSeed;

          while (null != (line = reader.readLine()))
          {
            // A null result means the line is not a seed; it is kept verbatim as a comment line so
            // write() can reproduce it.
            aSeed = SeedFactory.createSeed(line);

            if (aSeed != null)
            {
              // type 10: limit discovery seed
              if (aSeed.getType() == SeedFactory.LIMIT_DISCOVERY)
                m_LimitDiscoverySeed = true;
              else
                m_Seeds.addElement(aSeed);
            }
            else
            {
              m_CommentLines.addElement(line);
            }
          }
        }
        catch(IOException e)
        {
          status = false;

          LOG.error(
            "Error reading seed file : \n" + e);

          errMsg.append(SeedResourceBundle.format("com.syrerio.netview.seededitor.client.cannotreadfile"));
          errMsg.append(e.getLocalizedMessage());
        }
        finally
          {
            try
            {
              reader.close();
            }
            catch(IOException e)
              {
                LOG.error(
                  "Error trying to close seed file reader : \n" + e);
              }
          }
      }
      catch(FileNotFoundException e)
      {
        status = false;

        LOG.error(
          "Network Monitor seed file not found");

        errMsg.append(SeedResourceBundle.format("com.syrerio.netview.seededitor.client.cannotreadfile"));
        errMsg.append(e.getLocalizedMessage());
      }

      return status;
    }

  /**
   * Copies the references into a new vector, so later changes to the caller's vector itself do not
   * reach this file. Each element must be a Seed, or the cast throws ClassCastException. A null
   * vector leaves no seeds.
   */
  void setSeeds(Vector seeds, boolean limitDiscoverySeed)
  {
    m_LimitDiscoverySeed = limitDiscoverySeed;

    m_Seeds = new Vector();

    if (seeds != null)
      for (int i = 0; i < seeds.size(); i++)
        m_Seeds.addElement((Seed)seeds.elementAt(i));
  }

  /**
   * Same copying as setSeeds, for the lines write() emits ahead of the seeds; each element must be
   * a String.
   */
  void setCommentLines(Vector commentLines)
  {
    m_CommentLines = new Vector();

    if (commentLines != null)
      for (int i = 0; i < commentLines.size(); i++)
        m_CommentLines.addElement((String)commentLines.elementAt(i));
  }

  /**
   * Overwrites m_Filename with the comment lines first, then the limit-discovery seed if flagged,
   * then every seed via toSeedFileString(), one per line. Comments and seeds that were interleaved
   * in the file read therefore come out regrouped. On failure errMsg gets the error text plus a
   * localized hint, and the result is false.
   */
  boolean write(StringBuffer errMsg)
  {
    boolean status = true;
    PrintWriter out = null;

  try
  {
    out = new PrintWriter (new FileOutputStream(m_Filename));

    if (m_CommentLines != null)
    {
      for(int i=0; i<m_CommentLines.size(); i++)
        out.println((String)m_CommentLines.elementAt(i));
    }

    if (m_LimitDiscoverySeed)
      out.println(SeedFactory.m_LimitDiscoverySeedTemplate.toSeedFileString());

    if (m_Seeds != null)
    {
      for(int i=0; i<m_Seeds.size(); i++)
        out.println(((Seed)m_Seeds.elementAt(i)).toSeedFileString());
    }

    // Closing before checkError() flushes the buffered output so that write failures become
    // visible.
    out.close();
    if (out.checkError())
      throw new IOException("Error writing " + m_Filename);
  }
  catch (IOException e)
  {
    status = false;

    // Closes the stream when opening it succeeded but writing failed; closing it again after the
    // close above has no further effect.
    if (out != null)
      out.close();

    errMsg.append(SeedResourceBundle.format("com.syrerio.netview.seededitor.client.cannotwritefile"));
    errMsg.append(e.getLocalizedMessage());
    errMsg.append(SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.pleaseusefile->saveastosavetoanotherfile"));

    LOG.error(
      "Error writing to seed file : \n" + e);
  }

    return status;
  }
}
