/*
 * Uses the same message collection and context as MessageGenerator, rendered through the append
 * template instead.
 */
package com.norvivo.core.network.generator;

public class MessageAppendGenerator extends MessageGenerator {

	public MessageAppendGenerator() {
		super("/vm/handler/messageAppendTemplate.vm");
	}
}
