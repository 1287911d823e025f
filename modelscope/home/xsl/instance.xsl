<?xml version="1.0"?>
<!-- The visible attributes of one instance, with a link to its events. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/modelscope_response">
<xsl:variable name="i" select="attributes_of_instance"/>
<html><head><title>Attributes</title></head>
<body>
<p><b><xsl:value-of select="$i/instance/name"/></b> (<xsl:value-of select="$i/behaviour/name"/>):
  <a href="modelscope?FNC=4&amp;SUB={$i/subset/name}&amp;BEH={$i/behaviour/name}&amp;OBJ={$i/instance/id}">events</a></p>
<table border="1">
<tr><th>Behaviour</th><th>Attribute</th><th>Type</th><th>Value</th></tr>
<xsl:for-each select="$i/attributes/attribute[@visibility='visible']">
  <tr>
    <td><xsl:value-of select="behaviour"/></td>
    <td><xsl:value-of select="name"/></td>
    <td><xsl:value-of select="datatype"/></td>
    <td><xsl:value-of select="value_type/value"/><xsl:value-of select="reference_type/name"/></td>
  </tr>
</xsl:for-each>
</table>
</body></html>
</xsl:template>
</xsl:stylesheet>
