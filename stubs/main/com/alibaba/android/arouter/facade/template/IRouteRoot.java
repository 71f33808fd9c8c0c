// Stands in for ARouter's route table (alibaba ARouter): what the annotation processor would generate, filled by path.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<?>> routes);
}
