/*
 * Moves uploaded files from their temporary location into the deployment template directory, under
 * a subfolder named by a URL-encoded path header. Each target is checked to lie strictly inside
 * the template directory before anything on disk changes. Files are handled in order, and the
 * first rejection or move failure ends the request with an error, leaving files moved earlier in
 * place.
 */
package com.norvivo.actuator.router.deployment;

import com.norvivo.actuator.domain.collection.DeploymentCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.ext.web.FileUpload;
import io.vertx.ext.web.RoutingContext;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RouterAnnotation(path = "/actuator/deployment/templateUpload")
public class DeploymentTemplateUploadRouter extends AbstractActuatorRouter<Void> {
    /**
     * Working directory with a trailing separator, joined onto each upload's stored temporary
     * name.
     */
    private final String basePath;

    public DeploymentTemplateUploadRouter() {
        basePath = System.getProperty("user.dir") + File.separator;
    }

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Void message) {
        final HttpServerRequest request = context.request();
        String path = request.headers().get("path");
        if (path != null) {
            path = URLDecoder.decode(path, StandardCharsets.UTF_8);
            // A root path becomes empty, so the target is the template directory plus one
            // separator and the file name, with no doubled separator.
            if ("/".equals(path)) {
                path = "";
            }

            final File templateDir = new File(String.valueOf(DeploymentCollection.deploymentTemplatePath));
            final List<FileUpload> fileUploads = context.fileUploads();
            for (int i = 0, len = fileUploads.size(); i < len; i++) {
                final FileUpload fileUpload = fileUploads.get(i);
                final String uploadedFilePath = basePath + fileUpload.uploadedFileName();
                // Example: header path /a and upload name b.txt give the template path followed by
                // /a, the separator and b.txt.
                final File file = new File(DeploymentCollection.deploymentTemplatePath + path + File.separator + fileUpload.fileName());
                if (!isWithin(templateDir, file)) {
                    context.end(MsgResponse.error("路径错误错误"));
                    return;
                }
                // An existing file is deleted first, although the move below also replaces
                // existing targets.
                if (file.exists()) {
                    file.delete();
                }
                final File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                try {
                    Files.move(new File(uploadedFilePath).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    context.end(MsgResponse.error("文件保存失败"));
                    return;
                }
            }
            this.end(context, true);
        } else {
            context.end(MsgResponse.error("路径错误错误"));
        }
    }

    /**
     * Compares canonical paths, so any .. segments or links are resolved before the prefix test;
     * the base directory itself is rejected, and an I/O error while resolving counts as outside.
     */
    private static boolean isWithin(File baseDir, File file) {
        try {
            final Path base = baseDir.getCanonicalFile().toPath();
            final Path target = file.getCanonicalFile().toPath();
            return target.startsWith(base) && !target.equals(base);
        } catch (IOException e) {
            return false;
        }
    }
}
