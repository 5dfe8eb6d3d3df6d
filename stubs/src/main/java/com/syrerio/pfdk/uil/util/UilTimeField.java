/* Stand-in for the UIL time field: a spinner that edits a time of day in the user's time format. */
package com.syrerio.pfdk.uil.util;

import com.syrerio.intl.IntlPreferences;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/** Starts at the current time; the arrows step the minute. */
public class UilTimeField extends JSpinner
{
    public UilTimeField(IntlPreferences preferences)
    {
        super(new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE));
        setEditor(new JSpinner.DateEditor(this, preferences.getTimePattern()));
    }

    public Date getTime()
    {
        return (Date) getValue();
    }

    public void setTime(Date time)
    {
        setValue(time);
    }
}
