/* Stand-in for the UIL date field: a spinner that edits a date in the user's date format. */
package com.syrerio.pfdk.uil.util;

import com.syrerio.intl.IntlPreferences;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/** Starts at the current date; the arrows step the day. */
public class UilDateField extends JSpinner
{
    public UilDateField(IntlPreferences preferences)
    {
        super(new SpinnerDateModel(new Date(), null, null, Calendar.DAY_OF_MONTH));
        setEditor(new JSpinner.DateEditor(this, preferences.getDatePattern()));
    }

    /** Limits the dates to the first day of minYear through the last day of maxYear. */
    public void setYearRange(int minYear, int maxYear)
    {
        SpinnerDateModel model = (SpinnerDateModel) getModel();
        model.setStart(new GregorianCalendar(minYear, Calendar.JANUARY, 1).getTime());
        model.setEnd(new GregorianCalendar(maxYear, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
