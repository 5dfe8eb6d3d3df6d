package com.syrerio.netview.tdw;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

/**
 * This class implements the filefilter interface and provides a 
 * mechanism for getting the current netview error log.
 * This FileFilter sorts through the log directory and figures out which file
 * it should be reading.
 *
 */
public class ErrorLogFileFilter implements FileFilter
{
    /**
     * This method implements the FileFilter interface. It figures out which
     * file should be read.
     */
    public boolean accept(File inFile)
    {
        String fileString = inFile.getName();
        int indx;
        try
        {
            //make sure the file is of the correct type.
            indx = fileString.indexOf("TDWError_");
            if( indx < 0 )
                return false;

            //make sure this file is from before the current hour.
            Date date = new Date();
            int currentMonth = date.getMonth();
            String monthString = null;
            if( currentMonth < 10 )
                monthString ="0"+String.valueOf(currentMonth); 
            else
                monthString =String.valueOf(currentMonth); 

            int currentDate = date.getDate();
            String dateString = null;
            if( currentDate < 10 )
                dateString =monthString+"0"+String.valueOf(currentDate); 
            else
                dateString =monthString+String.valueOf(currentDate); 

            int currentHour = date.getHours();
            String hourStamp = null;
            if( currentHour < 10 )
                hourStamp =dateString+"0"+String.valueOf(currentHour); 
            else
                hourStamp =dateString+String.valueOf(currentHour); 

            String currentFile = fileString.substring(indx+9,fileString.indexOf(".log")); 

            if( currentFile.compareTo(hourStamp) >= 0 )
                return false;

            return true;
        }
        catch(Exception exp)
        {
            //malformed file name
        }
        return false;
    }
}
