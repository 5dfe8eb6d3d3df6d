<?xml version="1.0" encoding="UTF-8"?>
<!-- Context filter of the WARF files served for one object (parameter ObjectId, the object's
     name): the object takes the place of the selection the actions name. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:param name="ObjectId"/>
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <xsl:template match="Var[normalize-space(.)='OVwSelection']">
    <Val><xsl:value-of select="$ObjectId"/></Val>
  </xsl:template>
</xsl:stylesheet>
