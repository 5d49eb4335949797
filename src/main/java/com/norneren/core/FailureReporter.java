/*
 * Reports every event bus result that is not Success, whether Canceled or Fail, to the report
 * sink. registerListener adds a result listener that puts the target, the code name and the
 * formatted error into a map under keys built by decode, then sends that map.
 */
package com.norneren.core;

import java.util.HashMap;
import java.util.Map;

public class FailureReporter extends AbstractTask {

    private static final byte[] encoded = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static int seed = 91;

    private ReportSink logSink;

    public FailureReporter() {
        // The sink is taken once at construction, so a sink placed in the holder later is not used
        // here.
        logSink = ReportSinkHolder.get();
    }

    @Injected
    private EventBusApi eventBus;

    @Override
    protected void registerListener() {

        eventBus.addResultListener(new Callback<OperationResult>() {
            @Override
            public void onEvent(Object sender, OperationResult result) {
                if (result.getCode() != ResultCode.Success) {
                    Map<String, String> event = new HashMap<>();
                    int lengthDelta = -encoded[13];
                    event.put(decode(lengthDelta, lengthDelta & 0x15, encoded[27]).intern(), result.getTarget().toString());
                    event.put(decode(seed & 0x2f, 0, -encoded[24]).intern(), result.getCode().name());

                    event.put(decode(7, 0, 0).intern(), ThrowableFormatter.format(result.getError()));

                    logSink.report(decode(0, -encoded[6], -encoded[16]).intern(), event);
                }
            }
        });
    }

    // Rebuilds an obfuscated string from the encoded table.
    private static String decode(int lengthDelta, int valueDelta, int start) {
        // Builds 17 - lengthDelta bytes starting at 115 - valueDelta * 2, adding the next entry
        // plus 10 for each later byte, read from index start + 4 on. String(bytes, 0) uses 0 as
        // the high byte, so each byte b becomes the char b & 0xff with no charset decoding.
        int index = start + 4;
        int value = 115 - valueDelta * 2;
        int length = 17 - lengthDelta;
        byte[] table = encoded;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = value + last + 10;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(bytes, 0);
            }
            value = value + table[index] + 10;
            index++;
            pos = next;
        }
    }

}
