<?xml version="1.0"?>
<!-- A failed request: what was asked and why it failed. The other failure views import this one
     and set their own title. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:variable name="title" select="'Error'"/>
<xsl:template match="/modelscope_response">
<html><head><title><xsl:value-of select="$title"/></title></head>
<body>
<h3><xsl:value-of select="$title"/></h3>
<p>Request: <xsl:value-of select="request"/></p>
<p>Message: <xsl:value-of select="message"/></p>
<xsl:if test="not(reset='false')">
  <p>The instances at the server have changed: please refresh the Instances panel.</p>
</xsl:if>
</body></html>
</xsl:template>
</xsl:stylesheet>
