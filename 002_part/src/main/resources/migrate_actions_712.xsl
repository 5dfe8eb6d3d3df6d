<?xml version="1.0" encoding="UTF-8"?>
<!-- Migrates the warf/Actions.xml of a 712 install: copies it, renaming the access levels
     "Relaxed Access" and "Limited Access" to "RelaxedAccess" and "LimitedAccess" as in the other action files. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <xsl:template match="@*">
    <xsl:attribute name="{name()}" namespace="{namespace-uri()}"><xsl:call-template name="level"><xsl:with-param name="s" select="."/></xsl:call-template></xsl:attribute>
  </xsl:template>
  <xsl:template match="text()">
    <xsl:call-template name="level"><xsl:with-param name="s" select="."/></xsl:call-template>
  </xsl:template>
  <xsl:template name="level">
    <xsl:param name="s"/>
    <xsl:choose>
      <xsl:when test="contains($s, 'Relaxed Access')">
        <xsl:call-template name="level"><xsl:with-param name="s" select="concat(substring-before($s, 'Relaxed Access'), 'RelaxedAccess', substring-after($s, 'Relaxed Access'))"/></xsl:call-template>
      </xsl:when>
      <xsl:when test="contains($s, 'Limited Access')">
        <xsl:call-template name="level"><xsl:with-param name="s" select="concat(substring-before($s, 'Limited Access'), 'LimitedAccess', substring-after($s, 'Limited Access'))"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise><xsl:value-of select="$s"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
