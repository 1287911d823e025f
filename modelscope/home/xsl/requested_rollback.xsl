<?xml version="1.0"?>
<!-- Event rolled back: shown as error.xsl shows an error. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:import href="error.xsl"/>
<xsl:variable name="title" select="'Event rolled back'"/>
</xsl:stylesheet>
