package com.syrerio.netview.ras;

/**
 * Class to return the current build time stamp
 *
 */

public class BuildTimeStamp{

	/**
	 * Returns a fixed string that never changes at run time.
	 */
	public static String getBuildTimeStamp(){
		String buildTimeStamp = "2017.07.11  20:27:00";
		return(buildTimeStamp);
	}
}
