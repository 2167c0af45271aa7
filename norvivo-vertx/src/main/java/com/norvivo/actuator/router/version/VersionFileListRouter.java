/*
 * Returns VersionCollection.getVersionTypeFileInfoList for one version and one type, where type is
 * the name VersionUploadRouter uses as a folder under the version.
 */
package com.norvivo.actuator.router.version;

import com.norvivo.actuator.domain.collection.VersionCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

/**
 * VersionFileList
 */
@RouterAnnotation(path = "/actuator/version/fileList")
public class VersionFileListRouter extends AbstractActuatorRouter<VersionFileListRouter.Message> {
    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        end(context, VersionCollection.getVersionTypeFileInfoList(message.version, message.type));
    }

    /**
     * Both fields are passed through untouched, without trimming or null checks.
     */
    public static class Message {
        public String version;
        public String type;
    }
}
