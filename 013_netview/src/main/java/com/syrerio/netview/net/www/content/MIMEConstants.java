package com.syrerio.netview.net.www.content;

/**
 * MIME types of the content the web server sends to the console.
 */
public interface MIMEConstants
{
}
