package com.syrerio.netview.util;

/**
 * Constants of the utility servlet; it uses none of its own yet.
 */
public interface UtilConstants {
}
