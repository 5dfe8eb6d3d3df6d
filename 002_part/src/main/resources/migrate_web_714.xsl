<?xml version="1.0" encoding="UTF-8"?>
<!-- Migrates the web.xml of a 714 install: copies it, writing each parameter value that holds markup
     between CDATA_START_TAG and CDATA_END_TAG, which MigrateWebFiles turns back into a CDATA section. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" doctype-public="-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN"
      doctype-system="http://java.sun.com/dtd/web-app_2_3.dtd"/>
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <xsl:template match="param-value[contains(., '&lt;')]">
    <param-value><CDATA_START_TAG/><xsl:value-of select="." disable-output-escaping="yes"/><CDATA_END_TAG/></param-value>
  </xsl:template>
</xsl:stylesheet>
