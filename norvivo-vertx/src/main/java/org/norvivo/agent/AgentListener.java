/*
 * Callback that AgentMain invokes with each class just before its bytes are redefined.
 */
package org.norvivo.agent;

public interface AgentListener {
	void agentClass(Class clazz);
}
