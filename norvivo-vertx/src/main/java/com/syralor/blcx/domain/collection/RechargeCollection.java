/*
 * Polls orders on one scheduled thread and asks, over the Vert.x event bus, the game node that
 * owns each order's role to deliver it. The 500 ms delay starts only after the previous run
 * finishes. Order codes that are waiting for a reply stay in `set`, so later polls skip them. An
 * order is marked status 4 only when the node replies true. shutdown stops new polls and waits for
 * pending replies.
 */
package com.syralor.blcx.domain.collection;

import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.server.VertxServer;
import com.syralor.blcx.domain.model.center.order.Order;
import com.syralor.blcx.domain.model.center.order.dao.OrderDao;
import com.syralor.blcx.domain.model.center.serverNode.SimpleServerNode;
import com.syralor.blcx.event.BlcxServerEventRouter;

import io.vertx.core.Future;
import io.vertx.core.eventbus.Message;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 充值队列检查通知游戏服发货
 * 500ms一次
 */
public class RechargeCollection {

    private static ScheduledExecutorService singleScheduled;

    /**
     * Once more than this many orders are waiting for a reply, a warning is logged, but processing
     * carries on.
     */
    private static final int warn = 50;

    // 正在排队处理的订单
    private static final Set<String> set = new ConcurrentSkipListSet<>();

    // 控制服务器关闭时，充值任务不再执行,但已经执行了的还是处理
    // true表示关闭, 和shutdown方法中加了synchronized，保证stop的可见性。
    private static Boolean stop = false;

    public static final Logger logger = LoggerFactory.getLogger(RechargeCollection.class);

    public static void init(){

        singleScheduled = Executors.newSingleThreadScheduledExecutor(runnable -> new Thread(runnable, "充值检查"));
        long delay = 500;
        singleScheduled.scheduleWithFixedDelay(() ->{
            action();
        },delay,delay, TimeUnit.MILLISECONDS);
    }

    private static void action(){
        boolean flag;
        // action reads stop under this lock before each poll; once it is true, no further orders
        // are sent.
        synchronized (stop){
            flag = stop;
        }
        if(!flag){
            List<Order> list = OrderDao.instance.selectListByPayStatus();
            if(set.size() > warn){
                logger.warn("警告：有["+set.size() + "]个订单在排队请求发货，可能有问题，请留意");
            }
            int len = list.size();
            for (int i = 0; i < len ; i++) {
                action(list.get(i));
            }
        }
    }

    /**
     * 通知游戏节点发货
     */
    private static void action(Order order){
        // 锁购买，保证多个线程不让充值同一个订单
        if(!set.contains(order.getOrderCode())){
            // The code is added before the request goes out, so a poll that runs before the reply
            // arrives skips this order.
            set.add(order.getOrderCode() );
            try {
            // 请求发货之前，订单已经确认完成，直接通知游戏服发货
            SimpleServerNode serverNode = CenterCollection.getServerNodeByRoleId(order.getRoleId());
            // A role whose server id has no node yields null here; the resulting exception is
            // caught below, which frees the code for a retry.
            EventRouter eventRouter = BlcxServerEventRouter.rechargeEventRouter(serverNode.getPoint());
            Future<Message<Boolean>> request = VertxServer.getEventBusServer().request(eventRouter,order);
            logger.info("订单["+order.getOrderCode() + "]通知游戏节点[" + eventRouter.getAddress() + "]发货");
            request.onComplete(res ->{
                // The code is removed on any outcome, so a failed or false reply lets a later poll
                // send the order again if the query still returns it.
                set.remove(order.getOrderCode() );
                if(res.succeeded()){
                    if(res.result().body()){
                        // Status 4 and its timestamp are written only when the node's reply body
                        // is true.
                        OrderDao.instance.updateLastStatus(order.getId(), 4,System.currentTimeMillis());
                        logger.error("订单["+order.getOrderCode() + "]通知发货成功，充值流程完成");
                    }else{
                        logger.error("订单["+order.getOrderCode() + "]通知节点[" + eventRouter.getAddress() + "]发货错误");
                    }
                }else{
                    logger.error("订单["+order.getOrderCode() + "]通知节点[" + eventRouter.getAddress() + "]发货错误："+ (res.cause()!=null?res.cause().getMessage():""));

                }
            });
            } catch (RuntimeException e) {
                // Frees the code when the request could not even be sent, so the order is not
                // stuck as in flight.
                set.remove(order.getOrderCode() );
                logger.error("订单["+order.getOrderCode() + "]通知发货异常", e);
            }
        }

    }

    /**
     * Sets stop, then checks once a second until no reply is pending, and only then shuts the
     * executor down. An interrupt is printed and the wait continues.
     */
    public static void shutdown(){

        if(singleScheduled != null ){
            synchronized (stop){
                for(stop = true;;){
                    logger.info("关闭充值线程, 等待订单处理完成，目前有["+ set.size()+ "]调订单在处理");
                    if(set.size() == 0){
                        singleScheduled.shutdown();
                        break;
                    }
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

}
