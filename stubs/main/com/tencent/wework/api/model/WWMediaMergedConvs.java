// Stands in for the WeCom (lib_wwapi) merged-conversations message.
package com.tencent.wework.api.model;

public class WWMediaMergedConvs extends WWMediaMessage {
}
