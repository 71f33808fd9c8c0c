// Stand-in for the JieCaoVideoPlayer fork's player event under its obfuscated name: a = event code, b = title, c = address.
package fm.jiecao.jcvideoplayer_lib;

public class f_2 {
    public final int a;
    public final String b;
    public final String c;

    public f_2(int a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
