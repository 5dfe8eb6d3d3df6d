<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns SSL off in jetty.xml: removes the HTTPS (JSSE) listener and sets the HTTP listener to webserver_port. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" doctype-public="-//Mort Bay Consulting//DTD Configure 1.2//EN"
      doctype-system="http://jetty.mortbay.org/configure_1_2.dtd"/>
  <xsl:param name="webserver_port"/>
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <xsl:template match="Call[@name='addListener'][Arg/New/@class='com.syrerio.netview.http.IBMJSSEListener']"/>
  <xsl:template match="text()[normalize-space()=''][following-sibling::node()[1][self::Call[@name='addListener'][Arg/New/@class='com.syrerio.netview.http.IBMJSSEListener']]]"/>
  <xsl:template match="New[@class='org.mortbay.http.SocketListener']/Set[@name='Port']">
    <Set name="Port"><xsl:value-of select="$webserver_port"/></Set>
  </xsl:template>
</xsl:stylesheet>
