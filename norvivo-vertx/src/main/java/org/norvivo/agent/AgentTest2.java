/*
 * Overrides toString to return a fixed string.
 */
package org.norvivo.agent;

public class AgentTest2 {
	@Override
	public String toString() {
		return ".............111111111111111.....";
	}
}
