/*
 * Starts hot-swap scanning with fixed paths and a listener that prints each redefined class, then
 * prints a new instance every three seconds on a non-daemon thread that keeps the JVM running.
 */
package org.norvivo.agent;

public class AgentTest {

	public static void main(String[] args) {
		AgentManage.init(true, "/data/agent_test/cca-agent.jar", "/data/agent_test/classes", new AgentListener() {
			// 热更的class
			@Override
			public void agentClass(Class clazz) {
				System.out.println("监听到class[" + clazz + "]热更");
			}
		});
		Thread thread = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(3000);
					System.out.println(new AgentTest().toString());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

}
