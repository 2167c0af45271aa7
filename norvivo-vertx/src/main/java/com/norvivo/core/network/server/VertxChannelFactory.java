package com.norvivo.core.network.server;

import io.netty.channel.ChannelFactory;
import io.netty.channel.ServerChannel;

/**
 * 通道工厂
 *
 */
public interface VertxChannelFactory {

    /**
     * 创建通道工厂
     *
     * @return ChannelFactory
     */
    ChannelFactory<? extends ServerChannel> newChannelFactory();
}
