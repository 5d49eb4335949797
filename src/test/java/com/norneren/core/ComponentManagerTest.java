/*
 * Checks ComponentManager's start phases, stop, restart, listeners, lookups and event bus, using
 * components listed in the test resource. The components here record into the shared CALLS list,
 * and the bus's result listener queues each OperationResult for the tests to take. Standard output
 * goes to a buffer so tests can read what is printed through Logger.
 */
package com.norneren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Its components are named in the test copy of META-INF/norneren/components. */
public class ComponentManagerTest {

    /**
     * Static because the manager creates these components reflectively and they cannot be handed a
     * list; it is cleared before each test.
     */
    static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
    /**
     * With a count of zero, TextHandler returns at once; pendingEventIsRefused swaps in a count of
     * one to hold the handler.
     */
    static CountDownLatch release = new CountDownLatch(0);

    /**
     * Throws in every phase, and it is listed first, yet the expected call order shows that later
     * components still run.
     */
    public static class Failing implements StartableComponent, StoppableComponent, InitTask {
        public void start() {
            throw new IllegalStateException("start fails");
        }

        public void stop() {
            throw new IllegalStateException("stop fails");
        }

        public void setHost(ComponentHost host) {
        }

        public void execute() {
            throw new IllegalStateException("init fails");
        }
    }

    public static class Recorder implements StartableComponent, StoppableComponent {
        public void start() {
            CALLS.add("start");
        }

        public void stop() {
            CALLS.add("stop");
        }
    }

    /**
     * Records its class name, followed by " with host" when setHost was called before execute.
     */
    public abstract static class Step {
        ComponentHost host;

        public void setHost(ComponentHost host) {
            this.host = host;
        }

        public void execute() {
            CALLS.add(getClass().getSimpleName() + (host != null ? " with host" : ""));
        }
    }

    public static class InitStep extends Step implements InitTask {
    }

    public static class PostStep extends Step implements PostInitTask {
    }

    public static class LateStep extends Step implements LateInitTask {
        public void execute() {
            super.execute();
            // Adds a lifecycle listener during the late phase; its "told" coming right after shows
            // listeners are called once the late tasks are done.
            host.addListener((sender, arg) -> CALLS.add("told"));
        }
    }

    public static class TextHandler implements EventHandler<String> {
        public boolean canHandle(Object event) {
            return event instanceof String;
        }

        public void handle(String event) {
            // "boom" makes handling fail, so the bus reports Fail with this exception.
            if (event.equals("boom")) {
                throw new IllegalStateException("boom");
            }
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ComponentManager manager = new ComponentManager();
    private final BlockingQueue<OperationResult> results = new LinkedBlockingQueue<>();
    private EventBusApi bus;

    @Before
    public void start() {
        // Redirected before start so startup output lands in the buffer too; autoflush keeps the
        // buffer current.
        System.setOut(new PrintStream(out, true));
        CALLS.clear();
        manager.start();
        bus = manager.getComponent(EventBusApi.class);
        // Every result goes to a queue for result() to take.
        bus.addResultListener((sender, result) -> results.add(result));
    }

    @After
    public void stop() {
        // Frees any handler still waiting on the latch before stopping.
        release.countDown();
        manager.stop();
        System.setOut(console);
    }

    private OperationResult result(Object event) throws InterruptedException {
        assertTrue(bus.submit(event));
        // Waits up to five seconds for the result from the bus thread, then checks that it belongs
        // to this very event.
        OperationResult result = results.poll(5, TimeUnit.SECONDS);
        assertSame(event, result.getTarget());
        return result;
    }

    @Test
    public void startRunsPhasesInOrderPastFailuresOnce() {
        // Failing throws in start and in init, yet the rest still run: start, then the init,
        // post-init and late tasks, then the lifecycle listener; a second start adds nothing.
        List<String> expected = Arrays.asList("start", "InitStep with host", "PostStep with host", "LateStep with host", "told");
        assertEquals(expected, CALLS);

        manager.start();
        assertEquals(expected, CALLS);
    }

    @Test
    public void stopReportsSessionAndStopsComponents() {
        manager.stop();

        assertTrue(out.toString().contains("java=" + System.getProperty("java.version")));
        // Indices 0 to 4 hold the start calls, so index 5 is Recorder's stop.
        assertEquals("stop", CALLS.get(5));
    }

    @Test
    public void restartGivesFreshComponents() {
        Recorder before = manager.getComponent(Recorder.class);

        manager.restart();

        assertNotSame(before, manager.getComponent(Recorder.class));
        // A restart is a stop followed by a start of new instances.
        assertEquals(Arrays.asList("stop", "start"), CALLS.subList(5, 7));
    }

    @Test
    public void listenersOutliveRestart() {
        new ComponentManager().addListener((sender, arg) -> CALLS.add("early"));
        manager.addListener((sender, arg) -> CALLS.add("kept"));

        manager.restart();

        // The listener added before the restart is still called after it.
        assertTrue(CALLS.contains("kept"));
    }

    @Test
    public void lookupsGiveComponentsInResourceOrder() {
        // Failing is listed first, so it is the first StartableComponent.
        assertTrue(manager.getComponent(StartableComponent.class) instanceof Failing);
        Object[] tasks = manager.getComponents(InitTask.class).toArray();
        assertEquals(4, tasks.length);
        assertTrue(tasks[0] instanceof Failing && tasks[2] instanceof EventBus && tasks[3] instanceof FailureReporter);
    }

    @Test
    public void submitRunsInterceptorsThenHandler() throws Exception {
        bus.addInterceptor((sender, event) -> {
            if (event.getEvent().equals("skip")) {
                event.cancel();
            }
        });

        // "ok" is handled, the interceptor cancels "skip" before handling, and "boom" throws in
        // the handler.
        assertEquals(ResultCode.Success, result("ok").getCode());
        assertEquals(ResultCode.Canceled, result("skip").getCode());
        OperationResult failed = result("boom");
        assertEquals(ResultCode.Fail, failed.getCode());
        assertEquals("boom", failed.getError().getMessage());
        // TextHandler rejects anything that is not a string, and this submit returns false.
        assertFalse(bus.submit(new Object()));
    }

    @Test
    public void pendingEventIsRefused() throws Exception {
        release = new CountDownLatch(1);

        // The first "slow" blocks in the handler; the same literal submitted again is refused
        // while it is still pending.
        assertTrue(bus.submit("slow"));
        assertFalse(bus.submit("slow"));
        release.countDown();

        assertEquals("slow", results.poll(5, TimeUnit.SECONDS).getTarget());
        // Once its result is out, the same event is accepted again.
        assertTrue(bus.submit("slow"));
    }

    @Test
    public void failureReporterReportsUnsuccessfulResults() throws Exception {
        result("fine");
        // A success produces no report.
        assertFalse(out.toString().contains("=fine"));

        result("boom");
        String report = out.toString();
        assertTrue(report.contains("=boom") && report.contains("=Fail"));
        // The report includes the error's stack trace.
        assertTrue(report.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void textHolderGivesItsText() {
        assertFalse(new TextHolder().toString().isEmpty());
    }
}
