/*
 * Collects result rows for a GM command plus a total count; data stays null until the first
 * addData, so getData returns null when no rows were added.
 */
package com.syralor.blcx.common.entity.gm.response;

import java.util.ArrayList;
import java.util.List;

/**
 * GM命令返回的数据行
 */
public class CommandResponse {
    private List<ResponseData> data;
    private int totalCount;

    public void addData(ResponseData responseData) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(responseData);
    }

    public List<ResponseData> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
