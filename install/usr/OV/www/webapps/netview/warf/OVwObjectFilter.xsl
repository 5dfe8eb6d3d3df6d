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
  <!-- The object properties pages give the object by name (parameter selectionName): each
       property of a property sheet then gets the value of the object database field it names. -->
  <xsl:param name="selectionName"/>
  <xsl:template match="Property[@name]" xmlns:ovwdb="xalan://com.syrerio.netview.ovwdb2.server.OVwdbInterface" xmlns:java="http://xml.apache.org/xalan/java">
    <xsl:copy>
      <xsl:choose>
        <xsl:when test="$selectionName = ''"><xsl:apply-templates select="@*|node()"/></xsl:when>
        <xsl:otherwise>
          <xsl:variable name="db" select="ovwdb:createInstance()"/>
          <xsl:apply-templates select="@*|node()[not(self::Value)]"/>
          <Value xsl:exclude-result-prefixes="ovwdb java"><xsl:value-of select="java:getProperty(ovwdb:getObjectFieldValues($db, ovwdb:selectionNameToObjectId($db, $selectionName)), string(@name))"/></Value>
        </xsl:otherwise>
      </xsl:choose>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
