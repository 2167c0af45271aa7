/*
 * Returns one page of versions plus the total count, as a map with "list" and "total".
 */
package com.norvivo.actuator.router.version;

import com.norvivo.actuator.domain.collection.VersionCollection;
import com.norvivo.actuator.domain.model.version.VersionNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表Version
 */
@RouterAnnotation(path = "/actuator/version/pageList")
public class VersionPageListRouter extends AbstractActuatorRouter<VersionPageListRouter.Message> {
    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        // A negative page is clamped to 0. limit goes to getPageList unchecked.
        int page = message.page > 0 ? message.page : 0;
        List<VersionNode> list = VersionCollection.getPageList(page, message.limit);

        Map<String, Object> result = new HashMap<>(2);
        result.put("list", list);
        // The total covers all versions, not just this page, so a client can compute the page
        // count.
        result.put("total", VersionCollection.total());
        context.response().end(MsgResponse.response(result).toBuffer());
    }

    public static class Message {
        public int page;
        public int limit;
    }
}
