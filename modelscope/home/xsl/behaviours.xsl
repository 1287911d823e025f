<?xml version="1.0"?>
<!-- The behaviour types of a subset: each opens its instances in the Instances panel. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/modelscope_response">
<xsl:variable name="sub" select="behaviours_in_subset/subset/name"/>
<html><head><title>Behaviour Types</title></head>
<body>
<p>Subset: <b><xsl:value-of select="$sub"/></b></p>
<ul>
<xsl:for-each select="behaviours_in_subset/behaviours/behaviour">
  <li><a target="instances" href="modelscope?FNC=2&amp;SUB={$sub}&amp;BEH={name}"><xsl:value-of select="name"/></a></li>
</xsl:for-each>
</ul>
</body></html>
</xsl:template>
</xsl:stylesheet>
