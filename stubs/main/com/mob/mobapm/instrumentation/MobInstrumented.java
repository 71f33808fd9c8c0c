// Stands in for MobTech APM's class marker annotation (marks nothing at run time).
package com.mob.mobapm.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface MobInstrumented {
}
