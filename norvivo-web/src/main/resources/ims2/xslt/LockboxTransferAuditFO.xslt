<?xml version="1.0" encoding="UTF-8"?>
<!-- Lockbox transfer audit report (Wachovia LockboxTransferNotificationsBatchConsumer and Western Union
     LockboxTransferNotificationsConsumer, their FOP step "FOP:XSLT uri"): the LockboxImportReportTransfer of
     ims-ims2-wachovia-inmateLockboxService.xsd to XSL-FO, the errors then the items added per facility.
     Read from /opt/applications/ccanet/resources/ims2/xslt/. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format"
    xmlns:l="http://www.correctionscorp.com/ims/ims2/wachovia/inmateLockboxService">
  <xsl:template match="/l:LockboxImportReportTransfer">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="page" page-height="11in" page-width="8.5in" margin="0.75in">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="page">
        <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="10pt">
          <fo:block font-size="14pt" font-weight="bold"><xsl:value-of select="l:ReportTitle"/></fo:block>
          <fo:block space-after="6pt"><xsl:value-of select="l:ReportDate"/></fo:block>
          <fo:block font-weight="bold" space-before="6pt"><xsl:value-of select="l:LockboxReportErrors/l:ErrorsDescription"/></fo:block>
          <xsl:apply-templates select="l:LockboxReportErrors/l:LockBoxTransaction"/>
          <xsl:for-each select="l:LockboxReportFacility">
            <fo:block font-weight="bold" space-before="6pt"><xsl:value-of select="concat(l:FacilityId, ' ', l:FacilityTitle)"/></fo:block>
            <xsl:for-each select="l:LockboxTransactionReportGroup">
              <fo:block font-style="italic"><xsl:value-of select="l:GroupDescription"/></fo:block>
              <xsl:apply-templates select="l:LockboxTransaction"/>
            </xsl:for-each>
          </xsl:for-each>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>

  <xsl:template match="l:LockBoxTransaction | l:LockboxTransaction">
    <fo:block><xsl:value-of select="concat(l:ItemNumber, ' ', l:FacilityCode, ' ', l:InmateNumber, ' ', l:InmatelastName, ': check ',
      l:CheckNumber, ' of ', l:CheckDate, ' from ', l:CheckPayorName, ' ', l:CheckAmount)"/></fo:block>
  </xsl:template>
</xsl:stylesheet>
