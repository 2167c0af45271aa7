/*
 * Checks that the agent jar built into target can redefine a class that is already loaded. The
 * test compiles a new AgentTest2 whose toString returns a different string and hands the class
 * file to AgentManage. It then expects new instances to use the new method and the callback to
 * report exactly that class.
 */
package org.norvivo.agent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AgentHotSwapTest {

    @Test
    public void changedClassFileIsSwappedIntoTheRunningJvmByTheAgentJar() throws Exception {
        // Loads the class with its first body before the swap, so the change below is a
        // redefinition.
        assertEquals(".............111111111111111.....", new AgentTest2().toString());

        File dir = Files.createTempDirectory("agent").toFile();
        File source = new File(dir, "AgentTest2.java");
        Files.writeString(source.toPath(), "package org.norvivo.agent;\npublic class AgentTest2 {\n"
                + "\t@Override\n\tpublic String toString() {\n\t\treturn \"swapped\";\n\t}\n}\n");
        // The system compiler returns 0 on success; -d writes the class under its package folders,
        // which the path given to detach relies on.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), source.getPath()));

        // Takes the first file ending in -agent.jar, so the jar must be built before this test
        // runs.
        File agentJar = new File("target").listFiles((d, name) -> name.endsWith("-agent.jar"))[0];
        List<Class> swapped = new ArrayList<>();
        AgentManage.init(false, agentJar.getAbsolutePath(), null, swapped::add);
        AgentManage.detach(List.of(new File(dir, "org/norvivo/agent/AgentTest2.class").getPath()));

        assertEquals("swapped", new AgentTest2().toString());
        // The callback passed to init must have received AgentTest2 and nothing else.
        assertEquals(List.of(AgentTest2.class), swapped);
    }
}
