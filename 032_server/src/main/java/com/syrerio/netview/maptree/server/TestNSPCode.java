/*
 * Reads two server properties once, at class load, and when viewing areas are configured sets a
 * status on each node of a submap from the exit value of an external nvinregion command. The area
 * list is a whitespace-separated string, and isEnabled reports whether either setting is present.
 */
package com.syrerio.netview.maptree.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

class TestNSPCode
{
	static String acceptableViewingAreas;
	static boolean doUseCustomRootSubmap;
	static
	{
		Properties props = MapTreeServer.getProperties ();
		acceptableViewingAreas= props.getProperty( 
			   "com.syrerio.netview.maptree.server.MapServer.acceptableViewingAreas" );
		// An empty property is treated like an absent one, so later checks only need to test for
		// null.
		if ( (acceptableViewingAreas!=null) && (acceptableViewingAreas.length()==0) )
		{
			acceptableViewingAreas= null;
		}
		// Only the presence of rootSymbol.0 matters, not its value.
		doUseCustomRootSubmap= 
			null != props.getProperty( 
				"com.syrerio.netview.maptree.server.MapServer.rootSymbol.0" );
	};

	public static void maybeHighlightViewableNodes( Submap theSubmap )
	{
		if (null != acceptableViewingAreas)
		{
			// Works on a snapshot Vector, so the submap is not locked while the commands run.
			Vector nodes= theSubmap.getMapNodeSymbols ();
			int ix, max= nodes.size ();
			for ( ix= 0; ix<max; ix++ )
			{
				try
				{
					MapNodeSymbol aSymbol= (MapNodeSymbol)nodes.elementAt(ix);
					OvwdbObject object= aSymbol.getOvwdbObject ();
					if (null != object)
					{
						Properties fieldvals= object.getFieldValues ();
						String selectionName= fieldvals.getProperty("Selection Name");
						MapTreeServer.printError(
							"nvinregion "+selectionName+" "+acceptableViewingAreas);
						// Arguments are -z, the selection name, then one per area token; areas
						// "east west" give an array of 5 entries. A null selection name becomes
						// the text "null" through String.valueOf.
						StringTokenizer areas= new StringTokenizer( acceptableViewingAreas );
						String[] command= new String[3 + areas.countTokens ()];
						command[0]= "nvinregion";
						command[1]= "-z";
						command[2]= String.valueOf( selectionName );
						for ( int ax= 3; ax<command.length; ax++ )
						{
							command[ax]= areas.nextToken ();
						}
						Process proc= Runtime.getRuntime ().exec ( command );
						try
						{
							BufferedReader reader= new BufferedReader(
								new InputStreamReader(proc.getInputStream ()));
							BufferedReader errReader= new BufferedReader(
								new InputStreamReader(proc.getErrorStream ()));
							// drain the process output
							while (null != reader.readLine ())
							{
							}
							while (null != errReader.readLine ())
							{
							}
							proc.waitFor ();
							MapTreeServer.printError( "--> "+proc.exitValue() );
							// Exit value 1 sets status 2; any other exit value sets 9.
							if (1==proc.exitValue ())
							{
								aSymbol.setStatus (2);
							}
							else
							{
								aSymbol.setStatus (9);
							}
						}
						finally
						{
							// Nested finally blocks make each close run even when an earlier close
							// throws.
							try
							{
								proc.getOutputStream ().close ();
							}
							finally
							{
								try
								{
									proc.getInputStream ().close ();
								}
								finally
								{
									proc.getErrorStream ().close ();
								}
							}
						}
					}
				}
				catch( Exception ex )
				{
					// A failure for one node is logged, and the loop moves on to the next node.
					MapTreeServer.printError( ex.toString());
				}
			}
		}
	}

	public static boolean isEnabled ()
	{
		return (acceptableViewingAreas!=null) || doUseCustomRootSubmap;
	}

	public static boolean isUsingCustomSubmap()
	{
		return doUseCustomRootSubmap;
	}

}
