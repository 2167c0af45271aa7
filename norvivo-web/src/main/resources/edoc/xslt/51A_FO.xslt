<?xml version="1.0" encoding="UTF-8"?>
<!-- 5-1A incident report (IncidentReportTransformer.transformIncidentXMLToFile, format "51A"): the report XML of
     incidentReport.xsd to XSL-FO for FOP. Read from /opt/applications/ccanet/resources/opts/xslt/51Incident/. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format"
    xmlns:ns="http://www.correctionscorp.com/edoc/policy51/incidentReport/1.0" xmlns:nc="http://niem.gov/niem/niem-core/2.0">
  <xsl:param name="title" select="'5-1A Incident Report'"/>
  <xsl:template match="/ns:IncidentReport">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="page" page-height="11in" page-width="8.5in" margin="0.75in">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="page">
        <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="10pt">
          <fo:block font-size="14pt" font-weight="bold" space-after="6pt"><xsl:value-of select="$title"/></fo:block>
          <fo:block>Incident number: <xsl:value-of select="ns:IncidentReportNumber"/></fo:block>
          <fo:block>Facility: <xsl:value-of select="ns:IncidentFacility/nc:OrganizationName"/></fo:block>
          <fo:block>Location: <xsl:value-of select="ns:IncidentLocation/nc:LocationName"/></fo:block>
          <fo:block>Date and time: <xsl:value-of select="ns:IncidentDateTime/nc:DateRepresentation"/></fo:block>
          <xsl:for-each select="ns:IncidentCategory">
            <fo:block>Category: <xsl:value-of select="concat(ns:IncidentCategoryDescription, ' (priority ', ns:IncidentPriorityCode, ')')"/></fo:block>
          </xsl:for-each>
          <fo:block font-weight="bold" space-before="6pt">Description</fo:block>
          <fo:block><xsl:value-of select="ns:IncidentDescription"/></fo:block>
          <fo:block font-weight="bold" space-before="6pt">Persons involved</fo:block>
          <xsl:for-each select=".//ns:IncidentPerson">
            <fo:block><xsl:value-of select="concat(ns:PersonIndentification/nc:IdentificationCategoryDescriptionText, ' ',
                ns:PersonIndentification/nc:IdentificationID, ' ', ns:PersonName/nc:PersonGivenName, ' ', ns:PersonName/nc:PersonSurName)"/></fo:block>
          </xsl:for-each>
          <fo:block font-weight="bold" space-before="6pt">Signatures</fo:block>
          <xsl:for-each select=".//ns:Signature">
            <fo:block><xsl:value-of select="concat(ns:PersonName/nc:PersonGivenName, ' ', ns:PersonName/nc:PersonSurName, ', ',
                ns:JobTitleText, ' ', ns:SignedDateTime/nc:DateRepresentation)"/></fo:block>
          </xsl:for-each>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
