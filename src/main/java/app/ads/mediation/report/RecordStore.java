package app.ads.mediation.report;

import app.ads.mediation.report.upload.Transport;
import app.ads.report.Access;
import app.ads.report.AdHolder;
import app.ads.report.ReportOptions;
import app.event.store.EventStoreApi;
import app.settings.SdkContext;

import com.bytedance.msdk.adapter.util.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One event queue: each event is written to its slot of the event store first, then sent in
 * batches through the transport, a batch as soon as batchSize events wait, the rest after the
 * interval or on flush. A batch the server takes is deleted (sent); one nobody takes stays
 * stored, its try counted, and goes again on the next send.
 */
public class RecordStore<T extends Access> {
    public final String tag;
    public final EventStoreApi<T> store;
    public final Transport<T> transport;
    public final AdHolder.LoadOptions options;
    public final AdHolder.PermissionChecker checker;
    /** The store's slot: 1 for the primary events, 2 for the secondary. */
    public final int slot;
    public final List<T> pending = new LinkedList<>();
    public final ScheduledExecutorService executor;
    private ScheduledFuture<?> scheduled;

    public RecordStore(String tag, EventStoreApi<T> store, Transport<T> transport, AdHolder.LoadOptions options,
            AdHolder.PermissionChecker checker) {
        this.tag = tag;
        this.store = store;
        this.transport = transport;
        this.options = options;
        this.checker = checker;
        this.slot = SdkContext.slotOf(tag);
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1, r -> {
            Thread thread = new Thread(r, "events-" + tag);
            thread.setDaemon(true);
            return thread;
        });
        pool.setRemoveOnCancelPolicy(true);
        this.executor = pool;
    }

    /** Stores the event and sends when a batch is full, else after the interval. */
    public void add(final T record) {
        if (record == null) {
            return;
        }
        executor.execute(() -> {
            store.insertRecord(slot, record);
            int waiting;
            synchronized (pending) {
                pending.add(record);
                waiting = pending.size();
            }
            if (waiting >= options.batchSize) {
                send();
            } else {
                schedule(options.intervalMillis);
            }
        });
    }

    /** At the start: drops what is too old or tried too often, takes up what is stored and sends it. */
    public void load() {
        executor.execute(() -> {
            store.recordTiming(slot, options.maxTries, options.maxAgeMillis);
            List<T> stored = store.queryRecords(slot, 0, null);
            synchronized (pending) {
                pending.clear();
                for (T record : stored) {
                    if (record != null) {
                        pending.add(record);
                    }
                }
            }
            send();
        });
    }

    /** Sends what waits now. */
    public void flush() {
        executor.execute(this::send);
    }

    private synchronized void schedule(long delayMillis) {
        if (scheduled != null && !scheduled.isDone()) {
            return;
        }
        scheduled = executor.schedule(() -> {
            synchronized (this) {
                scheduled = null;
            }
            send();
        }, Math.max(delayMillis, 0), TimeUnit.MILLISECONDS);
    }

    /** Sends batch after batch until none waits or one fails; a failed batch waits for the next interval. */
    private void send() {
        while (true) {
            List<T> batch;
            synchronized (pending) {
                if (pending.isEmpty()) {
                    return;
                }
                batch = new ArrayList<>(pending.subList(0, Math.min(Math.max(options.batchSize, 1), pending.size())));
            }
            if (!checker.hasPermission()) {
                schedule(options.intervalMillis);
                return;
            }
            ReportOptions result = null;
            for (int i = 0; i <= options.resends && (result == null || !result.success); i++) {
                result = transport.upload(batch);
            }
            if (result != null && result.success) {
                store.deleteRecords(slot, batch);
                synchronized (pending) {
                    pending.removeAll(batch);
                }
            } else {
                Logger.e(tag, "events not sent: " + result);
                store.reportRecords(slot, batch, options.maxTries, options.maxAgeMillis);
                schedule(options.intervalMillis);
                return;
            }
        }
    }
}
