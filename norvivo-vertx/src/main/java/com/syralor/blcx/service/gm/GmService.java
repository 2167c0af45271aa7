/*
 * Serves two HTTP handlers that answer through a Vert.x HttpServerResponse. One lists successful
 * orders from OrderDao as rows of key/title/value entries. The other stores a takeover role id on
 * a player loaded through PlayerDao. Both wrap the result in a Response whose Common part has
 * result_code 0 and error_msg true, serialize it with JsonHelper, and end the HTTP response with
 * that JSON. No state is kept between calls, and the service is reached through one lazily created
 * instance.
 */
package com.syralor.blcx.service.gm;

import com.norvivo.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.entity.gm.response.CommandResponse;
import com.syralor.blcx.common.entity.gm.response.Common;
import com.syralor.blcx.common.entity.gm.response.Ext;
import com.syralor.blcx.common.entity.gm.response.Response;
import com.syralor.blcx.common.entity.gm.response.ResponseData;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.order.Order;
import com.syralor.blcx.domain.model.center.order.dao.OrderDao;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;

import io.vertx.core.http.HttpServerResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GmService {
    public static Logger logger = LoggerFactory.getLogger(GmService.class);
    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily, and JVM class initialization runs that creation once.
     */
    private static class ServiceHolder{
        private static final GmService instance = new GmService();
    }

    public static GmService getInstance(){
        return ServiceHolder.instance;
    }

    /**
     * queryNum and orderCode go straight to the DAO. Each returned order becomes one ResponseData
     * entry, so an empty result still gives a valid response with no data rows.
     */
    public void queryOrderLog(HttpServerResponse httpServerResponse, int queryNum, String orderCode) {
        CommandResponse commandResponse = new CommandResponse();
        List<Order> orders = OrderDao.instance.selectSuccessOrderList(queryNum,orderCode);
        // Created per call because SimpleDateFormat holds mutable state. The time part uses
        // hyphens rather than colons between hours, minutes and seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

        for(Order order:orders){
            // Each order gets six entries in a fixed order: id, orderCode, fromType, fromId, then
            // the two timestamps. The key is the field name and the title is the display label.
            List<Ext> list = new ArrayList<>();
            Ext idExt = new Ext();
            idExt.setKey("id");
            idExt.setTitle("唯一id");
            idExt.setValue(order.getId());
            Ext orderCodeExt = new Ext();
            orderCodeExt.setKey("orderCode");
            orderCodeExt.setTitle("订单id");
            orderCodeExt.setValue(order.getOrderCode());
            Ext fromTypeExt = new Ext();
            fromTypeExt.setKey("fromType");
            fromTypeExt.setTitle("礼包类型");
            fromTypeExt.setValue(order.getFromType());
            Ext fromIdExt = new Ext();
            fromIdExt.setKey("fromId");
            fromIdExt.setTitle("礼包fromId");
            fromIdExt.setValue(order.getFromId());
            Ext createTimeExt = new Ext();
            createTimeExt.setKey("createTime");
            createTimeExt.setTitle("创建时间");
            // createTime and payTime are read as epoch milliseconds and formatted in the JVM's
            // default time zone.
            createTimeExt.setValue(sdf.format(new Date(order.getCreateTime())));
            Ext payTimeExt = new Ext();
            payTimeExt.setKey("payTime");
            payTimeExt.setTitle("支付时间");
            payTimeExt.setValue(sdf.format(new Date(order.getPayTime())));

            list.add(idExt);
            list.add(orderCodeExt);
            list.add(fromTypeExt);
            list.add(fromIdExt);
            list.add(createTimeExt);
            list.add(payTimeExt);

            ResponseData data = new ResponseData();
            data.setExt(list);
            commandResponse.addData(data);
        }
        // Result code 0 is sent however many orders matched, including none.
        Common common = new Common();
        common.setResult_code(0);
        common.setError_msg(true);
        Response response = new Response();
        response.setCommon(common);
        response.setCommand_response(commandResponse);

        // Stays "{}" if serialization fails. The exception is only printed, so the caller still
        // gets a completed response.
        String json = "{}";
        try {
            json = JsonHelper.toJson(response);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        httpServerResponse.end(json);
    }

    /**
     * The server id is derived from roleId alone. The player row is then read, changed in memory,
     * and written back keyed by platform and code rather than by role id.
     */
    public void updateRoleTakeOver(HttpServerResponse httpServerResponse, long roleId, long takeOverRoleId) {
        long serverId = CenterCollection.getServerId(roleId);
        Player player = PlayerDao.instance.selectByRoleId(serverId,roleId);
        player.setTakeOverRoleId(takeOverRoleId);
        PlayerDao.instance.updateTakeOVerRoleId(player.getPlatform(),player.getCode(),player.getTakeOverRoleId());

        // Unlike queryOrderLog, no command_response is set, so only the common part is serialized.
        Common common = new Common();
        common.setResult_code(0);
        common.setError_msg(true);
        Response response = new Response();
        response.setCommon(common);

        String json = "{}";
        try {
            json = JsonHelper.toJson(response);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        httpServerResponse.end(json);
    }
}
