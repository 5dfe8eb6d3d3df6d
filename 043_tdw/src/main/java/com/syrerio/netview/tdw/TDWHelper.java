package com.syrerio.netview.tdw;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

/**
 * This class is responsible for adding new nodes to SmartSets defined in 
 * NetView and for purging old data from the TDW database.
 * The tdwdaemon.properties file contains properties defining what to change.
 * These properties are:
 *		SMARTSETS
 *		SMARTSET_LOAD_TIME
 *		OUTAGE_STORAGE_TIME
 */
public class TDWHelper extends Thread
	{
	protected DbHelper dbHelper;
	protected static boolean shutdown = false;
	protected static int lastCheckedHour = -1;		
	Category logger =
	
		Category.getInstance(TDWHelper.class.getName()); 
	int ovwStatus;
	int nvcoldStatus;
	
	
	/**
	 * The constructor.
	 */
	protected TDWHelper(DbHelper dbHelper)
		{
		 this.dbHelper = new DbHelper();
		 
		/** load jni stuff */
		try
			{
			System.loadLibrary("tdwjni");
			ovwStatus = jniOvwDbInit();
			nvcoldStatus = jniNvCollectionOpen();
			}
		catch (Throwable e)
			{
			logger.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.jni_error")+e,e);
			}
		}


	/**
	* This is the run method of TDWHelper. It first sleeps until approximately
	* five minutes after the next hour. Each new hour it reads the NetMon error
	* log. At the hour given by SMARTSET_LOAD_TIME it deletes data from the TDW
	* database past the number of hours contained in the property file and
	* then updates the nodes for the smartsets in the TDW database. Finally,
	* it sleeps until approximately five minutes after the next hour.
	*/
	public void run()
		{
		logger.debug("run method Entry.");
		
		int intervalMilli = 60000; //one minute
		
		
		Calendar cal = Calendar.getInstance();
		int currentMinute = cal.get(Calendar.MINUTE);
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		int diffTime = 65-currentMinute;		
	
		/* Get the smartsets specified in the configuration file */
		ResourceBundle rb = null;
		
		while(true)
		{
		
		//sleep until a few minutes after the next hour, or until woken up
		try
			{
			sleep(diffTime * intervalMilli);
			}
		catch (Exception e)
			{
			//If the current hour is correct, we woke up early
			//for some strange reason, try again and sleep until
			//five minutes after the hour.
			if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == currentHour){
				currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
				diffTime = 65 - currentMinute;
				continue;
			}
			}
			
		while (!shutdown)
			{
			//see if hour has ticked over
			int thisHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			if(thisHour == lastCheckedHour)
				continue;
			
			/**
			* We have tested at this hour once. Update lastCheckedHour
			* and check NetMon error log.
			*/
			lastCheckedHour = thisHour;
			
			//See if this is a senseable time to do things in the config file
			checkForNetmonErrorLog();
			
			rb = null;
			try
				{
				//reload the tdwdaemon.properties
				rb = ResourceBundle.getBundle("tdwdaemon");
				}	
			catch(Exception e)
				{
				logger.debug(e.getMessage());
				}
			
			
			/**
			 * Defer purging old records until there is something we want to do
			 */
			
					
			String loadTime= "99";
			if (rb != null)
				loadTime = getString(rb, "SMARTSET_LOAD_TIME", "23");
			if (rb == null)
				loadTime = "23";
			
			//see if this is the thing we want
			
			if (thisHour ==  (new Integer(loadTime)).intValue())
				{
				//purge all the old data
				String outageStorageTime = null;
				if (rb != null)
					outageStorageTime = getString(rb, "OUTAGE_STORAGE_TIME", null);
				/**
				* Check to make sure the string has a value. If it does,
				* call the DbHelper purgeOldMsmts method. Otherwise, do nothing.
				*/
				if(outageStorageTime != null)
					dbHelper.purgeOldMsmts(outageStorageTime); 
					
				
				//only do the smartset part if this is a real netview server
	
				/** 
				* Make sure that the jni code works
				*/
				if (ovwStatus != 0 || nvcoldStatus != 0)
					{
					ovwStatus = jniOvwDbInit();
					nvcoldStatus = jniNvCollectionOpen();
					}
				if (ovwStatus == 0 && nvcoldStatus == 0)
					{
					/**
					 * Retrieve database Smartsets to be match with MDR SmartSets
					 */
					Hashtable persistedSmartSets = dbHelper.getPersistedSmartSets();

					try
						{
					
						// get the smartsets specified in the tdwdaemon.properties file
					
						String smartSetNames = null;
						if(rb!= null)
							smartSetNames = getString(rb, "SMARTSETS", null);
						
						/**
						* If the user did not specify any smartsets to add,
						* add the routers smartset by default.
						*/
						if(rb == null || smartSetNames == null)
							smartSetNames = "Routers";

						StringTokenizer st = new StringTokenizer(smartSetNames, ",");
						logger.debug("strings equal " + smartSetNames);
						int smartSetCount = st.countTokens();
						for (int x = 0; x < smartSetCount; x++)
						{
							logger.debug("x is equal to " + x);
							logger.debug("tokens = " + st.countTokens());
							String smartsetname = st.nextToken();
							logger.debug("smartsetname is " + smartsetname);
							/** 
							* Lets take a look at the SmartSet
							* to see if it is already persisted
							* in the database.
							*/
							if(persistedSmartSets.contains(smartsetname))
							{
								/**
								* the SmartSet is already in the database
								* so we will remove it from the persistedSmartSets
								* hashtable since it is in both the database
								* and the MDR.
								*/
								persistedSmartSets.remove(smartsetname);
							}
							else
							{
								/**
								* This is a new record in the MDR that
								* needs to be persisted in the database
								*/
								dbHelper.insertSmartSet(smartsetname);
							}

								
							/** 
							* Get nodes from the DB that are in this smartset
							* so we can see which changed.
							*/
							Hashtable persistedNodes=null;
								
							persistedNodes = dbHelper.getSmartSetNodes(smartsetname);
									
							SmartSetNodeList ssnl = new SmartSetNodeList();
							
							int status = -1;
							
							/**
							* Call jni method to get smartset nodes.
							*/
							if(!smartsetname.equalsIgnoreCase("ALL")) 
								status = jniNvCollectionResolve(ssnl, smartsetname);

							logger.debug("status is equal to " + status);
							/**
							* If status is 0, call the looping algorithm.
							*/
							if (status == 0)
								{
								/**
								* Check to see if we have any nodes from the MDR
								*/
								if (ssnl.nodeList != null)
									{
									Enumeration mdrNodeList = ssnl.nodeList.elements();
										
										/**
									 	* loop through the MDR nodes and match
										 * them with the persisted nodes for this smartset.
									 	*/
										while(mdrNodeList.hasMoreElements())
											{
											String currentNode = (String)mdrNodeList.nextElement();
											/**
											* Currently remove this mdrNode
											* from the persistedNodes hash
											*/
											if(persistedNodes.contains(currentNode))
												{
												/**
										 	        * Remove and continue
												* if the node is contained in both MDR
												* and the database.
												*/
												persistedNodes.remove(currentNode);
												}
											else
												{
												/**
												* Add this node to the db, it is a new one
												*/
												dbHelper.insertSmartSetNode(currentNode, smartsetname);	
											}
									} //end while loop			
							}//end if for nodelist check

						/**
						* Delete nodes in the database which are no
						* longer in the smartset
						*/

						dbHelper.deleteSmartSetNodes(persistedNodes,smartsetname); 

						} // end if status == 0
					if (status == 12)		//smartset error
						{
						dbHelper.deleteSmartSetNodes(persistedNodes,smartsetname);
						}
						
					logger.debug("end of the for loop");
				}//end for loop

				/**
				* Remove smartsets from the database that are
				* no longer in the MDR, i.e. haven't been removed
				* by the loop above.
				*/
				dbHelper.deleteSmartSets(persistedSmartSets);
				} // end try
		
			catch (MissingResourceException mre)
			{	
				//If we get this exception then there's really a problem!
				logger.debug("Error opening the TDW Daemon configuration file. " + mre);
			}
		catch (Exception e)
			{
			logger.debug("exception " + e);
			//a problem, there may be no smartsets with nodes!
			}
		catch (Error e)
			{
			logger.debug("error caught " + e);
			}
		catch (Throwable e)
			{
			logger.debug("throwable caught outside " + e);
			}		
				}	//check to see if ovwdbopen, smartsets, etc
			}	//check to see if it is the right time to update smartsets
			//sleep again
			Calendar cal2 = Calendar.getInstance();
			int currentMinute2 = cal2.get(Calendar.MINUTE);
			int currentHour2 = cal2.get(Calendar.HOUR_OF_DAY);
			if (currentHour2 == thisHour)
			{
				int diffTime2 = 65-currentMinute2;
				
				//sleep until a few minutes after the next hour, or until woken up
				try
					{
					sleep(diffTime2 * intervalMilli);
					}
				catch (Exception e)
					{
					
					}
			}
			} //end while !shutdown
		break;
		}
		//we're shutting down, close all the resources

		/** close the smartset thread */
		jniNvCollectionDone();
		/** close the ovwdb thread */
		jniOvwDbDone();
	
		logger.debug("run Method Exit");
		}	
		
		
	/**
	 * The value of the key in the tdwdaemon.properties, or the fallback when the key is missing.
	 */
	private String getString(ResourceBundle rb, String key, String fallback)
		{
		try
			{
			return rb.getString(key);
			}
		catch(MissingResourceException mre)
			{
			logger.debug(mre.getMessage());
			return fallback;
			}
		}
	
	
	/**
	 * shuts down this thread and the jniOvwDb thread.
	 */
	public static void shutdown()
		{
		shutdown = true;
		}


	/** jni method to initialize ability to resolve smartsets */
	private static native int jniOvwDbInit();

	/** jni method to fully disconnect */
	private static native void jniOvwDbDone();

	/** 
	 * jni method to initialize access to the smartsets and resolve their nodes 
	 */
	private static native int jniNvCollectionOpen();

	/**
	 * jni method to  disconnect from the smartsets
	 */
	private static native void jniNvCollectionDone();
		
	/** 
	 * jni method to get nodes that contain a certain smartset
	 * @return status, 0 on success
	 */
	private static native int jniNvCollectionResolve(SmartSetNodeList ssnl,String name);


	/**
	 * This method opens the previous hour's NetMon error log, if it exists
	 * and writes the entries to the database. Then it deletes the error log
	 * file.
	 */
	protected void checkForNetmonErrorLog()
		{
		logger.debug("checkForNetmonErrorLog Method Entry.");
	
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR_OF_DAY, -1);
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		File errorLog = null;
		try
			{
			String strLogFileName = "";
			if (cal.get(Calendar.MONTH)< 10)
				{
					strLogFileName = File.separator + "usr" + File.separator + "OV" + File.separator + "log" + File.separator + "TDWError_"+ "0" + cal.get(Calendar.MONTH) ;
				}
			else
				{
					strLogFileName = File.separator + "usr" + File.separator + "OV" + File.separator + "log" + File.separator+ "TDWError_" + cal.get(Calendar.MONTH) ;
				}
			if (cal.get(Calendar.DATE)< 10)
				{
					strLogFileName = strLogFileName + "0" + cal.get(Calendar.DATE);
				}
			else
				{
					strLogFileName = strLogFileName + cal.get(Calendar.DATE);
				}
			if (currentHour >= 10)
				{
					strLogFileName = strLogFileName + currentHour + ".log";
				}
			else
				{
				strLogFileName = strLogFileName +  "0" + currentHour + ".log";
				}
			errorLog = new File(strLogFileName);

			/* read in the records, and write them to the database */
			BufferedReader br = new BufferedReader(new FileReader(errorLog));
			try
				{
		
			String line = br.readLine();

			while (line != null)
				{
				dbHelper.persistRecord(line, true);
				line = br.readLine();
				}
			
				}
			finally
				{
				br.close();
				}
			
			try
				{
				/* now delete the error log file */
				errorLog.delete();
				}
			catch(java.lang.SecurityException seci)
				{
				sleep(300*1000);
				errorLog.delete();
				}
			
			errorLog = null;
			} // end try
			
		catch(Exception exp)
			{
			//file not found
			if (!(exp instanceof java.io.FileNotFoundException))
				logger.error("Error loading NetMon error log " + errorLog + ": " + exp, exp);
			}

		logger.debug("checkForNetmonErrorLog Method Exit.");
		}
	}
