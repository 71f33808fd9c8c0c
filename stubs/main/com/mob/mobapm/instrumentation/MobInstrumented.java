// Stands in for MobTech APM's class marker annotation.
package com.mob.mobapm.instrumentation;

public @interface MobInstrumented {
}
