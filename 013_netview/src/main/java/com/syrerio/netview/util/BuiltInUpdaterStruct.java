package com.syrerio.netview.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * An update package of the web console: product, release, name (the defect it fixes), build date
 * ("EEE MMM d HH:mm:ss yyyy", the form of the console's version), description, the files it
 * installs relative to the console's root directory, and its readme file ("" for none).
 */
public class BuiltInUpdaterStruct
{
    static final String DATE_FORMAT = "EEE MMM d HH:mm:ss yyyy";

    String product = "";
    String release = "";
    String name = "";
    String date = "";
    String description = "";
    String readme = "";
    final ArrayList files = new ArrayList();

    public String getProduct() { return product; }

    public String getRelease() { return release; }

    public String getName() { return name; }

    public String getDate() { return date; }

    public String getDescription() { return description; }

    public String getReadme() { return readme; }

    public ArrayList getFiles() { return files; }

    /** @return the date, or null if it is not in the package date form */
    public Date getDateAsDate(String date)
    {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public String toString()
    {
        return name + " (" + release + ", " + date + ") " + description;
    }
}
