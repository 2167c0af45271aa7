/*
 * Serves lookups of stored client error logs by error id: the request gives errorId and an
 * optional days count, and the reply lists every logged record with that id. queryClientLog builds
 * the date strings for the last days days, scans the clientLog directory for files whose names
 * contain one of those dates or that are named log.log, and parses each line as a JSON object.
 * Each matching record becomes one ResponseData whose Ext entries mirror the record's keys and
 * values, all gathered into one CommandResponse wrapped in a Response.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.norvivo.core.service.json.JsonHelper;
import com.syralor.blcx.common.entity.gm.response.CommandResponse;
import com.syralor.blcx.common.entity.gm.response.Common;
import com.syralor.blcx.common.entity.gm.response.Ext;
import com.syralor.blcx.common.entity.gm.response.Response;
import com.syralor.blcx.common.entity.gm.response.ResponseData;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 根据特征码查询客户端日志
 */
@RouterAnnotation(path = "/center/clientSelect")
public class ClientSelectRouter extends HttpCommonRouter {
    protected static final transient Logger logger = LoggerFactory.getLogger(ClientSelectRouter.class);

    /**
     * 86,400,000 ms, one day; the L suffix makes the product a long.
     */
    private static final long DAY_MILLIS = 1000 * 60 * 60 * 24L;

    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        String errorId = request.getParam("errorId");
        AbstractMsgResponse msgResponse = new AbstractMsgResponse();

        // Without an error id nothing is searched; the reply carries result false and a message.
        if(errorId == null) {
            msgResponse.setResult(false);
            msgResponse.setContent("特征码参数errorId为空");
            response.end(msgResponse.toBuffer());
            return;
        }
        // days defaults to 1 (today only) when absent; a non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        int days = Integer.valueOf(Optional.ofNullable(request.getParam("days")).orElse("1"));

        msgResponse.setResult(true);
        msgResponse.setContent(queryClientLog(errorId, days));

        response.end(msgResponse.toBuffer());
    }

    public static Response queryClientLog(String errorId, int days) {
        List<String> dateStrList = new ArrayList<>();
        // 查出天数
        for(int i = 0; i < days; i++) {
            Calendar calendar = Calendar.getInstance();
            // Steps back i whole days from now, so days = 3 yields today, yesterday and the day
            // before, each formatted as yyyy-MM-dd; days of 0 or less leaves the list empty.
            calendar.setTimeInMillis(calendar.getTimeInMillis() - DAY_MILLIS * i);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            dateStrList.add(sdf.format(calendar.getTime()));
        }

        CommandResponse commandResponse = new CommandResponse();

        // 读取日志文件
        File clientLogFile = new File("clientLog");
        if(clientLogFile.exists() && clientLogFile.isDirectory()) {
            for (File file : clientLogFile.listFiles()) { // 遍历目录
                // Skips a file unless its name contains one of the dates or is exactly log.log;
                // with an empty date list allMatch is true, so only log.log is read.
                if(dateStrList.stream().allMatch(str -> !file.getName().contains(str)) && !file.getName().equals("log.log")) {
                    continue;
                }
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(file));
                    String line;
                    while((line = reader.readLine()) != null) {
                        // Each line must be a JSON object; a line that fails to parse throws into
                        // the catch below, ending that file's scan but keeping records already
                        // collected.
                        Map<String, Object> value = JsonHelper.readValue(line, Map.class);
                        // equals is called on the request value, so a record whose errorId is not
                        // an equal String is skipped.
                        if(value.containsKey("errorId") && errorId.equals(value.get("errorId"))) {
                            List<Ext> list = new ArrayList<>();
                            value.entrySet().forEach(entry -> {
                                Ext ext = new Ext();
                                ext.setKey(entry.getKey());
                                ext.setTitle(entry.getKey());
                                ext.setValue(entry.getValue());
                                // content is replaced by its toString form while other values keep
                                // their parsed type.
                                if(entry.getKey().equals("content")) {
                                    ext.setValue(entry.getValue().toString());
                                }
                                list.add(ext);
                            });
                            ResponseData data = new ResponseData();
                            data.setExt(list);
                            commandResponse.addData(data);
                        }
                    }
                    // Reset after each file to the running size, so it ends as the total across
                    // all files scanned.
                    if(commandResponse.getData() != null) {
                        commandResponse.setTotalCount(commandResponse.getData().size());
                    }
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        logger.error(e.getMessage(), e);
                    }
                }
            }
        }

        // 组装返回
        Common common = new Common();
        // Set to 0 and true whatever was found, including when the directory is missing and no
        // data is added.
        common.setResult_code(0);
        common.setError_msg(true);

        Response response = new Response();
        response.setCommon(common);
        response.setCommand_response(commandResponse);
        return response;
    }

}
