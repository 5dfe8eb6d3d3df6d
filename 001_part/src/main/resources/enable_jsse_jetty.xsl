<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns SSL on in jetty.xml: adds the HTTPS (JSSE) listener after the HTTP listener, unless it is there
     already. setport_jetty.xsl then sets its port. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" doctype-public="-//Mort Bay Consulting//DTD Configure 1.2//EN"
      doctype-system="http://jetty.mortbay.org/configure_1_2.dtd"/>
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <xsl:template match="Configure/Call[@name='addListener'][Arg/New/@class='org.mortbay.http.SocketListener']">
    <xsl:copy-of select="."/>
    <xsl:if test="not(../Call[@name='addListener'][Arg/New/@class='com.syrerio.netview.http.IBMJSSEListener'])">
      <xsl:text>&#10;&#10;  </xsl:text>
      <Call name="addListener"><Arg><New class="com.syrerio.netview.http.IBMJSSEListener"><Set name="Port">8443</Set><Set name="Keystore"><SystemProperty name="jetty.home" default="."/>/conf/keystore</Set><Set name="Password">password</Set><Set name="KeyPassword">password</Set></New></Arg></Call>
    </xsl:if>
  </xsl:template>
</xsl:stylesheet>
