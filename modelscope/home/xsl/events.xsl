<?xml version="1.0"?>
<!-- The events in context of one instance: each opens the event's form. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/modelscope_response">
<xsl:variable name="e" select="events_in_context"/>
<xsl:variable name="q" select="concat('SUB=', $e/subset/name, '&amp;BEH=', $e/behaviour/name, '&amp;OBJ=', $e/instance/id)"/>
<html><head><title>Events</title></head>
<body>
<p>Events for <b><xsl:value-of select="$e/instance/name"/></b> (<xsl:value-of select="$e/behaviour/name"/>):
  <a href="modelscope?FNC=3&amp;{$q}">attributes</a></p>
<ul>
<xsl:for-each select="$e/events/trigger">
  <li>
    <a href="modelscope?FNC=5&amp;{$q}&amp;EVT={event/name}:{subscript/name}"><xsl:value-of select="event/name"/>
      <xsl:if test="@requiresSubscript='true'"> [<xsl:value-of select="subscript/name"/>]</xsl:if></a>
    <xsl:if test="@isAllowed='false'"> (not allowed)</xsl:if>
    <xsl:if test="@isDesired='true'"> (desired)</xsl:if>
  </li>
</xsl:for-each>
</ul>
<xsl:if test="not($e/events/trigger)"><p>No events in context.</p></xsl:if>
</body></html>
</xsl:template>
</xsl:stylesheet>
