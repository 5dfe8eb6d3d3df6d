<?xml version="1.0" encoding="UTF-8"?>
<!-- Sets the ports of jetty.xml: the HTTP listener to webserver_port, the HTTPS (JSSE) listener to ssl_port. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" doctype-public="-//Mort Bay Consulting//DTD Configure 1.2//EN"
      doctype-system="http://jetty.mortbay.org/configure_1_2.dtd"/>
  <xsl:param name="webserver_port"/>
  <xsl:param name="ssl_port"/>
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <xsl:template match="New[@class='org.mortbay.http.SocketListener']/Set[@name='Port']">
    <Set name="Port"><xsl:value-of select="$webserver_port"/></Set>
  </xsl:template>
  <xsl:template match="New[@class='com.syrerio.netview.http.IBMJSSEListener']/Set[@name='Port']">
    <Set name="Port"><xsl:value-of select="$ssl_port"/></Set>
  </xsl:template>
</xsl:stylesheet>
