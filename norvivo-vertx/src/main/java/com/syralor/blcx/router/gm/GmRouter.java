/*
 * Handles signed GM commands that arrive over HTTP. route() attaches CORS, body buffering and
 * handle() to the path from the class annotation. handle() rejects requests without the signature
 * header, checks the raw body against an embedded public key, Base64-decodes it and parses the
 * JSON. It then dispatches on common.command: a client log query, a recharge log query, a role
 * take-over, a role deletion done in place, or any other value read as an integer event code and
 * sent over the event bus to game servers. Replies are written straight to the response, or by
 * GmService, which is handed the response.
 */
package com.syralor.blcx.router.gm;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.http.router.AbstractHttpRouter;
import com.norvivo.core.network.server.http.router.HttpActionRouter;
import com.norvivo.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.entity.gm.response.CommandResponse;
import com.syralor.blcx.common.entity.gm.response.Common;
import com.syralor.blcx.common.entity.gm.response.Response;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.domain.model.center.serverNode.SimpleServerNode;
import com.syralor.blcx.event.BlcxServerEventRouter;
import com.syralor.blcx.router.ClientSelectRouter;
import com.syralor.blcx.service.gm.GmService;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.eventbus.Message;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.Json;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.BodyHandler;
import io.vertx.ext.web.handler.CorsHandler;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The wildcard path sends every sub-path under /center/gm/ to the same handler, so the request
 * body alone picks the command.
 */
@RouterAnnotation(path="/center/gm/*")
public class GmRouter extends AbstractHttpRouter {
	public Logger logger = LoggerFactory.getLogger(this.getClass());
	
	/**
	 * Without this header the request is rejected before the body is read.
	 */
	private static final String signHeaderName = "X-Mgip-sign";
	/**
	 * In the decoded JSON, common.command picks the branch and command_request holds its
	 * arguments.
	 */
	private static final String command = "command";
	private static final String common = "common";
	private static final String commandRequest = "command_request";
	private static final String addList = "addList";
	private static final String delList = "delList";
	/**
	 * This key is removed from the arguments before they are forwarded to game servers.
	 */
	private static final String backgroundId = "backgroundId";
	private static final String roleIdKey = "roleId";
	private static final String takeOverRoleIdKey = "takeOverRoleId";
	/**
	 * These two keys are read only by the CLIENT_LOG_QUERY branch.
	 */
	private static final String clientLogErrorId = "errorId";
	private static final String clientLogDays = "days";
	/**
	 * These two keys are read only by RECHARGE_LOG; a missing queryNum becomes "1000".
	 */
	private static final String queryNumParam = "queryNum";
	private static final String orderCodeKey = "orderCode";
	
	public GmRouter() {
	}
	
	@Override
	public void route(Vertx vertx, Router router) {
		RouterAnnotation annotation = this.getClass().getAnnotation(RouterAnnotation.class);
		String path = null;
		if (annotation != null) {
			path = annotation.path();
		}
		
		if (path != null) {
			if (!path.startsWith("/")) {
				this.logger.error("",new Exception("路径path[" + path + "]地址必须以 “/”开头"));
			}
			
			Route route = router.route(path);
			route.handler(CorsHandler.create("*"));
			// The body handler must run before handle(), because handle() reads event.body().
			route.handler(BodyHandler.create());

			route.handler(req -> this.handle(req));
		}
	}
	@Override
	public void handle(RoutingContext event) {
		HttpServerResponse response = event.response();
	    response.putHeader("content-type", HttpActionRouter.contentJsonType);
	    
	    HttpServerRequest request = event.request();
	    String sign = request.getHeader(signHeaderName);
	    if (sign != null) {
	    	try {
	    		// The signature is checked over the raw bytes as received, which are still Base64
	    		// text.
	    		Buffer buffer = event.body().buffer();
	    		byte[] body = buffer.getBytes();
	    		boolean isOK = RSAUtils.verify(body, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDZZ1p0QSM3UV6r4gYwZmsm5yWIyIt2iFDNZgqPCvd0lGOcSucgRyiCnl5bVLFDe09GoZQYnn4ZqA0Grazve//MHMb2f8nA7C7hz+ZJ7mhZDi7QF9+P19fHROOGQxdbcOSqbPqM0ur3vgqG9FUYvULXNLlmja+aBD/dzXgO2unm+wIDAQAB", sign);
	    		if (!isOK) {
	    			logger.info("签名失败..........");
	    			response.end(MsgResponse.error("签名失败"));
	    			return;
	    		}
 
	    		// Only after verification is the body decoded from Base64 and read as UTF-8 JSON.
	    		String result = new String(Base64Utils.decode(body),StandardCharsets.UTF_8);
	    		
	            // The JSON is parsed into an untyped map. A missing common or command_request
	            // causes a NullPointerException, which the outer catch turns into an error reply.
	            Map<String, Object> maps = Json.CODEC.fromString(result,Map.class);

	            
	            if (((Map<String,Object>)maps.get(common)).get(command).equals("CLIENT_LOG_QUERY")) {
	            	Map<String, String> crsMap = (Map<String, String>)maps.get(commandRequest);
	            	String errorId = crsMap.get(clientLogErrorId);
	            	String days = crsMap.get(clientLogDays);
	            	// days must parse as an integer; a NumberFormatException reaches the outer
	            	// catch.
	            	Response clientLogResponse = ClientSelectRouter.queryClientLog(errorId, Integer.valueOf(days));
	            	// If serialization fails, "{}" is sent instead.
	            	String json = "{}";
	    		    try {
	    		    	json = JsonHelper.toJson(clientLogResponse);
	    		    } catch (JsonProcessingException e) {
	    			    e.printStackTrace();
	    		    }
	    		    response.end(json);
	            } else if (((Map<String,Object>)maps.get(common)).get(command).equals("RECHARGE_LOG")) {
	            	Map<String, Object> crsMap = (Map<String, Object>)maps.get(commandRequest);
	            	// Example: a command_request of {"orderCode":"A1"} yields queryNumS "1000" and
	            	// orderCode "A1".
	            	String queryNumS = crsMap != null && crsMap.get(queryNumParam) != null ? String.valueOf(crsMap.get(queryNumParam)) : "1000";
	            	String orderCode = crsMap != null && crsMap.get(orderCodeKey) != null ? String.valueOf(crsMap.get(orderCodeKey)) : null;
            		GmService.getInstance().queryOrderLog(response, Integer.valueOf(queryNumS), orderCode);
	            } else if (((Map<String,Object>)maps.get(common)).get(command).equals("ROLE_TAKE_OVER")) {
	            	Map<String, Object> crsMap = (Map<String, Object>)maps.get(commandRequest);
	            	
	            	String roleIdS = crsMap.get(roleIdKey).toString();
	            	// The ids go through Integer, so each must be an integer string within int
	            	// range. Example: "42" becomes 42L, and "5000000000" throws and gets an error
	            	// reply.
	            	Long roleId = (long)Integer.valueOf(roleIdS).intValue();
	            	String takeOverRoleIdS = crsMap.get(takeOverRoleIdKey).toString();
	            	Long takeOverRoleId = (long)Integer.valueOf(takeOverRoleIdS).intValue();
	            	GmService.getInstance().updateRoleTakeOver(response, roleId, takeOverRoleId);
	            } else if (!((Map<String,Object>)maps.get(common)).get(command).equals("DELETE_ROLE")) {
		            int code = Integer.parseInt(((Map<String,Object>)maps.get(common)).get(command).toString().trim());
		            Map<String, Object> crsMap = (Map<String, Object>)maps.get(commandRequest);
		            Object roldIdObj = crsMap.get(roleIdKey);
		            crsMap.remove(backgroundId);
		            // With a roleId the command goes to the one server that owns the role; without
		            // one it goes to each distinct server.
		            if (roldIdObj != null) {
			            // The role's node gives the point, and the point plus the code build the
			            // event bus address.
			            SimpleServerNode serverNode = CenterCollection.getServerNodeByRoleId(Long.valueOf(Integer.valueOf(roldIdObj.toString())));
				        EventRouter eventRouter = BlcxServerEventRouter.EventRouter(serverNode.getPoint(), code);
		 	            logger.info(eventRouter.getAddress()+ "......................code[" + code + "]");
		 	            
		   			    Future<Message<String>> requestFuture = VertxServer.getEventBusServer().request(eventRouter, crsMap);
				        
				        requestFuture.onComplete(res -> {
				        	if (res.succeeded()) {
				        		// The server's reply body is passed through unchanged as the HTTP
				        		// response.
				        		response.end(res.result().body());
				        	} else {
				        	    logger.error("发送GM接口失败错误, server["+ serverNode.getPoint()+"]：" + result + (res.cause() != null ? res.cause().getMessage() : ""));
				        	    response.end(MsgResponse.error("发送GM接口失败"));
				        	}
				
				        });
		            } else {
			            // Several nodes can share a point, and this set makes sure each point is
			            // sent the command only once.
			            Set<Integer> alreadyNoticeServerSet = new HashSet<Integer>();
			            Map<Long, SimpleServerNode> serverNodeMap = CenterCollection.getServerNodeMap();
			            // The request ends with an error only once every server's request has failed.
			            long serverCount = serverNodeMap.values().stream().map(SimpleServerNode::getPoint).distinct().count();
			            // This counter is atomic because it is incremented inside asynchronous
			            // callbacks.
			            AtomicInteger failedCount = new AtomicInteger();
			            for (Map.Entry<Long, SimpleServerNode> entry  : serverNodeMap.entrySet()) {
			            	try {
			            		if (alreadyNoticeServerSet.contains(entry.getValue().getPoint())) {
			            			continue;
			            		}
			            		alreadyNoticeServerSet.add(entry.getValue().getPoint());
				            	 EventRouter eventRouter = BlcxServerEventRouter.EventRouter(entry.getValue().getPoint(), code);
					 	          Future<Message<String>> requestFuture = VertxServer.getEventBusServer().request(eventRouter, crsMap);
							        
							     requestFuture.onComplete(res -> {
							          if (res.succeeded()) {
							              // A successful reply from a server ends the response
							              // with that server's body.
							              response.end(res.result().body());
							          } else {
							        	  logger.error("发送GM接口失败错误, server["+ entry.getValue().getPoint()+"]：" + result + (res.cause() != null ? res.cause().getMessage() : ""));
							        	  // Example: with 3 distinct points, the error reply is
							        	  // sent only when the third failure arrives.
							        	  if (failedCount.incrementAndGet() == serverCount) {
							        	      response.end(MsgResponse.error("发送GM接口失败"));
							        	  }
							          }
							     });
			            	} catch (Exception e) {
		 	            		// An exception while sending to one entry is logged, and the loop
		 	            		// goes on to the rest.
		 	            		logger.error("",e);
		 	            	}

			            }
		            }
	            } else {
	            	// In the DELETE_ROLE branch, roleId is parsed straight as a long, not through
	            	// Integer.
	            	Map<String, Object> crsMap = (Map<String, Object>)maps.get(commandRequest);
	            	Object roldIdObj = crsMap.get(roleIdKey);
	            	Long roleId = Long.valueOf(roldIdObj.toString());
		            /** 删除角色 */
		            Long serverId = CenterCollection.getServerId(Long.valueOf(roldIdObj.toString()));
			        Player player = PlayerDao.instance.selectByRoleId(serverId, roleId);
			        PlayerDao.instance.delete(player.getPlatform(), player.getCode());
			        
		            CommandResponse commandResponse = new CommandResponse();
		    		Common common = new Common();
		    		// The reply reports result_code 0 with an empty CommandResponse.
		    		common.setResult_code(0);
		    		common.setError_msg(true);
		    		Response resultRsp = new Response();
		    		resultRsp.setCommon(common);	
		    		resultRsp.setCommand_response(commandResponse);
	            	String json = "{}";
	    		    try {
	    		    	json = JsonHelper.toJson(resultRsp);
	    		    } catch (JsonProcessingException e) {
	    			    e.printStackTrace();
	    		    }
	    		    response.end(json);
	    		    return; 
	            }
		        
	    	
	    	} catch (Exception e) {
	    		// Any failure in parsing, lookup or dispatch ends the response with an error
	    		// carrying the exception message.
	    		logger.error("",e);
	    	    response.end(MsgResponse.error(e.getMessage()));
	    	}
	        
	    } else {
	    	// Requests without the signature header are logged and answered with an error naming
	    	// the header.
	    	logger.info("Header["+signHeaderName+"] 为空..........");
	    	response.end(MsgResponse.error("Header["+signHeaderName+"] 为空"));
	    }
	}
}
