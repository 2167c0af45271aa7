/*
 * Groups a CommandResponse with a Common for a GM response. The CommandResponse field is read and
 * written through getCommand_response and setCommand_response, and both fields stay null until
 * set.
 */
package com.syralor.blcx.common.entity.gm.response;

public class Response {
    private CommandResponse CommandResponse;
    private Common common;

    public CommandResponse getCommand_response() {
        return CommandResponse;
    }

    public void setCommand_response(CommandResponse CommandResponse) {
        this.CommandResponse = CommandResponse;
    }

    public Common getCommon() {
        return common;
    }

    public void setCommon(Common common) {
        this.common = common;
    }

}
