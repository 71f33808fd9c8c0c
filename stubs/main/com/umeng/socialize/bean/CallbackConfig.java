// Stands in for the Umeng Social SDK callback configuration listener type.
package com.umeng.socialize.bean;

public class CallbackConfig {
    public interface ICallbackListener {
    }
}
