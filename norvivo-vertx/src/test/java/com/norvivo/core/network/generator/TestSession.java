/*
 * A session with Long ids whose four callbacks do nothing. It is enough for the generated handler
 * classes to compile and load in the generator test.
 */
package com.norvivo.core.network.generator;

import com.norvivo.core.network.cmd.ProtoCmd;
import com.norvivo.core.network.session.tcp.AbstractTcpSession;

/** Session type of the test game's handlers. */
public class TestSession extends AbstractTcpSession<Long> {

    @Override
    public void outCommand(ProtoCmd.ClientCmdData cmdData) {
    }

    @Override
    public void frequent(ProtoCmd.ClientCmdData clientData) {
    }

    @Override
    public void idle() {
    }

    @Override
    public void offline() {
    }
}
