/*
 * Carries one client error report: an id, a list of error entries, the reporter's ip and a time
 * string, with toString putting the four fields on separate lines.
 */
package com.syralor.blcx.client;

import java.util.List;

/**
 * 客户端上报的错误日志
 */
public class ClientError {
    /** 特征码 */
    private String errorId;
    private List<ClientErrorContent> content;
    private String ip;
    private String time;

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public List<ClientErrorContent> getContent() {
        return content;
    }

    public void setContent(List<ClientErrorContent> content) {
        this.content = content;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // A null content list prints as null; a list prints each entry through
        // ClientErrorContent.toString.
        return "errorId: " + errorId + "\nip: " + ip + "\ntime: " + time + "\ncontent: " + content;
    }
}
