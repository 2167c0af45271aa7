<?xml version="1.0" encoding="UTF-8"?>
<!-- Safety meeting minutes (SafetyBusinessHandler.transformSafetyMeeting, format "minutes"): the meeting XML of
     safety.xsd to XSL-FO for FOP. Read from /opt/applications/ccanet/resources/safety/xslt/. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format"
    xmlns:s="http://www.correctionscorp.com/safety">
  <xsl:param name="title" select="'Safety Meeting Minutes'"/>
  <xsl:template match="/s:SafetyMeeting">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="page" page-height="11in" page-width="8.5in" margin="0.75in">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="page">
        <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="10pt">
          <fo:block font-size="14pt" font-weight="bold" space-after="6pt"><xsl:value-of select="$title"/></fo:block>
          <fo:block>Facility: <xsl:value-of select="s:Employer/s:Name"/></fo:block>
          <fo:block>Committee: <xsl:value-of select="s:Committee/s:Name"/></fo:block>
          <fo:block>Period: <xsl:value-of select="substring(s:PeriodBeginning, 1, 10)"/> - <xsl:value-of select="substring(s:PeriodEnding, 1, 10)"/></fo:block>
          <fo:block>Meeting: <xsl:value-of select="s:MeetingDateTime"/>, <xsl:value-of select="s:MeetingLocation"/></fo:block>
          <fo:block>Status: <xsl:value-of select="s:Status"/></fo:block>
          <fo:block space-after="6pt">Incidents in period: <xsl:value-of select="s:NbrIncidentsForPeriod"/>, safety issues in period:
            <xsl:value-of select="s:NbrSafetyIssuesForPeriod"/>, OSHA reportable incident rate: <xsl:value-of select="s:OshaReportableIncidentRate"/></fo:block>
          <xsl:call-template name="rest"/>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>

  <xsl:template name="rest">
    <fo:block font-weight="bold" space-before="6pt">Participants</fo:block>
    <xsl:for-each select="s:ParticipantList/s:Employee">
      <fo:block><xsl:value-of select="s:EmployeeNbr"/> <xsl:value-of select="concat(' ', s:Name, ' ', s:Job)"/></fo:block>
    </xsl:for-each>
    <fo:block font-weight="bold" space-before="6pt">Injuries and illnesses reviewed</fo:block>
    <xsl:for-each select="s:InjuryIllnessReviewList/s:InjuryIllnessReview">
      <fo:block><xsl:value-of select="concat(s:InjuryIllness/s:CaseFileNumber, ' ', s:InjuryIllness/s:DescriptionInjuryIllns, ': ', s:Note)"/></fo:block>
    </xsl:for-each>
    <fo:block font-weight="bold" space-before="6pt">Safety issues reviewed</fo:block>
    <xsl:for-each select="s:SafetyIssueReviewList/s:SafetyIssueReview">
      <fo:block><xsl:value-of select="concat(s:SafetyIssue/s:IssueId, ' ', s:SafetyIssue/s:Description, ': ', s:Note)"/></fo:block>
    </xsl:for-each>
    <fo:block font-weight="bold" space-before="6pt">Tasks</fo:block>
    <xsl:for-each select="s:SafetyTaskList/s:SafetyTask | s:PreviousSafetyTaskList/s:SafetyTask">
      <fo:block><xsl:value-of select="concat(s:Title, ': ', s:Text, ' (', s:Status, ')')"/></fo:block>
    </xsl:for-each>
    <fo:block font-weight="bold" space-before="6pt">Notes</fo:block>
    <xsl:for-each select="s:NoteList/s:Note">
      <fo:block><xsl:value-of select="s:NoteText"/></fo:block>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
