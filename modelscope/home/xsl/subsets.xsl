<?xml version="1.0"?>
<!-- The subsets of the model: each opens its behaviour types in the Behaviour Types panel. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/modelscope_response">
<html><head><title>Subsets</title></head>
<body>
<p>Model: <b><xsl:value-of select="modelName"/></b></p>
<ul>
<xsl:for-each select="subsets/subset">
  <li><a target="behaviours" href="modelscope?FNC=1&amp;SUB={name}"><xsl:value-of select="name"/></a></li>
</xsl:for-each>
</ul>
</body></html>
</xsl:template>
</xsl:stylesheet>
