<?xml version="1.0" encoding="UTF-8"?>
<!-- AZDOC balance transfer audit report (BalanceTransferBatchProcessorJob, its FOP step "FOP:XSLT uri"): the
     BalanceTransferAudit of ims-ims2-inmateTrust.xsd to XSL-FO, one list per report section (inmate, facility,
     name, state balance, current balance). Read from /opt/applications/ccanet/resources/ims2/xslt/. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format"
    xmlns:t="http://www.correctionscorp.com/ims/ims2/inmateTrust" xmlns:ifx="urn:ifxforum-org:XSD:1">
  <xsl:template match="/t:BalanceTransferAudit">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="page" page-height="11in" page-width="8.5in" margin="0.75in">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="page">
        <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="10pt">
          <fo:block font-size="14pt" font-weight="bold"><xsl:value-of select="t:ReportTitle"/></fo:block>
          <fo:block space-after="6pt"><xsl:value-of select="t:ReportDate"/></fo:block>
          <xsl:for-each select="t:ReportSection">
            <fo:block font-weight="bold" space-before="6pt"><xsl:value-of select="t:SectionTitle"/></fo:block>
            <xsl:for-each select="t:CCAInmateTransactionInfo">
              <fo:block><xsl:value-of select="concat(t:InmateInfo/t:InmateNumber, ' ', t:InmateInfo/t:FacilityCode, ' ',
                t:InmateInfo/t:PersonInfo/ifx:FullName, ': ', t:BalanceInfo/ifx:BalAmt/ifx:Amt, ' / ', t:CurrentOMSBalanceInfo/ifx:BalAmt/ifx:Amt)"/></fo:block>
            </xsl:for-each>
          </xsl:for-each>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
