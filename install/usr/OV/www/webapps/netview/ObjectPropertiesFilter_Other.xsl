<?xml version="1.0" encoding="UTF-8"?>
<!-- The Other object properties page: the node's SNMP system values, its interfaces (marked when
     their network is unreachable) and the services found on it, as XHTML tables. -->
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
        <xsl:apply-templates select="//other-page"/>
      </body>
    </html>
  </xsl:template>
  <xsl:template match="other-page">
    <table class="properties">
      <tr><th>Hostname</th><td><xsl:value-of select="hostname"/></td></tr>
      <tr><th>IP Status</th><td><xsl:value-of select="ip-status"/></td></tr>
      <tr><th>Layer2 Status</th><td><xsl:value-of select="layer2-status"/></td></tr>
      <tr><th>Description</th><td><xsl:value-of select="description"/></td></tr>
      <tr><th>Location</th><td><xsl:value-of select="location"/></td></tr>
      <tr><th>Object ID</th><td><xsl:value-of select="oid"/></td></tr>
      <tr><th>Contact</th><td><xsl:value-of select="contact"/></td></tr>
      <tr><th>Router</th><td><xsl:value-of select="is-router"/></td></tr>
    </table>
    <h4>Interfaces</h4>
    <table class="interfaces">
      <tr><th>Interface</th><th>Status</th><th>IP Address</th><th>Network Mask</th><th>Link Address</th><th>Interface Type</th></tr>
      <xsl:for-each select="interface-info">
        <tr>
          <xsl:if test="is-parent-network-unreachable = 'true'"><xsl:attribute name="class">unreachable</xsl:attribute></xsl:if>
          <td><xsl:value-of select="description"/></td><td><xsl:value-of select="status"/></td>
          <td><xsl:value-of select="ip-address"/></td><td><xsl:value-of select="network-mask"/></td>
          <td><xsl:value-of select="link-address"/></td><td><xsl:value-of select="interface-type"/></td>
        </tr>
      </xsl:for-each>
    </table>
    <h4>Services</h4>
    <table class="services">
      <tr><th>Service</th><th>Status</th><th>Down Time</th></tr>
      <xsl:for-each select="service-info">
        <tr><td><xsl:value-of select="service-name"/></td><td><xsl:value-of select="service-status"/></td>
          <td><xsl:value-of select="service-downtime"/></td></tr>
      </xsl:for-each>
    </table>
  </xsl:template>
</xsl:stylesheet>
