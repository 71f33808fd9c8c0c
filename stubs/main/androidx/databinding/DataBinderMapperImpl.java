// Stand-in for the AndroidX build's generated root mapper: the app's generated DataBinderMapperImpl, which brings in the modules it depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brilarix.app.addressbook.DataBinderMapperImpl());
    }
}
