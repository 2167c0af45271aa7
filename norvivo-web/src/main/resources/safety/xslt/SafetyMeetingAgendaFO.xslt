<?xml version="1.0" encoding="UTF-8"?>
<!-- Safety meeting agenda (SafetyBusinessHandler.transformSafetyMeeting, format "agenda"): the minutes layout
     under the agenda title. Read from /opt/applications/ccanet/resources/safety/xslt/. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="SafetyMeetingMinutesFO.xslt"/>
  <xsl:param name="title" select="'Safety Meeting Agenda'"/>
</xsl:stylesheet>
