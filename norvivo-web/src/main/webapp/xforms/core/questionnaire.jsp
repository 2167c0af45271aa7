<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>Questionnaire</title></head>
<body>
<h3>Questionnaire</h3>
<% String base = request.getContextPath() + "/core/questionnaire.do?reqCode="; %>
<ul>
  <li><a href="<%= base %>getDefinition">Definition</a></li>
  <li><a href="<%= base %>getCustomBindings">Custom bindings</a></li>
  <li><a href="<%= base %>getResult">Result</a></li>
</ul>
<p>Result (XML):</p>
<textarea id="result" rows="20" cols="100"></textarea><br/>
<button onclick="save()">Save result</button>
<script>
  function load() {
    fetch('<%= base %>getResult').then(function (r) { return r.text(); })
      .then(function (t) { document.getElementById('result').value = t; });
  }
  function save() {
    fetch('<%= base %>saveResult', { method: 'POST', headers: { 'Content-Type': 'application/xml' },
      body: document.getElementById('result').value })
      .then(function (r) { return r.text(); })
      .then(function (t) { document.getElementById('result').value = t; });
  }
  load();
</script>
</body>
</html>
