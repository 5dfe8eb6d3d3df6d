/*
 * A timestamp table column whose width and visibility are kept in static fields shared by every
 * instance, so each new time column starts with the last values any instance had. The first init
 * seeds them from the constructor defaults; later positive widths and setVisible calls write back
 * into them. parseData turns a "yyyy-MM-dd HH:mm:ss" string into a CellSorter holding display text
 * and epoch millis.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.CellSorter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Category;

class TimeTableColumn extends MyTableColumn {
  private static boolean initialized = false;
  private static int globalWidth;
  private static boolean globalVisible;

  static final Category LOG =
      Category.getInstance((TimeTableColumn.timeTableColumnClass == null ? TimeTableColumn.timeTableColumnClass = loadClass("com.syrerio.netview.tess.client.TimeTableColumn") : TimeTableColumn.timeTableColumnClass).getName());
  static Class timeTableColumnClass;

  public TimeTableColumn(int modelIndex) {
    super(modelIndex);

    resourceBundleKey = "com.syrerio.netview.tess.client.time_menu_item";
    xmlTag = "timestamp";

    initialVisible = true;
    initialWidth = 150;
  }

  public void init() {
    if (!initialized) {
      initialized = true;
      globalWidth = initialWidth;
      globalVisible = initialVisible;
    }

    this.init(globalWidth, globalVisible);

    this.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent e) {
        // The listener fires on any property change, and only a positive width replaces the shared
        // width.
        if (TimeTableColumn.this.getWidth() > 0)
          TimeTableColumn.globalWidth = TimeTableColumn.this.getWidth();
      }
    });

  }

  public void setVisible(boolean v) {
    TimeTableColumn.globalVisible = v;
    super.setVisible(v);
  }

  public Object parseData(String value, boolean showMillis) {
    CellSorter cellSorter = null;

    Date newDate = null;
    String myString = null;

    SimpleDateFormat myDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Parsing starts at index 0, and any text after the seconds field is ignored.
    newDate = myDate.parse(value, new ParsePosition(0));
    myString = EventBrowser.formatter.format(newDate);
    // The epoch millis are the sort key, so rows sort by time whatever EventBrowser.formatter
    // displays.
    cellSorter = new CellSorter(myString, newDate.getTime());
    return cellSorter;
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Rethrown as an Error so the static LOG initializer can call this without handling a
      // checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
