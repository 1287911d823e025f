<?xml version="1.0"?>
<!-- The form of one event on one instance. Value attributes are fields, prefilled with what value
     initialisation gave; a single reference is fixed; a reference list is a choice of instances.
     Submitting checks each field's rule (scripts/rules.js), then sends FNC=7 with the attributes as
     $<name>=<value>. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/modelscope_response">
<xsl:variable name="e" select="attributes_of_event"/>
<html><head><title>Event</title>
<script src="scripts/rules.js"></script>
<script><![CDATA[
function submitEvent(form) {
  var query = form.getAttribute('data-query');
  for (var i = 0; i < form.elements.length; i++) {
    var field = form.elements[i];
    if (field.name.charAt(0) != '$') continue;
    var rule = field.getAttribute('data-rule');
    if (rule && !checkRule(eval(rule), field.value)) {
      document.getElementById('message').textContent = field.getAttribute('data-message');
      return false;
    }
    query += '&$' + encodeURIComponent(field.name.substring(1)) + '=' + encodeURIComponent(field.value);
  }
  window.location.href = 'modelscope?' + query;
  return false;
}
]]></script>
</head>
<body>
<p>Event <b><xsl:value-of select="$e/event/name"/></b> on <xsl:value-of select="$e/instance/name"/></p>
<form onsubmit="return submitEvent(this)"
      data-query="FNC=7&amp;SUB={$e/subset/name}&amp;BEH={$e/behaviour/name}&amp;OBJ={$e/instance/id}&amp;EVT={$e/event/name}">
<table>
<xsl:for-each select="$e/attributes/attribute/*">
  <xsl:variable name="field" select="concat('$', name)"/>
  <xsl:choose>
    <xsl:when test="@visibility='hidden'">
      <input type="hidden" name="{$field}" value="{value_type/value}{reference_type/id}"/>
    </xsl:when>
    <xsl:when test="self::reference_attribute">
      <tr><td><xsl:value-of select="name"/></td>
        <td><xsl:value-of select="reference_type/name"/>
          <input type="hidden" name="{$field}" value="{reference_type/id}"/></td></tr>
    </xsl:when>
    <xsl:when test="self::reference_list_attribute">
      <tr><td><xsl:value-of select="name"/></td>
        <td><select name="{$field}">
          <xsl:for-each select="reference_type_list/reference_type">
            <option value="{id}"><xsl:value-of select="name"/></option>
          </xsl:for-each>
        </select></td></tr>
    </xsl:when>
    <xsl:when test="datatype='Boolean'">
      <tr><td><xsl:value-of select="name"/></td>
        <td><select name="{$field}">
          <option value="false">false</option>
          <option value="true"><xsl:if test="value_type/value='true'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>true</option>
        </select></td></tr>
    </xsl:when>
    <xsl:otherwise>
      <tr><td><xsl:value-of select="name"/> (<xsl:value-of select="datatype"/>)</td>
        <td><input type="text" name="{$field}" value="{value_type/value}">
          <xsl:if test="@hasRule='yes'">
            <xsl:attribute name="data-rule"><xsl:value-of select="rule"/></xsl:attribute>
            <xsl:attribute name="data-message"><xsl:value-of select="message"/></xsl:attribute>
          </xsl:if>
        </input></td></tr>
    </xsl:otherwise>
  </xsl:choose>
</xsl:for-each>
</table>
<input type="submit" value="Submit"/>
</form>
<p id="message" style="color: red"></p>
</body></html>
</xsl:template>
</xsl:stylesheet>
