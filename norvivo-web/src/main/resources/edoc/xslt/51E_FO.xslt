<?xml version="1.0" encoding="UTF-8"?>
<!-- 5-1E Sexual Abuse Report (IncidentReportTransformer.transformIncidentXMLToFile, format "51E"): the 5-1A layout under the
     51E title. Read from /opt/applications/ccanet/resources/opts/xslt/51Incident/. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="51A_FO.xslt"/>
  <xsl:param name="title" select="'5-1E Sexual Abuse Report'"/>
</xsl:stylesheet>
