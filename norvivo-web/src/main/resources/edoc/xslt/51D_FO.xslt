<?xml version="1.0" encoding="UTF-8"?>
<!-- 5-1D Use of Force (IncidentReportTransformer.transformIncidentXMLToFile, format "51D"): the 5-1A layout under the
     51D title. Read from /opt/applications/ccanet/resources/opts/xslt/51Incident/. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="51A_FO.xslt"/>
  <xsl:param name="title" select="'5-1D Use of Force'"/>
</xsl:stylesheet>
