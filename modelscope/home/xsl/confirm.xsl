<?xml version="1.0"?>
<!-- Changes accepted or cancelled after optative post-state errors. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/modelscope_response">
<html><head><title>Changes <xsl:value-of select="action/@name"/></title></head>
<body>
<p>Changes <xsl:value-of select="action/@name"/>: please refresh the Instances panel.</p>
</body></html>
</xsl:template>
</xsl:stylesheet>
