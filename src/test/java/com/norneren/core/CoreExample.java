package com.norneren.core;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the core with a handler of its own, submits an order it handles and one it throws on, then stops. */
public class CoreExample {

    /** The caller's handler, named in the test copy of META-INF/norneren/components. */
    public static class OrderHandler implements EventHandler<Integer> {
        public boolean canHandle(Object event) {
            return event instanceof Integer;
        }

        public void handle(Integer quantity) {
            if (quantity < 0) {
                throw new IllegalArgumentException("negative quantity " + quantity);
            }
            System.out.println("ordered " + quantity);
        }
    }

    @Test
    public void run() throws InterruptedException {
        ComponentManager manager = new ComponentManager();
        manager.start();
        CountDownLatch done = new CountDownLatch(2);
        EventBusApi bus = manager.getComponent(EventBusApi.class);
        bus.addResultListener((sender, result) -> {
            System.out.println("result " + result.getTarget() + ": " + result.getCode() + " " + result.getError());
            done.countDown();
        });
        System.out.println("submitted 3: " + bus.submit(3) + ", submitted -1: " + bus.submit(-1));
        done.await(5, TimeUnit.SECONDS);
        manager.stop();
    }
}
