<?xml version="1.0" encoding="UTF-8"?>
<!-- GJXDM inmate to KIMS inmate (GJXDMToKimsInmateConverter, run by the KIMS InmateEventsConsumer on
     each inmate notified): the inmate document of gjxdm-inmate.xsd (bookings, charges, supervision)
     carried over as the inmate document the converter parses back. Read from
     /opt/applications/sampleclient/mapping/MapToKIMSInmate.xslt. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:gi="http://www.correctionscorp.com/gjxdm/inmate">
  <xsl:template match="/gi:Inmate">
    <gi:Inmate>
      <xsl:copy-of select="gi:Booking"/>
      <xsl:copy-of select="gi:Charge"/>
      <xsl:copy-of select="gi:Supervision"/>
    </gi:Inmate>
  </xsl:template>
</xsl:stylesheet>
