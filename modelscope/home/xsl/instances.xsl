<?xml version="1.0"?>
<!-- The instances of a behaviour type. The seed (negative id) stands for a new one. Each instance
     opens its attributes or its events in the Work Area. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/modelscope_response">
<xsl:variable name="sub" select="instances_of_behaviour/subset/name"/>
<xsl:variable name="beh" select="instances_of_behaviour/behaviour/name"/>
<html><head><title>Instances</title></head>
<body>
<p><b><xsl:value-of select="$beh"/></b>
  (<a href="modelscope?FNC=2&amp;SUB={$sub}&amp;BEH={$beh}">Refresh</a>)</p>
<table>
<xsl:for-each select="instances_of_behaviour/instances/instance">
  <xsl:variable name="q" select="concat('SUB=', $sub, '&amp;BEH=', $beh, '&amp;OBJ=', id)"/>
  <tr>
    <td><xsl:choose>
      <xsl:when test="number(id) &lt; 0">(new <xsl:value-of select="name"/>)</xsl:when>
      <xsl:otherwise><xsl:value-of select="name"/></xsl:otherwise>
    </xsl:choose></td>
    <td><a target="work" href="modelscope?FNC=3&amp;{$q}">attributes</a></td>
    <td><a target="work" href="modelscope?FNC=4&amp;{$q}">events</a></td>
  </tr>
</xsl:for-each>
</table>
</body></html>
</xsl:template>
</xsl:stylesheet>
