/*
 * Keeps the set of channel names in memory. The set is loaded once from the SQLite Channel table
 * when the class initializes, and each add or remove is mirrored into that table. Reads come
 * straight from the in-memory set, and a failed load is only logged.
 */
package com.norvivo.actuator.domain.collection;

import com.norvivo.actuator.domain.db.sqlite.core.SqliteHelper;
import com.norvivo.actuator.domain.model.channel.Channel;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通道集合
 *
 * @description: 获取所有通道，以及操作方法。
 */
public class ChannelCollection {

    private static final Logger logger = LoggerFactory.getLogger(ChannelCollection.class);
    /**
     * Sorted concurrent set: duplicate names collapse to one entry, and iteration follows natural
     * string order.
     */
    private static final ConcurrentSkipListSet<String> channels = new ConcurrentSkipListSet<>();
    private static final ReentrantLock lock = new ReentrantLock();

    static {
        lock.lock();
        try {

            List<Channel> channelList = SqliteHelper.queryAllData(Channel.class);
            for (Channel channel : channelList) {
                channels.add(channel.getChannel());
            }
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 添加通道
     *
     * @param channel
     * @return
     */
    public static boolean addChannel(String channel) {

        // A row is inserted only for a name not yet present, so adding the same channel twice
        // writes one row; true is returned either way.
        if (!channels.contains(channel)) {
            channels.add(channel);
            Channel newChannel = new Channel();
            newChannel.setChannel(channel);
            SqliteHelper.insertData(Channel.class, List.of(newChannel));
        }

        return true;
    }

    /**
     * 移除通道
     *
     * @param channel
     * @return
     */
    public static boolean removeChannel(String channel) {
        // The delete is sent to the table even when the name was not in the set.
        channels.remove(channel);

        Channel newChannel = new Channel();
        newChannel.setChannel(channel);
        SqliteHelper.deleteData(Channel.class, List.of(newChannel));

        return true;
    }

    /**
     * Returns the live backing set rather than a snapshot, so later adds and removes show through
     * to the caller.
     */
    public static Set<String> getChannels() {
        return channels;
    }

}
