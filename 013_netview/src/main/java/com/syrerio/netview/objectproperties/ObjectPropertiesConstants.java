package com.syrerio.netview.objectproperties;

/**
 * Constants shared by the object properties servlets and the object properties pane.
 */
public interface ObjectPropertiesConstants
{
}
