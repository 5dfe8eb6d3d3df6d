<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the output of a server command (LaunchServerApp: line elements from its standard
     output, error elements from its standard error) into an XHTML page. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns="http://www.w3.org/1999/xhtml">
  <xsl:output method="xml" encoding="UTF-8" indent="no"
      doctype-public="-//W3C//DTD XHTML 1.0 Strict//EN"
      doctype-system="http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd"/>
  <xsl:param name="command"/>
  <xsl:template match="/LaunchServerApp">
    <html>
      <head><title><xsl:value-of select="$command"/></title></head>
      <body>
        <h3><xsl:value-of select="$command"/></h3>
        <pre><xsl:apply-templates/></pre>
      </body>
    </html>
  </xsl:template>
  <xsl:template match="line"><xsl:value-of select="."/><xsl:text>&#10;</xsl:text></xsl:template>
  <xsl:template match="error"><span style="color: red"><xsl:value-of select="."/></span><xsl:text>&#10;</xsl:text></xsl:template>
</xsl:stylesheet>
