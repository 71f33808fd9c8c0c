// Stand-in for MPAndroidChart's IDataSet under its shrunk name: S = setHighlightEnabled.
package f.j.a.a.e.b;

public interface e_2 {
    void S(boolean enabled);
}
