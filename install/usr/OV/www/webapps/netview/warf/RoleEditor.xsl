<?xml version="1.0" encoding="UTF-8"?>
<!-- Second step of RoleGenerator, after RoleEditor has put in the actions the role may run: drops
     the menu items and buttons left without an action, and the menus left without an item. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <xsl:template match="MenuItem[not(Action)]|Button[not(Action)]|Menu[not(.//MenuItem/Action)]"/>
</xsl:stylesheet>
