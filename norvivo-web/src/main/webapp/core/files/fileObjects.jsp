<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="prizetags-tree" prefix="tree" %>
<html>
<head><title>File library</title></head>
<body>
<h3>File library</h3>
<html:errors/>
<tree:tree tree="fileObjectTree" action="/core/files/fileObjects.jsp"/>
<% String base = request.getContextPath() + "/core/fileObject.do?reqCode="; %>
<p>
  <a href="<%= base %>viewFile">View</a>
  <a href="<%= base %>viewThumbnail">Thumbnail</a>
  <a href="<%= base %>convertFileToPDF">Convert to PDF</a>
  <a href="<%= base %>delete">Delete</a>
</p>
<form method="post" enctype="multipart/form-data" action="<%= base %>upload">
  <input type="file" name="file"/>
  <input type="submit" value="Upload to the selected folder"/>
</form>
</body>
</html>
