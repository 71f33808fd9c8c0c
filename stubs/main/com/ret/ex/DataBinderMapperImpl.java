// Stand-in for the Retrofit extension library's generated data-binding mapper: the library has no binding layouts here.
package com.ret.ex;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
