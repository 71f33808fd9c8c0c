// Stand-in for the ByteDance APM agent's activity tracing: records nothing.
package com.bytedance.apm.agent.v2.instrumentation;

public class ActivityAgent {
    public static void onTrace(String name, String method, boolean start) {
    }
}
