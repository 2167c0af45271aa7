<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Scheduler</title></head>
<body>
<h3>Scheduler</h3>
<html:errors/>
<html:messages id="msg" message="true"><p class="message"><%= msg %></p></html:messages>
<logic:notEmpty name="schedulerForm" property="schedulerMetaData">
<p>Scheduler <b id="schedulerName"><bean:write name="schedulerForm" property="schedulerMetaData.schedulerName"/></b>,
 started: <span id="started"><bean:write name="schedulerForm" property="schedulerMetaData.started"/></span>,
 paused: <span id="paused"><bean:write name="schedulerForm" property="schedulerMetaData.paused"/></span>,
 version: <bean:write name="schedulerForm" property="schedulerMetaData.version"/></p>
</logic:notEmpty>
<html:form action="/scheduler">
  <html:submit property="reqCode" value="startScheduler"/>
  <html:submit property="reqCode" value="pauseScheduler"/>

  <h4>Jobs</h4>
  <table border="1" id="jobs">
    <tr><th></th><th>Name</th><th>Group</th><th>Class</th><th>Description</th></tr>
    <logic:notEmpty name="schedulerForm" property="jobsDataGrid">
    <logic:iterate name="schedulerForm" property="jobsDataGrid.data" id="job" indexId="i">
    <tr>
      <td><input type="checkbox" name="jobsDataGrid.dataState[<%= i %>]" value="selected"/></td>
      <td><bean:write name="job" property="jobDetail.name"/></td>
      <td><bean:write name="job" property="jobDetail.group"/></td>
      <td><bean:write name="job" property="jobDetail.jobClass.name"/></td>
      <td><bean:write name="job" property="jobDetail.description"/></td>
    </tr>
    </logic:iterate>
    </logic:notEmpty>
  </table>
  <html:submit property="reqCode" value="createJob"/>
  <html:submit property="reqCode" value="loadSelectedJob"/>
  <html:submit property="reqCode" value="pauseJob"/>
  <html:submit property="reqCode" value="resumeJob"/>
  <html:submit property="reqCode" value="deleteJob"/>

  <h4>Triggers</h4>
  <table border="1" id="triggers">
    <tr><th></th><th>Name</th><th>Group</th><th>Job</th><th>State</th><th>Next fire time</th></tr>
    <logic:notEmpty name="schedulerForm" property="triggersDataGrid">
    <logic:iterate name="schedulerForm" property="triggersDataGrid.data" id="trigger" indexId="i">
    <tr>
      <td><input type="checkbox" name="triggersDataGrid.dataState[<%= i %>]" value="selected"/></td>
      <td><bean:write name="trigger" property="trigger.name"/></td>
      <td><bean:write name="trigger" property="trigger.group"/></td>
      <td><bean:write name="trigger" property="fullJobName"/></td>
      <td><bean:write name="trigger" property="stateDesc"/></td>
      <td><bean:write name="trigger" property="trigger.nextFireTime"/></td>
    </tr>
    </logic:iterate>
    </logic:notEmpty>
  </table>
  <logic:notEmpty name="schedulerForm" property="selectedTrigger">
  <html:select property="selectedTrigger.type">
    <html:option value="CronTrigger">CronTrigger</html:option>
    <html:option value="SimpleTrigger">SimpleTrigger</html:option>
  </html:select>
  </logic:notEmpty>
  <html:submit property="reqCode" value="createTrigger"/>
  <html:submit property="reqCode" value="loadSelectedTrigger"/>
  <html:submit property="reqCode" value="pauseTrigger"/>
  <html:submit property="reqCode" value="resumeTrigger"/>
  <html:submit property="reqCode" value="deleteTrigger"/>

  <logic:notEmpty name="schedulerForm" property="selectedJob">
  <h4>Job</h4>
  <table>
    <tr><td>Name</td><td><html:text property="selectedJob.jobDetail.name"/></td></tr>
    <tr><td>Group</td><td><html:text property="selectedJob.jobDetail.group"/></td></tr>
    <tr><td>Description</td><td><html:text property="selectedJob.jobDetail.description"/></td></tr>
    <tr><td>Class</td><td><html:text property="selectedJob.className"/></td></tr>
    <tr><td>Durable</td><td><html:checkbox property="selectedJob.durable"/></td></tr>
  </table>
  <logic:notEmpty name="schedulerForm" property="selectedJobDataMapEntryDataGrid">
  <table border="1">
    <logic:iterate name="schedulerForm" property="selectedJobDataMapEntryDataGrid.data" id="entry" indexId="i">
    <tr><td><bean:write name="entry" property="key"/></td>
        <td><input type="text" name="selectedJobDataMapEntryDataGrid.value[<%= i %>]" value="<bean:write name="entry" property="value"/>"/></td></tr>
    </logic:iterate>
  </table>
  </logic:notEmpty>
  <html:submit property="reqCode" value="saveJob"/>
  </logic:notEmpty>

  <logic:notEmpty name="schedulerForm" property="selectedTrigger">
  <logic:notEmpty name="schedulerForm" property="selectedTrigger.trigger">
  <h4>Trigger</h4>
  <table>
    <tr><td>Name</td><td><html:text property="selectedTrigger.trigger.name"/></td></tr>
    <tr><td>Group</td><td><html:text property="selectedTrigger.trigger.group"/></td></tr>
    <tr><td>Job (group.name)</td><td><html:text property="selectedTrigger.fullJobName"/></td></tr>
    <logic:equal name="schedulerForm" property="selectedTrigger.type" value="CronTrigger">
    <tr><td>Cron expression</td><td><html:text property="selectedTrigger.trigger.cronExpression"/></td></tr>
    </logic:equal>
    <logic:equal name="schedulerForm" property="selectedTrigger.type" value="SimpleTrigger">
    <tr><td>Start time (MM/dd/yyyy h:mm a)</td><td><html:text property="selectedTrigger.trigger.startTime"/></td></tr>
    <tr><td>Repeat count</td><td><html:text property="selectedTrigger.trigger.repeatCount"/></td></tr>
    <tr><td>Repeat interval (ms)</td><td><html:text property="selectedTrigger.trigger.repeatInterval"/></td></tr>
    </logic:equal>
  </table>
  <html:submit property="reqCode" value="saveTrigger"/>
  </logic:notEmpty>
  </logic:notEmpty>
</html:form>
</body>
</html>
