<?xml version="1.0" encoding="UTF-8"?>
<!-- The Events object properties page: the events of the object (tableRow elements of the event
     browser's reply inside objectproperties) as an XHTML table, newest last. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns="http://www.w3.org/1999/xhtml">
  <xsl:output method="xml" encoding="UTF-8" indent="no"
      doctype-public="-//W3C//DTD XHTML 1.0 Strict//EN"
      doctype-system="http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd"/>
  <xsl:param name="title"/>
  <xsl:param name="language"/>
  <xsl:template match="/">
    <html lang="{$language}">
      <head><title><xsl:value-of select="$title"/></title>
        <link rel="stylesheet" type="text/css" href="/netview/stylesheet.css"/></head>
      <body>
        <h3><xsl:value-of select="$title"/></h3>
        <xsl:for-each select="//errorInfo"><p class="error"><xsl:value-of select="."/></p></xsl:for-each>
        <table class="events">
          <tr><th>Time</th><th>Severity</th><th>Description</th></tr>
          <xsl:for-each select="//tableRow[@msgType != '2']">
            <tr>
              <td><xsl:value-of select="@timestamp"/></td>
              <td><xsl:choose>
                <xsl:when test="@severity = 0">Cleared</xsl:when>
                <xsl:when test="@severity = 1">Indeterminate</xsl:when>
                <xsl:when test="@severity = 2">Warning</xsl:when>
                <xsl:when test="@severity = 3">Minor</xsl:when>
                <xsl:when test="@severity = 4">Critical</xsl:when>
                <xsl:when test="@severity = 5">Major</xsl:when>
                <xsl:otherwise><xsl:value-of select="@severity"/></xsl:otherwise>
              </xsl:choose></td>
              <td><xsl:value-of select="@description"/></td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
