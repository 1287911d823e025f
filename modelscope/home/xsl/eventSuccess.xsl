<?xml version="1.0"?>
<!-- An event submitted and committed. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/modelscope_response">
<xsl:variable name="s" select="event_submitted"/>
<html><head><title>Event submitted</title></head>
<body>
<p>Event <b><xsl:value-of select="$s/event/name"/></b> submitted on
  <xsl:value-of select="$s/instance/name"/>.</p>
<p><a target="instances" href="modelscope?FNC=2&amp;SUB={$s/subset/name}&amp;BEH={$s/behaviour/name}">Refresh the Instances panel</a></p>
</body></html>
</xsl:template>
</xsl:stylesheet>
