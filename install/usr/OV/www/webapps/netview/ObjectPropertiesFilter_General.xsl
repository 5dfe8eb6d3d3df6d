<?xml version="1.0" encoding="UTF-8"?>
<!-- The General object properties page: the properties of the General sheet of the
     ObjectProperties property sheet tree (after the context filter has given them the object's
     values), as an XHTML table. -->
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
        <table class="properties">
          <xsl:for-each select="//PropertySheet/Action[not(Val)]/Property">
            <tr><th><xsl:value-of select="Name"/></th><td><xsl:value-of select="Value"/></td></tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
