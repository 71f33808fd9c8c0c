// Stand-in for the AndroidX build's generated root mapper: merges the app's generated DataBinderMapperImpl and the setting and culture modules'.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.brilarix.app.addressbook.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // the app's mapper is not in the build yet: no layout has a generated binding
        }
        addMapper(new com.brilarix.setting.DataBinderMapperImpl());
        addMapper(new com.brilarix.culture.DataBinderMapperImpl());
    }
}
