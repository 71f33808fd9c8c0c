// Stands in for EasyHttp's entry class (obfuscated f.n.a.c): j = POST request, f = GET request.
package f.n.a;

public class c_2 {
    public static f.n.a.k.c_2<?> j(Object lifecycle) {
        return new f.n.a.k.c_2<>("POST");
    }

    public static f.n.a.k.c_2<?> f(Object lifecycle) {
        return new f.n.a.k.c_2<>("GET");
    }
}
