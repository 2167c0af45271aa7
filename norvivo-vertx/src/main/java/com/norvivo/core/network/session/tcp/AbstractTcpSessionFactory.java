/*
 * Tracks which session each owner key is bound to, in a concurrent map. bind stamps the owner on
 * the session and maps it, replacing any earlier session for that key. unbind acts only on a
 * channel that still has an owner: it removes the mapping, runs the session's offline callback and
 * clears the owner, so a second unbind does nothing. getOnlines and getSessions return new lists
 * copied from the map.
 */
package com.norvivo.core.network.session.tcp;

import io.netty.channel.Channel;

import java.io.Serializable;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * TCP 会话工厂, 维护会话拥有者与会话的绑定关系
 */
public abstract class AbstractTcpSessionFactory<K extends Serializable, S extends AbstractTcpSession<K>> {
	private  final ConcurrentHashMap<K, S> keySessionMap = new ConcurrentHashMap<K, S>();
	
	public abstract AbstractTcpSession<K> newChannelSession(Channel parent, SocketChannel socket);

	public void bind(K owner, S session) {
		session.setOwner(owner);
		keySessionMap.put(owner, session);
	}
	
	public void unbind(Channel channel) {
		if (channel!=null) {
			@SuppressWarnings("unchecked")
			AbstractTcpSession<K> abstractTcpSession = (AbstractTcpSession<K>) channel;
			if (abstractTcpSession.getOwner()!=null) {
				// The two-argument remove leaves the entry alone if the key now maps to a newer
				// session.
				keySessionMap.remove(abstractTcpSession.getOwner(), abstractTcpSession);
				abstractTcpSession.offline();
				abstractTcpSession.setOwner(null);
			}
		}
	}
	
	public S getSession(K key) {
		return keySessionMap.get(key);
	}
	
	public boolean online(K key) {
		return keySessionMap.containsKey(key);
	}

	public int getOnlineNumber() {
		return keySessionMap.size();
	}

	public List<K> getOnlines() {
		List<K> list = new ArrayList<>(keySessionMap.size());
		Set<Map.Entry<K, S>> entrySet = keySessionMap.entrySet();
		for (Map.Entry<K, S> e : entrySet) {
			list.add(e.getKey());
		}
		return list;
	}

	public List<S> getSessions() {
		return new ArrayList<>(keySessionMap.values());
	}
}
