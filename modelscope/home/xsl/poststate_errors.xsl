<?xml version="1.0"?>
<!-- Post-state errors of a submitted event. Indicative errors have been rolled back; optative ones
     may be accepted (FNC=8) or cancelled (FNC=9). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/modelscope_response">
<xsl:variable name="p" select="poststate_errors"/>
<html><head><title>Post-state errors</title></head>
<body>
<h3>Post-state errors (<xsl:value-of select="$p/@error_type"/>)</h3>
<table border="1">
<tr><th>Event</th><th>Object type</th><th>Instance</th><th>State</th><th>Error</th></tr>
<xsl:for-each select="$p/poststate_error">
  <tr>
    <td><xsl:value-of select="event/name"/></td>
    <td><xsl:value-of select="object_type/name"/></td>
    <td><xsl:value-of select="instance/name"/></td>
    <td><xsl:value-of select="state/name"/></td>
    <td><xsl:value-of select="@error_type"/></td>
  </tr>
</xsl:for-each>
</table>
<xsl:choose>
  <xsl:when test="$p/@error_type='optative'">
    <p><a href="modelscope?FNC=8">Accept</a> or <a href="modelscope?FNC=9">Cancel</a> the changes.</p>
  </xsl:when>
  <xsl:otherwise>
    <p>The event has been rolled back: please refresh the Instances panel.</p>
  </xsl:otherwise>
</xsl:choose>
</body></html>
</xsl:template>
</xsl:stylesheet>
